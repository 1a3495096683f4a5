/*
 * Drives the digital card screen: on creation it logs an analytics event, then starts two IO
 * coroutines that read the card and the feature flag from secure preferences and hand each value
 * to a collector. The collectors and the image-click handler all push commands into one buffered
 * channel, which the UI reads as events and which is closed when the view model is cleared.
 */
package com.raltevo.android.vhbuildertools.digitalcard2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raltevo.android.vhbuildertools.analytics7.AnalyticsTracker2
import com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider
import com.raltevo.android.vhbuildertools.preferences.SecurePreferences
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class DigitalCardViewModel(
    private val analyticsProvider: AnalyticsTracker2,
    private val dataStoreSharedPreferences: SecurePreferences,
    private val dispatcherProvider: DispatcherProvider
) : ViewModel() {

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Declared above the init block so it exists before the collectors started there send to it.
     */
    val actionChannel: Channel<CardCommand> = Channel(Channel.BUFFERED)
    /**
     * receiveAsFlow gives each command to only one collector, so a second observer would split the
     * events between them.
     */
    val events: Flow<CardCommand> = actionChannel.receiveAsFlow()

    init {
        analyticsProvider.trackTripEdited()
        observeCards()
        observeFeatureFlags()
    }

    private fun observeCards() {
        viewModelScope.launch(dispatcherProvider.io) {
            dataStoreSharedPreferences
                .observeDigitalCard()
                .collect(DigitalCardCollector(this@DigitalCardViewModel))
        }
    }

    private fun observeFeatureFlags() {
        viewModelScope.launch(dispatcherProvider.io) {
            // distinctUntilChanged drops repeated equal flag values, so an unchanged flag does not
            // resend its commands.
            dataStoreSharedPreferences
                .observeFeatureFlag()
                .distinctUntilChanged()
                .collect(FeatureFlagCollector(this@DigitalCardViewModel))
        }
    }

    private fun trackScreenLoad() {
        viewModelScope.launch(dispatcherProvider.io) {
            actionChannel.send(CardCommand.OpenDigitalCard)
            analyticsProvider.trackBoardingPassOpen()
        }
    }

    fun onEvent(event: CardEvent) {
        viewModelScope.launch(dispatcherProvider.io) {
            when (event) {
                CardEvent.ImageClick -> trackScreenLoad()
                else ->{}
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
        // Closing the channel ends the events flow for its collector.
        actionChannel.close()
    }
}
