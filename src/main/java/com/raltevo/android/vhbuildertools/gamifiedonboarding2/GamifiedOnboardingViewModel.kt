/*
 * Drives a notification-permission onboarding screen. Screen events come in through onEvent and go
 * to private handlers, and the results go back to the screen as NotificationEffect values sent on
 * a buffered channel that is exposed as a flow. ScreenShown has to be handled first: it sets
 * permissionGranted and pushAllowed from an eligibility check and loads firstName, and the
 * permission-result path reads both. A permission result either registers the device token or
 * records the denial and opts the customer out of a campaign. When the eligibility check passed,
 * it then maps the first-notification result to a celebration before closing the screen.
 */
package com.raltevo.android.vhbuildertools.gamifiedonboarding2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raltevo.android.vhbuildertools.analytics42.ActionType
import com.raltevo.android.vhbuildertools.analytics42.AnalyticsTracker
import com.raltevo.android.vhbuildertools.analytics7.AnalyticsTracker2
import com.raltevo.android.vhbuildertools.appwiring.CelebrationType
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.auth3.AuthRepository
import com.raltevo.android.vhbuildertools.dr.NotificationCampaignProvider
import com.raltevo.android.vhbuildertools.app.AppConfig
import com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider
import com.raltevo.android.vhbuildertools.eligibility.EligibilityService
import com.raltevo.android.vhbuildertools.errors3.AuthException
import com.raltevo.android.vhbuildertools.messaging.MessagingRegistrationProvider
import com.raltevo.android.vhbuildertools.onboarding.GamifiedOnboardingAnalytics
import com.raltevo.android.vhbuildertools.onboarding3.Result2
import com.raltevo.android.vhbuildertools.preferences2.AppPreferences
import com.raltevo.android.vhbuildertools.user.GetFirstNameUseCase
import com.raltevo.android.vhbuildertools.resources2.ResourceProvider
import com.mivazo.frequentflyer.ui.celebrationscreen.model.Celebration
import com.mivazo.frequentflyer.ui.celebrationscreen.model.CelebrationStates
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

