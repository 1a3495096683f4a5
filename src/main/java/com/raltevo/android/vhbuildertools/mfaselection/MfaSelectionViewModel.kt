/*
 * Drives a multi-factor device selection screen: it keeps the sorted device list, loading state
 * and any error popup in one state flow, and sends one-off navigation effects through a buffered
 * channel. The UI passes each MfaEvent to onEvent. Picking a device calls the auth controller and
 * shows a loader; the outcome comes back later as OnLoginResultChanged. That result either shows a
 * popup, navigates, or refreshes the device list after a short completion animation. All state
 * changes go through update, so writes from coroutines on different dispatchers do not overwrite
 * one another.
 */
package com.raltevo.android.vhbuildertools.mfaselection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raltevo.android.vhbuildertools.analytics42.ActionType as AnalyticsEventType
import com.raltevo.android.vhbuildertools.analytics3.DfkAnalyticEvent
import com.raltevo.android.vhbuildertools.analytics3.TrackType
import com.raltevo.android.vhbuildertools.auth4.AuthController
import com.raltevo.android.vhbuildertools.authentication.AuthenticationResult
import com.raltevo.android.vhbuildertools.authentication.MfaDevice
import com.raltevo.android.vhbuildertools.authentication.PingError
import com.raltevo.android.vhbuildertools.authentication.PingErrorCode
import com.raltevo.android.vhbuildertools.loading.LoadingState
import com.raltevo.android.vhbuildertools.login.Res
import com.raltevo.android.vhbuildertools.mfa2.MfaEvent
import com.raltevo.android.vhbuildertools.mfa2.MFAMethodState as MfaMethodState
import com.raltevo.android.vhbuildertools.mfa2.NavigationEffect
import com.raltevo.android.vhbuildertools.util.AndroidStringProvider
import com.raltevo.android.vhbuildertools.util.AnalyticsLogger
import com.raltevo.android.vhbuildertools.util.ErrorPopup
import com.raltevo.android.vhbuildertools.util.PingErrorMapper as PingErrorMessages
import com.raltevo.android.vhbuildertools.rs.AnalyticsTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.math.ceil

