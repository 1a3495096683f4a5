/*
 * Holds one flag's name, its current data, and the handler that runs when its switch is toggled.
 */
package com.raltevo.android.vhbuildertools.developeroptions

import com.raltevo.android.vhbuildertools.featureflags.FeatureFlagData

data class FeatureFlagState(
    val featureName: String,
    val featureFlagData: FeatureFlagData,
    val onCheckedChange: (Boolean) -> Unit
)
