package com.raltevo.android.vhbuildertools.featureflags

import kotlinx.coroutines.flow.Flow

interface FeatureFlagSource {

    /**
     * This is a suspending call; it stores the Tealium trace id that observeAllFlags emits.
     */
    suspend fun fetchFlag(traceId: String)

    fun observeAllFlags(): Flow<String?>

    fun observeFlag(featureName: String): Flow<FeatureFlagData>

    fun observeRemoteFlag(featureName: String): Flow<Boolean?>

    /**
     * This follows the same suspending convention as fetchFlag.
     */
    suspend fun setFlag(featureName: String, enabled: Boolean)

    fun isFeatureEnabled(featureName: String): Boolean
}
