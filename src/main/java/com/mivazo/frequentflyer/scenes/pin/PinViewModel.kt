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
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class PinViewModel(
    private val useCaseFactory: DashboardRepository,
    private val analyticsProvider: AnalyticsTracker2,
    private val resources: ResourceProvider,
    private val sharedPreferencesStore: AppPreferences,
    private val rxSchedulerProvider: SchedulerSource,
    private val dispatcherProvider: DispatcherProvider
) : ViewModel() {
    private val compositeDisposable = com.raltevo.android.vhbuildertools.ru.a()
    /**
     * A buffered channel, so sends from the launched coroutines suspend only when the buffer is
     * full. Because it is read through receiveAsFlow, each effect reaches only one collector.
     */
    private val eventChannel: Channel<PinEffect> = Channel(Channel.BUFFERED)
    private val eventFlow: Flow<PinEffect> = eventChannel.receiveAsFlow()
    /**
     * mode and step are set only by PinState.Init. Any event handled before Init that reads them
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mode: PinMode
    private lateinit var step: PinStep
    /** The PIN entered in the previous step, compared against the confirmation entry */
    private var currentPin: String? = null

    fun getEventFlow(): Flow<PinEffect> = eventFlow

    fun getEventChannel(): Channel<PinEffect> = eventChannel

    /**
     * Every event is handled in its own coroutine on the main dispatcher. The tracking handlers
     * then switch to the io dispatcher.
     */
    fun onEvent(event: PinState) {
        viewModelScope.launch(dispatcherProvider.main) {
            when (event) {
                is PinState.Init -> setModeAndStep(event.mode, event.step, event.pin)
                is PinState.PinChanged -> onDigitEntered(event.pin)
                is PinState.BiometricsChoiceMade -> saveBiometricsPreference(event.enabled)
                PinState.BackTapped -> onBackTapped()
                PinState.ForgotPinTapped -> trackForgotPinTapped()
                PinState.CloseTapped -> trackResetPinClosed()
                PinState.ResetPinInfoTapped -> trackResetPinInfoTapped()
                PinState.BiometricsPromptShown -> trackBiometricsPromptShown()
                PinState.BiometricsEnabledTapped -> trackBiometricsEnabled()
                PinState.BiometricsDeclinedTapped -> trackBiometricsDeclined()
                PinState.BiometricsPromptDismissed -> trackBiometricsPromptDismissed()
            }
        }
    }

    private fun setModeAndStep(pinMode: PinMode, pinStep: PinStep, pin: String?) {
        mode = pinMode
        step = pinStep
        currentPin = pin
        refreshScreen()
    }

    private fun onDigitEntered(pin: String) {
        val count = pin.length
        // One dot per digit of the four-digit PIN
        for (i in 0..3) {
            viewModelScope.launch(dispatcherProvider.main) {
                val isFilled = i <= count - 1
                eventChannel.send(PinEffect.DotChanged(i, isFilled))
            }
        }
        // Only a length of exactly 4 submits. Shorter input just updates the dots, and a longer
        // string never submits.
        if (count == 4) {
            submitPin(pin)
        }
    }

    private fun onBackTapped() {
        viewModelScope.launch(dispatcherProvider.main) {
            // In SET_PIN, back only works on the SECOND step. The FIRST step hides the back button
            // in refreshScreen.
            when (mode) {
                PinMode.SET_PIN -> {
                    if (step == PinStep.SECOND) {
                        eventChannel.send(PinEffect.NavigateBack)
                    }
                }
                PinMode.ENTER_PIN, PinMode.RESET_PIN -> {
                    eventChannel.send(PinEffect.NavigateBack)
                }
                else -> Unit
            }
        }
    }

    private fun trackResetPinClosed() {
        viewModelScope.launch(dispatcherProvider.io) {
            // The close event is tracked only in RESET_PIN mode. In other modes it is ignored.
            if (mode == PinMode.RESET_PIN) {
                analyticsProvider.trackResetPinClosed()
            }
        }
    }

    private fun trackForgotPinTapped() {
        viewModelScope.launch(dispatcherProvider.io) {
            // Forgot-PIN taps are tracked only where the forgot option is shown, which
            // refreshScreen does in ENTER_PIN and RESET_PIN.
            if (mode == PinMode.RESET_PIN || mode == PinMode.ENTER_PIN) {
                analyticsProvider.trackForgotPinTapped()
            }
        }
    }

    private fun trackResetPinInfoTapped() {
        viewModelScope.launch(dispatcherProvider.io) {
            if (mode == PinMode.RESET_PIN) {
                analyticsProvider.trackResetPinInfoTapped()
            }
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
            eventChannel.send(PinEffect.NavigateToNewPin)
        }
    }

    private fun saveBiometricsPreference(enabled: Boolean) {
        viewModelScope.launch(dispatcherProvider.main) {
            // The preference is stored before BiometricsPreferenceSaved is sent, so receivers of
            // that effect see the saved value.
            sharedPreferencesStore.setBiometricsEnabled(enabled)
            eventChannel.send(PinEffect.BiometricsPreferenceSaved)
        }
    }

    private fun showAttemptsRemaining(attempts: Int) {
        viewModelScope.launch(dispatcherProvider.main) {
            eventChannel.send(PinEffect.ShowAttemptsRemaining(attempts))
        }
    }

    private fun finish(success: Boolean) {
        viewModelScope.launch(dispatcherProvider.main) {
            eventChannel.send(PinEffect.Finish(success))
        }
    }

    /**
     * Subscriptions are disposed first so pending Rx callbacks stop. Closing the channel then
     * completes the flow for collectors.
     */
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
        eventChannel.close()
    }

    private fun refreshScreen() {
        // Analytics is recorded synchronously. The member load below runs in parallel, so
        // MemberLoaded can arrive before or after the layout effects.
        trackStep(mode, step)
        val d = useCaseFactory.getMember()
            .observeOn(rxSchedulerProvider.ioScheduler)
            .subscribe(
                { member ->
                    viewModelScope.launch(dispatcherProvider.main) {
                        eventChannel.send(PinEffect.MemberLoaded(member))
                    }
                },
                { error ->
                    viewModelScope.launch(dispatcherProvider.main) {
                        eventChannel.send(PinEffect.ShowError(error))
                    }
                }
            )
        compositeDisposable.a(d)
        viewModelScope.launch(dispatcherProvider.main) {
            // The entry and any error are cleared before the layout, title and subtitle for the
            // new mode and step are sent.
            eventChannel.send(PinEffect.ClearPin)
            eventChannel.send(PinEffect.HideError)
            // Combinations with no branch below, such as ENTER_PIN with a step other than FIRST,
            // send an empty title and subtitle.
            var title = ""
            var subtitle = ""
            when (mode) {
                PinMode.SET_PIN -> {
                    when (step) {
                        PinStep.FIRST -> {
                            eventChannel.send(PinEffect.HideBackButton)
                            title = resources.getString(StringIds.pin_create_title)
                            subtitle = resources.getString(StringIds.pin_create_subtitle)
                        }
                        PinStep.SECOND -> {
                            title = resources.getString(StringIds.pin_confirm_title)
                            subtitle = resources.getString(StringIds.pin_confirm_subtitle)
                        }
                        else -> Unit
                    }
                    eventChannel.send(PinEffect.ShowSetPinLayout)
                }
                PinMode.ENTER_PIN -> {
                    when (step) {
                        PinStep.FIRST -> {
                            eventChannel.send(PinEffect.ShowForgotPin)
                            title = resources.getString(StringIds.pin_enter_title)
                            subtitle = resources.getString(StringIds.pin_enter_subtitle)
                        }
                        else -> Unit
                    }
                    eventChannel.send(PinEffect.ShowEnterPinLayout)
                }
                // Unlike the other modes, RESET_PIN sends its layout inside each step branch. A
                // step with no branch here gets no layout effect.
                PinMode.RESET_PIN -> when (step) {
                    PinStep.FIRST -> {
                        eventChannel.send(PinEffect.ShowForgotPin)
                        title = resources.getString(StringIds.pin_enter_title)
                        subtitle = resources.getString(StringIds.pin_enter_subtitle)
                        eventChannel.send(PinEffect.ShowEnterPinLayout)
                    }
                    PinStep.SECOND -> {
                        title = resources.getString(StringIds.pin_create_title)
                        subtitle = resources.getString(StringIds.pin_reset_new_subtitle)
                        eventChannel.send(PinEffect.ShowNewPinLayout)
                    }
                    PinStep.THIRD -> {
                        title = resources.getString(StringIds.pin_confirm_title)
                        subtitle = resources.getString(StringIds.pin_reset_confirm_subtitle)
                        eventChannel.send(PinEffect.ShowConfirmNewPinLayout)
                    }
                    else -> Unit
                }
                else -> Unit
            }
            eventChannel.send(PinEffect.ShowTitle(title))
            eventChannel.send(PinEffect.ShowSubtitle(subtitle))
        }
    }

    /**
     * NavigateToLogin is sent only after sign-out completes. On failure only the error is shown.
     */
    private fun signOut() {
        val d = useCaseFactory.signOut()
            .observeOn(rxSchedulerProvider.ioScheduler)
            .subscribe(
                {
                    viewModelScope.launch(dispatcherProvider.main) {
                        eventChannel.send(PinEffect.NavigateToLogin)
                    }
                },
                { error ->
                    viewModelScope.launch(dispatcherProvider.main) {
                        eventChannel.send(PinEffect.ShowError(error))
                    }
                }
            )
        compositeDisposable.a(d)
    }

    private fun submitPin(pin: String) {
        viewModelScope.launch(dispatcherProvider.main) {
            when (mode) {
                // In SET_PIN FIRST, the entered PIN travels with NavigateToConfirmPin. The
                // confirmation step compares against currentPin, which comes from Init.
                PinMode.SET_PIN -> when (step) {
                    PinStep.FIRST -> {
                        analyticsProvider.trackPinCreated()
                        eventChannel.send(PinEffect.NavigateToConfirmPin(pin))
                    }
                    PinStep.SECOND -> {
                        // No onMismatch is given here, so a wrong confirmation only sends
                        // PinMismatch.
                        verifyAndSubmit(pin, currentPin, onSuccess = { finish(true) })
                    }
                    else -> Unit
                }
                PinMode.ENTER_PIN -> when (step) {
                    PinStep.FIRST -> {
                        verifyPin(
                            pin,
                            onSuccess = { finish(true) },
                            onLocked = { signOut() },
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
                            onLocked = { signOut() },
                            onIncorrect = { attempts -> showAttemptsRemaining(attempts) },
                            onError = { finish(false) }
                        )
                    }
                    PinStep.SECOND -> {
                        eventChannel.send(PinEffect.NavigateToConfirmNewPin(pin))
                    }
                    PinStep.THIRD -> {
                        verifyAndSubmit(
                            pin,
                            currentPin,
                            onSuccess = { finish(true) },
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
        val d = useCaseFactory.verifyPin(pin)
            .observeOn(rxSchedulerProvider.ioScheduler)
            .subscribe(
                { result ->
                    viewModelScope.launch(dispatcherProvider.main) {
                        // isValid is checked before isLocked. Only when neither is true does
                        // remainingAttempts reach the caller.
                        when {
                            result.isValid -> onSuccess()
                            result.isLocked -> onLocked()
                            else -> onIncorrect(result.remainingAttempts)
                        }
                    }
                },
                { error ->
                    viewModelScope.launch(dispatcherProvider.main) {
                        // The error is queued before onError runs, so ShowError precedes the
                        // Finish(false) it triggers.
                        eventChannel.send(PinEffect.ShowError(error))
                        onError()
                    }
                }
            )
        compositeDisposable.a(d)
    }

    private fun verifyAndSubmit(
        pin: String,
        firstPin: String?,
        onSuccess: () -> Unit,
        onMismatch: (() -> Unit)? = null
    ) {
        // A null firstPin never equals the entered PIN, so it always takes the mismatch path.
        if (pin == firstPin) {
            val d = useCaseFactory.savePin(pin)
                .observeOn(rxSchedulerProvider.ioScheduler)
                .subscribe(
                    {
                        // This runs on the io scheduler without switching to main. The callbacks
                        // passed here launch their own main-dispatcher coroutines.
                        onSuccess()
                    },
                    { error ->
                        viewModelScope.launch(dispatcherProvider.main) {
                            eventChannel.send(PinEffect.ShowError(error))
                        }
                    }
                )
            compositeDisposable.a(d)
        } else {
            onMismatch?.invoke()
            viewModelScope.launch(dispatcherProvider.main) {
                eventChannel.send(PinEffect.PinMismatch)
            }
        }
    }

    /**
     * ENTER_PIN records "confirmPasscode" for every step, the same name as SET_PIN SECOND.
     * RESET_PIN records "reset_pin" for all its steps.
     */
    private fun trackStep(pinMode: PinMode, pinStep: PinStep) {
        when (pinMode) {
            PinMode.SET_PIN -> when (pinStep) {
                PinStep.FIRST -> {
                    analyticsProvider.trackSearchResults("setPasscode")
                }
                PinStep.SECOND -> {
                    analyticsProvider.trackSearchResults("confirmPasscode")
                }
                else -> Unit
            }
            PinMode.ENTER_PIN -> {
                analyticsProvider.trackSearchResults("confirmPasscode")
            }
            PinMode.RESET_PIN -> {
                analyticsProvider.trackSearchResults("reset_pin")
            }
            else -> Unit
        }
    }

    companion object
}
