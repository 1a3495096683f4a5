/*
 * Turns account-summary and earning-tip data into a stream of ContentState events for the status
 * credits screen, and reacts to the ProgressState events the UI passes to handleUiEvent. Rx
 * streams from DashboardRepository are observed on the io scheduler, and each result hops to the
 * main dispatcher through viewModelScope before it touches shared state or sends into
 * eventChannel. observeAccountSummary rebuilds statusCreditItems, publishes it, then starts
 * observeEarningTips and processEvent for the first item. tips and accountSummary are lateinit, so
 * the tip handlers work only after a summary and a tip list have arrived. Subscriptions gather in
 * disposables, which onCleared disposes before closing the channel.
 */
package com.mivazo.frequentflyer.scenes.statuscredits

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raltevo.android.vhbuildertools.membership.CardTier
import com.raltevo.android.vhbuildertools.membership.PersonName
import com.raltevo.android.vhbuildertools.cl.StatusChangeType
import com.raltevo.android.vhbuildertools.cq.LinkItem
import com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider
import com.raltevo.android.vhbuildertools.resources2.ResourceProvider
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.mq.StatusLink
import com.raltevo.android.vhbuildertools.datetime.DateFormat
import com.raltevo.android.vhbuildertools.datetime.appendCmpidParam
import com.raltevo.android.vhbuildertools.datetime.buildUrlWithCctp
import com.raltevo.android.vhbuildertools.datetime.decodeUri
import com.raltevo.android.vhbuildertools.datetime.formatLocalDateTime
import com.raltevo.android.vhbuildertools.datetime.isLineBreak
import com.raltevo.android.vhbuildertools.datetime.parseUri
import com.raltevo.android.vhbuildertools.preferences2.AppPreferences
import com.raltevo.android.vhbuildertools.prefetch.AppSource
import com.raltevo.android.vhbuildertools.repository.DashboardRepository
import com.raltevo.android.vhbuildertools.analytics7.AnalyticsTracker2
import com.raltevo.android.vhbuildertools.analytics7.EarningTipsAnalyticsMapper
import com.raltevo.android.vhbuildertools.schedulers2.SchedulerSource
import com.raltevo.android.vhbuildertools.featureflags.FeatureFlagSource
import com.raltevo.android.vhbuildertools.analytics42.ActionType
import com.raltevo.android.vhbuildertools.analytics42.AnalyticEvent
import com.raltevo.android.vhbuildertools.analytics42.AnalyticsTracker
import com.raltevo.android.vhbuildertools.analytics42.withOfferDetails
import com.mivazo.frequentflyer.common.model.EarningTip
import com.mivazo.frequentflyer.common.model.EarningTipType
import com.mivazo.frequentflyer.common.model.RbeAnchorTag
import com.mivazo.frequentflyer.data.ipass.model.AccountSummary
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

