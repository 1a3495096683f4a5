package com.raltevo.android.vhbuildertools.featureflags

import com.raltevo.android.vhbuildertools.network.AppConfig
import com.raltevo.android.vhbuildertools.preferences.SecurePreferences
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import com.mivazo.frequentflyer.common.model.FeatureFlagConfig

class FeatureFlagRepositoryImpl(
    private val dataStoreSharedPreferences: SecurePreferences,
    private val config: AppConfig,
) : FeatureFlagSource {

    override suspend fun setFlag(featureName: String, enabled: Boolean) {
        dataStoreSharedPreferences.setBooleanPreference(
            featureName,
            enabled
        )
    }

    override fun observeAllFlags(): Flow<String?>  = dataStoreSharedPreferences.observeTealiumTraceId()


    override suspend fun fetchFlag(featureName: String) {
        dataStoreSharedPreferences.saveTealiumTraceId(featureName)
    }

    private fun wrapFeatureFlow(
        flow: Flow<FeatureFlagConfig?>,
        featureName: String
    ): Flow<Boolean?> {
        return FeatureIdFilterFlow(flow, featureName)
    }

    /**
     * Maps each emitted config to the isEnabled value of the entry whose featureId matches, or
     * null if there is none.
     */
    private class FeatureIdFilterFlow(
        private val flow: Flow<FeatureFlagConfig?>,
        private val featureId: String,
    ) : Flow<Boolean?> {

        override suspend fun collect(collector: FlowCollector<Boolean?>) {
            flow.collect(FeatureIdFilterCollector(collector, featureId))
        }

        private class FeatureIdFilterCollector(
            private val collector: FlowCollector<Boolean?>,
            private val featureId: String
        ) : FlowCollector<FeatureFlagConfig?> {
            override suspend fun emit(value: FeatureFlagConfig?) {
                // A null config, a null list or no match all emit null; if several entries match,
                // the first one wins.
                val feature = value?.featureFlags?.find { it.featureId == featureId }
                collector.emit(feature?.isEnabled)
            }
        }
    }

    private class EnabledStateFlow(private val flow: Flow<Boolean?>) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            flow.collect(EnabledStateCollector(collector))
        }

        private class EnabledStateCollector(private val collector: FlowCollector<Boolean>) :
            FlowCollector<Boolean?> {
            override suspend fun emit(value: Boolean?) {
                // A missing local value counts as disabled.
                collector.emit(value ?: false)
            }
        }
    }

    /**
     * Converts Boolean? flows into FeatureFlagData values that always report having data.
     */
    private class FeatureStateFlow(
        private val flow: Flow<Boolean?>
    ) : Flow<FeatureFlagData> {

        override suspend fun collect(collector: FlowCollector<FeatureFlagData>) {
            flow.collect(FeatureStateCollector(collector))
        }

        // Inner collector class to wrap the downstream collector
        private class FeatureStateCollector(private val collector: FlowCollector<FeatureFlagData>) :
            FlowCollector<Boolean?> {
            override suspend fun emit(value: Boolean?) {
                // hasData is always true, even when the remote value was null.
                val state = FeatureFlagData(
                    value ?: false,
                    true
                )
                collector.emit(state)
            }
        }
    }


    override fun observeRemoteFlag(featureName: String): Flow<Boolean?> {
        val remoteDataStoreFeatureConfig =
            dataStoreSharedPreferences.observeFeatureFlagConfig()
        return wrapFeatureFlow(
            remoteDataStoreFeatureConfig,
            featureName
        )
    }

    override fun observeFlag(featureName: String): Flow<FeatureFlagData> {
        val remoteDataStoreFeatureConfig =
            dataStoreSharedPreferences.observeFeatureFlagConfig()
        val remoteFeatureStateFlow =
            wrapFeatureFlow(
                remoteDataStoreFeatureConfig,
                featureName
            )
        val localFlow = dataStoreSharedPreferences.observeFeatureEnabled(featureName)
        val localFeatureStateFlow = EnabledStateFlow(localFlow)
        // Store builds use only the remote config and ignore local overrides.
        return if (config.isStore) {
            FeatureStateFlow(remoteFeatureStateFlow)
        } else {
            // combine waits until both flows have emitted. A local override can enable a flag, but
            // only a remote true sets hasData. For example, remote null and local true gives
            // isEnabled true and hasData false.
            remoteFeatureStateFlow.combine(
                localFeatureStateFlow
            ) { isValueAvailable, isOverridden ->
                FeatureFlagData(
                    isValueAvailable == true || isOverridden,
                    isValueAvailable == true
                )
            }
        }
    }

    /**
     * This blocks the calling thread until the first value arrives, and returns false if the flow
     * ends without emitting.
     */
    override fun isFeatureEnabled(featureName: String): Boolean = runBlocking {
        observeFlag(featureName).firstOrNull()?.isEnabled == true
    }

}
