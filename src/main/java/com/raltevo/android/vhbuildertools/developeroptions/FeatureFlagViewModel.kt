/*
 * Backs a developer screen that lists feature flags and lets them be switched. On creation it
 * reads the current value of every FeatureFlag entry once, on the IO dispatcher, and publishes
 * them as a map keyed by description. Each entry's handler writes the flag back and then patches
 * that map. Switching the trace flag drives a second state, which holds the trace id and whether
 * its entry dialog is shown.
 */
package com.raltevo.android.vhbuildertools.developeroptions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raltevo.android.vhbuildertools.analytics42.AnalyticsTracker
import com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider
import com.raltevo.android.vhbuildertools.featureflags.FeatureFlagData
import com.raltevo.android.vhbuildertools.featureflags.FeatureFlagSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class FeatureFlagViewModel(
    private val featureFlagManager: FeatureFlagSource,
    private val dispatcherProvider: DispatcherProvider,
    private val analyticsProviderCore: AnalyticsTracker
) : ViewModel() {

    /**
     * Starts empty and is replaced in one step once all flags are read, so observers never see a
     * partial list.
     */
    private val mutableFlagStates = MutableStateFlow<Map<String, FeatureFlagState>>(emptyMap())
    val flagStates: StateFlow<Map<String, FeatureFlagState>> = mutableFlagStates
    private val mutableUiState = MutableStateFlow(TealiumTraceId())
    val uiState: StateFlow<TealiumTraceId> = mutableUiState

    init {
        loadFeatureFlags(FeatureFlag.entries)
    }

    private suspend fun loadTraceId() {
        // Waits for the first emission only, so later emissions do not update uiState.
        val tealiumTraceIdValue = featureFlagManager.observeAllFlags().first()
        mutableUiState.value = TealiumTraceId(tealiumTraceIdValue.orEmpty())
    }

    private fun loadFeatureFlags(featureFlags: List<FeatureFlag>) {
        viewModelScope.launch(dispatcherProvider.io) {
            // A flag whose flow ends without a value falls back to disabled data. If two entries
            // share a description, the later one wins in the map.
            val states = featureFlags.associate { featureFlag ->
                val flagsData = featureFlagManager.observeFlag(featureFlag.key).firstOrNull()
                    ?: FeatureFlagData(false, false)

                val featureStateModel = FeatureFlagState(
                    featureName = featureFlag.key,
                    featureFlagData = flagsData,
                    onCheckedChange = { value ->
                        updateFeatureFlag(featureFlag.description, featureFlag.key, value)
                    }
                )
                if (
                    featureStateModel.featureName == FeatureFlag.JOIN_TRACE.key &&
                    featureStateModel.featureFlagData.isEnabled
                ) {
                    // Runs inline while the map is being built, so the trace id is loaded before
                    // the flag list is published.
                    loadTraceId()
                }
                featureFlag.description to featureStateModel
            }
            mutableFlagStates.value = states
        }
    }

    private fun updateFeatureFlag(description: String, featureType: String, value: Boolean) {
        viewModelScope.launch(dispatcherProvider.io) {
            featureFlagManager.setFlag(featureType, value)

            // Only an entry already in the map is replaced; an unknown description leaves the map
            // unchanged.
            mutableFlagStates.update { current ->
                current.toMutableMap().apply {
                    get(description)?.copy(
                        featureFlagData = FeatureFlagData(value, false)
                    )?.also { this[description] = it }
                }
            }

            if (featureType == "tealiumTraceEnabled") {
                if (value) {
                    // Entered trace ids are applied through updateTraceId
                    mutableUiState.value =
                        TealiumTraceId(traceId = "", isDialogShown = value) { updateTraceId(it) }
                } else {
                    updateTraceId(traceId = "")
                }
            }
        }
    }

    private fun updateTraceId(traceId: String) {
        viewModelScope.launch(dispatcherProvider.io) {
            featureFlagManager.fetchFlag(traceId = traceId)
            mutableUiState.value =
                TealiumTraceId(traceId = traceId, isDialogShown = false) { }
        }
        // This runs right after the launch above, not after fetchFlag finishes. A non-empty id
        // sets the screen name, and an empty one calls start.
        if (traceId.isNotEmpty()) {
            analyticsProviderCore.setScreenName(traceId)
        } else {
            analyticsProviderCore.start()
        }
    }
}
