/*
 * Drives a four-digit PIN screen that sets, enters or resets a PIN, turning PinState events from
 * the fragment into an ordered stream of PinEffect values. A Step must come first: it fixes the
 * mode and step and redraws the layout. Digit entries then fill the dots and, at four digits,
 * submit the PIN along a path chosen by mode and step. Checks against the stored PIN go through
 * DashboardRepository as Rx streams, and their results come back onto the main dispatcher before
 * any effect is sent. All effects share one buffered channel, and Rx subscriptions live in a
 * CompositeDisposable that onCleared disposes before closing that channel.
 */
package com.mivazo.frequentflyer.scenes.pin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raltevo.android.vhbuildertools.analytics7.AnalyticsTracker2
import com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider
import com.raltevo.android.vhbuildertools.repository.DashboardRepository
import com.raltevo.android.vhbuildertools.pin.PinMode
import com.raltevo.android.vhbuildertools.pin.PinStep
import com.raltevo.android.vhbuildertools.preferences2.AppPreferences
import com.raltevo.android.vhbuildertools.resources2.ResourceProvider
import com.raltevo.android.vhbuildertools.schedulers2.SchedulerSource
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.pin.RemainingAttemptsTask
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * useCaseFactory verifies and validates PINs and clears the session. dispatcherProvider is
 * internal so the split-out handlers can launch on the same main and io dispatchers.
 */
