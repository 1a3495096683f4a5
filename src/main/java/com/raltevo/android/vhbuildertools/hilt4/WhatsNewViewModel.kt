/*
 * Turns PromotionState events into one-shot PromotionEvent messages and analytics calls for the
 * whats_new screen. Each call to onEvent starts a coroutine on the main dispatcher and routes the
 * state to a private handler. Handlers send through eventChannel() on main, while analytics calls
 * run on the io dispatcher. The promotion stored on FeatureState is the only shared state, and it
 * is read later when EmptyState is handled. VersionState hands the version string straight to
 * AppVersionWriter.
 */
package com.raltevo.android.vhbuildertools.hilt4

import androidx.lifecycle.viewModelScope
import com.raltevo.android.vhbuildertools.analytics7.AnalyticsTracker2 as AnalyticsProvider
import com.raltevo.android.vhbuildertools.analytics42.AnalyticsTracker as AnalyticsProviderCore
import com.raltevo.android.vhbuildertools.promotion.AppVersionWriter
import com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider
import com.raltevo.android.vhbuildertools.promotion2.BaseViewModel
import com.raltevo.android.vhbuildertools.promotion2.PromotionEvent
import com.raltevo.android.vhbuildertools.promotion2.PromotionState
import com.mivazo.frequentflyer.common.model.CtaType
import com.mivazo.frequentflyer.common.model.SingleFeaturePromotion
import kotlinx.coroutines.launch

class WhatsNewViewModel(
    private val dispatcherProvider: DispatcherProvider,
    private val analyticsProvider: AnalyticsProvider,
    private val analyticsProviderCore: AnalyticsProviderCore,
    private val setWhatsNewScreenSeenAppVersionUseCase: AppVersionWriter,
) : BaseViewModel() {
    
    /**
     * Set only by FeatureState, so handling EmptyState first reads it uninitialized and throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var singleFeaturePromotionContent: SingleFeaturePromotion

    override fun onEvent(event: PromotionState) {
        viewModelScope.launch(dispatcherProvider.main()) {
            when (event) {
                is PromotionState.FeatureState -> {
                    setPromotion(event.singleFeaturePromotion)
                }
                // EmptyState shows the promotion stored earlier rather than an empty one.
                PromotionState.EmptyState -> showPromotion()
                is PromotionState.CtaState -> onPrimaryCta(event.ctaContainer.ctaType)
                is PromotionState.CtaAltState -> onSecondaryCtaClicked()
                is PromotionState.VersionState -> saveSeenAppVersion(event.appVersion)
            }
        }
    }

    private fun setPromotion(singleFeaturePromotion: SingleFeaturePromotion) {
        singleFeaturePromotionContent = singleFeaturePromotion
    }

    private fun showPromotion() {
        emitPromotionShown()
    }

    /**
     * The Loaded send and the screen log run in separate coroutines, so neither waits for the
     * other.
     */
    private fun emitPromotionShown() {
        viewModelScope.launch(dispatcherProvider.main()) {
            eventChannel().send(PromotionEvent.Loaded(singleFeaturePromotionContent))
        }
        logWhatsNewViewed()
    }

    private fun saveSeenAppVersion(appVersion: String) {
        setWhatsNewScreenSeenAppVersionUseCase.saveAppVersion(appVersion)
    }

    private fun logWhatsNewViewed() {
        viewModelScope.launch(dispatcherProvider.io()) {
            analyticsProvider.trackScreen("whats_new")
        }
    }

    private fun onPrimaryCta(ctaType: CtaType) {
        // The action is logged whatever the CTA type.
        trackEvent("acme:app:whatsnew:primary_cta")
        viewModelScope.launch(dispatcherProvider.main()) {
            dispatchCta(ctaType)
        }
    }

    private fun onSecondaryCtaClicked() {
        trackEvent("acme:app:whatsnew:secondary_cta")
        viewModelScope.launch(dispatcherProvider.main()) {
            eventChannel().send(PromotionEvent.Dismissed)
        }
    }

    /**
     * Every action is logged under the whats_new screen name, next to the given event name.
     */
    private fun trackEvent(eventName: String) {
        viewModelScope.launch(dispatcherProvider.io()) {
            analyticsProviderCore.trackAction("whats_new", eventName)
        }
    }

    /**
     * Only CHANGE_APP_ICON yields Clicked; any other type sends Dismissed, the same event the
     * secondary CTA sends.
     */
    private suspend fun dispatchCta(ctaType: CtaType) {
        if (ctaType == CtaType.CHANGE_APP_ICON) {
            eventChannel().send(PromotionEvent.Clicked)
        } else {
            eventChannel().send(PromotionEvent.Dismissed)
        }
    }
}
