/*
 * Turns first-favourite onboarding events from the UI into analytics calls, a saved flag and
 * one-shot effects. onEvent starts a coroutine in viewModelScope and routes each event to a
 * handler. The confirmed and learn-more handlers send an effect into a buffered channel, which the
 * UI collects through events. The skipped and shown handlers only track analytics, and shown also
 * saves that the screen was seen. Clearing the ViewModel disposes the disposables and closes the
 * channel.
 */
package com.raltevo.android.vhbuildertools.feature

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raltevo.android.vhbuildertools.analytics42.ActionType
import com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider
import com.raltevo.android.vhbuildertools.onboarding.GamifiedOnboardingAnalytics
import com.raltevo.android.vhbuildertools.preferences2.AppPreferences
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class GamifiedOnboardingViewModel(
    private val dispatcherProvider: DispatcherProvider,
    private val sharedPreferencesStore: AppPreferences,
    private var gamifiedOnboardingAnalytics: GamifiedOnboardingAnalytics,
) : ViewModel() {

    companion object

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Sends queue in the buffer while no collector is active, and receiveAsFlow delivers each
     * effect only once, to one collector.
     */
    val eventChannel = Channel<FavouriteSheetEffect>(Channel.BUFFERED)
    val events = eventChannel.receiveAsFlow()

    fun onEvent(event: FirstFavouriteEvent) {
        viewModelScope.launch {
            when (event) {
                FirstFavouriteEvent.FirstFavouriteConfirmed -> handlePrimaryCta()
                FirstFavouriteEvent.FirstFavouriteSkipped -> handleSecondaryCta()
                FirstFavouriteEvent.FirstFavouriteShown -> handleShown()
                // Learn-more goes to handleDismiss, which sends ShowFavouritesEffect.
                FirstFavouriteEvent.FirstFavouriteLearnMore -> handleDismiss()
            }
        }
    }

    private fun handlePrimaryCta() {
        viewModelScope.launch(dispatcherProvider.io) {
            // The effect is sent before tracking is launched, so the UI gets it without waiting
            // for the analytics call.
            eventChannel.send(FavouriteSheetEffect.DismissEffect)
            viewModelScope.launch(dispatcherProvider.main) {
                gamifiedOnboardingAnalytics.trackScreenAction(
                    "gamified-onboarding-information",
                    ActionType.PRIMARY_CTA_TAP,
                    additionalMetaData = mapOf("gamified-onboarding-task" to "likeBrand")
                )
            }
        }
    }

    private fun handleSecondaryCta() {
        viewModelScope.launch(dispatcherProvider.io) {
            viewModelScope.launch(dispatcherProvider.main) {
                gamifiedOnboardingAnalytics.trackScreenAction(
                    "gamified-onboarding-information",
                    ActionType.SECONDARY_CTA_TAP,
                    additionalMetaData = mapOf("gamified-onboarding-task" to "likeBrand")
                )
            }
        }
    }

    private fun handleShown() {
        // Both tracking calls run directly in the onEvent coroutine, before the preference write
        // is launched.
        gamifiedOnboardingAnalytics.trackUsedOffers()

        gamifiedOnboardingAnalytics.trackScreenAction(
            "gamified-onboarding-information",
            ActionType.IMPRESSION,
            additionalMetaData = mapOf("gamified-onboarding-task" to "likeBrand")
        )

        // Remember that the first-favourite screen has been shown.
        viewModelScope.launch(dispatcherProvider.io) {
            // Written on the io dispatcher so the preference store does not block the main thread.
            sharedPreferencesStore.setGamifiedOnboardingFirstFavouriteViewState(true)
        }
    }

    private fun handleDismiss() {
        viewModelScope.launch(dispatcherProvider.io) {
            eventChannel.send(FavouriteSheetEffect.ShowFavouritesEffect)
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
        // Closing the channel ends the events flow for any collector still attached.
        eventChannel.close()
    }
}
