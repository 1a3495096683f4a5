/*
 * Carries an offer's terms modal content and maps it to NBATermsEntity.
 */
package com.mivazo.frequentflyer.common.model

import com.raltevo.android.vhbuildertools.mapping.NBATermsEntity
import com.google.gson.annotations.SerializedName

data class NBATerms(
    @SerializedName("iconUrl")
    val iconUrl: String?,
    @SerializedName("modalLabel")
    val modalLabel: String?,
    @SerializedName("modalText")
    val modalText: String?,
    @SerializedName("modalTitle")
    val modalTitle: String?
) {
    /**
     * The arguments are positional, so their order must match NBATermsEntity's constructor, and
     * each null becomes an empty string.
     */
    fun toEntity() = NBATermsEntity(
        iconUrl.orEmpty(),
        modalLabel.orEmpty(),
        modalText.orEmpty(),
        modalTitle.orEmpty()
    )
}