internal class GamifiedOnboardingViewModel(
    private val sharedPreferencesStore: AppPreferences,
    private val analyticsProvider: AnalyticsTracker2,
    private val dispatcherProvider: DispatcherProvider,
    private val gamifiedOnboardingInteractor: EligibilityService,
    private var analyticsProviderCore: AnalyticsTracker,
    private val getFirstNameUseCase: GetFirstNameUseCase,
    private val config: AppConfig,
    private val resourcesProvider: ResourceProvider,
    private val gamifiedOnboardingAnalytics: GamifiedOnboardingAnalytics,
    private val authRepository: AuthRepository,
    private val messagingRegistrationProvider: MessagingRegistrationProvider,
    private val notificationCampaignProvider: NotificationCampaignProvider,
) : ViewModel() {

    init {
        // Runs as soon as the view model is created, before the screen has sent any event.
        sharedPreferencesStore.setNotificationSplashScreenShown(true)
    }

   /**
    * A buffered channel lets the IO coroutines send without suspending until the buffer fills, and
    * receiveAsFlow hands each effect to only one collector. The channel is closed in onCleared.
    */
   val eventChannel = Channel<Any>(Channel.BUFFERED)
   val eventFlow = eventChannel.receiveAsFlow()
   /**
    * Both flags stay false until the ScreenShown check completes; pushAllowed only picks the
    * analytics screen name for the primary button tap, while permissionGranted gates the
    * celebration path.
    */
   private var pushAllowed = false
   private var permissionGranted = false
   /**
    * Must be set by loadFirstName before a celebration title is built; reading it earlier throws
    * UninitializedPropertyAccessException.
    */
   private lateinit var firstName: String

   companion object

    private suspend fun fetchFirstNotification() = gamifiedOnboardingInteractor.checkEligibility(CelebrationType.FIRSTNOTIF)

    /**
     * Unlike fetchFirstNotification, this passes config.onboardingVersion() as sdkInt, and only
     * its value field is read, by onPushSwitchChanged.
     */
    private suspend fun fetchFirstNotificationWithDelay() = gamifiedOnboardingInteractor.isUserEligible(task = CelebrationType.FIRSTNOTIF, sdkInt = config.onboardingVersion())

    /**
     * CloseScreen is sent before the secondary tap is tracked, both on the main dispatcher.
     */
    private fun trackSecondaryCtaTap() {
        viewModelScope.launch(dispatcherProvider.main) {
            eventChannel.send(NotificationEffect.CloseScreen)
            trackGamifiedEvent(ActionType.SECONDARY_CTA_TAP)
        }
    }

    /**
     * Starts its own IO coroutine, so the caller in onEvent returns at once. The denied branch
     * stores the flag that refreshPushStatus later reads and forwards in PermissionRequest.
     */
    private suspend fun onPushPermissionChanged(granted: Boolean){
        viewModelScope.launch(dispatcherProvider.io) {

            if (granted) {
                analyticsProvider.trackWalletRefresh()
                registerDeviceToken()
            } else {
                analyticsProvider.trackSessionStart()
                sharedPreferencesStore.setDeviceNotificationPermissionPromptDenied(true)
                showCampaignPrompt()
            }

            // If the ScreenShown check found the user not eligible, or has not run yet, the screen
            // just closes and no celebration is fetched.
            if (!permissionGranted) {
                eventChannel.send(NotificationEffect.CloseScreen)
                return@launch
            }

            // The result is awaited straight away, so this runs one step after another rather than
            // in parallel.
            val firstNotification = async { fetchFirstNotification() }
            val result = firstNotification.await()

            // Any Result2 subtype other than Success or Failure falls to the empty else branch, so
            // no effect is sent and the screen stays open.
            when (result) {
                is Result2.Success -> {
                    // Sending from a single coroutine keeps the order, so the collector gets the
                    // celebration before CloseScreen.
                    viewModelScope.launch(dispatcherProvider.main) {
                        eventChannel.send(
                            NotificationEffect.ShowCelebration(
                                celebrationState = CelebrationStates.SUCCESS,
                                celebrationContent =  Celebration(
                                    title = (resourcesProvider.getString2(StringIds.firstNotificationTitle, firstName)),
                                    description = resourcesProvider.getString2(StringIds.firstNotificationDescription),
                                    taskCodeString = "FIRSTNOTIF"
                                )
                            )
                        )
                        eventChannel.send(NotificationEffect.CloseScreen)
                    }
                }

                is Result2.Failure -> {
                    // The same pending result is awaited again to read its error
                    val result2 = firstNotification.await()
                    // An AuthException still shows a celebration, but in the SUCCESS_NO_POINTS
                    // state with the no-points description. Any other error shows RETRY, carrying
                    // only the task code.
                    if (result2.exception is AuthException) {
                        viewModelScope.launch(dispatcherProvider.main) {
                            eventChannel.send(
                                NotificationEffect.ShowCelebration(
                                    celebrationState = CelebrationStates.SUCCESS_NO_POINTS,
                                    celebrationContent =  Celebration(
                                        title = (resourcesProvider.getString2(StringIds.firstNotificationTitle, firstName)),
                                        description = resourcesProvider.getString2(StringIds.firstNotificationNoPointsDescription),
                                        taskCodeString = "FIRSTNOTIF"
                                    )
                                )
                            )
                            eventChannel.send(NotificationEffect.CloseScreen)
                        }
                    } else {
                        viewModelScope.launch(dispatcherProvider.main) {
                            eventChannel.send(
                                NotificationEffect.ShowCelebration(
                                    celebrationState = CelebrationStates.RETRY,
                                    celebrationContent =  Celebration(
                                        taskCodeString = "FIRSTNOTIF"
                                    )
                                )
                            )
                            eventChannel.send(NotificationEffect.CloseScreen)
                        }

                    }
                }

                else -> {}
            }


        }

    }

    private fun loadFirstName(){
        // A null name becomes an empty string, so firstName is always initialized once this runs.
        firstName = getFirstNameUseCase.getFirstName().orEmpty()
    }

    private fun showDeniedDialog(){
        viewModelScope.launch(dispatcherProvider.io) {
            eventChannel.send(NotificationEffect.ShowDeniedDialog)
        }
    }

    /**
     * Push events go under a separate screen name with empty metadata, while gamified events below
     * add the task metadata.
     */
    private fun trackPushEvent(e: ActionType) = gamifiedOnboardingAnalytics.trackScreenAction(screenName = "push-notification-onboarding", trackAction = e, additionalMetaData = emptyMap())

    private fun trackGamifiedEvent(e: ActionType) = gamifiedOnboardingAnalytics.trackScreenAction(screenName = "gamified-onboarding-information",trackAction = e, additionalMetaData = mapOf("gamified-onboarding-task" to "pushNotification"))

    private fun onPushSwitchChanged(){
        viewModelScope.launch(dispatcherProvider.io) {
            val data= fetchFirstNotificationWithDelay()
            // A null or false value both count as not eligible; only an exact true sets
            // permissionGranted.
            permissionGranted = data.value == true
            if (permissionGranted.not()) {
                eventChannel.send(NotificationEffect.HideBadge)
                pushAllowed = false
                trackPushEvent(ActionType.IMPRESSION)
            } else {
                eventChannel.send(NotificationEffect.ShowBadge)
                pushAllowed = true
                trackImpression()
            }
            // Runs after the badge effect and the tracking call, within the same IO coroutine.
            loadFirstName()
        }
    }

    /**
     * Used only when the eligibility check passed, and it records the offers call together with
     * the gamified impression.
     */
    private fun trackImpression() {
        gamifiedOnboardingAnalytics.trackUsedOffers()
        trackGamifiedEvent(ActionType.IMPRESSION)
    }

    /**
     * Every handler starts its own coroutine or returns quickly, so one event does not wait for an
     * earlier one to finish. For example, a PermissionResult sent right after ScreenShown can run
     * before permissionGranted is set.
     */
    fun onEvent(event: NotificationEvent) {
        viewModelScope.launch(dispatcherProvider.main) {
            when (event) {
                is NotificationEvent.PermissionResult -> onPushPermissionChanged(granted = event.granted)
                NotificationEvent.LearnMoreClicked -> showDeniedDialog()
                NotificationEvent.AllowClicked -> refreshPushStatus()
                NotificationEvent.ScreenShown -> onPushSwitchChanged()
                NotificationEvent.NotNowClicked -> trackSecondaryCtaTap()
            }
        }

    }

    /**
     * Opts the customer out of the campaign after a denial. It is skipped when the credentials'
     * first component, the customer id, is null.
     */
    private fun showCampaignPrompt() {
        viewModelScope.launch(dispatcherProvider.io) {
            val customerId = authRepository.getCredentials().first
            if (customerId != null) {
                notificationCampaignProvider.optOut(customerId)
            }
        }
    }

    /**
     * The outer main-dispatcher coroutine only starts the inner IO one, where the preference is
     * read and the effect is sent.
     */
    private fun refreshPushStatus(){
        viewModelScope.launch(dispatcherProvider.main) {
            viewModelScope.launch(dispatcherProvider.io) {
                val isDenied = sharedPreferencesStore.isDeviceNotificationPermissionPromptDenied()
                eventChannel.send(NotificationEffect.PermissionRequest(isDenied))

                // If the eligibility check passed, the tap is tracked under the gamified screen
                // name; otherwise it is tracked under the push screen name.
                if(pushAllowed) trackGamifiedEvent(ActionType.PRIMARY_CTA_TAP) else trackPushEvent(ActionType.PRIMARY_CTA_TAP)
            }
        }
    }

    /**
     * The token comes back through the callback, and only then is the customer opted in with it;
     * without a customer id nothing is fetched.
     */
    private fun registerDeviceToken() {
        viewModelScope.launch(dispatcherProvider.io) {
            val customerId = authRepository.getCredentials().first
            if (customerId != null) {
                messagingRegistrationProvider.fetchToken { token ->
                    notificationCampaignProvider.optIn(token, customerId)
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Closing the channel ends receiveAsFlow, so the screen's collector completes once it has
        // taken any buffered effects.
        eventChannel.close()
    }
}
