/*
 * Drives the merchant details screen. sendEvent takes navigation events and routes each one on the
 * main dispatcher to loading, favourite-toggle or analytics work. Results go out as
 * MerchantDetailsState values through a buffered channel, which the screen collects as a flow.
 * Merchant loading and liked-brand writes run as RxJava subscriptions held in one
 * CompositeDisposable, while eligibility checks, the first-name lookup and tracking run as
 * coroutines in viewModelScope. The deep link payload and the user's first name are kept in fields
 * so that later callbacks can read them, and onCleared disposes the subscriptions before closing
 * the channel.
 */
package com.mivazo.frequentflyer.scenes.offers.estore.merchantdetails

import com.raltevo.android.vhbuildertools.analytics42.ActionType
import com.raltevo.android.vhbuildertools.analytics42.AnalyticEvent
import com.raltevo.android.vhbuildertools.analytics42.AnalyticsTracker
import com.raltevo.android.vhbuildertools.analytics42.withOfferDetails
import com.raltevo.android.vhbuildertools.analytics7.AnalyticsTracker2
import com.raltevo.android.vhbuildertools.analytics7.BrandAnalyticsMapper
import com.raltevo.android.vhbuildertools.appwiring.CelebrationType
import com.raltevo.android.vhbuildertools.appwiring.R
import com.raltevo.android.vhbuildertools.errors3.AuthException
import com.raltevo.android.vhbuildertools.repository.DashboardRepository
import com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider
import com.raltevo.android.vhbuildertools.eligibility.EligibilityService
import com.raltevo.android.vhbuildertools.onboarding3.Result2
import com.raltevo.android.vhbuildertools.user.GetFirstNameUseCase
import com.raltevo.android.vhbuildertools.resources2.ResourceProvider
import io.reactivex.disposables.CompositeDisposable
import com.raltevo.android.vhbuildertools.schedulers2.SchedulerSource
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import com.mivazo.frequentflyer.common.model.BrandType
import com.mivazo.frequentflyer.common.model.LikedBrand
import com.mivazo.frequentflyer.common.model.Merchant
import com.mivazo.frequentflyer.scenes.deeplinking.DeepLinkPayload
import com.mivazo.frequentflyer.scenes.deeplinking.toAnalyticsEvent
import com.mivazo.frequentflyer.ui.celebrationscreen.model.Celebration
import com.mivazo.frequentflyer.ui.celebrationscreen.model.CelebrationStates

/**
 * useCaseFactory serves both the merchant fetch and the liked-brand writes. Of the two analytics
 * trackers, analyticsProviderCore is used only for the call-to-action tap event; every other event
 * goes through analyticsProvider.
 */
