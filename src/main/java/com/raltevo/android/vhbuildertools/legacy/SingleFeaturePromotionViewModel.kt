/*
 * Runs a single-feature promotion screen. On creation it builds a tier status update on the IO
 * dispatcher and stores it in a deferred. Each incoming PromotionState is then handled in its own
 * main-dispatcher coroutine. Analytics calls and milestone recording suspend on that deferred, so
 * they run only after the build finishes, while UI events go out through eventChannel(). A
 * FeatureState must come before an EmptyState, because showing the promotion reads the lateinit
 * content.
 */
package com.raltevo.android.vhbuildertools.legacy

import androidx.lifecycle.viewModelScope
import com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider
import com.raltevo.android.vhbuildertools.analytics7.AnalyticsTracker
import com.raltevo.android.vhbuildertools.promotion2.BaseViewModel
import com.raltevo.android.vhbuildertools.promotion2.PromotionEvent
import com.raltevo.android.vhbuildertools.promotion2.PromotionState
import com.raltevo.android.vhbuildertools.appmilestones.AppMilestonesInteractor
import com.raltevo.android.vhbuildertools.plan.TierStatusUpdate
import com.mivazo.frequentflyer.common.model.CtaType
import com.mivazo.frequentflyer.common.model.SingleFeaturePromotion
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch

class SingleFeaturePromotionViewModel(
    private val dispatcherProvider: DispatcherProvider,
    private val analyticsProvider: AnalyticsTracker,
    private val appMilestonesUseCase: AppMilestonesInteractor
) : BaseViewModel() {

    /**
     * Set only by FeatureState, so reading it before that event throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var singleFeaturePromotionContent: SingleFeaturePromotion

    // Built once at start-up; analytics and milestone sync wait for it.
    private val contentDeferred = CompletableDeferred<TierStatusUpdate>()

    init {
        viewModelScope.launch(dispatcherProvider.io()) {
            val content = appMilestonesUseCase.buildTierStatusUpdate()
            contentDeferred.complete(content)
        }
    }

    override fun onEvent(event: PromotionState) {
        // Each event gets a separate coroutine, so one handler waiting on the deferred does not
        // hold up later events, and handlers may finish in a different order than they arrived.
        viewModelScope.launch(dispatcherProvider.main()) {
            when(event) {
                is PromotionState.FeatureState -> singleFeaturePromotionContent = event.singleFeaturePromotion
                PromotionState.EmptyState -> showPromotion()
                is PromotionState.CtaState -> handlePrimaryCtaTap(event.ctaContainer.ctaType)
                is PromotionState.CtaAltState -> handleSecondaryCtaTap()
                is PromotionState.VersionState -> syncMilestones()
            }
        }
    }

    private suspend fun handleSecondaryCtaTap() {
        val content = contentDeferred.await()
        analyticsProvider.trackAppMilestone("secondary-cta-tap", content)
        // Dismissed is sent from a new coroutine, so this handler returns without waiting for the
        // channel to accept it.
        viewModelScope.launch(dispatcherProvider.main()) {
            eventChannel().send(PromotionEvent.Dismissed)
        }
    }

    private suspend fun syncMilestones() {
        // Suspends until the build started in init has completed, then records that same update.
        appMilestonesUseCase.recordTierStatusUpdate(contentDeferred.await())
    }

    private suspend fun trackImpression() {
        val content = contentDeferred.await()
        analyticsProvider.trackAppMilestone("impression", content)
    }

    private suspend fun emitCtaEvent(type: CtaType) {
        // For example, OFFERS maps to Viewed, and any type not listed here falls through to
        // Dismissed.
        val event = when (type) {
            CtaType.CHANGE_APP_ICON -> PromotionEvent.Clicked
            CtaType.OFFERS -> PromotionEvent.Viewed
            CtaType.STATUS_CREDITS -> PromotionEvent.Expanded
            // defaults
            else -> PromotionEvent.Dismissed
        }
        eventChannel().send(event)
    }

    private suspend fun showPromotionAndTrackImpression() {
        // Loaded is sent without waiting for the deferred, so the promotion can appear while the
        // impression is still waiting to be tracked.
        viewModelScope.launch(dispatcherProvider.main()) {
            eventChannel().send(PromotionEvent.Loaded(singleFeaturePromotionContent))
        }
        trackImpression()
    }

    private suspend fun showPromotion() {
        showPromotionAndTrackImpression()
    }

    private suspend fun handlePrimaryCtaTap(type: CtaType) {
        val content = contentDeferred.await()
        analyticsProvider.trackAppMilestone("primary-cta-tap", content)
        // The CTA event is sent only after the tap has been tracked, which in turn waits for the
        // build to finish.
        viewModelScope.launch(dispatcherProvider.main()) {
            emitCtaEvent(type)
        }
    }
}
