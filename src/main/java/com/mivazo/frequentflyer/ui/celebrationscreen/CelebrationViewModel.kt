/*
 * Drives a celebration screen: the UI sends CelebrationEvent values to onEvent, which on the main
 * dispatcher stores new content and a state, shows the screen, retries an eligibility check or
 * dismisses. celebrationContent and celebrationState are lateinit and are assigned only by
 * setCelebrationState, so a ContentUpdate event has to arrive before any event that reads them, or
 * the read throws UninitializedPropertyAccessException. Screens and dismissals reach the UI as
 * CelebrationEffect values through a buffered channel exposed as eventFlow. Each show through
 * emitCelebrationEvent also fires impression analytics on the io dispatcher, tagged with a name
 * for the current state and the task code.
 */
package com.mivazo.frequentflyer.ui.celebrationscreen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raltevo.android.vhbuildertools.analytics42.ActionType
import com.raltevo.android.vhbuildertools.analytics42.AnalyticEvent
import com.raltevo.android.vhbuildertools.analytics42.AnalyticsTracker
import com.raltevo.android.vhbuildertools.appwiring.CelebrationType
import com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider
import com.raltevo.android.vhbuildertools.eligibility.EligibilityService
import com.raltevo.android.vhbuildertools.user.GetFirstNameUseCase
import com.raltevo.android.vhbuildertools.onboarding3.Result2
import com.raltevo.android.vhbuildertools.res.Drawables
import com.raltevo.android.vhbuildertools.res.Strings
import com.raltevo.android.vhbuildertools.resources2.ResourceProvider
import com.mivazo.frequentflyer.ui.celebrationscreen.model.Celebration
import com.mivazo.frequentflyer.ui.celebrationscreen.model.CelebrationStates
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Every helper replaces celebrationContent with a modified copy rather than changing it in place,
 * so whichever assignment ran last is what the next emission sends.
 */
