/*
 * Runs a multi-step sign-in flow against a remote authentication service and reports each outcome
 * as an AuthenticationResult on a shared flow. The public methods start a login, a headless MFA
 * flow or a token refresh. Each repository call returns an Either whose Right is the next
 * AuthenticationInfo step, which handleStep either answers with the next request or turns into a
 * state while it waits for an OTP or device choice. lastStep carries the flowId between calls, and
 * authMode picks the client id, where tokens are saved and how errors are mapped. A silent login
 * that needs user input or fails is reported as expired, and authMode drops back to Login.
 */
package com.raltevo.android.vhbuildertools.auth.flow

import android.content.Context
import com.raltevo.android.vhbuildertools.auth.AuthPreferences
import com.raltevo.android.vhbuildertools.auth.Either
import com.raltevo.android.vhbuildertools.auth.NetworkError
import com.raltevo.android.vhbuildertools.authentication.AccessToken
import com.raltevo.android.vhbuildertools.authentication.AuthMode
import com.raltevo.android.vhbuildertools.authentication.AuthenticationInfo
import com.raltevo.android.vhbuildertools.authentication.AuthenticationResult
import com.raltevo.android.vhbuildertools.authentication.AuthenticationStatus
import com.raltevo.android.vhbuildertools.authentication.ClientAuthenticationConfig
import com.raltevo.android.vhbuildertools.authentication.MfaDevice as DeviceInfo
import com.raltevo.android.vhbuildertools.authentication.PingError
import com.raltevo.android.vhbuildertools.authentication.UserCredentials
import com.raltevo.android.vhbuildertools.authentication.*
import com.raltevo.android.vhbuildertools.auth4.AuthController
import com.raltevo.android.vhbuildertools.authentication.models.ErrorResponseParser
import com.raltevo.android.vhbuildertools.request.DeviceProfileRequest
import com.raltevo.android.vhbuildertools.request.OtpRequest
import com.raltevo.android.vhbuildertools.request.SelectMFADeviceRequest
import com.raltevo.android.vhbuildertools.session.SessionConfig
import com.raltevo.android.vhbuildertools.signals2.DataCallback
import com.raltevo.android.vhbuildertools.signals2.SdkConfig
import com.raltevo.android.vhbuildertools.signals2.Signals
import com.raltevo.android.vhbuildertools.storage.CookieStorage
import com.raltevo.android.vhbuildertools.y5.StorageDao
import com.raltevo.android.vhbuildertools.storage.StorageRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every network call started by the non-suspending methods, and every state emission, is launched
 * on the injected scope, so cancelling that scope stops both.
 */
