/*
 * Drives a card opt-in promotion screen whose call to action can require biometric or PIN
 * authentication first. Promotion states arrive through onEvent, which stores the promotion
 * content and the CTA container. Results from the authentication UI arrive through
 * handleViewEvent. Both paths answer by sending BiometricEvent values on actionChannel or
 * PromotionEvent values on the inherited eventChannel. The stored ctaContainer links the two
 * paths: a secure CTA first asks the UI to authenticate, and only a later PIN success opens the
 * stored URL. Handlers launch their own coroutines on the io dispatcher, so emissions from
 * separate calls are not ordered.
 */
package com.raltevo.android.vhbuildertools.biometricpin

import androidx.lifecycle.viewModelScope
import com.raltevo.android.vhbuildertools.analytics42.ActionType
import com.raltevo.android.vhbuildertools.analytics42.AnalyticEvent
import com.raltevo.android.vhbuildertools.analytics42.AnalyticsTracker
import com.raltevo.android.vhbuildertools.analytics42.withOfferDetails
import com.raltevo.android.vhbuildertools.analytics7.AnalyticsTracker2
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider
import com.raltevo.android.vhbuildertools.preferences2.AppPreferences
import com.raltevo.android.vhbuildertools.promotion2.BaseViewModel
import com.raltevo.android.vhbuildertools.promotion2.PromotionEvent
import com.raltevo.android.vhbuildertools.promotion2.PromotionState
import com.raltevo.android.vhbuildertools.resources2.ResourceProvider
import com.mivazo.frequentflyer.common.model.CtaContainer
import com.mivazo.frequentflyer.common.model.CtaType
import com.mivazo.frequentflyer.common.model.SingleFeaturePromotion
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class CardOptInViewModel(
    private val sharedPreferences: AppPreferences,
    private val resourcesProvider: ResourceProvider,
    private val dispatcherProvider: DispatcherProvider,
    private val analyticsProvider: AnalyticsTracker2,
    private val analyticsProviderCore: AnalyticsTracker
) : BaseViewModel() {

    /**
     * Set only by onCtaContainerLoaded and read later by openCtaInBrowser, possibly after an
     * authentication round trip. It stays null until a CtaAltState arrives; while null, opening
     * the CTA sends nothing.
     */
    private var ctaContainer: CtaContainer? = null
    /**
     * A FeatureState must set this before emitPromotionContent reads it, otherwise reading the
     * lateinit property throws.
     */
    private lateinit var singleFeaturePromotionContent: SingleFeaturePromotion
    /**
     * Buffered, so sends from io coroutines usually don't wait for a collector, and send suspends
     * only when the buffer is full. receiveAsFlow hands each event to just one collector, so the
     * UI should collect it once.
     */
    private val actionChannel = Channel<BiometricEvent>(Channel.BUFFERED)
    val actionFlow = actionChannel.receiveAsFlow()
    /**
     * Entry point for results that the authentication UI reports back after it handles a
     * BiometricEvent.
     */
    fun handleViewEvent(event: AuthResult) {
        when (event) {
            is AuthResult.Failure -> {
                handleOptInUpdate(event.recoverable, event.errorMessage)
            }

            is AuthResult.CanAuthenticateWithBiometrics -> {
                emitOptInStatus(event.hasCapability)
            }

            AuthResult.PinCodeAuthenticationSuccess -> {
                openCtaInBrowser()
            }
        }
    }

    private fun emitSecureLoginEvent() {
        viewModelScope.launch(dispatcherProvider.io()) {
            // The stored preference chooses the route: biometric users get CheckAuthentication,
            // and everyone else goes straight to PIN entry.
            if (sharedPreferences.isBiometricAuthentication()) {
                actionChannel.send(BiometricEvent.CheckAuthentication)
            } else {
                actionChannel.send(BiometricEvent.NavigateToPin)
            }
        }
    }

    private fun handleOptInUpdate(
        recoverable: Boolean, errorMessage: String
    ) {
        viewModelScope.launch(dispatcherProvider.io()) {
            // A recoverable failure falls back to PIN entry; an unrecoverable one shows an error
            // dialog built from the message instead.
            if (recoverable) {
                actionChannel.send(BiometricEvent.NavigateToPin)
                analyticsProvider.trackTabSelected(
                    "card-opt-in",
                )
            } else {
                emitContactDetails(contactDetails = errorMessage)
            }
        }
    }

    private fun emitOptInStatus(optIn: Boolean) {
        viewModelScope.launch(dispatcherProvider.io()) {
            // Without biometric capability the flow falls back to PIN entry rather than ending.
            if (optIn) {
                actionChannel.send(BiometricEvent.StartAuthentication)
            } else {
                actionChannel.send(BiometricEvent.NavigateToPin)
            }

        }
    }


    override fun onCleared() {
        super.onCleared()
        // Closing the channel completes actionFlow for its collector once the ViewModel is
        // cleared.
        actionChannel.close()
    }

    /**
     * Each handler starts its own coroutines, so sends from separate launches have no guaranteed
     * order relative to each other. The promotion is stored at once, so the EmptyState that follows
     * it always finds it.
     */
    override fun onEvent(event: PromotionState) {
        if (event is PromotionState.FeatureState) return setSingleFeaturePromotion(event.singleFeaturePromotion)
        viewModelScope.launch(dispatcherProvider.io()) {
            when (event) {
                is PromotionState.FeatureState -> {
                    setSingleFeaturePromotion(event.singleFeaturePromotion)
                }

                is PromotionState.CtaState -> {
                    finishOptIn()
                }

                is PromotionState.CtaAltState -> {
                    onCtaContainerLoaded(event.ctaContainer)
                }

                PromotionState.EmptyState -> {
                    showPromotionAndTrackImpression()
                }

                is PromotionState.VersionState -> Unit
            }
        }
    }

    private fun emitPromotionContent() {
        viewModelScope.launch(dispatcherProvider.io()) {
            val result = singleFeaturePromotionContent
            // Loaded carries the stored promotion on the inherited eventChannel, which is separate
            // from actionChannel.
            eventChannel().send(PromotionEvent.Loaded(promotion = result))
        }
    }

    private fun emitContactDetails(contactDetails: String) {
        viewModelScope.launch(dispatcherProvider.io()) {
            // For example, an errorMessage of "Card locked" becomes "Card locked " followed by the
            // errorContactDetails string, with one space between them.
            val contactDetailString =
                contactDetails + " " + resourcesProvider.getString(StringIds.errorContactDetails)
            actionChannel.send(
                BiometricEvent.ShowPinDialog(
                    title = resourcesProvider.getString(StringIds.errorDialogTitle),
                    message = contactDetailString,
                    positiveTitle = resourcesProvider.getString(StringIds.errorDialogPositive),
                    negativeTitle = resourcesProvider.getString(StringIds.errorDialogNegative)
                )
            )

            analyticsProvider.trackCarOpen(
                "card-opt-in",
            )
        }
    }

    private fun showPromotionAndTrackImpression() {
        // The impression runs on the background dispatcher and the Loaded event on io, in separate
        // coroutines, so neither waits for the other.
        trackImpression()
        emitPromotionContent()
    }

    private fun openCtaInBrowser() {
        viewModelScope.launch(dispatcherProvider.io()) {
            // Separate job in viewModelScope, not a child of the outer coroutine
            viewModelScope.launch(dispatcherProvider.io()) {
                // Only INTERNAL_BROWSER sends OpenWebView; any other type, or a null container,
                // sends nothing. The URL is read from the property again when the event is built,
                // so it reflects the most recently stored container.
                when (ctaContainer?.ctaType) {
                    CtaType.INTERNAL_BROWSER -> {
                        actionChannel.send(
                            BiometricEvent.OpenWebView(
                                url = ctaContainer?.ctaUrl,
                                webTitle = resourcesProvider.getString(
                                    StringIds.webViewTitle
                                )
                            )
                        )
                    }

                    else -> Unit
                }
            }
        }
    }

    private fun finishOptIn() {
        viewModelScope.launch(dispatcherProvider.io()) {
            // Within this coroutine the primary tap is tracked before Dismissed is sent.
            trackPrimaryCtaTap()
            eventChannel().send(PromotionEvent.Dismissed)
        }
    }

    private fun onCtaContainerLoaded(container: CtaContainer) {
        // Stored before branching so that a later PinCodeAuthenticationSuccess can open the same
        // CTA.
        ctaContainer = container
        if (container.secureLogin) {
            emitSecureLoginEvent()
        } else {
            openCtaInBrowser()
        }
        // Runs directly on the calling thread right after the launches, so this tap may be tracked
        // before the navigation event is sent.
        trackSecondaryCtaTap(url = container.ctaUrl)
    }

    private fun setSingleFeaturePromotion(promotion: SingleFeaturePromotion) {
        singleFeaturePromotionContent = promotion
    }

    private fun trackPrimaryCtaTap() {
        analyticsProviderCore.trackAnalyticEvent(
            AnalyticEvent(
                screenName = "card-opt-in",
                trackAction = ActionType.PRIMARY_CTA_TAP,
                contextualInfo = listOf("digitalCardCta")
            )
        )
    }

    private fun trackImpression() {
        viewModelScope.launch(dispatcherProvider.background()) {
            analyticsProviderCore.trackAnalyticEvent(
                AnalyticEvent(
                    screenName = "card-opt-in",
                    trackAction = ActionType.IMPRESSION
                )
            )
        }
    }

    private fun trackSecondaryCtaTap(url: String?) {
        // withOfferDetails attaches the CTA URL, which may be null, to the secondary tap event.
        analyticsProviderCore.trackAnalyticEvent(
            AnalyticEvent(
                screenName = "card-opt-in",
                trackAction = ActionType.SECONDARY_CTA_TAP,
                contextualInfo = listOf("physicalCardCta")
            ).withOfferDetails(url = url)
        )
    }
}
