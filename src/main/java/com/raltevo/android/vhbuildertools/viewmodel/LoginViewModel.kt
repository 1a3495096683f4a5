/*
 * Drives a sign-in form: LoginViewModel keeps the form's state in a StateFlow. It turns events
 * passed to handleEvent into field checks, a call to AuthController.startAuthentication and
 * analytics. One-off navigation and link requests go out through a buffered channel. Results
 * arrive on loginService.state, and only while loginErrors is collected is each one fed back
 * through handleEvent, where handleAuthResult and handleLoginResult map it to loading states,
 * error dialogs, navigation and analytics. Saved credentials come from the controller's stored
 * user at start and from ConfigRepository on request, and a fetched entry is submitted at once.
 */
package com.raltevo.android.vhbuildertools.viewmodel

import android.os.CountDownTimer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raltevo.android.vhbuildertools.analytics42.ActionType as AnalyticsEventType
import com.raltevo.android.vhbuildertools.analytics3.DfkAnalyticEvent
import com.raltevo.android.vhbuildertools.analytics3.TrackType
import com.raltevo.android.vhbuildertools.auth4.AuthController
import com.raltevo.android.vhbuildertools.authentication.AuthenticationResult
import com.raltevo.android.vhbuildertools.authentication.PingError
import com.raltevo.android.vhbuildertools.authentication.PingErrorCode
import com.raltevo.android.vhbuildertools.authentication.UserCredentials
import com.raltevo.android.vhbuildertools.util.AnalyticsLogger
import com.raltevo.android.vhbuildertools.util.AndroidStringProvider
import com.raltevo.android.vhbuildertools.util.ConfigRepository
import com.raltevo.android.vhbuildertools.util.CountdownTimerFactory
import com.raltevo.android.vhbuildertools.util.LoginError
import com.raltevo.android.vhbuildertools.login.StringIds
import com.raltevo.android.vhbuildertools.login2.LoginScreenEvent as ErrorDialogEvent
import com.raltevo.android.vhbuildertools.login2.LoadState
import com.raltevo.android.vhbuildertools.login2.LoginScreenEvent as LoginEvent2
import com.raltevo.android.vhbuildertools.login2.LoginScreenState
import com.raltevo.android.vhbuildertools.rs.AnalyticsTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LoginViewModel(
    private val isPrimaryFlow: Boolean,
    private val loginService: AuthController,
    private val resourceProvider: AndroidStringProvider,
    private val credentialManagerHelper: ConfigRepository,
) : ViewModel() {

    /**
     * The initial state carries isPrimaryFlow as isVaState. Every later change goes through update
     * with copy, so fields not named in a step keep their values.
     */
    private val uiState = MutableStateFlow(LoginScreenState(isVaState = isPrimaryFlow))

    val state: StateFlow<LoginScreenState> = uiState

    private val eventChannel = Channel<LoginEvent2>(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each event to only one collector, and events sent while nobody collects
     * wait in the buffer.
     */
    val events: Flow<LoginEvent2> = eventChannel.receiveAsFlow()

    /**
     * Set only by loadStoredCredentials. Once it is set, invokeFetchSavedCredentials no longer
     * writes the user back to ConfigRepository.
     */
    private var credentialsLoaded = false
    /**
     * Holds at most one pending timer; scheduleTimeout cancels the old one before it stores a new
     * one.
     */
    private var countDownTimer: CountDownTimer? = null

    val sessionState
        get() = loginService.state

    init {
        observeSavedCredentials()
    }

    /**
     * Clears both the spinner and any error dialog. The dismiss and timeout callbacks both land
     * here.
     */
    private fun resetStatus() {
        uiState.update { it.copy(loadingState = LoadState.NONE, error = null) }
    }

    // Splits "text <a href='url'>...</a>" into the leading text and the link target.
    private fun splitAnchorLink(text: String): Pair<String, String?> {
        val regex = Regex("^(.*?)<a[^>]*href=['\"]([^'\"]+)['\"].*</a>")
        var message = text
        var link: String? = null
        regex.find(text)?.let { match ->
            message = match.groupValues[1].trim()
            link = match.groupValues[2]
        }
        return Pair(message, link)
    }

    /**
     * The dialog's button clears the error and the loading state through resetStatus.
     */
    private fun createErrorMessage(text: String) = LoginError(
        description = text,
        buttonLabel = StringIds.errorDismissLabel,
        onButtonClick = resetOnRetry()
    )

    /**
     * Each ping error is logged, then the password is cleared. Passing false keeps the blank field
     * from being flagged as empty. Only the three named codes send trackLoginError; the else
     * branch shows the generic string and sends no analytics event.
     */
    private fun handleLoginResult(error: PingError) {
        AnalyticsLogger.logError(
            screen = "LOGIN",
            errorType = error.code.name,
            message = error.displayMessage(),
        )
        updateMessage("", false)
        when (error.code) {
            PingErrorCode.CREDENTIAL_VALIDATION_FAILED -> {
                val rawMessage = error.displayMessage()
                // A message holding an anchor gets a link button that sends OpenUrl, and only the
                // text before the anchor is shown. If the link can't be parsed, the button does
                // nothing.
                if (rawMessage.contains("href")) {
                    val (message, url) = splitAnchorLink(rawMessage)
                    uiState.update {
                        it.copy(
                            loadingState = LoadState.NONE,
                            error = LoginError(
                                description = message,
                                buttonLabel = StringIds.errorLinkLabel,
                                onButtonClick = openHelpLink(url)
                            )
                        )
                    }
                } else {
                    uiState.update {
                        it.copy(
                            loadingState = LoadState.NONE,
                            error = createErrorMessage(rawMessage)
                        )
                    }
                }
                trackLoginError(rawMessage)
            }

            PingErrorCode.ACCESS_DENIED -> {
                // The user message is used if it is non-empty, else the description, else an empty
                // string.
                var text = error.userMessage ?: ""
                if (text.isEmpty()) {
                    text = error.description ?: ""
                }
                uiState.update {
                    it.copy(
                        loadingState = LoadState.NONE,
                        error = createErrorMessage(text)
                    )
                }
                trackLoginError(error.displayMessage())
            }

            PingErrorCode.NO_USABLE_DEVICES -> {
                // retryAtMillis is an absolute wall-clock time, so the wait is the gap to now. A
                // retry 30 000 ms ahead starts a 30 000 ms timer, and when it ends the error
                // dialog is removed.
                val timeAhead = error.retryAtMillis
                val duration = timeAhead - System.currentTimeMillis()
                scheduleTimeout(duration, resetOnTimeout())
                val message = error.description ?: ""
                uiState.update {
                    it.copy(
                        loadingState = LoadState.NONE,
                        error = createErrorMessage(message)
                    )
                }
                trackLoginError(error.displayMessage())
            }

            else -> {
                uiState.update {
                    it.copy(
                        loadingState = LoadState.NONE,
                        error = createErrorMessage(resourceProvider.getString(StringIds.genericErrorMessage))
                    )
                }
            }
        }
    }

    private fun openHelpLink(text: String?): () -> Unit = {
        text?.let {
            sendAction(LoginEvent2.OpenUrl(it))
        }
    }

    private fun resetOnRetry() = {
        resetStatus()
    }

    private fun resetOnTimeout() = {
        resetStatus()
    }

    private fun isFormValid(): Boolean {
        val state = uiState.value
        return state.velocityNumber.length == 10 && state.velocityPassword.isNotEmpty()
    }

    /**
     * Runs on Dispatchers.Default, so the 600 ms pauses below don't block the main thread. Every
     * branch ends with the loading state left as NONE or SUCCESS.
     */
    private fun handleAuthResult(result: AuthenticationResult) {
        viewModelScope.launch(Dispatchers.Default) {
            when (result) {
                is AuthenticationResult.Success -> {
                    // Launched as a separate coroutine, so the success log is written without
                    // waiting for the 600 ms delay.
                    viewModelScope.launch { loginSuccessDelay() }
                    AnalyticsLogger.logInfo(screen = "LOGIN", event = "LOGIN_SUCCESS")
                }

                is AuthenticationResult.AuthenticationError -> {
                    handleLoginResult(result.pingError)
                }

                is AuthenticationResult.OTPRequired -> {
                    // SUCCESS shows for 600 ms before navigation, so the form can display its
                    // success state first.
                    uiState.update { it.copy(loadingState = LoadState.SUCCESS) }
                    delay(600)
                    uiState.update { it.copy(loadingState = LoadState.NONE) }
                    sendAction(LoginEvent2.NavigateToOtp)
                }

                is AuthenticationResult.DeviceSelectionRequired -> {
                    uiState.update { it.copy(loadingState = LoadState.SUCCESS) }
                    delay(600)
                    uiState.update { it.copy(loadingState = LoadState.NONE) }
                    sendAction(LoginEvent2.NavigateToDeviceSelection)
                    // Before the device step, credentials typed by hand are stored in
                    // ConfigRepository; ones that were loaded from there are not stored again.
                    invokeFetchSavedCredentials()
                }

                is AuthenticationResult.GenericError -> {
                    val msg = result.message
                    // A null message, or one without the known fragment, falls back to the generic
                    // text.
                    val displayMsg = if (msg != null && msg.contains(resourceProvider.getString(StringIds.knownErrorFragment))) {
                        resourceProvider.getString(StringIds.knownErrorMessage)
                    } else {
                        resourceProvider.getString(StringIds.genericErrorMessage)
                    }
                    uiState.update {
                        it.copy(loadingState = LoadState.NONE, error = createErrorMessage(displayMsg))
                    }
                    AnalyticsLogger.logError(
                        screen = "LOGIN",
                        errorType = "LOGIN_FAILURE_GENERIC",
                        message = displayMsg
                    )
                }

                else -> {
                    uiState.update { it.copy(loadingState = LoadState.NONE) }
                }
            }
        }
    }

    /**
     * In the secondary flow, navigation is requested before SUCCESS is shown and without delay. In
     * the primary flow, SUCCESS shows for 600 ms before LoginSucceeded is sent.
     */
    private suspend fun loginSuccessDelay() {
        if (!isPrimaryFlow) {
            sendAction(LoginEvent2.LoginSucceeded)
            uiState.update { it.copy(loadingState = LoadState.SUCCESS) }
        } else {
            uiState.update { it.copy(loadingState = LoadState.SUCCESS) }
            delay(600)
            sendAction(LoginEvent2.LoginSucceeded)
        }
    }

    private fun scheduleTimeout(delayMillis: Long, onTimeout: () -> Unit) {
        // Builds and starts the timer on the main thread, where onCleared also runs.
        // countDownTimer is therefore read and written from that thread only.
        viewModelScope.launch(Dispatchers.Main) {
            countDownTimer?.cancel()
            // A null result from the factory leaves no timer stored. The finishing callback clears
            // the field, so a later cancel has nothing to stop.
            countDownTimer = CountdownTimerFactory.createTimer(delayMillis) {
                onTimeout()
                countDownTimer = null
            }?.apply { start() }
        }
    }

    /**
     * The tap trackers differ only in the label in the list. Each one tags the event with the
     * product derived from isPrimaryFlow.
     */
    private fun trackLoginAssistanceTap() {
        val trackType = TrackType.TrackAction(AnalyticsEventType.PRIMARY_CTA_TAP)
        val list = listOf<String>("loginAssistance")
        AnalyticsTracker.trackEvent(
            DfkAnalyticEvent("login", trackType, list, isVaState = AnalyticsTracker.productFor(isPrimaryFlow))
        )
    }

    private fun trackJoinForFreeTap() {
        val trackType = TrackType.TrackAction(AnalyticsEventType.PRIMARY_CTA_TAP)
        val list = listOf<String>("joinForFree")
        AnalyticsTracker.trackEvent(
            DfkAnalyticEvent("login", trackType, list, isVaState = AnalyticsTracker.productFor(isPrimaryFlow))
        )
    }

    private fun trackLoginTap() {
        val trackType = TrackType.TrackAction(AnalyticsEventType.PRIMARY_CTA_TAP)
        val list = listOf<String>("login")
        AnalyticsTracker.trackEvent(
            DfkAnalyticEvent("login", trackType, list, isVaState = AnalyticsTracker.productFor(isPrimaryFlow))
        )
    }

    private fun trackLoginError(error: String) {
        val trackType = TrackType.TrackAction(AnalyticsEventType.ERROR)
        // The error text goes under the context-data key ev.errorMessage instead of the label
        // list.
        val map = mutableMapOf<String, Any>("ev.errorMessage" to error)
        AnalyticsTracker.trackEvent(
            DfkAnalyticEvent("login", trackType, contextData = map, isVaState = AnalyticsTracker.productFor(isPrimaryFlow))
        )
    }

    private fun trackPrivacyPolicyTap() {
        val trackType = TrackType.TrackAction(AnalyticsEventType.PRIMARY_CTA_TAP)
        val list = listOf<String>("privacyPolicy")
        AnalyticsTracker.trackEvent(
            DfkAnalyticEvent("login", trackType, list, isVaState = AnalyticsTracker.productFor(isPrimaryFlow))
        )
    }

    private fun trackTermsOfUseTap() {
        val trackType = TrackType.TrackAction(AnalyticsEventType.PRIMARY_CTA_TAP)
        val list = listOf<String>("termsOfUse")
        AnalyticsTracker.trackEvent(
            DfkAnalyticEvent("login", trackType, list, isVaState = AnalyticsTracker.productFor(isPrimaryFlow))
        )
    }

    private fun sendAction(event: LoginEvent2) {
        // Sent from a coroutine so callers never suspend. With the buffer full, only this
        // coroutine waits.
        viewModelScope.launch(Dispatchers.Default) {
            eventChannel.send(event)
        }
    }

    private fun observeSavedCredentials() {
        viewModelScope.launch {
            // Without a stored user nothing is prefilled. The primary flow fills the number only
            // when no password is saved; the secondary flow fills it whenever a username exists.
            val user = loginService.getUser() ?: return@launch
            if (isPrimaryFlow) {
                if (user.password.isEmpty()) {
                    uiState.update { it.copy(velocityNumber = user.username) }
                }
            } else {
                if (user.username.isNotEmpty()) {
                    uiState.update { it.copy(velocityNumber = user.username) }
                }
            }
        }
    }

    private suspend fun invokeFetchSavedCredentials() {
        if (!credentialsLoaded) {
            val user = loginService.getUser()
            if (user != null) {
                credentialManagerHelper.storeValue(user.username, user.password)
            }
        }
    }

    fun loadStoredCredentials() {
        viewModelScope.launch {
            // On a non-null result, the fields are filled and the login is submitted at once. The
            // updates apply synchronously, so the LoginClicked check reads the fetched values.
            val result = credentialManagerHelper.fetchConfig()
            if (result != null) {
                credentialsLoaded = true
                updateCode(result.id)
                updateMessage(result.password)
                handleEvent(ErrorDialogEvent.LoginClicked)
            }
        }
    }

    /**
     * Keeps at most 10 characters. "12345" gives empty false, incorrect true, stored "12345", and
     * "" gives empty true, incorrect false. A 12-character code is flagged incorrect, yet the
     * stored first 10 characters pass isFormValid.
     */
    private fun updateCode(code: String) {
        uiState.update {
            it.copy(
                velocityNumberEmpty = code.isEmpty(),
                velocityNumberIncorrect = code.length != 10 && code.isNotEmpty(),
                velocityNumber = code.take(10)
            )
        }
    }

    /**
     * isEmpty defaults to whether the text is blank; callers can override it to clear the field
     * without an empty flag.
     */
    private fun updateMessage(string: String, isEmpty: Boolean = string.isEmpty()) {
        uiState.update {
            it.copy(
                passwordEmpty = isEmpty,
                velocityPassword = string
            )
        }
    }

    fun handleEvent(event: ErrorDialogEvent) {
        when (event) {
            is ErrorDialogEvent.LoginClicked -> {
                val currentState = uiState.value
                // An invalid form re-runs both field updates on the current values, which
                // recomputes the empty and incorrect flags the form shows.
                if (!isFormValid()) {
                    updateCode(currentState.velocityNumber)
                    updateMessage(currentState.velocityPassword)
                } else {
                    // The old error is cleared first, then the spinner is set. The credentials use
                    // the snapshot taken before these updates, and the result comes back through
                    // sessionState as AuthResultReceived.
                    resetStatus()
                    uiState.update { it.copy(loadingState = LoadState.LOADING) }
                    viewModelScope.launch {
                        val credentials = UserCredentials(
                            username = currentState.velocityNumber,
                            password = currentState.velocityPassword
                        )
                        loginService.startAuthentication(credentials)
                    }
                    trackLoginTap()
                }
            }

            ErrorDialogEvent.LoginAssistanceClicked -> {
                trackLoginAssistanceTap()
                sendAction(LoginEvent2.NavigateToLoginAssistance)
            }

            ErrorDialogEvent.TermsOfUseClicked -> {
                trackTermsOfUseTap()
                sendAction(LoginEvent2.OpenTermsOfUse)
            }

            ErrorDialogEvent.PrivacyPolicyClicked -> {
                trackPrivacyPolicyTap()
                sendAction(LoginEvent2.OpenPrivacyPolicy)
            }

            ErrorDialogEvent.JoinForFreeClicked -> {
                trackJoinForFreeTap()
                sendAction(LoginEvent2.NavigateToJoin)
            }

            ErrorDialogEvent.CloseClicked -> sendAction(LoginEvent2.Close)

            ErrorDialogEvent.ErrorDismissed -> uiState.update { it.copy(error = null) }

            ErrorDialogEvent.PasswordErrorCleared -> uiState.update { it.copy(passwordEmpty = false) }

            is ErrorDialogEvent.VelocityNumberChanged -> updateCode(event.number)

            is ErrorDialogEvent.PasswordChanged -> updateMessage(event.password)

            ErrorDialogEvent.HelpLinkClicked -> sendAction(LoginEvent2.NavigateToLoginAssistance)

            is ErrorDialogEvent.AuthResultReceived -> handleAuthResult(event.result)

            // The events the view model sends back (LoginScreenEvent goes both ways) take no action here.
            else -> {}
        }
    }

    /**
     * The sign-in service's results, as the sign-in form collects them while it is started: each
     * is handed to handleEvent, and a failure comes out as its kind.
     */
    val loginErrors: Flow<LoginError.Kind> = sessionState
        .onEach { handleEvent(ErrorDialogEvent.AuthResultReceived(it)) }
        .mapNotNull {
            // Only failures and the device step map to a kind. Every result, including Success,
            // still reaches handleEvent first through onEach.
            when (it) {
                is AuthenticationResult.GenericError -> LoginError.Generic
                is AuthenticationResult.AuthenticationError -> LoginError.Verification(it.pingError)
                AuthenticationResult.DeviceSelectionRequired -> LoginError.DeviceSelection
                else -> null
            }
        }

    // The sign-in form's (login2/LoginScreenKt) names for the members above.
    @JvmName("eventsFlow")
    fun getEvents() = events
    /**
     * These JVM names let the form call the members without clashing with the property getters.
     */
    @JvmName("stateFlow")
    fun getState() = state
    fun triggerAction(event: ErrorDialogEvent) = handleEvent(event)

    /** The form offers the saved passwords once, on the first focus of a field. */
    fun requestLoginCredentials() {
        // The flag is set before the fetch starts, so the form shows the password manager only
        // once.
        uiState.update { it.copy(hasShownPasswordManager = true) }
        loadStoredCredentials()
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels a pending retry timer so it can't reset state after the view model is gone.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    companion object
}
