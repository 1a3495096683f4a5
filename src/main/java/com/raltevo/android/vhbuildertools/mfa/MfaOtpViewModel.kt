/*
 * Drives a one-time-passcode entry screen for multi-factor login. It keeps the screen's
 * MfaOtpState in a StateFlow, turns OtpEvent input into state changes and AuthController calls,
 * and maps each AuthenticationResult back into UI state, popups and one-shot LoginEvents on a
 * buffered channel. A 30-second resend countdown starts at construction and restarts on every
 * resend. A cooldown countdown is built only when the attempts limit is hit. A submission hands
 * the code to the controller, and its outcome comes back later through OnLoginResultChanged. Both
 * timers are cancelled in onCleared, and most paths also send analytics through AnalyticsTracker
 * and AnalyticsLogger.
 */
package com.raltevo.android.vhbuildertools.mfa

import android.os.CountDownTimer
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raltevo.android.vhbuildertools.otp.LoginEvent
import com.raltevo.android.vhbuildertools.otp.MFAOtpState as MfaOtpState
import com.raltevo.android.vhbuildertools.otp.OtpEvent
import com.raltevo.android.vhbuildertools.analytics42.ActionType as AnalyticsEventType
import com.raltevo.android.vhbuildertools.analytics3.DfkAnalyticEvent
import com.raltevo.android.vhbuildertools.analytics3.TrackType
import com.raltevo.android.vhbuildertools.loading.LoadingState
import com.raltevo.android.vhbuildertools.login.StringIds
import com.raltevo.android.vhbuildertools.rs.AnalyticsTracker
import com.raltevo.android.vhbuildertools.rs.ContactTypeMapper
import com.raltevo.android.vhbuildertools.util.AnalyticsLogger
import com.raltevo.android.vhbuildertools.util.CountdownTimerFactory
import com.raltevo.android.vhbuildertools.util.ErrorPopup
import com.raltevo.android.vhbuildertools.util.PingErrorMapper
import com.raltevo.android.vhbuildertools.util.StringProvider as ResourceProvider
import com.raltevo.android.vhbuildertools.util.TimerData
import com.raltevo.android.vhbuildertools.util.TimerType
import com.raltevo.android.vhbuildertools.auth4.AuthController
import com.raltevo.android.vhbuildertools.authentication.AuthenticationResult
import com.raltevo.android.vhbuildertools.authentication.MfaDevice
import com.raltevo.android.vhbuildertools.authentication.PingError
import com.raltevo.android.vhbuildertools.authentication.PingErrorCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MfaOtpViewModel(
    private val isPrimaryFlow: Boolean,
    private val loginService: AuthController,
    private val resourceProvider: ResourceProvider,
) : ViewModel() {

    /**
     * Each tick converts the remaining millis with toMinutesSeconds and stores the result as
     * resendTimerData. No onFinish is passed, so nothing here changes state when the 30 seconds
     * run out. The timer is created before stateFlow exists, but it is only started from init,
     * which runs after stateFlow is set.
     */
    private val resendTimer = CountdownTimerFactory.createTimer(
        millis = 30_000L,
        onTick = {
            val status = CountdownTimerFactory.toMinutesSeconds(it)
            setResendStatus(status, TimerType.RESEND)
        }
    )

    /**
     * Assigned only when OTP_ATTEMPTS_LIMIT arrives. The reads in startCooldown and onCleared
     * check isInitialized first, and the start call comes right after assignment.
     */
    private lateinit var cooldownTimer: CountDownTimer

    /**
     * The starting state takes the target name and the analytics contact type from
     * selectedDevice(). That method is called twice here, so a device with no match logs its
     * fallback error twice at construction.
     */
    private val stateFlow: MutableStateFlow<MfaOtpState> = MutableStateFlow(
        MfaOtpState(
            isVaState = isPrimaryFlow,
            target = selectedDevice().name,
            deviceTypeForAnalytic = ContactTypeMapper.contactTypeFor(selectedDevice().type)
        )
    )

    /**
     * Exposes the mutable flow as a read-only StateFlow, so only this class can change the state.
     */
    val uiState: StateFlow<MfaOtpState> = stateFlow

    /**
     * Carries one-shot navigation and result events. receiveAsFlow hands each event to a single
     * collector, and BUFFERED lets sendAction queue events while no one is collecting.
     */
    private val events = Channel<LoginEvent>(Channel.BUFFERED)
    val eventFlow = events.receiveAsFlow()

    /**
     * Re-reads the controller's state on each access rather than caching it.
     */
    val authEvents
        get() = loginService.state

    init {
        startResendTimer()
    }

    fun onEvent(event: OtpEvent) {
        when (event) {
            is OtpEvent.OnOtpCompleteChanged -> stateFlow.update { currentState ->
                currentState.copy(isOtpComplete = event.complete)
            }

            is OtpEvent.OnOtpValueChanged -> stateFlow.update { currentState ->
                currentState.copy(otpValue = event.otpValue)
            }

            // Resending passes the current accessToken to setTargetUrl, but only when it is
            // non-null. The launched coroutine shows the "code resent" message and, 600 ms later,
            // clears the input, the inline error and the loading state. The launch does not
            // suspend onEvent, so the timer restart and the tracking below run at once, before
            // that delay ends.
            OtpEvent.OnResendOTP -> {
                loginService.accessToken?.let { loginService.setTargetUrl(it) }
                viewModelScope.launch {
                    stateFlow.update {
                        it.copy(
                            loadingState = LoadingState.Complete(StringIds.codeResentMessage)
                        )
                    }
                    delay(600)
                    stateFlow.update {
                        it.copy(
                            otpValue = TextFieldValue(""),
                            pingError = null,
                            loadingState = LoadingState.None
                        )
                    }
                }

                restartResendTimer()
                trackResendTap()
            }

            OtpEvent.OnSubmitOTPTapped -> submitOtp()

            is OtpEvent.OnLoginResultChanged -> handleLoginResult(event.loginResult)
        }
    }

    private fun startResendTimer() {
        restartResendTimer()
    }

    private fun restartResendTimer() {
        resendTimer.cancel()
        resendTimer.start()
    }

    /**
     * Checks the entered code's length and either shows an inline error or starts a submission.
     * The outcome does not come back from this method but later, through OnLoginResultChanged.
     */
    private fun submitOtp() {
        val state = stateFlow.value

            // For example, "12345" has 5 characters, which is below MAX_OTP_LENGTH of 6, so it
            // gets the incomplete-code error and nothing reaches the controller. "123456" passes.
            // Longer text passes too, since only the lower bound is checked.
            if (state.otpValue.text.length < MAX_OTP_LENGTH) {
                stateFlow.update {
                    it.copy(
                        isLoading = false,
                        pingError = PingError(message = resourceProvider.getString(StringIds.incompleteOtpError)),
                        isSubmitButtonEnabled = true
                    )
                }
            } else {
                stateFlow.update {
                    it.copy(
                        pingError = null,
                        isLoading = true,
                        isSubmitButtonEnabled = true
                    )
                }
                // Reads the value after the update above. The update leaves otpValue unchanged, so
                // this is the text just checked.
                loginService.setRedirectUri(stateFlow.value.otpValue.text)
                trackSubmitTap()
            }
    }

    private fun handleLoginResult(result: AuthenticationResult) {
        // Runs on the Main dispatcher. Result types not matched below fall into the empty else
        // branch and leave the state unchanged.
        viewModelScope.launch(Dispatchers.Main) {
            when (result) {
                is AuthenticationResult.Success -> {
                    // The access token goes out on the event channel first, and the analytics
                    // calls come after it.
                    sendAction(LoginEvent.LoginSuccess(result.accessToken))
                    trackLoginSuccess()
                    AnalyticsLogger.logInfo(
                        location = "ONE_TIME_PASSCODE_VERIFICATION",
                        eventName = "LOGIN_SUCCESS",
                        customAttributes = mfaMethodParams()
                    )
                }

                is AuthenticationResult.TransactionalMFAFailed -> {
                    sendAction(LoginEvent.TransactionalMfaFailed(result.pingErrorCode, result.errorMessage))
                    // The logged text comes from the error code's name when present, then from
                    // errorMessage, then from the fixed fallback string.
                    val msg = result.pingErrorCode?.name
                        ?: (result.errorMessage ?: "Something went wrong").toString()

                    AnalyticsLogger.logError(
                        location = "TRANSACTIONAL_MFA",
                        eventName = "TRANSACTIONAL_MFA_FAILED",
                        errorMessage = msg,
                        customAttributes = mfaMethodParams()
                    )
                }

                is AuthenticationResult.AuthenticationError -> handleOtpResult(result.pingError)

                is AuthenticationResult.GenericError -> {
                    // Clears the entered code and shows a popup. Its action removes the popup and
                    // clears isLoading, so the user can retry.
                    stateFlow.update {
                        it.copy(
                            isLoading = false,
                            otpValue = TextFieldValue(""),
                            isSubmitButtonEnabled = true,
                            popupError = ErrorPopup(
                                title = resourceProvider.getString(StringIds.genericErrorTitle),
                                description = resourceProvider.getString(StringIds.genericErrorDescription),
                                buttonText = resourceProvider.getString(StringIds.popupButtonText),
                                onAction = {
                                    clearErrorState()
                                }
                            )
                        )
                    }
                    AnalyticsLogger.logError(
                        location = "ONE_TIME_PASSCODE_VERIFICATION",
                        eventName = "LOGIN_FAILURE_GENERIC",
                        errorMessage = result.message ?: "Something went wrong",
                        customAttributes = mfaMethodParams()
                    )
                }

                else -> {}
            }
        }
    }

    private fun handleOtpResult(error: PingError) {
        // Every authentication error is tracked and logged before the branch on its code. Two
        // branches below track a second error event using their popup titles.
        trackErrorEvent(PingErrorMapper.messageFor(error))
        AnalyticsLogger.logError(
            location = "ONE_TIME_PASSCODE_VERIFICATION",
            eventName = error.errorCode.name,
            errorMessage = PingErrorMapper.messageFor(error),
            customAttributes = mfaMethodParams()
        )
        when (error.errorCode) {
            // Keeps the server's error fields but swaps in the localized invalid-code message for
            // display.
            PingErrorCode.INVALID_OTP -> {
                stateFlow.update {
                    it.copy(
                        isLoading = false,
                        otpValue = TextFieldValue(""),
                        isSubmitButtonEnabled = true,
                        pingError = error.copy(message = resourceProvider.getString(StringIds.invalidOtpError))
                    )
                }
            }

            // Shows the server's error unchanged as the inline message.
            PingErrorCode.OTP_EXPIRED, PingErrorCode.FIELD_REQUIRED -> {
                stateFlow.update {
                    it.copy(
                        isLoading = false,
                        otpValue = TextFieldValue(""),
                        isSubmitButtonEnabled = true,
                        pingError = error
                    )
                }
            }

            // Locks submission by disabling the button. The button comes back only when the
            // cooldown timer's onFinish calls showLoading.
            PingErrorCode.OTP_ATTEMPTS_LIMIT -> {
                startCooldown(error.lockoutTimestamp)

                stateFlow.update {
                    it.copy(
                        isLoading = false,
                        otpValue = TextFieldValue(""),
                        isSubmitButtonEnabled = false,
                        pingError = null
                    )
                }
            }

            // Shows a dismiss-only popup instead of an inline error.
            PingErrorCode.OTP_RESEND_LIMIT -> {
                stateFlow.update {
                    it.copy(
                        isLoading = false,
                        otpValue = TextFieldValue(""),
                        isSubmitButtonEnabled = true,
                        pingError = null,
                        // Show popup
                        popupError = ErrorPopup(
                            title = resourceProvider.getString(StringIds.resendLimitTitle),
                            description = resourceProvider.getString(StringIds.resendLimitDescription),
                            buttonText = resourceProvider.getString(StringIds.popupButtonText),
                            onAction = {
                                // Dismiss popup
                                clearErrorState()
                            }
                        )
                    )
                }
                trackErrorEvent(resourceProvider.getString(StringIds.resendLimitTitle))
            }

            // This popup's action also sends NavigateToHomeLoginScreen after clearing the error
            // state.
            PingErrorCode.RESOURCE_NOT_FOUND -> {
                stateFlow.update {
                    it.copy(
                        isLoading = false,
                        otpValue = TextFieldValue(""),
                        isSubmitButtonEnabled = true,
                        pingError = null,
                        popupError = ErrorPopup(
                            title = resourceProvider.getString(StringIds.resourceNotFoundTitle),
                            description = resourceProvider.getString(StringIds.resourceNotFoundDescription),
                            buttonText = resourceProvider.getString(StringIds.popupButtonText),
                            onAction = {
                                clearErrorState()
                                sendAction(LoginEvent.NavigateToHomeLoginScreen)
                            }
                        )
                    )
                }
                trackErrorEvent(resourceProvider.getString(StringIds.resourceNotFoundTitle))
            }

            else -> {
                // Any other code clears the input and re-enables submit, but it leaves whatever
                // pingError was already in the state.
                stateFlow.update {
                    it.copy(
                        isLoading = false,
                        otpValue = TextFieldValue(""),
                        isSubmitButtonEnabled = true
                    )
                }
            }
        }
    }

    // The lockout timestamp is absolute; the timer runs for the time left until it.
    private fun startCooldown(time: Long) {
        // Cancels any earlier cooldown so that two timers never write cooldownTimerData at once.
        if (::cooldownTimer.isInitialized) cooldownTimer.cancel()
        // The duration is the lockout time minus now. For example, a lockout 90,000 ms from now
        // gives a 90-second timer. A lockout already in the past gives a zero or negative
        // duration, which is passed on unchanged.
        startCooldownTimer(time.minus(System.currentTimeMillis()))
        cooldownTimer.start()
    }

    /**
     * Only builds the timer. Ticks write cooldownTimerData, and the finish callback re-enables
     * submission. The caller must call start().
     */
    private fun startCooldownTimer(semInfo: Long) {
        cooldownTimer = CountdownTimerFactory.createTimer(
            millis = semInfo,
            onTick = {
                val status = CountdownTimerFactory.toMinutesSeconds(it)
                setResendStatus(status, TimerType.COOLDOWN)
            },
            onFinish = { showLoading() }
        )
    }

    /**
     * Clears the inline error and re-enables submit. It does not touch isLoading or the entered
     * code.
     */
    private fun showLoading() {
        stateFlow.update {
            it.copy(
                pingError = null,
                isSubmitButtonEnabled = true
            )
        }
    }

    /**
     * Routes a tick's TimerData to the resend or cooldown field of the state, depending on which
     * timer sent it.
     */
    private fun setResendStatus(status: TimerData, type: TimerType) {
        when (type) {
            TimerType.RESEND -> {
                stateFlow.update {
                    it.copy(
                        resendTimerData = status
                    )
                }
            }

            TimerType.COOLDOWN -> {
                stateFlow.update {
                    it.copy(
                        cooldownTimerData = status
                    )
                }
            }
        }
    }

    /**
     * Dismisses any popup and clears isLoading. The entered code and the inline error are left as
     * they are.
     */
    private fun clearErrorState() {
        stateFlow.update { it.copy(isLoading = false, popupError = null) }
    }

    // Falls back to the first device, or an email placeholder, and logs when no device matches the selected id.
    private fun selectedDevice(): MfaDevice {
        // Matches a device by comparing each scope's id with accessToken. This runs on every call,
        // including every analytics helper below, so an unmatched id logs the fallback error again
        // each time.
        return loginService.scopes.find { it.id == loginService.accessToken }
            ?: (loginService.scopes.firstOrNull() ?: MfaDevice(
                id = loginService.accessToken.orEmpty(),
                name = "Email",
                active = true,
                isEnabled = true
            )).also { mfaFallback ->
                AnalyticsLogger.logError(
                    location = "ONE_TIME_PASSCODE_VERIFICATION",
                    eventName = "LOGIN_FAILURE_GENERIC",
                    errorMessage = "Couldn't find matching MFA device with id = ${loginService.accessToken} and devices = ${loginService.scopes.joinToString { "${it.name} -- ${it.id}" }}",
                    customAttributes = mapOf("MFA_DELIVERY_METHOD" to mfaFallback.type),
                )
            }
    }

    /**
     * Used as customAttributes on each AnalyticsLogger call in the result handlers.
     */
    private fun mfaMethodParams(): Map<String, String> =
        mapOf(
            "MFA_DELIVERY_METHOD" to selectedDevice().type
        )

    private fun trackSubmitTap() {
        // A submit tap is reported as a primary-CTA action with the "submit" context. The product
        // name depends on isPrimaryFlow.
        val event = DfkAnalyticEvent(
            screenName = "mfa-otp",
            trackType = TrackType.TrackAction(AnalyticsEventType.PRIMARY_CTA_TAP),
            contextualInfo = listOf("submit"),
            appName = AnalyticsTracker.productFor(isPrimaryFlow)
        )
        AnalyticsTracker.trackEvent(event)
    }

    private fun trackErrorEvent(errorMessage: String) {
        // Each error event records the message given and the device's mapped contact type.
        val event = DfkAnalyticEvent(
            screenName = "mfa-otp",
            trackType = TrackType.TrackAction(AnalyticsEventType.ERROR),
            additionalMetaData = mutableMapOf<String, String>(
                "ev.errorMessage" to errorMessage,
                "ev.mfaMethod" to ContactTypeMapper.contactTypeFor(selectedDevice().type),
            ),
            appName = AnalyticsTracker.productFor(isPrimaryFlow)
        )
        AnalyticsTracker.trackEvent(event)
    }

    private fun trackLoginSuccess() {
        // A success event records only the mapped contact type.
        val event = DfkAnalyticEvent(
            screenName = "mfa-otp",
            trackType = TrackType.TrackAction(AnalyticsEventType.SUCCESS),
            additionalMetaData = mutableMapOf<String, String>(
                "ev.mfaMethod" to ContactTypeMapper.contactTypeFor(selectedDevice().type),
            ),
            appName = AnalyticsTracker.productFor(isPrimaryFlow)
        )
        AnalyticsTracker.trackEvent(event)
    }

    private fun trackResendTap() {
        // Uses the same action type as the submit tap and is told apart only by its
        // contextualInfo.
        val event = DfkAnalyticEvent(
            screenName = "mfa-otp",
            trackType = TrackType.TrackAction(AnalyticsEventType.PRIMARY_CTA_TAP),
            contextualInfo = listOf("resendVerificationCode"),
            appName = AnalyticsTracker.productFor(isPrimaryFlow)
        )
        AnalyticsTracker.trackEvent(event)
    }

    /**
     * Sends the event from a coroutine on Main, so callers never suspend. send waits only if the
     * buffer is full.
     */
    private fun sendAction(event: LoginEvent) {
        viewModelScope.launch(Dispatchers.Main) {
            events.send(event)
        }
    }

    /**
     * Cancels both timers so that no tick updates the state after the ViewModel is cleared. The
     * cooldown timer is cancelled only if it was ever created.
     */
    override fun onCleared() {
        resendTimer.cancel()
        if (::cooldownTimer.isInitialized) cooldownTimer.cancel()
    }

    companion object {
        /**
         * submitOtp treats this as the minimum length a code must reach before it is submitted.
         */
        private const val MAX_OTP_LENGTH: Int = 6
    }
}
