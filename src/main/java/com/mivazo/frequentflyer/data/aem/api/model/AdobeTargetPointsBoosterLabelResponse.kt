/*
 * Maps the JSON label and analyticsMetaDataKey fields to a PointsBoosterLabel. Either field may be
 * absent and passes through as null.
 */
package com.mivazo.frequentflyer.data.aem.api.model

import com.google.gson.annotations.SerializedName
import com.mivazo.frequentflyer.common.model.PointsBoosterLabel

data class AdobeTargetPointsBoosterLabelResponse(
    @field:SerializedName("label")
    val label: String?,
    @field:SerializedName("analyticsMetaDataKey")
    val analyticsKey: String?
) {
    fun toDomain(): PointsBoosterLabel {
        return PointsBoosterLabel(label, analyticsKey)
    }
}