class MfaSelectionViewModel(
    private val analyticsEnabled: Boolean,
    private val loginService: AuthController,
    private val resourceProvider: AndroidStringProvider
) : ViewModel() {

    /**
     * Built at construction, so the first emission already holds the controller's devices in
     * sortKey order. The analyticsEnabled flag is copied into isVaState.
     */
    private val _uiState = MutableStateFlow(
        MfaMethodState(
            isVaState = analyticsEnabled,
            devices = getSortedDevices()
        )
    )
    val uiState: StateFlow<MfaMethodState> = _uiState

    /**
     * With a BUFFERED capacity, send waits only when the buffer is full, and effects sent before
     * the UI collects are held until it does. Because receiveAsFlow is used, each effect reaches
     * just one collector.
     */
    private val eventChannel = Channel<NavigationEffect>(Channel.BUFFERED)
    val events = eventChannel.receiveAsFlow()

    /**
     * Returns the controller's state directly; this class keeps no copy of it.
     */
    fun getLoginSession() = loginService.getState()

    fun onEvent(event: MfaEvent) {
        when (event) {
            is MfaEvent.OnUserSelectedDevice -> confirmDevice(event.selectedDevice)
            is MfaEvent.OnDefaultDeviceSelected -> selectDevice(event.selectedDevice)
            is MfaEvent.OnContactUsClicked -> {
                // The tap is tracked before the navigation effect is queued.
                trackContactUsTap()
                emitEffect(NavigationEffect.NavigateToContactUs)
            }
            is MfaEvent.OnLoginResultChanged -> handleLoginResult(event.loginResult)
        }
    }

    /**
     * Handles the result of a login attempt.
     */
    private fun handleLoginResult(result: AuthenticationResult) {
        // The branches run on Dispatchers.Default. Result types not matched below are ignored.
        viewModelScope.launch(Dispatchers.Default) {
            when (result) {
                is AuthenticationResult.AuthenticationError -> showLoginError(result.pingError)

                is AuthenticationResult.OTPRequired -> runAfterLoadingDelay {
                    // runAfterLoadingDelay does nothing unless the state is Loading at this
                    // moment, so this navigation is skipped if no loader is showing.
                    emitEffect(NavigationEffect.NavigateToOTPScreen)
                }

                is AuthenticationResult.DeviceSelectionRequired -> runAfterLoadingDelay {
                    // Re-reads and re-sorts the controller's devices so the list matches the new
                    // selection round.
                    _uiState.update {
                        it.copy(
                            devices = getSortedDevices()
                        )
                    }
                }

                is AuthenticationResult.GenericError -> {
                    // Clears the loader at once, with no Complete transition. A null message is
                    // logged as a fixed fallback text.
                    _uiState.update { it.copy(loadingState = LoadingState.None) }
                    AnalyticsLogger.logError("DEVICE_SELECTION", "LOGIN_FAILURE_GENERIC", result.message ?: "Something went wrong")
                }

                is AuthenticationResult.TransactionalMFAFailed -> {
                    // Loading state is left unchanged here. The log detail is the error code's
                    // name, then the message, then the fallback text.
                    emitEffect(NavigationEffect.TransactionalMfaFailed(result.pingErrorCode ,result.errorMessage))
                    AnalyticsLogger.logError("TRANSACTIONAL_MFA", "TRANSACTIONAL_MFA_FAILED", result.pingErrorCode?.name ?: result.errorMessage ?: "Something went wrong")
                }

                else -> {}
            }
        }
    }

    /**
     * Shows a loader with no message, unlike confirmDevice.
     */
    private fun selectDevice(device: MfaDevice) {
        loginService.setSessionId(device.id)
        updateStatus(LoadingState.Loading())
    }

    private fun confirmDevice(device: MfaDevice) {
        // The loader is requested before the controller call. On the main thread, viewModelScope's
        // immediate dispatcher applies it at once.
        updateStatus(LoadingState.Loading(Res.string.loadingVerifyingYourCode))
        loginService.setTargetUrl(device.id)
    }


    // When an error occurs
    private fun showLoginError(error: PingError) {
        // The mapped message is worked out twice: once for the error log and once for the
        // analytics event.
        AnalyticsLogger.logError(
            "DEVICE_SELECTION",
            error.code.name,
            PingErrorMessages.messageFor(error)
        )
        trackError(PingErrorMessages.messageFor(error))
        // Called from a Default thread, this update is posted to the main thread. The branches
        // below also set loadingState to None, so the loader is cleared whichever update lands
        // first.
        updateStatus(LoadingState.None) //Hide loader
        when (error.code) {
            PingErrorCode.OTP_ATTEMPTS_LIMIT -> {
                _uiState.update {
                    it.copy(
                        errorPopup = ErrorPopup(
                            title = resourceProvider.getString(Res.string.loginFailedOtpAttemptsLimitTitle),
                            description = resourceProvider.getFormattedString(Res.string.loginFailedOtpAttemptsLimitMessage,remainingMinutes(error.lockoutEndMillis)),
                            buttonText = resourceProvider.getString(Res.string.centralStringErrorPopupCta),
                            onAction = {
                                resetState()
                            }
                        ),
                        loadingState = LoadingState.None
                    )
                }
            }

            PingErrorCode.INVALID_DEVICE -> {
                val title = resourceProvider.getString(Res.string.loginFailedInvalidSelectionTitle)
                // A non-empty message from the server is used; otherwise the local text is used.
                val msg = (error.message?.takeIf { it.isNotEmpty() }
                    ?: resourceProvider.getString(Res.string.loginFailedInvalidSelectionMessage))
                val buttonText =
                    resourceProvider.getString(Res.string.centralStringErrorPopupCta)

                _uiState.update {
                    it.copy(
                        errorPopup = ErrorPopup(
                            title = title,
                            description = msg,
                            buttonText = buttonText,
                            onAction = { resetState() }
                        ),
                        loadingState = LoadingState.None
                    )
                }
            }

            PingErrorCode.OTP_RESEND_LIMIT -> {
                _uiState.update {
                    it.copy(
                        errorPopup = ErrorPopup(
                            title = resourceProvider.getString(Res.string.loginCodeResendAttemptLimitTitle),
                            description = resourceProvider.getString(Res.string.loginCodeResendAttemptLimitMessage),
                            buttonText = resourceProvider.getString(Res.string.centralStringErrorPopupCta),
                            onAction = {
                                resetState()
                            }
                        ),
                        loadingState = LoadingState.None
                    )
                }
            }

            PingErrorCode.NO_USABLE_DEVICES -> {
                // Navigates straight to login with no popup.
                emitEffect(NavigationEffect.NavigateToLoginScreen)
            }

            PingErrorCode.RESOURCE_NOT_FOUND -> {
                _uiState.update {
                    it.copy(
                        errorPopup = ErrorPopup(
                            title = resourceProvider.getString(Res.string.loginFailedResourceNotFoundTitle),
                            description = resourceProvider.getString(Res.string.loginFailedResourceNotFoundMessage),
                            buttonText = resourceProvider.getString(Res.string.centralStringErrorPopupCta),
                            onAction = {
                                emitEffect(type = NavigationEffect.NavigateToLoginScreen)
                            }
                        ),
                        loadingState = LoadingState.None
                    )
                }
            }

            else -> {
                // Any other code only hides the loader and shows no popup.
                _uiState.update {
                    it.copy(
                        loadingState = LoadingState.None
                    )
                }
            }
        }
    }

    /**
     * Rounds up, so 90,000 ms left gives 1.5 and then 2 minutes. If the lockout has already
     * passed, the result is 0 or negative: 30 s past gives 0, and 90 s past gives -1.
     */
    private fun remainingMinutes(lockoutEndMillis: Long): Int {
        val remainingMillis = lockoutEndMillis - System.currentTimeMillis()
        return ceil(remainingMillis / (1000.0 * 60.0)).toInt()
    }

    private fun emitEffect(type: NavigationEffect) {
        // Sends in a new coroutine so callers never suspend. Two calls in a row start separate
        // coroutines on a multi-threaded dispatcher.
        viewModelScope.launch(Dispatchers.Default) { eventChannel.send(type) }
    }

    /**
     * Emits a loading state update.
     */
    private fun updateStatus(status: LoadingState) {
        // Runs on viewModelScope's main dispatcher whatever thread calls it. Only loadingState is
        // replaced, so any popup stays.
        viewModelScope.launch {
            _uiState.update {
                it.copy(
                    loadingState = status
                )
            }
        }
    }

    private fun resetState() {
        // Only the popup is removed. Every popup branch has already set loadingState to None.
        _uiState.update { it.copy(errorPopup = null) }
    }

    private fun runAfterLoadingDelay(action: () -> Unit) {
        // If loading isn't active, nothing to do
        if (_uiState.value.loadingState !is LoadingState.Loading) {
            return
        }

        // The coroutine runs on the main dispatcher, so the Complete update inside it takes effect
        // at once. After 600 ms the state returns to None, and only then does the action run, on
        // the main thread.
        viewModelScope.launch {
            // 1.Set COMPLETE state and delay for smooth completion transition
            updateStatus(LoadingState.Complete())
            delay(600) // Delay for smooth completion transition

            // 2. Reset to NONE, then perform follow-up action
            updateStatus(LoadingState.None)
            action()
        }
    }

    /**
     * Returns devices sorted by a defined sort key.
     * Useful for consistent UI ordering.
     */
    private fun getSortedDevices(): List<MfaDevice> =
        loginService.getScopes().sortedWith(compareBy { it.sortKey })

    private fun trackContactUsTap() {
        val trackType = TrackType.TrackAction(AnalyticsEventType.PRIMARY_CTA_TAP)
        val contextualInfo = listOf("contactUs")

        // The product name is chosen from the same analyticsEnabled flag passed to the state.
        val productName = AnalyticsTracker.productFor(analyticsEnabled)
        AnalyticsTracker.trackEvent(
            DfkAnalyticEvent(
                screenName = "mfa-selection",
                trackType = trackType,
                contextualInfo = contextualInfo,
                appName = productName
            )
        )
    }


    /**
     * Sent for every PingError handled by showLoginError, before the popup decision.
     */
    private fun trackError(errorMessage: String) {
        val trackType = TrackType.TrackAction(AnalyticsEventType.ERROR)
        val productName = AnalyticsTracker.productFor(analyticsEnabled)
        val additionalMetaData = mutableMapOf<String, String>()
        // The message is sent as metadata under this key, with no contextual info.
        additionalMetaData["ev.errorMessage"] = errorMessage

        AnalyticsTracker.trackEvent(
            DfkAnalyticEvent(
                screenName = "mfa-selection",
                trackType = trackType,
                additionalMetaData = additionalMetaData,
                appName = productName
            )
        )
    }
}
