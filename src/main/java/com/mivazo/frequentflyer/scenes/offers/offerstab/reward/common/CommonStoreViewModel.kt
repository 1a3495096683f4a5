/*
 * Turns each StoreEvent into one analytics call on AnalyticsTracker. handleEvent starts a
 * coroutine on the io dispatcher and picks the matching private track method, which then starts
 * its own coroutine on the same dispatcher to make the call, so the caller never waits for
 * tracking.
 */
package com.mivazo.frequentflyer.scenes.offers.offerstab.reward.common

import com.raltevo.android.vhbuildertools.analytics7.AnalyticsTracker
import com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

/**
 * A ViewModel for handling the events of the rewards stores.
 */
class CommonStoreViewModel(
    private val analyticsProvider: AnalyticsTracker,
    private val dispatcherProvider: DispatcherProvider
) : ViewModel() {

    /**
     * Launched in viewModelScope, so a call still pending is cancelled when the ViewModel is
     * cleared; the two methods below behave the same way.
     */
    private fun trackPrimary() {
        viewModelScope.launch(dispatcherProvider.io) {
            analyticsProvider.trackCameraOpen()
        }
    }

    private fun trackSecondary() {
        viewModelScope.launch(dispatcherProvider.io) {
            analyticsProvider.trackSearchResults()
        }
    }

    private fun trackTertiary() {
        viewModelScope.launch(dispatcherProvider.io) {
            analyticsProvider.trackSessionEnd()
        }
    }

    fun handleEvent(event: StoreEvent) {
        viewModelScope.launch(dispatcherProvider.io) {
            // Covers all three StoreEvent objects, so no else branch is needed; for example,
            // SecondaryEvent leads to trackSearchResults.
            when (event) {
                StoreEvent.PrimaryEvent -> {
                    trackPrimary()
                }
                StoreEvent.SecondaryEvent -> {
                    trackSecondary()
                }
                StoreEvent.TertiaryEvent -> trackTertiary()
            }
        }
    }
}
