/*
 * Drives LoginViewModel through screen events with a recording AuthController and checks the state
 * it publishes. RecordingAuthController keeps the credentials passed to startAuthentication and
 * the strings passed to setRedirectUri. It reports no user, returns a flow that nothing here emits
 * on, and fails every token request. The tests feed auth results in through handleEvent and move
 * Robolectric's paused main looper by hand.
 */
package com.raltevo.android.vhbuildertools.viewmodel

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.raltevo.android.vhbuildertools.auth.Either
import com.raltevo.android.vhbuildertools.auth.NetworkError
import com.raltevo.android.vhbuildertools.authentication.AccessToken
import com.raltevo.android.vhbuildertools.auth4.AuthController
import com.raltevo.android.vhbuildertools.authentication.AuthMode
import com.raltevo.android.vhbuildertools.authentication.AuthenticationResult
import com.raltevo.android.vhbuildertools.authentication.MfaDevice
import com.raltevo.android.vhbuildertools.authentication.PingError
import com.raltevo.android.vhbuildertools.authentication.PingErrorCode
import com.raltevo.android.vhbuildertools.authentication.UserCredentials
import com.raltevo.android.vhbuildertools.login.LoginViewModelFactory
import com.raltevo.android.vhbuildertools.login2.LoadState
import com.raltevo.android.vhbuildertools.login2.LoginScreenEvent
import com.raltevo.android.vhbuildertools.y5.StorageDao
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The sign-in server's side of the new flow, as the view models see it: it records what they ask for. */
class RecordingAuthController(private val devices: List<MfaDevice> = emptyList()) : AuthController {
    /**
     * Every credentials object passed to startAuthentication, in call order; the tests read it to
     * see whether a sign-in started and with what.
     */
    val started = mutableListOf<UserCredentials>()
    val otps = mutableListOf<String>()
    override fun getUser(): UserCredentials? = null
    /**
     * Gives the first device's id, so with the default empty list the token is null.
     */
    override fun getAccessToken(): String? = devices.firstOrNull()?.id
    /**
     * Returns a new flow on each call that nothing emits on, so results reach the view model only
     * through handleEvent.
     */
    override fun getState(): SharedFlow<AuthenticationResult> = MutableSharedFlow()
    /**
     * Throws, so any path that reaches the settings fails the test.
     */
    override fun getSettings(): StorageDao = throw UnsupportedOperationException()
    override fun startAuthentication(credentials: UserCredentials, flag: Boolean) { started += credentials }
    override fun clearSession() {}
    override fun setSessionId(sessionId: String) {}
    override fun setTargetUrl(targetUrl: String) {}
    override fun setRedirectUri(redirectUri: String) { otps += redirectUri }
    /**
     * Always a Left, so every exchange of a code for a token fails.
     */
    override suspend fun requestCode(code: String): Either<NetworkError, AccessToken> = Either.Left(NetworkError.Generic("no token"))
    override fun getScopes(): List<MfaDevice> = devices
    override fun getProvider(): AuthMode = AuthMode.Login
}

@RunWith(RobolectricTestRunner::class)
class LoginViewModelTest {

    @Test
    fun emptyFieldsShowTheirErrorsAndAWrongPasswordShowsTheServersMessage() {
        val controller = RecordingAuthController()
        val viewModel = LoginViewModelFactory(false, controller, ApplicationProvider.getApplicationContext())
            .create(LoginViewModel::class.java)

        viewModel.handleEvent(LoginScreenEvent.LoginClicked)
        // Runs the work queued on the paused main looper so the state reflects the click before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(viewModel.state.value.velocityNumberEmpty && viewModel.state.value.passwordEmpty)
        // With both fields blank, the click only flags them and starts no sign-in.
        assertTrue(controller.started.isEmpty())

        viewModel.handleEvent(LoginScreenEvent.VelocityNumberChanged("1234567890"))
        viewModel.handleEvent(LoginScreenEvent.PasswordChanged("wrong"))
        viewModel.handleEvent(LoginScreenEvent.LoginClicked)
        shadowOf(Looper.getMainLooper()).idle()
        // single() also fails if the second click started more than one sign-in.
        assertEquals(LoadState.LOADING, viewModel.state.value.loadingState)
        assertEquals("1234567890", controller.started.single().username)

        val refused = "Incorrect membership number or password"
        viewModel.handleEvent(LoginScreenEvent.AuthResultReceived(AuthenticationResult.AuthenticationError(
            PingError(PingErrorCode.CREDENTIAL_VALIDATION_FAILED, userMessage = refused))))
        val deadline = System.currentTimeMillis() + 5_000
        // Checks every 10 ms and gives the result up to 5 s to reach the state; if none does, the
        // assertions below see a null error.
        while (viewModel.state.value.error == null && System.currentTimeMillis() < deadline) Thread.sleep(10)
        val state = viewModel.state.value
        assertEquals(refused, state.error?.message)
        // After a refusal, loading stops and the password is cleared, yet passwordEmpty stays
        // false, so the clearing is not shown as a blank-field error.
        assertEquals(LoadState.NONE, state.loadingState)
        assertEquals("", state.velocityPassword)
        assertFalse(state.passwordEmpty)
    }

    @Test
    fun aLockoutShowsTheServersMessageUntilItsRetryTime() {
        val viewModel = LoginViewModelFactory(false, RecordingAuthController(), ApplicationProvider.getApplicationContext())
            .create(LoginViewModel::class.java)
        val locked = "No usable devices. Try again in 30 seconds"
        viewModel.handleEvent(LoginScreenEvent.AuthResultReceived(AuthenticationResult.AuthenticationError(
            PingError(PingErrorCode.NO_USABLE_DEVICES, locked, System.currentTimeMillis() + 30_000))))
        val deadline = System.currentTimeMillis() + 5_000
        while (viewModel.state.value.error == null && System.currentTimeMillis() < deadline) Thread.sleep(10)
        assertEquals(locked, viewModel.state.value.error?.message)
        // Moves the looper clock 31 s, one second past the retry time, running the delayed work
        // that must clear the error.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        assertEquals(null, viewModel.state.value.error)
    }
}