class CelebrationViewModel constructor(
    private val dispatcherProvider: DispatcherProvider,
    private val resources: ResourceProvider,
    private val gamifiedOnboardingInteractor: EligibilityService,
    private val firstNameUseCaseInterface: GetFirstNameUseCase,
    private val analyticsProviderCore: AnalyticsTracker,
) : ViewModel() {

    private lateinit var celebrationContent: Celebration
    private lateinit var celebrationState: CelebrationStates

    /**
     * Assigned only inside the coroutine started by loadFirstName; reading it before that
     * coroutine finishes, as the retry success path may, gives an empty string.
     */
    private var firstName: String = ""

    /**
     * Sent as the ev.gamifiedOnboardingState analytics value with every CTA tap and impression.
     */
    private var gamifiedOnboardingState = ""

    // Channel for one-time events to the UI
    private val eventChannel = Channel<CelebrationEffect>(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each effect to only one collector, once. With BUFFERED capacity, send
     * suspends only when the buffer is full.
     */
    val eventFlow = eventChannel.receiveAsFlow()

    // Shortcut for sending a state update to the UI
    private suspend fun sendCelebrationUpdate() =
        eventChannel.send(
            CelebrationEffect.ShowCelebration(celebrationContent.copy(isErrorBannerVisible = false))
        )

    // Shortcut for sending celebration screen request
    private suspend fun emitCelebrationEvent() {
        // Unlike sendCelebrationUpdate, this sends the banner flag as stored and then records an
        // impression. Every show through here therefore also triggers updateCompletedTasks.
        eventChannel.send(CelebrationEffect.ShowCelebration(celebrationContent))
        trackImpression()
    }

    // Get gamified onboarding task for analytics
    private fun getGamifiedTask() =
        when (celebrationContent.taskCodeString) {
            "FIRSTFAV" -> "likeBrand"
            "FIRSTPIN" -> "pinTrip"
            "FIRSTNOTIF" -> "pushNotification"
            "FIRSTOFFER" -> "activateOffer"
            else -> ""
        }

    // Get full gamified onboarding task list name for analytics
    private fun mapTaskName(mobileTaskCode: String) =
        when (mobileTaskCode) {
            "FIRSTFAV" -> "likeBrand"
            "FIRSTPIN" -> "pinTrip"
            "FIRSTNOTIF" -> "pushNotification"
            "FIRSTOFFER" -> "activateOffer"
            "FULLJOINB" -> "fullJoin"
            else -> ""
        }

    // Get celebration screen state for analytics
    private fun getCelebrationStateName() =
        when (celebrationState) {
            // These names become the screenName in trackEvent. The when is an expression over the
            // enum, so a new CelebrationStates value needs a branch here before the code compiles.
            CelebrationStates.SUCCESS -> "gamified-onboarding-celebration-success"
            CelebrationStates.SUCCESS_NO_POINTS -> "gamified-onboarding-celebration-not-eligible"
            CelebrationStates.RETRY -> "gamified-onboarding-celebration-error"
        }

    // Show celebration screen and load the first name
    private suspend fun emitCelebrationAndLoadName() {
        // The screen is sent before loadFirstName launches, so the name lookup never delays the
        // first show.
        emitCelebrationEvent()
        loadFirstName()
    }

    // Handle primary CTA tap: dismiss, or retry in the retry state
    private suspend fun handleContinue() {
        // SUCCESS and SUCCESS_NO_POINTS both close the screen; only RETRY runs the check again.
        if (celebrationState != CelebrationStates.RETRY) {
            eventChannel.send(CelebrationEffect.Dismiss)
        } else {
            // Loading is set before emitting so the retry screen shows a progress bar.
            // handleTaskResult only launches the check, and handleContinue returns without waiting
            // for it.
            setLoading(true)
            emitCelebrationEvent()
            handleTaskResult()
        }
        // Runs in both branches; the screen name is read only when the launched tracking coroutine
        // runs.
        trackPrimaryCtaTap()
    }

    // Re-check the notification task and update the celebration UI with the result
    private fun handleTaskResult() {
        viewModelScope.launch(dispatcherProvider.io) {
            val result =
                async {
                    // The check is always for CelebrationType.FIRSTNOTIF, whatever taskCodeString
                    // the content holds. The async and await pair just suspends this io coroutine
                    // until the result arrives.
                    gamifiedOnboardingInteractor.checkEligibility(CelebrationType.FIRSTNOTIF)
                }
                    .await()
            if (result is Result2.Success) {
                // State updates and emission move to main, the same dispatcher onEvent uses.
                viewModelScope.launch(dispatcherProvider.main) {
                    val title = resources.getString(Strings.celebrationSuccessTitle, firstName)
                    val description = resources.getString(Strings.celebrationSuccessDescription)

                    // The new Celebration keeps only title, description and task code.
                    // setCelebrationState then fills the image, caption and button fields for
                    // SUCCESS.
                    setCelebrationState(
                        CelebrationStates.SUCCESS,
                        Celebration(
                            title = title,
                            description = description,
                            taskCodeString = celebrationContent.taskCodeString,
                        ),
                    )
                    // These run after setCelebrationState because it replaces celebrationContent
                    // and would discard any earlier flag changes.
                    setErrorBannerVisible(false)
                    setLoading(false)
                    emitCelebrationEvent()
                }
            } else if (result is Result2.Failure) {
                viewModelScope.launch(dispatcherProvider.main) {
                    // On failure the state stays RETRY. The retry screen is shown again with the
                    // error banner, and tapping the primary button repeats the check.
                    setErrorBannerVisible(true)
                    setLoading(false)
                    emitCelebrationEvent()
                }
            }
        }
    }

    // Send dismiss event to the UI
    private suspend fun dismissCelebration() {
        // Tracking is launched before the dismiss is sent, so the screen name still reflects the
        // state being closed.
        trackSecondaryCtaTap()
        eventChannel.send(CelebrationEffect.Dismiss)
    }

    // Set up UI for different celebration states
    private fun setCelebrationState(
        state: CelebrationStates,
        celebration: Celebration,
    ) {
        // The state is stored first so that analytics triggered by later events match the content
        // built below.
        celebrationState = state
        when (state) {
            CelebrationStates.SUCCESS -> {
                // In both success states the secondary button is removed, and title and
                // description come from the given celebration.
                celebrationContent =
                    celebration.copy(
                        imageResourceId = Drawables.celebrationSuccess,
                        caption = resources.getString(Strings.celebrationCaption),
                        primaryButtonText = resources.getString(Strings.celebrationSuccessPrimaryButton),
                        primaryButtonIcon = null,
                        secondaryButtonText = null,
                    )
            }
            CelebrationStates.SUCCESS_NO_POINTS -> {
                celebrationContent =
                    celebration.copy(
                        imageResourceId = Drawables.celebrationSuccessNoPoints,
                        caption = resources.getString(Strings.celebrationCaption),
                        primaryButtonText = resources.getString(Strings.celebrationSuccessPrimaryButton),
                        primaryButtonIcon = null,
                        secondaryButtonText = null,
                    )
            }
            // RETRY also takes title and description from resources. From the incoming
            // celebration, only the task code and the fields not listed here survive. The banner
            // starts hidden, with its text ready for setErrorBannerVisible.
            CelebrationStates.RETRY -> {
                celebrationContent =
                    celebration.copy(
                        imageResourceId = Drawables.celebrationRetry,
                        title = resources.getString(Strings.celebrationRetryTitle),
                        description = resources.getString(Strings.celebrationRetryDescription),
                        caption = resources.getString(Strings.celebrationCaption),
                        primaryButtonText = resources.getString(Strings.celebrationRetryPrimaryButton),
                        primaryButtonIcon = null,
                        secondaryButtonText = resources.getString(Strings.celebrationRetrySecondaryButton),
                        isErrorBannerVisible = false,
                        errorBannerText = resources.getString(Strings.celebrationRetryErrorBanner),
                    )
            }
        }
    }

    // Set up error banner visibility
    private fun setErrorBannerVisible(isVisible: Boolean) {
        // Both setters copy the current content, so they must run after setCelebrationState has
        // assigned it at least once.
        celebrationContent =
            celebrationContent.copy(isErrorBannerVisible = isVisible)
    }

    // Set up Progress-bar visibility
    private fun setLoading(isLoading: Boolean) {
        celebrationContent =
            celebrationContent.copy(showLoadingProgressBar = isLoading)
    }

    // load first name of customer in order to show it on the celebration screen
    private fun loadFirstName() {
        viewModelScope.launch(dispatcherProvider.io) {
            // orEmpty turns a null name into an empty string, which is what the success title then
            // formats in.
            firstName = firstNameUseCaseInterface.getFirstName().orEmpty()
        }
    }

    // Publish gamified onboarding tasks for analytics
    private fun updateCompletedTasks() {
        viewModelScope.launch(dispatcherProvider.io) {
            // A null value is treated as an empty task list.
            val completedTasks =
                gamifiedOnboardingInteractor.clearCache().value ?: emptyList()
            val sb = StringBuilder()
            // Completed codes are joined with hyphens in list order. For example, completed
            // FIRSTFAV and FIRSTPIN give likeBrand-pinTrip.
            completedTasks.forEach { taskItem ->
                if (taskItem.completionStatus) {
                    val seperator: String = if (sb.isNotEmpty()) "-" else ""
                    sb.append(seperator).append(mapTaskName(taskItem.gamifiedOnboardingTaskCode))
                }
            }
            // When no task is completed, an empty string is flushed.
            analyticsProviderCore.flushEvent(sb.toString())
        }
    }

    // Base function for publishing analytics event
    private fun trackEvent(
        actionType: ActionType,
        metaData: Map<String, String>,
    ) {
        val event =
            AnalyticEvent(
                screenName = getCelebrationStateName(),
                trackAction = actionType,
                additionalMetaData = metaData.toMutableMap(),
            )
        analyticsProviderCore.trackAnalyticEvent(event)
    }

    // Event that will be triggered when primary CTA tapped
    private fun trackPrimaryCtaTap() {
        viewModelScope.launch(dispatcherProvider.io) {
            trackEvent(
                actionType = ActionType.PRIMARY_CTA_TAP,
                mapOf(
                    "gamified-onboarding-task" to getGamifiedTask(),
                    "ev.gamifiedOnboardingState" to gamifiedOnboardingState,
                ),
            )
        }
    }

    // Event that will be triggered when secondary CTA tapped
    private fun trackSecondaryCtaTap() {
        viewModelScope.launch(dispatcherProvider.io) {
            trackEvent(
                actionType = ActionType.SECONDARY_CTA_TAP,
                mapOf(
                    "gamified-onboarding-task" to getGamifiedTask(),
                    "ev.gamifiedOnboardingState" to gamifiedOnboardingState,
                ),
            )
        }
    }

    // Event that will be triggered when the celebration is shown
    private fun trackImpression() {
        viewModelScope.launch(dispatcherProvider.io) {
            // updateCompletedTasks starts its own coroutine, so the completed-task flush and this
            // impression event have no fixed order relative to each other.
            updateCompletedTasks()
            trackEvent(
                actionType = ActionType.IMPRESSION,
                mapOf(
                    "gamified-onboarding-task" to getGamifiedTask(),
                    "ev.gamifiedOnboardingState" to gamifiedOnboardingState,
                ),
            )
        }
    }

    // The main entry point for all events from the UI
    fun onEvent(event: CelebrationEvent) {
        // Each call gets its own main-dispatcher coroutine, so two events sent close together can
        // interleave at suspension points such as channel sends.
        viewModelScope.launch(dispatcherProvider.main) {
            when (event) {
                is CelebrationEvent.ContentUpdate ->
                    setCelebrationState(
                        event.celebrationState,
                        event.celebrationContent,
                    )
                // Closed shows the stored content and starts the name load. Retry runs the
                // primary-button logic, and Refreshed runs the secondary-button dismissal.
                CelebrationEvent.Closed -> {
                    emitCelebrationAndLoadName()
                }
                is CelebrationEvent.Retry -> {
                    handleContinue()
                }
                CelebrationEvent.Refreshed -> {
                    dismissCelebration()
                }
                // Requested re-sends the current content with the error banner forced hidden.
                // Unlike emitCelebrationEvent, it records no impression.
                CelebrationEvent.Requested -> {
                    sendCelebrationUpdate()
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Closing the channel completes eventFlow for its collector once buffered effects are
        // drained. Any later send throws ClosedSendChannelException.
        eventChannel.close()
    }

    companion object
}