class MerchantDetailsViewModel(
    private val useCaseFactory: DashboardRepository,
    private val analyticsProvider: AnalyticsTracker2,
    private val analyticsProviderCore: AnalyticsTracker,
    private val resourcesProvider: ResourceProvider,
    private val rxSchedulerProvider: SchedulerSource,
    private val dispatcherProvider: DispatcherProvider,
    private val gamifiedOnboardingInteractor: EligibilityService,
    private val getFirstNameUseCase: GetFirstNameUseCase
) : ViewModel() {

    /**
     * Holds the subscriptions from loadMerchant, subscribeToBrandUpdates and restoreLikedBrand, so
     * onCleared can cancel any that are still pending.
     */
    private val disposables = CompositeDisposable()
    /**
     * Filled in the background by loadFirstName and read in the celebration title, so the title
     * gets an empty name if the lookup has not finished yet.
     */
    private var firstName: String = ""

    /**
     * With a buffered channel, a send suspends only when the buffer is full. After onCleared
     * closes the channel, a send throws, which is why the later callbacks check isClosedForSend
     * first.
     */
    val eventChannel = Channel<MerchantDetailsState>(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each state to just one collector, so every state is consumed once rather
     * than replayed to each observer.
     */
    val eventFlow: Flow<MerchantDetailsState> = eventChannel.receiveAsFlow()

    /**
     * Set by each handleDeepLink call and read after every successful load; while it is null, no
     * deep link analytics are sent.
     */
    private var deepLinkPayload: DeepLinkPayload? = null

    /**
     * Entry point for the screen. Each navigation variant maps to one private handler, and the
     * handler runs inside a coroutine launched on the main dispatcher.
     */
    fun sendEvent(event: MerchantDetailsNavigation) {
        viewModelScope.launch(dispatcherProvider.main) {
            when (event) {
                is MerchantDetailsNavigation.DeepLinkRoute -> handleDeepLink(event.merchantId, event.payload)
                is MerchantDetailsNavigation.OfferRoute -> checkFirstFavourite(
                    event.merchant,
                    event.available
                )
                is MerchantDetailsNavigation.MerchantRoute -> trackMerchantCta(event.merchant)
                is MerchantDetailsNavigation.TermsRoute -> sendOfferView(
                    event.merchantId,
                    event.merchantName,
                    event.external
                )
            }
        }
    }

    /**
     * Sends a fixed order of states for one merchant: MerchantLoaded, then EmptyState or
     * LoadingState, then the optional date, OfflineState, the optional description, the optional
     * MerchantUpdated and the step rows, followed by analytics.
     */
    private fun loadMerchant(merchantId: String) {
        // Results are observed on the io scheduler, so each callback launches onto the main
        // dispatcher before sending into the channel.
        disposables.add(
            useCaseFactory.fetchMerchant(merchantId)
                .observeOn(rxSchedulerProvider.ioScheduler)
                .subscribe(
                    { apiResponse ->
                        viewModelScope.launch(dispatcherProvider.main) {
                            eventChannel.send(MerchantDetailsState.MerchantLoaded(apiResponse))

                            // A special offer sends EmptyState and any other merchant sends
                            // LoadingState; exactly one of the two is always emitted.
                            if (apiResponse.isSpecialOffer) {
                                eventChannel.send(MerchantDetailsState.EmptyState)
                            } else {
                                eventChannel.send(MerchantDetailsState.LoadingState)
                            }

                            // An empty validTo skips the validity line. The shown date comes from
                            // validEndDateInLocalTime, not from validTo itself.
                            if (apiResponse.validTo.isNotEmpty()) {
                                eventChannel.send(
                                    MerchantDetailsState.ValidDateState(
                                        resourcesProvider.getString(
                                            R.string.merchant_details_valid_until,
                                            apiResponse.validEndDateInLocalTime
                                        )
                                    )
                                )
                            }

                            // Sent on every successful load, whatever the merchant data is.
                            eventChannel.send(MerchantDetailsState.OfflineState)

                            // Special offers show their own display text in place of the normal
                            // description; the ErrorMessage state below carries whichever text was
                            // chosen.
                            val description = if (apiResponse.isSpecialOffer) {
                                apiResponse.specialOfferDescriptionToDisplay
                            } else {
                                apiResponse.description
                            }
                            if (description.isNotEmpty()) {
                                eventChannel.send(MerchantDetailsState.ErrorMessage(description))
                            }

                            // MerchantUpdated is only sent when rateWas holds text; an empty value
                            // skips it.
                            if (apiResponse.rateWas.isNotEmpty()) {
                                eventChannel.send(MerchantDetailsState.MerchantUpdated(apiResponse))
                            }

                            // The rows depend only on the merchant name and fixed strings.
                            eventChannel.send(MerchantDetailsState.StepsLoaded(buildDetailRows(apiResponse.name)))

                            // The velocity_rewards string is passed in as an argument, and the
                            // merchant uses it to work out its partner category.
                            val partnerCategory = apiResponse.getPartnerCategory(
                                resourcesProvider.getString(R.string.velocity_rewards)
                            )
                            analyticsProvider.trackMerchantOffer(apiResponse, partnerCategory)
                            // Runs only after a successful load, so a failed fetch never reports
                            // the deep link.
                            sendDeepLinkAnalytics()
                        }
                    },
                    {
                        // Any fetch error leads to the same generic dialog, whose
                        // shouldCloseActivity flag is set to true.
                        viewModelScope.launch(dispatcherProvider.main) {
                            eventChannel.send(
                                MerchantDetailsState.DialogState(
                                    title = resourcesProvider.getString(R.string.error_title),
                                    content = resourcesProvider.getString(R.string.error_message),
                                    shouldCloseActivity = true
                                )
                            )
                        }
                    }
                )
        )
        // Starts right after subscribing and runs alongside the fetch, so the first name is not
        // guaranteed to be ready when the merchant arrives.
        loadFirstName()
    }

    /**
     * Builds three title/description pairs: login, shop and activate. Only the shop description is
     * formatted with the merchant name.
     */
    private fun buildDetailRows(merchantName: String) = listOf(
        Pair(
            resourcesProvider.getString(R.string.merchant_details_login_row_title),
            resourcesProvider.getString(R.string.merchant_details_login_row_description)
        ),
        Pair(
            first = resourcesProvider.getString(R.string.merchant_details_shop_row_title),
            second = resourcesProvider.getString(R.string.merchant_details_shop_row_description, merchantName)
        ),
        Pair(
            resourcesProvider.getString(R.string.merchant_details_activate_row_title),
            resourcesProvider.getString(R.string.merchant_details_activate_row_description)
        )
    )

    private fun handleDeepLink(merchantId: String?, deepLinkPayload: DeepLinkPayload?) {
        // The payload is stored even when merchantId is null or empty, and it has to be set before
        // loadMerchant because the success callback reads it.
        this.deepLinkPayload = deepLinkPayload
        // With no merchant id, nothing is loaded and no state is sent.
        if (!merchantId.isNullOrEmpty()) {
            loadMerchant(merchantId)
        }
    }

    /**
     * Decides whether a favourite toggle may trigger a celebration. For example, a user switching
     * a merchant on while eligible, with checkEligibility returning Success, ends in
     * saveLikedBrand(merchant, true, true) and a CelebrationState on success. Switching off always
     * saves with no celebration.
     */
    private fun checkFirstFavourite(merchant: Merchant, isChecked: Boolean) {
        viewModelScope.launch(dispatcherProvider.io) {
            // A null eligibility value counts as not eligible.
            val isEligibleForFavourite =
                gamifiedOnboardingInteractor.isUserEligible(CelebrationType.FIRSTFAV).value ?: false

            if (isEligibleForFavourite && isChecked) {
                val eligibilityRequestResult =
                    gamifiedOnboardingInteractor.checkEligibility(CelebrationType.FIRSTFAV)
                // Success allows the celebration. An AuthException failure still saves the brand
                // but without a celebration. Any other failure shows a dialog and does not save
                // the brand, and other result variants do nothing.
                when (eligibilityRequestResult) {
                    is Result2.Success -> saveLikedBrand(merchant, isChecked, true)
                    is Result2.Failure -> {
                        if (!eventChannel.isClosedForSend && viewModelScope.isActive) {
                            if (eligibilityRequestResult.exception is AuthException) {
                                saveLikedBrand(merchant, isChecked, false)
                            } else {
                                eventChannel.send(
                                    MerchantDetailsState.DialogState(
                                        title = resourcesProvider.getString(R.string.celebration_error_title),
                                        content = resourcesProvider.getString(R.string.r5_commons_unavailable_service)
                                    )
                                )
                            }
                        }
                    }
                    else -> { }
                }
            } else {
                // Reached when the user is not eligible or is switching off; the brand is saved
                // and no celebration can follow.
                saveLikedBrand(merchant, isChecked, false)
            }
            // Tracked on every toggle, whatever the branch. saveLikedBrand only subscribes, so
            // this runs before the save has finished.
            analyticsProvider.trackSwitchChanged(merchant.name, isChecked, merchant.category)
        }
    }

    private fun loadFirstName() {
        viewModelScope.launch(dispatcherProvider.default) {
            // A null name becomes an empty string.
            firstName = getFirstNameUseCase.execute().orEmpty()
        }
    }

    private fun trackMerchantCta(merchant: Merchant) {
        viewModelScope.launch(dispatcherProvider.io) {
            val partnerCategory = merchant.getPartnerCategory(
                resourcesProvider.getString(R.string.velocity_rewards)
            )
            // Builds the tap event for the offers-brands-merchant-details screen. Every mapped
            // merchant value is turned into a string in a mutable map. The offer details carry no
            // offer id and have forceAppLead set.
            analyticsProviderCore.trackAnalyticEvent(
                AnalyticEvent(
                    "offers-brands-merchant-details",
                    ActionType.PRIMARY_CTA_TAP,
                    emptyList(),
                    BrandAnalyticsMapper
                        .mapMerchantOffer(merchant, partnerCategory)
                        .mapValues { "${it.value}" }.toMutableMap()
                ).withOfferDetails(
                    offerId = null,
                    partnerName = merchant.name,
                    partnerCategory = partnerCategory,
                    forceAppLead = true
                )
            )
        }
    }

    private fun sendDeepLinkAnalytics() {
        // Tagged with the merchant_details screen name.
        deepLinkPayload?.let { payload ->
            analyticsProvider.trackPreferenceAction(payload.toAnalyticsEvent("merchant_details"))
        }
    }

    /**
     * Forwards the merchant id, name and external flag to the tracker on the io dispatcher.
     */
    private fun sendOfferView(merchantId: String, merchantName: String, external: Boolean) {
        viewModelScope.launch(dispatcherProvider.io) {
            analyticsProvider.trackArchiveAction(merchantId, merchantName, external)
        }
    }

    /**
     * Builds an ESTORE LikedBrand from the merchant's fields, with isLiked taken from the switch
     * state, and hands it to subscribeToBrandUpdates.
     */
    private fun saveLikedBrand(
        merchant: Merchant,
        isChecked: Boolean,
        isCelebrationDisplayable: Boolean
    ) {
        subscribeToBrandUpdates(
            LikedBrand(
                identifier = merchant.id,
                brandType = BrandType.ESTORE,
                isLiked = isChecked,
                name = merchant.name,
                description = merchant.description,
                category = merchant.category,
                specialOffer = merchant.isSpecialOffer
            ),
            isCelebrationDisplayable
        )
    }

    /**
     * Writes the brand back after a failed update. Both success and error are ignored, so a
     * failure here shows nothing to the user.
     */
    private fun restoreLikedBrand(brand: LikedBrand) {
        disposables.add(
            useCaseFactory.saveLikedBrand(brand)
                .observeOn(rxSchedulerProvider.ioScheduler)
                .subscribe(
                    { },
                    { }
                )
        )
    }

    /**
     * Sends the update and reports its outcome. Success shows a celebration only when
     * isCelebrationDisplayable is true; failure always reverts the toggle and shows a dialog.
     */
    private fun subscribeToBrandUpdates(
        brand: LikedBrand,
        isCelebrationDisplayable: Boolean
    ) {
        disposables.add(
            useCaseFactory.updateLikedBrand(brand)
                .observeOn(rxSchedulerProvider.ioScheduler)
                .subscribe(
                    {
                        if (isCelebrationDisplayable) {
                            viewModelScope.launch(dispatcherProvider.main) {
                                // This callback can arrive after onCleared, so the guard skips
                                // sending once the channel is closed or the scope is inactive.
                                if (!eventChannel.isClosedForSend && viewModelScope.isActive) {
                                    eventChannel.send(
                                        MerchantDetailsState.CelebrationState(
                                            celebrationState = CelebrationStates.SUCCESS,
                                            celebration = Celebration(
                                                title = resourcesProvider.getString(
                                                    R.string.celebration_success_update_title,
                                                    firstName,
                                                    brand.name
                                                ),
                                                description = resourcesProvider.getString(R.string.celebration_success_update_message),
                                                taskCodeString = "FIRSTFAV"
                                            )
                                        )
                                    )
                                }
                            }
                        }
                    },
                    {
                        viewModelScope.launch(dispatcherProvider.main) {
                            if (!eventChannel.isClosedForSend && viewModelScope.isActive) {
                                // The update failed: flip the liked state back and store it again
                                brand.isLiked = !brand.isLiked
                                // For example, if a switch-on with isLiked true fails, isLiked
                                // becomes false, the screen gets ToggleState(false), and false is
                                // written back.
                                eventChannel.send(MerchantDetailsState.ToggleState(brand.isLiked))

                                restoreLikedBrand(brand)

                                // The error shown depends on the path. The celebration path gets
                                // the generic unavailable-service dialog, and other saves get the
                                // insufficient-level message.
                                if (isCelebrationDisplayable) {
                                    eventChannel.send(
                                        MerchantDetailsState.DialogState(
                                            title = resourcesProvider.getString(R.string.r5_commons_error_generic_title),
                                            content = resourcesProvider.getString(R.string.r5_commons_unavailable_service)
                                        )
                                    )
                                } else {
                                    eventChannel.send(
                                        MerchantDetailsState.DialogState(
                                            title = resourcesProvider.getString(R.string.error_title),
                                            content = resourcesProvider.getString(R.string.error_insufficient_level_message)
                                        )
                                    )
                                }
                            }
                        }
                    }
                )
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing first stops pending Rx callbacks from launching new sends.
        disposables.dispose()
        // Closing the channel makes isClosedForSend true, so the guarded sends stop emitting.
        eventChannel.close()
    }
}
