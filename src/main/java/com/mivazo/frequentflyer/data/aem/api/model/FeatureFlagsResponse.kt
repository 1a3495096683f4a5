package com.mivazo.frequentflyer.data.aem.api.model

import com.raltevo.android.vhbuildertools.membership.CardTier
import com.raltevo.android.vhbuildertools.datetime.parseDate
import com.raltevo.android.vhbuildertools.datetime.DateFormat
import com.google.gson.annotations.SerializedName
import com.mivazo.frequentflyer.common.model.FeatureFlags
import java.util.Locale

data class FeatureFlagsResponse(
    @SerializedName("featureToggles")
    val featureFlagsDto: List<FeatureFlagDto> = listOf()
) {

    data class FeatureFlagDto(
        @SerializedName("key")
        val featureFlagKey: String = "",
        @SerializedName("testVariation")
        val testVariation: String = "",
        @SerializedName("value")
        val featureFlagKeyValues: FeatureFlagValuesDto = FeatureFlagValuesDto()
    ) {
        fun toDomain(): FeatureFlags.FeatureFlag {
            // The match ignores case, so "SOMEKEY" and "someKey" resolve to the same constant; a
            // key that matches no constant becomes unknown rather than failing.
            val key = FeatureFlags.FeatureFlagKey.values().firstOrNull { it.name.equals(featureFlagKey, true) }
                ?: FeatureFlags.FeatureFlagKey.unknown
            val values = featureFlagKeyValues.toDomain()
            return FeatureFlags.FeatureFlag(
                featureFlagKey = key,
                testVariation = testVariation,
                featureFlagKeyValues = values
            )
        }
    }

    data class FeatureFlagValuesDto(
        @SerializedName("analyticsMetaData")
        val analyticsMetaData: String = "",
        @SerializedName("enabled")
        val enabled: Boolean = false,
        @SerializedName("endDate")
        val endDate: String = "",
        @SerializedName("platform")
        var platform: String = "",
        @SerializedName("startDate")
        val startDate: String = "",
        @SerializedName("tiers")
        val tiers: List<String> = listOf(),
        @SerializedName("metaData")
        var metaData: String = ""
    ) {
        fun toDomain(): FeatureFlags.FeatureFlagValues {
            // A blank platform means the flag applies to every platform
            val isOnAndroidPlatform = if (platform.isNotBlank()) {
                // This is a substring test on the lowercased text, so "iOS, Android" counts as
                // Android, while "ios" alone gives false.
                platform.lowercase(Locale.getDefault()).contains("android")
            } else {
                true
            }

            // An empty date gives 0 and skips the parseDate call; the end date below works the same way.
            val startInLong = if (startDate.isNotEmpty()) {
               startDate.parseDate(DateFormat.yyyy_MM_dd_hh_mm).time
            } else {
                0L
            }
            val endInLong = if (endDate.isNotEmpty()) {
                endDate.parseDate(DateFormat.yyyy_MM_dd_hh_mm).time
            } else {
                0L
            }

            // With enabled true and platform "ios", the flag ends up inactive; it is active only
            // when both checks pass.
            val finalEnabled = enabled && isOnAndroidPlatform
            // The trimmed tier must equal a CardTier name exactly, with case respected; a tier
            // that matches nothing is dropped, so the list can end up shorter or empty.
            val featureFlagsTiers = tiers.mapNotNull { tier ->
                CardTier.values().firstOrNull { it.name == tier.trim() }
            }

            return FeatureFlags.FeatureFlagValues(
                analyticsMetaData = analyticsMetaData,
                isActiveForAndroid = finalEnabled,
                endDate = endInLong,
                startDate = startInLong,
                tiers = featureFlagsTiers,
                metaData = metaData
            )
        }
    }

}
