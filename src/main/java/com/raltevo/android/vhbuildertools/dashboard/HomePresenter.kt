package com.raltevo.android.vhbuildertools.dashboard

import android.os.Handler
import android.os.Looper
import com.raltevo.android.vhbuildertools.events2.UiEvent
import com.raltevo.android.vhbuildertools.gamification.GamificationEvent
import com.raltevo.android.vhbuildertools.dashboard3.DashboardItem
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.onboarding3.AccessMode
import com.raltevo.android.vhbuildertools.logging.AppLogger
import com.mivazo.frequentflyer.common.model.CampaignType
import com.mivazo.frequentflyer.common.model.RemoteConfig
import com.mivazo.frequentflyer.common.model.Reservation
import com.mivazo.frequentflyer.data.ipass.model.AccountSummary
import com.mivazo.frequentflyer.data.vff.api.model.ActivationResult
import com.mivazo.frequentflyer.ui.celebrationscreen.model.Celebration
import com.mivazo.frequentflyer.ui.celebrationscreen.model.CelebrationStates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Implements CoroutineScope, so the launch calls made inside this presenter and its inner handlers
 * use its coroutine context.
 */
class HomePresenter : CoroutineScope {

    private object NoOpErrorHandler : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            // Do nothing
        }
    }

    private object IgnoreErrors : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            // Don't even log them
        }
    }

    private object ErrorReporter : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            AppLogger.logError(error)
        }
    }

    private object SilentThrowableHandler : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            // Nothing, thank you
        }
    }

    private object SilentErrorHandler : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            // Nothing, thank you
        }
    }

    class PassengerMatcher(
        private val reservation: Reservation,
        private val presenter: HomePresenter
    ) : (AccountSummary?) -> Unit {
        override fun invoke(summary: AccountSummary?) {
            // A null summary opens nothing.
            summary ?: return
            // Index of the passenger whose name matches the member's name, or -1
            val index = reservation.passengers.indexOfFirst { passenger ->
                with(summary) {
                    // Names are compared ignoring case, and the first matching passenger wins.
                    passenger.givenName.equals(firstName, true) &&
                            passenger.surname.equals(lastName, true)
                }
            }
            presenter.openLinkBooking(reservation, reservation.passengers[index], summary.membershipId)
        }
    }

    private suspend fun fetchCoroutine() = featuredOffersRepository.fetch()

    private suspend fun fetchAlternateCoroutine() = activatedOffersRepository.fetch()

    private suspend fun activationCoroutine(accessMode: AccessMode, position: Int) =
        velocityInteractor.fetchCards(accessMode, position)

    private suspend fun passengerListCoroutine(position: Int) {
        // Shows the cached featured offers, or an empty list when there is no cache, and then
        // shows the empty-state dialog.
        view.showSection(position, cache?.featuredOffers ?: emptyList())
        view.showCodeDialog(
            stringProvider.getString(StringIds.emptyStateTitleId),
            stringProvider.getString(StringIds.emptyStateMessageId),
            stringProvider.getString(StringIds.emptyStateButtonId)
        )
    }

    private suspend fun disableLoadingCoroutine() {
        view.setButtonEnabled(false)
    }

    private suspend fun hideLoadingCoroutine() {
        view.setButtonEnabled(false)
    }

    private object BooleanResultIgnorer: (Boolean?) -> Unit {
        fun onResult(success: Boolean?) {
            // Whether the call success, we do nothing
        }
        override fun invoke(success: Boolean?) {
            onResult(success)
        }
    }

    /**
     * Handles an activation result for the offer tile at the given position.
     */
    private inner class ActivationResultHandler(
        private val launchCelebration: Boolean,
        private val position: Int,
        private val item: DashboardItem.OfferItem
    ) : (Pair<ActivationResult, RemoteConfig>) -> Unit {
        override fun invoke(result: Pair<ActivationResult, RemoteConfig>) {
            onActivationResult(result)
        }

        private fun refresh() {
            this@HomePresenter.refresh()
        }

        fun onActivationResult(result: Pair<ActivationResult, RemoteConfig>) {
            // The pair holds the activation response and the remote config used for the campaign
            // check.
            val (reffer, remoteConfig) = result
            if (launchCelebration) {
                // Runs only when launchCelebration is true. It is launched on the main dispatcher,
                // so the tab update below does not wait for the celebration or the points award.
                launch(dispatcherProvider.main()) {
                    with(view) {
                        showCelebration(
                            CelebrationStates.SUCCESS, Celebration(
                                header = stringProvider.getString(
                                    StringIds.celebrationTitleId,
                                    accountSummary?.firstName ?: ""
                                ),
                                description = stringProvider.getString(StringIds.celebrationDescriptionId),
                                source = "FIRSTOFFER")
                        )
                    }
                    velocityEventHandler.awardPoints(
                        GamificationEvent.POINTS_AWARDED_FOR_A_GAMIFIED_TASK
                    )
                }
            }
            reffer.updatedOffer
                .let { DashboardItem.OfferItem(it) }
                .also { updatedOffer ->
                    with(view) {
                        updateTab(position, updatedOffer)
                        // With no campaign in the remote config, no campaign banner is shown. The
                        // promotion code may be null and is passed on as is.
                        remoteConfig.campaign?.run {
                            if (isCampaignActivationOffer(reffer.updatedOffer.loyaltyPromotion?.promotionCode)) {
                                view.showCampaign(CampaignType.TYPE_ACTIVATED)
                            }
                        }
                    }
                    updateOffer(updatedOffer, 500L)
                    // Posted to the main looper, so refresh runs on the main thread after 1001 ms,
                    // later than the 500 ms given to updateOffer.
                    Handler(Looper.getMainLooper()).postDelayed({ refresh() }, 1001L)
                    // A silent error still updates and refreshes the tile. Only the analytics
                    // differ: the error code is recorded as the failure response.
                    if (reffer.silentError == null) {
                        trackActivation(buildAnalyticsData(item))
                    } else {
                        val errorCode = reffer.silentError.error.fault.detail.errorCode
                        analyticsTracker.trackOfferActivation(
                            buildAnalyticsData(item).apply {
                                setActivationFailureResponse(errorCode)
                            }
                        )
                    }
                    // Posted on both branches, after the analytics call.
                    rxBus.post(UiEvent.OpenOffers)
                }
        }
    }

    private inner class ActivationErrorHandler(
        private val position: Int,
        private val item: DashboardItem.OfferItem,
        private val errorCode: String
    ) : (Throwable) -> Unit {
        /**
         * The offer's own message for errorCode takes precedence, with the generic error string
         * used when the offer has none. The thrown error itself is not read.
         */
        override fun invoke(error: Throwable) {
            with(view) {
                showOfferAction(
                    position,
                    item,
                    errorCode,
                    item.offer.getErrorMessage(errorCode)
                        ?: stringProvider.getString(StringIds.errorMessageId)
                )
            }
        }
    }

    private object NoOpThrowableHandler: (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {}
    }

    private object ErrorReporter5: (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            AppLogger.log("NBA - " + throwable)
        }
    }

    private object ErrorReporter10: (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            AppLogger.log("NBA - " + throwable)
        }
    }
}
