/*
 * Gson wrapper for the JSON object whose partnercategories array holds the PartnerCategory
 * entries.
 */
package com.mivazo.frequentflyer.data.aem.api.model

import com.google.gson.annotations.SerializedName

data class PartnerCategoryResponse(
    @SerializedName("partnercategories")
    private val partnerCategories: List<PartnerCategory>
) {
    fun getPartnerCategories() = partnerCategories
}