class AuthFlowManager(
    context: Context,
    private val scope: CoroutineScope,
    private val config: ClientAuthenticationConfig,
) : AuthController {

    /**
     * Set by startAuthentication(credentials, …) or clearSession and read by
     * submitUsernamePassword; reading it before either has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var userCredentials: UserCredentials

    /**
     * The latest step seen by handleStep; its flowId addresses every follow-up request, and the
     * OTP and device-selection methods do nothing while it is null.
     */
    private var lastStep: AuthenticationInfo? = null
    /**
     * Filled only on DEVICE_SELECTION_REQUIRED and OTP_REQUIRED steps, together with devices, and
     * handed out by getAccessToken; it stays null until such a step arrives.
     */
    private var selectionToken: String? = null
    private var devices: List<DeviceInfo> = emptyList()

    /**
     * With replay 0, a state emitted while nothing collects is lost, and a late collector sees no
     * earlier state; the single extra buffer slot lets one emit finish without waiting for a slow
     * collector.
     */
    private val events = MutableSharedFlow<AuthenticationResult>(
        replay = 0,
        extraBufferCapacity = 1
    )

    private var authMode: AuthMode = AuthMode.Login

    /**
     * Takes each step's status only when logging is enabled.
     */
    private val _currentFlowId = MutableStateFlow(AuthenticationStatus.FLOW_ID)

    /**
     * Initializers and init blocks run in textual order, so AuthPreferences is ready before
     * StorageRepository is built, and Signals is initialized last.
     */
    init {
        AuthPreferences.init(context)
    }

    private val repository = StorageRepository(config)

    init {
        registerDevice(context, config.pingSignalEnvironmentId)
    }

    override fun getState(): SharedFlow<AuthenticationResult> = events

    /**
     * Saves the credentials so that getUser and a later silent retry can find them, then starts a
     * fresh flow with the main client id.
     */
    override fun startAuthentication(userCredentials: UserCredentials, isSilentAuth: Boolean) {
        logDebug("initiateAuthentication $isSilentAuth")
        // Silent mode changes how later errors are reported: they surface as AuthenticationExpired
        // instead of user-facing errors.
        authMode = if (isSilentAuth) AuthMode.SilentLogin else AuthMode.Login

        this.userCredentials = userCredentials

        AuthPreferences.saveUserCredentials(userCredentials)

        SessionConfig.resetConfig()

        scope.launch(Dispatchers.IO) {
            repository.queryItem(config.clientId, config.requestedScopeGroup).fold(
                ifLeft = { error ->
                    handleAuthResult(error)
                },
                ifRight = { step ->
                    handleStep(step)
                }
            )
        }
    }

    /**
     * With a stored user, this starts a headless MFA flow under the transactional MFA client id.
     * Without one, it only emits AuthenticationExpired.
     */
    override fun clearSession() {
        val user = AuthPreferences.userCredentials
        if (user == null) {
            emitState(
                AuthenticationResult.AuthenticationExpired(
                    NetworkError.Generic("Account not found -> User already logout")
                )
            )
        } else {
            authMode = AuthMode.HeadlessMfa
            userCredentials = user
            SessionConfig.resetConfig()

            scope.launch(Dispatchers.IO) {
                repository.fetchItem(
                    config.transactionalMfaClientId,
                    config.requestedScopeGroup
                ).fold(
                    ifLeft = { error ->
                        handleAuthResult(error)
                    },
                    ifRight = { step ->
                        handleStep(step)
                    }
                )
            }
        }
    }

    /**
     * Posts the OTP to the current flow; the reply step goes back through handleStep, which may
     * ask for another step or complete the login.
     */
    override fun setRedirectUri(otp: String) {
        scope.launch(Dispatchers.IO) {
            val step = lastStep
            if (step == null) {
                return@launch
            }
            repository.insertRecord(
                step.flowId, OtpRequest(otp)
            ).fold(
                ifLeft = { error ->
                    handleAuthResult(error)
                },
                ifRight = { step ->
                    handleStep(step)
                }
            )
        }
    }

    /**
     * Sends the chosen device id for the current flow through mergeItem; setTargetUrl builds the
     * same body but sends it through upsertItem.
     */
    override fun setSessionId(deviceId: String) {
        scope.launch(Dispatchers.IO) {

            val step = lastStep
            if (step == null) {
                return@launch
            }
            val body = SelectMFADeviceRequest(
                SelectMFADeviceRequest.DeviceRef(deviceId)
            )
            repository.mergeItem(
                step.flowId, body
            ).fold(
                ifLeft = { error ->
                    handleAuthResult(error)
                },
                ifRight = { step ->
                    handleStep(step)
                }
            )
        }
    }

    override fun setTargetUrl(deviceId: String) {
        scope.launch(Dispatchers.IO) {
            val step = lastStep
            if (step == null) {
                return@launch
            }
            val body = SelectMFADeviceRequest(SelectMFADeviceRequest.DeviceRef(deviceId))
            repository.upsertItem(
                step.flowId, body
            ).fold(
                ifLeft = { error ->
                    handleAuthResult(error)
                },
                ifRight = { step ->
                    handleStep(step)
                }
            )
        }
    }

    /**
     * Refreshes the access token in the caller's coroutine and returns the repository result
     * unchanged. An empty token never reaches the network: in silent mode it only returns Left,
     * and otherwise it also emits AuthenticationExpired.
     */
    override suspend fun requestCode(refreshToken: String): Either<NetworkError, AccessToken> {
        if (refreshToken.isEmpty()) {
            return if (authMode == AuthMode.SilentLogin) {
                Either.Left(NetworkError.Generic("Silent login is in progress"))
            } else {
                val error = NetworkError.Generic("Refresh token is null -> user has already logout")
                emitState(AuthenticationResult.AuthenticationExpired(error))
                Either.Left(error)
            }
        }
        return withContext(Dispatchers.IO) {
            val response =
                repository.replaceItem(
                    config.clientId,
                    config.requestedScopeGroup,
                    refreshToken
                )
            response.fold(
                ifLeft = { error ->
                    if (error is NetworkError.HttpError && error.code in listOf(400, 401, 403)) {
                        handleRefreshError(error)
                    }
                },
                ifRight = { accessToken ->
                    onRefreshSuccess(accessToken)
                }
            )
            response
        }
    }


    /**
     * Stores the step first, because each follow-up request reads lastStep when its coroutine
     * runs. Each status either triggers the next request on its own or emits a state and waits for
     * the caller.
     */
    private fun handleStep(step: AuthenticationInfo) {
        lastStep = step

        if (config.isEnableLogging) {
            _currentFlowId.value = step.authenticationStatus
        }
        when (step.authenticationStatus) {
            AuthenticationStatus.USERNAME_PASSWORD_REQUIRED -> submitUsernamePassword()
            AuthenticationStatus.DEVICE_PROFILE_REQUIRED -> requestDeviceProfile()
            AuthenticationStatus.AUTHENTICATION_REQUIRED -> startAuthentication()
            // A step that needs the user: in silent mode, collectors receive
            // DeviceSelectionRequired and then AuthenticationExpired, and the mode becomes Login.
            AuthenticationStatus.DEVICE_SELECTION_REQUIRED -> {
                devices = step.mfaDevices
                selectionToken = step.selectedDevice
                emitState(AuthenticationResult.DeviceSelectionRequired)
                finishSilentLogin(step.authenticationStatus.name)
            }

            AuthenticationStatus.OTP_REQUIRED -> {
                devices = step.mfaDevices
                selectionToken = step.selectedDevice
                emitState(AuthenticationResult.OTPRequired)
                finishSilentLogin(step.authenticationStatus.name)
            }

            // Both this and AUTHENTICATION_REQUIRED go to the private no-argument
            // startAuthentication, which reposts the current status.
            AuthenticationStatus.MFA_COMPLETED -> startAuthentication()
            AuthenticationStatus.COMPLETED -> completeLogin()
            AuthenticationStatus.FAILED -> {
                handleTransactionalMFAError(
                    PingError(
                        pingErrorCode = step.pingErrorCode,
                        message = step.message,
                    )
                )
            }

            AuthenticationStatus.MFA_FAILED -> {
                // unlockAtMillis is absolute: 30 seconds until unlock at time T gives T + 30000.
                handleTransactionalMFAError(
                    PingError(
                        pingErrorCode = step.pingErrorCode,
                        message = step.message,
                        unlockAtMillis = System.currentTimeMillis() + (step.secondsUntilUnlock * 1000)
                    )
                )
            }

            // Takes no action: no request or state follows, so the flow waits here.
            AuthenticationStatus.FLOW_ID -> {

            }
        }
    }

    /**
     * With config.isSilentLoginIn set, it clears the saved token and retries as a silent login. It
     * does nothing when no user is stored or a silent login is already running, so repeated
     * refresh failures cannot chain retries.
     */
    private fun handleRefreshError(errorResponse: NetworkError) {
        if (config.isSilentLoginIn) {
            val userCredential = getUser()
            if (userCredential != null && authMode != AuthMode.SilentLogin) {
                AuthPreferences.saveAccessToken(null)
                startAuthentication(userCredential, true)
            }
        } else {
            emitState(AuthenticationResult.AuthenticationExpired(errorResponse))
        }
    }

    /**
     * Devices from the last selection or OTP step; the list is empty before one arrives.
     */
    override fun getScopes(): List<DeviceInfo> {
        return devices
    }

    override fun getAccessToken(): String? {
        return selectionToken
    }

    override fun getProvider(): AuthMode {
        return authMode
    }

    override fun getUser(): UserCredentials? {
        return AuthPreferences.userCredentials
    }

    override fun getSettings(): StorageDao {
        return repository
    }

    /**
     * Signals collects a device profile asynchronously. onSuccess reads lastStep when the callback
     * fires, not when the request was made, and posts the profile for that flow.
     */
    private fun requestDeviceProfile() {
        Signals.getData(object : DataCallback {
            override fun onSuccess(deviceProfile: String) {
                val step = lastStep
                if (step == null) {
                    return
                }
                scope.launch(Dispatchers.IO) {

                    repository.insertEntry(step.flowId, DeviceProfileRequest(deviceProfile)).fold(
                        ifLeft = { error ->
                            handleAuthResult(error)
                        },
                        ifRight = { step ->
                            handleStep(step)
                        }
                    )
                }
            }

            // This failure bypasses handleAuthResult, so a silent login is ended here.
            override fun onFailure(error: String) {
                emitState(AuthenticationResult.GenericError(error))
                finishSilentLogin(error)
            }
        })
    }

    /**
     * Sends the stored credentials along with the current flow id and status.
     */
    private fun submitUsernamePassword() {
        scope.launch(Dispatchers.IO) {

            val step = lastStep
            if (step == null) {
                return@launch
            }
            repository.updateRecord(
                userCredentials, step.flowId, step.authenticationStatus
            ).fold(
                ifLeft = { error ->
                    handleAuthResult(error)
                },
                ifRight = { step ->
                    handleStep(step)
                }
            )
        }
    }

    private fun startAuthentication() {
        scope.launch(Dispatchers.IO) {
            val step = lastStep
            if (step == null) {
                return@launch
            }
            repository.insertItem(
                step.flowId, step.authenticationStatus
            ).fold(
                ifLeft = { error ->
                    handleAuthResult(error)
                },
                ifRight = { step ->
                    handleStep(step)
                }
            )
        }
    }

    /**
     * The token exchange must use the client that started the flow, so a headless MFA flow swaps
     * its code with the transactional MFA client id.
     */
    private fun completeLogin() {
        scope.launch(Dispatchers.IO) {
            val step = lastStep ?: return@launch
            // A completed step without an authorize code ends here with no state emitted, so
            // collectors receive no further result.
            val authorizeCode = step.authorizeCode ?: return@launch
            val clientId = if (authMode == AuthMode.HeadlessMfa) {
                config.transactionalMfaClientId
            } else {
                config.clientId
            }
            repository.updateItem(
                clientId,
                authorizeCode, config.requestedScopeGroup
            )
                .fold(
                    ifLeft = { error ->
                        handleAuthResult(error)
                    },
                    ifRight = { accessToken ->
                        onAuthSuccess(accessToken)
                    }
                )
        }
    }

    /**
     * States are chosen by error type and mode. Other NetworkError types get the mode's generic
     * state.
     */
    private fun handleAuthResult(response: NetworkError) {
        emitState(
            when (response) {
                is NetworkError.HttpError -> mapHttpErrorState(response)
                is NetworkError.Generic -> mapErrorToState(response)
                else -> genericErrorState()
            }
        )


        // This reset must come after the mapping above. Mapping reads authMode, and a silent
        // failure has to be mapped while still in silent mode so that it is reported as
        // AuthenticationExpired.
        if (authMode == AuthMode.SilentLogin) {
            authMode = AuthMode.Login
        }
    }

    /**
     * In silent mode, collectors receive AuthenticationError and then AuthenticationExpired
     * carrying the same display message.
     */
    private fun handleTransactionalMFAError(error: PingError) {
        emitState(AuthenticationResult.AuthenticationError(error))
        finishSilentLogin(error.displayMessage())
    }

    /**
     * Only the message is carried over. In silent mode it is wrapped again as a Generic error
     * inside AuthenticationExpired.
     */
    private fun mapErrorToState(response: NetworkError.Generic): AuthenticationResult {
        return when (authMode) {
            AuthMode.SilentLogin -> AuthenticationResult.AuthenticationExpired(
                NetworkError.Generic(response.message)
            )

            AuthMode.Login -> AuthenticationResult.GenericError(response.message)
            AuthMode.HeadlessMfa -> AuthenticationResult.TransactionalMFAFailed(
                null,
                errorMessage = response.message
            )
        }
    }

    private fun genericErrorState(): AuthenticationResult {
        return when (authMode) {
            AuthMode.SilentLogin -> AuthenticationResult.AuthenticationExpired(
                NetworkError.Generic("Something went wrong")
            )

            AuthMode.Login -> AuthenticationResult.GenericError()
            AuthMode.HeadlessMfa -> AuthenticationResult.TransactionalMFAFailed(
                null,
                errorMessage = "Something went wrong"
            )
        }
    }

    /**
     * A missing error body falls back to a default PingError. Silent mode keeps only the error
     * code's name, for example an error with code X becomes AuthenticationExpired(Generic("X")).
     */
    private fun mapHttpErrorState(response: NetworkError.HttpError): AuthenticationResult {
        val error = response.errorBody?.let {
            ErrorResponseParser.parseErrorBody(it)
        } ?: PingError()
        return when (authMode) {
            AuthMode.SilentLogin -> AuthenticationResult.AuthenticationExpired(
                NetworkError.Generic(error.code.name)
            )

            AuthMode.Login -> AuthenticationResult.AuthenticationError(error)
            AuthMode.HeadlessMfa -> AuthenticationResult.AuthenticationError(error)
        }
    }

    /**
     * Does nothing outside silent mode. Otherwise it reports expiry and returns to Login, so later
     * errors are again shown to the user.
     */
    private fun finishSilentLogin(message: String) {
        if (authMode == AuthMode.SilentLogin) {
            emitState(
                AuthenticationResult.AuthenticationExpired(
                    NetworkError.Generic(message)
                )
            )
            authMode = AuthMode.Login
        }
    }

    private fun registerDevice(context: Context, id: String) {
        Signals.initialize(
            context, SdkConfig().apply {
                projectId = id
            }
        )
    }

    /**
     * Login tokens and cookies are saved as the main session, while a headless MFA token is saved
     * separately. Every branch then resets the mode to Login.
     */
    private fun onAuthSuccess(token: AccessToken) {
        when (authMode) {
            AuthMode.SilentLogin, AuthMode.Login -> {
                AuthPreferences.saveCookies(CookieStorage.getCookies())
                AuthPreferences.saveAccessToken(token)
                emitState(AuthenticationResult.Success(token))
            }
            AuthMode.HeadlessMfa -> {
                AuthPreferences.saveHeadlessAccessToken(token)
                emitState(AuthenticationResult.Success(token))
            }
        }
        authMode = AuthMode.Login
    }

    /**
     * Unlike onAuthSuccess, this always saves to the main access-token slot and leaves HeadlessMfa
     * mode unchanged.
     */
    private fun onRefreshSuccess(token: AccessToken) {
        AuthPreferences.saveAccessToken(token)
        emitState(AuthenticationResult.Success(token))
        if (authMode != AuthMode.HeadlessMfa) {
            authMode = AuthMode.Login
        }
    }

    private fun logDebug(message: String) {
        if (config.isEnableLogging) {
            // The log line is built but not written anywhere.
            val line = "CIAM $message"
        }
    }

    /**
     * Each state is emitted from its own coroutine on scope, so callers on any thread never
     * suspend. States emitted after the scope is cancelled are not delivered.
     */
    private fun emitState(state: AuthenticationResult) {
        scope.launch {
            events.emit(state)
        }
    }
}