class PinViewModel(
    private val useCaseFactory: DashboardRepository,
    private val analyticsProvider: AnalyticsTracker2,
    private val resources: ResourceProvider,
    private val sharedPreferencesStore: AppPreferences,
    private val rxSchedulerProvider: SchedulerSource,
    internal val dispatcherProvider: DispatcherProvider
) : ViewModel() {
    /**
     * Holds the verifyPin and validatePin subscriptions, so onCleared can dispose any that are
     * still pending before their callbacks launch into a cleared scope.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * With BUFFERED capacity, effects sent before the fragment starts collecting wait in the
     * channel, and a send suspends only once the buffer is full.
     */
    private val eventChannel: Channel<PinEffect> = Channel(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each effect to exactly one collector, so effects, getEventFlow and
     * getEventChannel all drain the same queue rather than each seeing every effect.
     */
    private val eventFlow: Flow<PinEffect> = eventChannel.receiveAsFlow()
    /**
     * mode and step are set only by PinState.Step. Any event handled before Step that reads them
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var mode: PinMode
    private lateinit var step: PinStep
    /** The PIN entered in the previous step, compared against the confirmation entry */
    private var currentPin: String? = null
    /** Set by PinState.Enabled: whether the device can offer biometrics once a PIN is set */
    private var biometricsAvailable = false

    /**
     * Must stay below eventFlow, because property initialisers run in declaration order and an
     * earlier position would wrap a flow that is not yet set.
     */
    val effects = Effects(eventFlow)

    /** The effects as the fragment collects them; send sends one, as the split-out handlers do. */
    inner class Effects(flow: Flow<PinEffect>) : Flow<PinEffect> by flow {
        suspend fun send(effect: PinEffect) = eventChannel.send(effect)
    }

    fun getEventFlow(): Flow<PinEffect> = eventFlow

    /**
     * Callers of this can send effects or close the channel directly; closing it ends collection
     * of every flow built on it.
     */
    fun getEventChannel(): Channel<PinEffect> = eventChannel

    fun onAction(event: PinState) {
        // Each event is handled in a fresh coroutine on the main dispatcher, and most handlers
        // launch further coroutines. Effects from different events are therefore ordered by when
        // those coroutines are dispatched.
        viewModelScope.launch(dispatcherProvider.main) {
            when (event) {
                is PinState.Step -> setModeAndStep(event.mode, event.step, event.pinToVerifyAfterSet)
                is PinState.Entered -> onDigitEntered(event.pin)
                is PinState.Enabled -> biometricsAvailable = event.enabled
                is PinState.Visible -> saveBiometricsPreference(event.visible)
                PinState.Cancelled -> onBackTapped()
                PinState.Failed -> trackForgotPinTapped()
                PinState.Cleared -> trackResetPinClosed()
                PinState.Reset -> trackResetPinInfoTapped()
                PinState.Idle -> leaveScreen()
                PinState.Confirmed -> finish(true)
                PinState.Verified -> trackBiometricsEnabled()
                PinState.Locked -> trackBiometricsDeclined()
                // Enrolment in the settings screen comes back as Visible when the fragment resumes.
                PinState.Succeeded -> Unit
                PinState.Submitted -> trackBiometricsPromptDismissed()
            }
        }
    }

    private fun setModeAndStep(pinMode: PinMode, pinStep: PinStep, pin: String?) {
        mode = pinMode
        step = pinStep
        currentPin = pin
        // currentPin is set before the refresh, so the SET_PIN SECOND and RESET_PIN THIRD
        // confirmations compare against the PIN carried by this Step.
        refreshScreen()
        // The biometric check reports back as PinState.Enabled, read once the new PIN is saved.
        viewModelScope.launch(dispatcherProvider.main) { eventChannel.send(PinEffect.Started) }
    }

    /** After the locked or forgot-PIN dialog: entering the PIN ends cancelled, resetting it with code 3. */
    private fun leaveScreen() {
        viewModelScope.launch(dispatcherProvider.main) {
            // Example: ENTER_PIN sends Opened, the same effect finish(false) sends; RESET_PIN
            // sends Closed; SET_PIN sends nothing.
            if (mode == PinMode.ENTER_PIN) {
                eventChannel.send(PinEffect.Opened)
            } else if (mode == PinMode.RESET_PIN) {
                eventChannel.send(PinEffect.Closed)
            }
        }
    }

    private fun onDigitEntered(pin: String) {
        // Example: pin "12" gives count 2, so positions 0 and 1 get Count and positions 2 and 3
        // get RetryCount. An empty pin sends RetryCount for all four.
        val count = pin.length
        // One dot per digit of the four-digit PIN
        for (i in 0..3) {
            // Each dot's effect is sent from its own coroutine.
            viewModelScope.launch(dispatcherProvider.main) {
                val isFilled = i <= count - 1
                eventChannel.send(if (isFilled) PinEffect.Count(i) else PinEffect.RetryCount(i))
            }
        }
        // Only exactly four digits submit. A longer string fills all four dots but is never
        // submitted.
        if (count == 4) {
            submitPin(pin)
        }
    }

    private fun onBackTapped() {
        viewModelScope.launch(dispatcherProvider.main) {
            // In SET_PIN, back on the first step sends nothing; any mode outside the three listed
            // also sends nothing.
            when (mode) {
                PinMode.SET_PIN -> {
                    if (step == PinStep.SECOND) {
                        eventChannel.send(PinEffect.Hidden)
                    }
                }
                PinMode.ENTER_PIN, PinMode.RESET_PIN -> {
                    eventChannel.send(PinEffect.Hidden)
                }
                else -> Unit
            }
        }
    }

    private fun trackResetPinClosed() {
        viewModelScope.launch(dispatcherProvider.io) {
            // Cancelling the forgot-PIN dialog keeps the member signed in.
            analyticsProvider.trackTripsOpen()
        }
    }

    private fun trackForgotPinTapped() {
        viewModelScope.launch(dispatcherProvider.io) {
            // SET_PIN records nothing for this event.
            if (mode == PinMode.RESET_PIN || mode == PinMode.ENTER_PIN) {
                analyticsProvider.trackAppClose()
            }
        }
    }

    private fun trackResetPinInfoTapped() {
        viewModelScope.launch(dispatcherProvider.io) {
            // Confirming the forgot-PIN dialog signs the member out, so the PIN is set again after
            // the next login.
            analyticsProvider.trackSignupComplete()
            // Runs after the analytics call in the same io coroutine, so the event is recorded
            // before the session data is cleared.
            useCaseFactory.clearSessionData()
        }
    }

    private fun trackBiometricsPromptShown() {
        viewModelScope.launch(dispatcherProvider.io) {
            analyticsProvider.trackBiometricsPromptShown()
        }
    }

    private fun trackBiometricsEnabled() {
        viewModelScope.launch(dispatcherProvider.io) {
            analyticsProvider.trackBiometricsEnabled()
        }
    }

    private fun trackBiometricsDeclined() {
        viewModelScope.launch(dispatcherProvider.io) {
            analyticsProvider.trackBiometricsDeclined()
        }
    }

    private fun trackBiometricsPromptDismissed() {
        viewModelScope.launch(dispatcherProvider.io) {
            analyticsProvider.trackBiometricsPromptDismissed()
        }
    }

    private fun navigateToNewPin() {
        viewModelScope.launch(dispatcherProvider.main) {
            eventChannel.send(PinEffect.Abandoned)
        }
    }

    private fun saveBiometricsPreference(enabled: Boolean) {
        viewModelScope.launch(dispatcherProvider.main) {
            // The preference is stored before the screen finishes, so the next screen sees the
            // saved value.
            sharedPreferencesStore.setBiometricAuthentication(enabled)
            eventChannel.send(PinEffect.Shown)
        }
    }

    private fun showAttemptsRemaining(attempts: Int) {
        viewModelScope.launch(dispatcherProvider.main) {
            when (attempts) {
                // Example: 2 tracks trackHelpOpen and formats the plural string with 2. Values
                // outside 1 to 3 skip analytics but still send the message.
                3 -> analyticsProvider.trackSettingsOpen()
                2 -> analyticsProvider.trackHelpOpen()
                1 -> analyticsProvider.trackFlightOpen()
            }
            val message = resources.getString(
                if (attempts == 1) StringIds.pinAttemptRemaining else StringIds.pinAttemptsRemaining, attempts
            )
            eventChannel.send(PinEffect.AttemptsRemaining(message))
        }
    }

    private fun finish(success: Boolean) {
        viewModelScope.launch(dispatcherProvider.main) {
            // Success sends Shown, the same effect saveBiometricsPreference ends with; failure
            // sends Opened, as leaveScreen does in ENTER_PIN.
            eventChannel.send(if (success) PinEffect.Shown else PinEffect.Opened)
        }
    }

    private fun finishReset() {
        viewModelScope.launch(dispatcherProvider.main) {
            eventChannel.send(PinEffect.Navigated)
        }
    }

    public override fun onCleared() {
        super.onCleared()
        // Disposing first stops pending Rx callbacks; closing the channel then completes the
        // receiveAsFlow collectors.
        compositeDisposable.dispose()
        eventChannel.close()
    }

    private fun refreshScreen() {
        // Analytics is recorded synchronously, before the layout effects.
        trackStep(mode, step)
        viewModelScope.launch(dispatcherProvider.main) {
            // The toolbar and any attempts text are reset before the layout, title and subtitle
            // for the new mode and step are sent.
            eventChannel.send(PinEffect.Dismissed)
            eventChannel.send(PinEffect.Saved)
            // If mode or step match no branch, Titled and Described still go out with these
            // initial values.
            var title = ""
            var subtitle = ""
            when (mode) {
                PinMode.SET_PIN -> {
                    when (step) {
                        PinStep.FIRST -> {
                            eventChannel.send(PinEffect.Finished)
                            title = resources.getString(StringIds.pin_create_title)
                            subtitle = resources.getString(StringIds.pin_create_subtitle)
                        }
                        PinStep.SECOND -> {
                            title = resources.getString(StringIds.pin_confirm_title)
                            subtitle = resources.getString(StringIds.pin_confirm_subtitle)
                        }
                        else -> Unit
                    }
                    // Completed follows every SET_PIN step, including an unmatched one, after any
                    // step-specific effect.
                    eventChannel.send(PinEffect.Completed)
                }
                PinMode.ENTER_PIN -> {
                    when (step) {
                        PinStep.FIRST -> {
                            eventChannel.send(PinEffect.Refreshed)
                            title = resources.getString(StringIds.pin_enter_title)
                            subtitle = resources.getString(StringIds.pin_enter_subtitle)
                        }
                        else -> Unit
                    }
                    eventChannel.send(PinEffect.Completed)
                }
                // Unlike the other modes, RESET_PIN sends its closing effect per step: Completed,
                // Resumed or Paused, and nothing for any other step.
                PinMode.RESET_PIN -> when (step) {
                    PinStep.FIRST -> {
                        eventChannel.send(PinEffect.Refreshed)
                        title = resources.getString(StringIds.pin_enter_title)
                        subtitle = resources.getString(StringIds.pin_enter_subtitle)
                        eventChannel.send(PinEffect.Completed)
                    }
                    PinStep.SECOND -> {
                        title = resources.getString(StringIds.pin_create_title)
                        subtitle = resources.getString(StringIds.pin_reset_new_subtitle)
                        eventChannel.send(PinEffect.Resumed)
                    }
                    PinStep.THIRD -> {
                        title = resources.getString(StringIds.pin_confirm_title)
                        subtitle = resources.getString(StringIds.pin_reset_confirm_subtitle)
                        eventChannel.send(PinEffect.Paused)
                    }
                    else -> Unit
                }
                else -> Unit
            }
            eventChannel.send(PinEffect.Titled(title))
            eventChannel.send(PinEffect.Described(subtitle))
        }
    }

    /**
     * With the PIN saved, the biometric prompt is offered where the device has biometrics; else
     * the confirmation dialog ends the screen.
     */
    private fun onPinSaved() {
        // Runs on the calling thread, which for verifyAndSubmit's onSuccess is the Rx io scheduler
        // thread. Only the effects below switch to main.
        analyticsProvider.trackWidgetAdded()
        viewModelScope.launch(dispatcherProvider.main) {
            // Holds whatever the last Enabled event set, and is false if none has arrived.
            if (biometricsAvailable) {
                analyticsProvider.trackBiometricsPromptShown()
                eventChannel.send(PinEffect.Unlocked)
            } else {
                eventChannel.send(PinEffect.Timeout)
            }
        }
    }

    private fun submitPin(pin: String) {
        viewModelScope.launch(dispatcherProvider.main) {
            when (mode) {
                // In SET_PIN FIRST, the entered PIN travels with PinChanged. The
                // confirmation step compares against currentPin, which comes from Step.
                PinMode.SET_PIN -> when (step) {
                    PinStep.FIRST -> {
                        analyticsProvider.trackContactClose()
                        eventChannel.send(PinEffect.PinChanged(pin))
                    }
                    PinStep.SECOND -> {
                        // No onMismatch is given here, so a wrong confirmation only shows the
                        // mismatch.
                        analyticsProvider.trackMoreOpen()
                        verifyAndSubmit(pin, currentPin, onSuccess = { onPinSaved() })
                    }
                    else -> Unit
                }
                PinMode.ENTER_PIN -> when (step) {
                    PinStep.FIRST -> {
                        // Example: a wrong PIN with 2 attempts left sends Skipped, Accepted, then
                        // the attempts message. A failed request sends Error, then Opened from
                        // finish(false).
                        verifyPin(
                            pin,
                            onSuccess = { finish(true) },
                            onLocked = { analyticsProvider.trackInboxOpen() },
                            onIncorrect = { attempts -> showAttemptsRemaining(attempts) },
                            onError = { finish(false) }
                        )
                    }
                    else -> Unit
                }
                PinMode.RESET_PIN -> when (step) {
                    PinStep.FIRST -> {
                        verifyPin(
                            pin,
                            onSuccess = { navigateToNewPin() },
                            onLocked = { analyticsProvider.trackInboxOpen() },
                            onIncorrect = { attempts -> showAttemptsRemaining(attempts) },
                            onError = { analyticsProvider.trackLogin(); finish(false) }
                        )
                    }
                    PinStep.SECOND -> {
                        // The new PIN is not checked here; it is handed on with PinEntered.
                        eventChannel.send(PinEffect.PinEntered(pin))
                    }
                    PinStep.THIRD -> {
                        // currentPin here is the PIN that the Step for THIRD carried.
                        verifyAndSubmit(
                            pin,
                            currentPin,
                            // A reset PIN ends with code 5, on which security settings confirm it.
                            onSuccess = { analyticsProvider.trackArchiveClose(); finishReset() },
                            onMismatch = { navigateToNewPin() }
                        )
                    }
                    else -> Unit
                }
                else -> Unit
            }
        }
    }

    private fun verifyPin(
        pin: String,
        onSuccess: () -> Unit,
        onLocked: () -> Unit,
        onIncorrect: (Int) -> Unit,
        onError: () -> Unit
    ) {
        // observeOn moves both callbacks to the io scheduler, and each one then launches on main,
        // so every effect below is sent from the main dispatcher.
        val disposable = useCaseFactory.verifyPin(pin)
            .observeOn(rxSchedulerProvider.ioScheduler)
            .subscribe(
                { result ->
                    viewModelScope.launch(dispatcherProvider.main) {
                        // A wrong PIN shows the try-again message; the remaining attempts are
                        // shown only once few are left, else the attempts text is hidden.
                        if (result.pinCorrect) {
                            // onSuccess runs inside this main coroutine, unlike the onSuccess of
                            // verifyAndSubmit.
                            onSuccess()
                        } else {
                            eventChannel.send(PinEffect.Skipped)
                            eventChannel.send(PinEffect.Accepted)
                        }
                        // Runs after either branch above. Because let returns Unit, the elvis
                        // sends Saved only when remainingAttempts is null.
                        result.remainingAttempts?.let { onIncorrect(it) } ?: eventChannel.send(PinEffect.Saved)
                    }
                },
                { error ->
                    viewModelScope.launch(dispatcherProvider.main) {
                        // The last attempt has signed the member out: the locked dialog follows.
                        if (error is RemainingAttemptsTask.AttemptsExhaustedException) {
                            // The locked path sends neither Error nor onError: it records
                            // onLocked, then sends Saved and Exited.
                            onLocked()
                            eventChannel.send(PinEffect.Saved)
                            eventChannel.send(PinEffect.Exited)
                            return@launch
                        }
                        // The error is queued before onError runs, so it precedes the cancelled
                        // finish it triggers.
                        eventChannel.send(PinEffect.Error(error))
                        onError()
                    }
                }
            )
        // Added so onCleared can dispose the check while it is still pending.
        compositeDisposable.add(disposable)
    }

    private fun verifyAndSubmit(
        pin: String,
        firstPin: String?,
        onSuccess: () -> Unit,
        onMismatch: (() -> Unit)? = null
    ) {
        // A null firstPin never equals the entered PIN, so a missing currentPin takes the mismatch
        // path.
        if (pin == firstPin) {
            val disposable = useCaseFactory.validatePin(pin)
                .observeOn(rxSchedulerProvider.ioScheduler)
                .subscribe(
                    {
                        // Called directly on the io scheduler thread, not in a coroutine, so
                        // callers switch to main themselves, as finishReset and onPinSaved do.
                        onSuccess()
                    },
                    { error ->
                        viewModelScope.launch(dispatcherProvider.main) {
                            // A failed save sends only Error; neither onSuccess nor onMismatch is
                            // called.
                            eventChannel.send(PinEffect.Error(error))
                        }
                    }
                )
            compositeDisposable.add(disposable)
        } else {
            // onMismatch runs before the Skipped and Accepted coroutine is launched. In RESET_PIN
            // THIRD it launches Abandoned first.
            onMismatch?.invoke()
            viewModelScope.launch(dispatcherProvider.main) {
                eventChannel.send(PinEffect.Skipped)
                eventChannel.send(PinEffect.Accepted)
            }
        }
    }

    /**
     * Example: SET_PIN SECOND and every ENTER_PIN step both record "confirmPasscode"; every
     * RESET_PIN step records "reset_pin".
     */
    private fun trackStep(pinMode: PinMode, pinStep: PinStep) {
        when (pinMode) {
            PinMode.SET_PIN -> when (pinStep) {
                PinStep.FIRST -> {
                    analyticsProvider.trackScreen("setPasscode")
                }
                PinStep.SECOND -> {
                    analyticsProvider.trackScreen("confirmPasscode")
                }
                else -> Unit
            }
            PinMode.ENTER_PIN -> {
                analyticsProvider.trackScreen("confirmPasscode")
            }
            PinMode.RESET_PIN -> {
                analyticsProvider.trackScreen("reset_pin")
            }
            else -> Unit
        }
    }

    companion object

    // ── The handlers split out of this class (DispatchActionCoroutine, the *Action and *Coroutine
    // classes of this package) reach it through these names. ──
    internal val actionSender: Channel<PinEffect> get() = eventChannel
    internal val dispatchers: DispatcherProvider get() = dispatcherProvider
    /**
     * Both are created once with the view model. As inner instances they read and write its
     * currentPin, preferences and analytics directly.
     */
    internal val repository = PinStore()
    internal val pinController = PinController()
    internal fun resources(): ResourceProvider = resources
    /**
     * Each bridge calls the same private handler as the matching onAction branch, but without
     * onAction's extra main-dispatcher launch; onSucceeded does nothing, as Succeeded does.
     */
    internal fun setChecked(attempts: Int) = showAttemptsRemaining(attempts)
    internal fun onEnabled(enabled: Boolean) { biometricsAvailable = enabled }
    internal fun onIdle() = leaveScreen()
    internal fun onCancelled() = onBackTapped()
    internal fun onEntered(pin: String) = onDigitEntered(pin)
    internal fun onConfirmed() = finish(true)
    internal fun onLocked() = trackBiometricsDeclined()
    internal fun onReset() = trackResetPinInfoTapped()
    internal fun onVisible(visible: Boolean) = saveBiometricsPreference(visible)
    internal fun onVerified() = trackBiometricsEnabled()
    internal fun onFailed() = trackForgotPinTapped()
    internal fun onSucceeded() = Unit
    internal fun onSubmitted() = trackBiometricsPromptDismissed()
    internal fun onStep(pinMode: PinMode, pinStep: PinStep, pin: String?) = setModeAndStep(pinMode, pinStep, pin)

    /** The stored PIN state that a reset clears. */
    inner class PinStore {
        // With currentPin cleared, the next verifyAndSubmit takes the mismatch path until a Step
        // supplies a PIN again.
        fun resetState() { currentPin = null }
        fun clearRemainingAttempts() = sharedPreferencesStore.clearPinAttempts()
        // Both this and clearRemainingAttempts call clearPinAttempts, so either one clears the
        // stored attempts.
        fun markAsVisited() = sharedPreferencesStore.clearPinAttempts()
    }

    /** What a verification ends in: closed, locked out, or the analytics of the attempts left (1 to 3). */
    inner class PinController {
        /**
         * close sends Opened via finish(false). lock records the same event as verifyPin's
         * onLocked in ENTER_PIN and RESET_PIN.
         */
        fun close() = finish(false)
        fun lock() = analyticsProvider.trackInboxOpen()
        /**
         * onFirstStep, onSecondStep and onThirdStep match showAttemptsRemaining's tracking for 1,
         * 2 and 3 attempts left.
         */
        fun onFirstStep() = analyticsProvider.trackFlightOpen()
        fun onSecondStep() = analyticsProvider.trackHelpOpen()
        fun onThirdStep() = analyticsProvider.trackSettingsOpen()
    }
}

/** The dispatcher the split-out launchers start on. */
internal fun DispatcherProvider.launchContext() = main