internal class StatusCreditsViewModel(
    private val useCaseFactory: DashboardRepository,
    private val analyticsProvider: AnalyticsTracker2,
    private val analyticsProviderCore: AnalyticsTracker,
    private val resources: ResourceProvider,
    private val sharedPreferencesStore: AppPreferences,
    private val rxSchedulerProvider: SchedulerSource,
    private val dispatcherProvider: DispatcherProvider,
    private val featureFlagManager: FeatureFlagSource
) : ViewModel() {

    /**
     * Assigned only in the observeEarningTips success path; selectFlightTip and openEarningTip
     * index into it, so reading it before the first tip emission throws
     * UninitializedPropertyAccessException, and an index past the end throws
     * IndexOutOfBoundsException.
     */
    lateinit var tips: List<EarningTip>

    /**
     * Assigned inside the summary callback just before that same block calls observeEarningTips,
     * which is what makes that call's read valid; a CompletedState arriving before any summary
     * throws on this read.
     */
    private lateinit var accountSummary: AccountSummary
    /**
     * Holds every Rx subscription made here; once disposed in onCleared, RxJava's
     * CompositeDisposable also disposes anything added afterwards straight away.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * A buffered channel lets senders continue without a collector until the buffer fills;
     * receiveAsFlow hands each event to one collector only, so events are consumed rather than
     * replayed.
     */
    val eventChannel = Channel<ContentState>(Channel.BUFFERED)
    val eventFlow: Flow<ContentState> = eventChannel.receiveAsFlow()

    /**
     * Chooses what showSectionDetails opens: the status-credits explanation page or the booking
     * page at bookingUrl.
     */
    enum class StatusCreditsSection {
        STATUS_CREDITS, BOOK_A_FLIGHT
    }

    /**
     * The same list instance is sent in ListState, so the next summary emission clears and refills
     * the list a collector already holds.
     */
    val statusCreditItems = arrayListOf<CreditsStatus>()

    /**
     * Keeps its initial value until fetchBookingUrl succeeds, and showSectionDetails sends
     * whatever value it holds at that moment.
     */
    private var bookingUrl: String = ""
    /**
     * Changed by showStatusCredits and by a successful booking-URL fetch; each sets it before
     * calling loadStatusCredits.
     */
    private var currentSection = StatusCreditsSection.BOOK_A_FLIGHT

    /**
     * Both callers set currentSection first, so the section that showSectionDetails reads later is
     * already chosen when the loader and UpgradeableState events go out.
     */
    private fun loadStatusCredits() {
        viewModelScope.launch(dispatcherProvider.main) {
            eventChannel.send(ContentState.ShowLoaderState(true))
            eventChannel.send(ContentState.UpgradeableState(sharedPreferencesStore.isBiometricAuthentication()))
        }
    }

    /**
     * Always hides the loader first, so a failure never leaves the spinner running, even when no
     * dialog follows.
     */
    private fun showStatusCreditDialog(errorCode: Int, errorMessage: String) {
        viewModelScope.launch(dispatcherProvider.main) {
            eventChannel.send(ContentState.ShowLoaderState(false))

            // The dialog is sent only when errorCode.isLineBreak is false; for example,
            // errorMessage "Timeout" becomes "Timeout " followed by the suffix string, joined by
            // one space.
            if (!errorCode.isLineBreak) {
                val message = "$errorMessage ${resources.getString(StringIds.errorDialogMessageSuffix)}"
                eventChannel.send(
                    ContentState.DialogState(
                        resources.getString(StringIds.errorDialogTitle),
                        message,
                        resources.getString(StringIds.errorDialogPositiveButton),
                        resources.getString(StringIds.errorDialogNegativeButton)
                    )
                )
            }
        }
    }

    /**
     * STATUS_CREDITS sends the explanation URL with an empty title from the io dispatcher;
     * BOOK_A_FLIGHT runs on main, records analytics, hides the loader and sends the stored
     * bookingUrl with the book-flight title.
     */
    private fun showSectionDetails() {
        when (currentSection) {
            StatusCreditsSection.STATUS_CREDITS -> {
                viewModelScope.launch(dispatcherProvider.io) {
                    eventChannel.send(
                        ContentState.BrowserState(
                            resources.getString(StringIds.howStatusCreditsChangeWorksUrl).buildUrlWithCctp(StatusLink.HowStatusCreditsChangeWorks),
                            "",
                            isInAppBrowser = true,
                            isShowToolbar = true
                        )
                    )
                }
            }
            StatusCreditsSection.BOOK_A_FLIGHT -> {
                viewModelScope.launch(dispatcherProvider.main) {
                    analyticsProvider.trackTabSelected("status_credit")
                    eventChannel.send(ContentState.ShowLoaderState(false))
                    eventChannel.send(
                        ContentState.BrowserState(
                            bookingUrl,
                            resources.getString(StringIds.bookFlightTitle),
                            isInAppBrowser = true,
                            isShowToolbar = true
                        )
                    )
                }
            }
        }
    }

    /**
     * Passes finalTitle in both of the first two LinkItem positions, with the final URL as the
     * third.
     */
    private fun trackLinkClick(finalTitle: String, url: String) {
        val menuItem = LinkItem(finalTitle, finalTitle, url)

        analyticsProvider.trackLocationUpdate(menuItem)
    }

    /**
     * Fetches with false and handles every emission, not just the first; each one runs on the main
     * dispatcher, rebuilds the list and starts a fresh tips subscription.
     */
    private fun observeAccountSummary() {
        disposables.add(
            useCaseFactory.fetchAccountSummary(false)
                .observeOn(rxSchedulerProvider.ioScheduler)
                .subscribe({ summary ->
                    viewModelScope.launch(dispatcherProvider.main) {
                        this@StatusCreditsViewModel.accountSummary = summary

                        // Clearing makes each emission replace the list instead of appending to
                        // the previous one.
                        statusCreditItems.clear()
                        val benefitPeriod = summary.benefitPeriod
                        // One item per entry of getStatusChanges, in that order; the first item is
                        // the one that processEvent and the tips label use.
                        summary.getStatusChanges().forEach { statusChangeType ->
                            when (statusChangeType) {
                                StatusChangeType.UPGRADE -> {
                                    val upgrade = summary.upgrade

                                    // A missing upgrade still yields an upgrade item, with zeros
                                    // and a null date, so the list keeps one entry per status
                                    // change.
                                    if (upgrade != null) {
                                        // Account-wide summary.statusCredit fills the first
                                        // credits position, then upgrade.creditsLeft and
                                        // upgrade.creditsRequired follow it.
                                        val creditsLeft = summary.statusCredit
                                        val tier = upgrade.tier
                                        val creditsNeeded = upgrade.creditsLeft
                                        val creditsRequired = upgrade.creditsRequired
                                        val tierType = upgrade.tierType
                                        // Unlike the maintain branch, sectors here are
                                        // summary.statusSectors and are not clamped to the
                                        // required count.
                                        val upgradeEndDate = summary.qualPeriodEnd
                                        val sectorsNumerator = summary.statusSectors
                                        val sectorsDenominator = upgrade.sectorsRequired
                                        statusCreditItems.add(
                                            CreditsStatus.UpgradeOrMaintain(
                                                tier,
                                                tierType,
                                                statusChangeType,
                                                creditsLeft,
                                                creditsNeeded,
                                                creditsRequired,
                                                true,
                                                upgradeEndDate,
                                                sectorsNumerator,
                                                sectorsDenominator
                                            )
                                        )
                                    } else {
                                        // Placeholder with isUpgrade true and zero counts;
                                        // selectFlightTip sees 0 minus 0, which is not positive,
                                        // and hides the flight progress.
                                        statusCreditItems.add(
                                            CreditsStatus.UpgradeOrMaintain(
                                                summary.upgrade?.tier,
                                                null,
                                                statusChangeType,
                                                0,
                                                0,
                                                0,
                                                true,
                                                null,
                                                0,
                                                0
                                            )
                                        )
                                    }
                                }

                                StatusChangeType.MAINTAIN -> {
                                    val downgrade = summary.downgrade

                                    if (downgrade != null) {
                                        // Maintain figures come from the benefit period rather
                                        // than the account-wide totals used for upgrades.
                                        val creditsLeft = benefitPeriod.statusCredits
                                        val creditsNeeded = downgrade.creditsLeft
                                        // Clamped to the requirement: 7 sectors flown against 4
                                        // required gives 4/4, so selectFlightTip sees a difference
                                        // of 0 and hides the progress.
                                        val sectorsNumerator = minOf(benefitPeriod.statusSectors, downgrade.sectorsRequired)
                                        val sectorsDenominator = downgrade.sectorsRequired
                                        val creditsRequired = downgrade.creditsRequired
                                        // PLATINUM keeps the raw figure while other tiers are
                                        // capped: 900 credits against 600 required shows 600 for
                                        // Gold and 900 for Platinum.
                                        val tierCreditsLeft = if (summary.tier == CardTier.PLATINUM) {
                                            creditsLeft
                                        } else {
                                            minOf(creditsLeft, creditsRequired)
                                        }
                                        statusCreditItems.add(
                                            CreditsStatus.UpgradeOrMaintain(
                                                summary.tier,
                                                summary.tierType,
                                                statusChangeType,
                                                tierCreditsLeft,
                                                creditsNeeded,
                                                creditsRequired,
                                                false,
                                                summary.qualPeriodEnd,
                                                sectorsNumerator,
                                                sectorsDenominator
                                            )
                                        )
                                    } else {
                                        // Placeholder with isUpgrade false, the summary's own tier
                                        // and zero counts.
                                        statusCreditItems.add(
                                            CreditsStatus.UpgradeOrMaintain(
                                                summary.tier,
                                                null,
                                                statusChangeType,
                                                0,
                                                0,
                                                0,
                                                false,
                                                null,
                                                0,
                                                0
                                            )
                                        )
                                    }
                                }

                                StatusChangeType.GRACE -> {
                                    // processEvent answers NoneStatus with LoadingState and a
                                    // hidden progress view.
                                    statusCreditItems.add(CreditsStatus.NoneStatus)
                                }
                            }
                        }
                        // The list goes out before tips are fetched, so the UI can render items
                        // while tips are still loading.
                        eventChannel.send(ContentState.ListState(statusCreditItems))

                        // accountSummary was assigned above in this block, which this call needs
                        // because fetchEarningTips reads it.
                        observeEarningTips()
                        // getOrNull gives null when getStatusChanges is empty; processEvent then
                        // sends only TierTitleState, carrying the status-tips title.
                        processEvent(statusCreditItems.getOrNull(0))
                    }
                }, { ex ->
                    viewModelScope.launch(dispatcherProvider.main) {
                        eventChannel.send(ContentState.ErrorThrowableState(ex))
                    }
                })
        )
    }

    /**
     * Only a FLIGHTS tip paired with an UpgradeOrMaintain status receives sector progress; every
     * other pairing hides it without calling updateProgressHandler.
     */
    private fun selectFlightTip(
        index: Int,
        status: CreditsStatus?,
        updateProgressHandler: (Pair<Int, Int>) -> Unit,
        updateVisibility: (Boolean) -> Unit
    ) {
        if (tips[index].type == EarningTipType.FLIGHTS && status is CreditsStatus.UpgradeOrMaintain) {
            val sectorsDenominator = status.sectorsDenominator
            val sectorsNumerator = status.sectorsNumerator
            updateProgressHandler(Pair(sectorsNumerator, sectorsDenominator))
            // Example: 2 of 4 sectors sends (2, 4) and shows the view because 4 minus 2 is 2; 4 of
            // 4 or 5 of 4 gives zero or less and hides it.
            if (sectorsDenominator - sectorsNumerator <= 0) {
                updateVisibility(false)
            } else {
                updateVisibility(true)
            }
        } else {
            updateVisibility(false)
        }
    }

    /**
     * Reads accountSummary, so it must run after the first summary emission; every call adds
     * another subscription to disposables.
     */
    private fun observeEarningTips() {
        disposables.add(
            useCaseFactory.fetchEarningTips(accountSummary)
                .observeOn(rxSchedulerProvider.ioScheduler)
                .subscribe({ update ->
                    viewModelScope.launch(dispatcherProvider.main) {
                        // The status is read when the tips arrive, so it reflects the most recent
                        // rebuild of the list.
                        val status = statusCreditItems.getOrNull(0)
                        this@StatusCreditsViewModel.tips = update

                        eventChannel.send(ContentState.TipsState(resolveTipLabel(status), status, tips))
                    }
                }, { ex ->
                    viewModelScope.launch(dispatcherProvider.main) {
                        eventChannel.send(ContentState.ErrorThrowableState(ex))
                    }
                })
        )
    }

    /**
     * The upgrade title is chosen only for an upgrade item; a maintain item, NoneStatus or null
     * all get the status-tips title.
     */
    private fun resolveTipLabel(status: CreditsStatus?): String =
        when {
            status is CreditsStatus.UpgradeOrMaintain && status.isUpgrade -> {
                resources.getString(StringIds.upgradeTipsTitle)
            }
            else -> {
                resources.getString(StringIds.statusTipsTitle)
            }
        }

    private fun processEvent(status: CreditsStatus?) {
        viewModelScope.launch(dispatcherProvider.main) {
            when (status) {
                is CreditsStatus.NoneStatus -> {
                    eventChannel.send(ContentState.LoadingState)
                    eventChannel.send(ContentState.ShowProgressState(false))
                }
                is CreditsStatus.UpgradeOrMaintain -> {
                    // Defaults to the tier name, or "-" when the tier is null; only the Gold
                    // sub-tier cases below replace it.
                    var statusMessage: String = status.tier?.name ?: "-"
                    var statusTitle: String?
                    var tierMessage: String?
                    var descriptionMessage: String?
                    var footerMessage: String? = null
                    var dateMessage: String? = null

                    val tier = status.tier?.name ?: "-"
                    val showAdditionalSectors: Boolean

                    // Upgrade items get a description but no qualification date; maintain items
                    // get a date and no description.
                    if (status.isUpgrade) {
                        statusTitle = resources.getString(StringIds.upgradeStatusTitle)

                        tierMessage = resources.getString(StringIds.upgradeStatusTierMessage, tier)
                        descriptionMessage = resources.getString(StringIds.upgradeStatusDescription)

                        footerMessage = resources.getString(StringIds.upgradeStatusFooter)

                        showAdditionalSectors = false
                    } else {
                        statusTitle = resources.getString(StringIds.maintainStatusTitle)

                        tierMessage = resources.getString(StringIds.maintainStatusTierMessage, tier)
                        descriptionMessage = null

                        footerMessage = resources.getString(StringIds.maintainStatusFooter)

                        // A null qualPeriodEnd, as in the placeholder items, prints "-" in the
                        // date message.
                        val dateString = status.qualPeriodEnd?.formatLocalDateTime(DateFormat.dd_MMM_yyyy) ?: "-"
                        dateMessage = resources.getString(StringIds.maintainStatusQualificationEndMessage, dateString)

                        // showAdditionalSectors is a val, so every path must assign it exactly
                        // once; that is why each branch, including the else branches, sets it.
                        if (status.tier == CardTier.GOLD) {
                            // Three listed subTier values each swap in their own message and show
                            // additional sectors; any other value keeps the tier name and hides
                            // them.
                            when (status.subTier) {
                                PersonName.D -> {
                                    statusMessage = resources.getString(StringIds.goldSubTierDMessage)
                                    showAdditionalSectors = true
                                }
                                PersonName.O -> {
                                    statusMessage = resources.getString(StringIds.goldSubTierOMessage)
                                    showAdditionalSectors = true
                                }
                                PersonName.Q -> {
                                    statusMessage = resources.getString(StringIds.goldSubTierQMessage)
                                    showAdditionalSectors = true
                                }
                                else -> {
                                    showAdditionalSectors = false
                                }
                            }
                        } else {
                            showAdditionalSectors = false
                        }
                    }

                    // Formats the stored pair, e.g. 3 and 4 into the sectors progress label;
                    // placeholders produce 0 and 0.
                    val sectorsLabel = resources.getString(
                        StringIds.sectorsProgressLabel, status.sectorsNumerator, status.sectorsDenominator
                    )

                    eventChannel.send(
                        ContentState.StatusDetailsState(
                            status.tier,
                            statusTitle,
                            tierMessage,
                            descriptionMessage,
                            statusMessage,
                            dateMessage,
                            status.creditsNeeded,
                            sectorsLabel,
                            footerMessage,
                            showAdditionalSectors
                        )
                    )
                    // Sent after the details, so the progress view is shown only once its content
                    // is in place; NoneStatus sends false instead.
                    eventChannel.send(ContentState.ShowProgressState(true))
                }
                // Nothing is sent for null here, but the title event below still goes out.
                null -> {
                }
            }
            // Sent for every case, including null, after the case-specific events.
            eventChannel.send(ContentState.TierTitleState(resolveTipLabel(status), status))
        }
    }

    /**
     * Runs on the io dispatcher; the index must lie within tips, which must already be loaded.
     */
    private fun openEarningTip(isVisible: Boolean, index: Int) {
        viewModelScope.launch(dispatcherProvider.io) {
            val tip = tips[index]
            val titleString = resources.getString(tip.titleId)
            if (tip.type == EarningTipType.FLIGHTS) {
                // For FLIGHTS the booking URL is fetched and stored; the Rx callback runs on the
                // io scheduler, outside any coroutine.
                disposables.add(
                    useCaseFactory.fetchBookingUrl(
                        null,
                        RbeAnchorTag.ORIGIN,
                        AppSource.DASHBOARD,
                        StatusLink.BookFlight
                    )
                        .observeOn(rxSchedulerProvider.ioScheduler)
                        .subscribe({ bookingUrl ->
                            this@StatusCreditsViewModel.bookingUrl = bookingUrl
                            // bookingUrl is assigned before the section switch and
                            // loadStatusCredits, so a later showSectionDetails for BOOK_A_FLIGHT
                            // sends the fetched URL.
                            trackBookingEvent(titleString, bookingUrl)
                            currentSection = StatusCreditsSection.BOOK_A_FLIGHT
                            loadStatusCredits()
                        }, { ex ->
                            viewModelScope.launch(dispatcherProvider.main) {
                                eventChannel.send(ContentState.ErrorThrowableState(ex))
                            }
                        })
                )
            } else {
                // A tip without a link id sends nothing and records no analytics.
                val linkId = tip.getLinkId()
                if (linkId != null) {
                    var url = resources.getString(linkId)

                    // The campaign parameter is added before the CCTP query, so both end up in the
                    // final link.
                    if (tip.type.requiresCmpId()) {
                        url = appendTrackingParams(url)
                    }

                    url = url.buildUrlWithCctp(tip.getCctpQuery())

                    // Analytics records the final URL, the same one the UI receives in LinkState.
                    trackLinkClick(titleString, url)

                    eventChannel.send(
                        ContentState.LinkState(url)
                    )
                }
            }
        }
    }

    /**
     * Switches to the explanation page, then shows the loader and the biometric flag through
     * loadStatusCredits.
     */
    private fun showStatusCredits() {
        currentSection = StatusCreditsSection.STATUS_CREDITS
        loadStatusCredits()
    }

    /**
     * Sends the how-status-works link with its CCTP query from the io dispatcher.
     */
    private fun showHowStatusWorks() {
        viewModelScope.launch(dispatcherProvider.io) {
            analyticsProvider.trackSignupStart()
            eventChannel.send(
                ContentState.LinkState(
                    resources.getString(StringIds.howStatusWorksUrl).buildUrlWithCctp(StatusLink.HowStatusWorks)
                )
            )
        }
    }

    private fun logStatusCreditsView() {
        viewModelScope.launch(dispatcherProvider.io) {
            analyticsProvider.trackCarOpen("status_credit")
        }
    }

    /**
     * The LinkItem carries fixed summary and target labels; the mapper's parameters are copied
     * into a new mutable map as metadata, and the booking URL is passed as the offer id.
     */
    private fun trackBookingEvent(title: String, url: String) {
        val menuItem = LinkItem(title, category = title, link = url, summary = "status-credits", target = "generic")
        val eventParams = EarningTipsAnalyticsMapper.mapEarningTips(menuItem)

        val bookAFlightEvent = AnalyticEvent(
            screenName = "status-credits",
            trackAction = ActionType.PRIMARY_CTA_TAP,
            contextualInfo = listOf("bookFlight"),
            additionalMetaData = eventParams.toMutableMap()
        )

        val analyticsEvent = bookAFlightEvent.withOfferDetails(offerId = url)
        analyticsProviderCore.trackAnalyticEvent(analyticsEvent)
    }

    private fun showProgress(isComplete: Boolean) {
        viewModelScope.launch(dispatcherProvider.io) {
            if (isComplete) {
                analyticsProvider.trackHotelSearch("", "", "")
            }
        }
    }

    /**
     * Hides the loader, then tells the UI there is no data to show.
     */
    private fun showStatusCreditsInfo() {
        viewModelScope.launch(dispatcherProvider.main) {
            eventChannel.send(ContentState.ShowLoaderState(false))
            eventChannel.send(ContentState.NoDataState)
        }
    }

    // Adds the status campaign id to the link's query parameters.
    fun appendTrackingParams(url: String): String {
        // Parses the string, appends the parameter through the builder, builds it and turns it
        // back into a String with decodeUri; it is called only for tip types that require it.
        return url.parseUri()
            .buildUpon()
            .appendCmpidParam(CMP_STATUS)
            .build()
            .decodeUri()
    }

    /**
     * Disposing first stops Rx callbacks from launching new sends, then closing the channel
     * completes eventFlow for its collector.
     */
    override fun onCleared() {
        super.onCleared()

        disposables.dispose()
        eventChannel.close()
    }

    /**
     * Single entry point for UI events, each mapped to one handler; it launches on main and
     * several handlers launch their own coroutines, so it returns before their work ends.
     * HiddenState starts the summary subscription, and repeating it adds another one.
     */
    fun handleUiEvent(event: ProgressState) {
        viewModelScope.launch(dispatcherProvider.main) {
            when (event) {
                is ProgressState.ShowCompleteState -> {
                    showStatusCredits()
                }
                is ProgressState.DismissedState -> {
                    showHowStatusWorks()
                }
                is ProgressState.RetryState -> {
                    logStatusCreditsView()
                }
                is ProgressState.VisibilityState -> {
                    openEarningTip(event.isVisible, event.index)
                }
                is ProgressState.EmptyState -> {
                    showStatusCreditsInfo()
                }
                is ProgressState.IdleState -> {
                    showSectionDetails()
                }
                is ProgressState.HiddenState -> {
                    observeAccountSummary()
                }
                is ProgressState.ProgressUpdateState -> {
                    selectFlightTip(event.index, event.status, event.updateProgressHandler, event.updateVisibility)
                }
                is ProgressState.CompletedState -> {
                    observeEarningTips()
                }
                is ProgressState.TierState -> {
                    processEvent(event.status)
                }
                is ProgressState.ErrorState -> {
                    showStatusCreditDialog(event.errorCode, event.errorMessage)
                }
                is ProgressState.LoadedState -> {
                    // The screen name depends on the rejigAppHeader flag, checked on the io
                    // dispatcher each time LoadedState arrives.
                    launch(dispatcherProvider.io) {
                        val name = if (featureFlagManager.isFeatureEnabled("rejigAppHeader")) "status-credits" else "status_credit"
                        analyticsProvider.trackScreen(name)
                    }
                }
                is ProgressState.CompleteFlagState -> {
                    showProgress(event.isComplete)
                }
            }
        }
    }

    companion object {
        /**
         * The value appendTrackingParams passes to appendCmpidParam.
         */
        private const val CMP_STATUS = "vf:app:vff:mobile:and:status"
    }
}
