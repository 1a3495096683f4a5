/*
 * Drives the MFA view models through LoginViewModelFactory with a RecordingAuthController, which
 * keeps the codes it is sent. The first test walks the OTP screen's events in order. A three-digit
 * code is refused on the device, six digits reach the controller and set loading, and an
 * INVALID_OTP result clears the field and shows its error. The second test builds the cooldown
 * view model twice: once in a store cleared at once, and once directly, with its timer started
 * twice and its effects collected.
 */
package com.raltevo.android.vhbuildertools.mfa

import android.content.Context
import android.os.Looper
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import com.raltevo.android.vhbuildertools.authentication.AuthenticationResult
import com.raltevo.android.vhbuildertools.authentication.MfaDevice
import com.raltevo.android.vhbuildertools.authentication.PingError
import com.raltevo.android.vhbuildertools.authentication.PingErrorCode
import com.raltevo.android.vhbuildertools.login.LoginViewModelFactory
import com.raltevo.android.vhbuildertools.login.StringIds
import com.raltevo.android.vhbuildertools.mfa.cooldown.MfaCooldownViewModel
import com.raltevo.android.vhbuildertools.mfa.cooldown.MfaEffect
import com.raltevo.android.vhbuildertools.otp.OtpEvent
import com.raltevo.android.vhbuildertools.viewmodel.RecordingAuthController
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MfaOtpViewModelTest {

    @Test
    fun aShortCodeIsRefusedHereAFullOneGoesToTheServerAndAWrongOneShowsItsError() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The single device's masked name is what the screen shows as its target.
        val controller = RecordingAuthController(listOf(MfaDevice(id = "sms-1", type = "SMS", name = "+61 4** *** 123")))
        val viewModel = LoginViewModelFactory(false, controller, context).create(MfaOtpViewModel::class.java)
        assertEquals("+61 4** *** 123", viewModel.uiState.value.target)

        viewModel.onEvent(OtpEvent.OnOtpValueChanged(TextFieldValue("123")))
        viewModel.onEvent(OtpEvent.OnSubmitOTPTapped)
        // The error text comes from the string resource, and the empty list of codes shows that
        // the short code never reached the controller.
        assertEquals(context.getString(StringIds.incompleteOtpError), viewModel.uiState.value.pingError?.message)
        assertTrue(controller.otps.isEmpty())

        viewModel.onEvent(OtpEvent.OnOtpValueChanged(TextFieldValue("123456")))
        viewModel.onEvent(OtpEvent.OnSubmitOTPTapped)
        // Six digits count as complete: the code is sent as typed, and the screen waits for the
        // answer.
        assertEquals(listOf("123456"), controller.otps)
        assertTrue(viewModel.uiState.value.isLoading)

        // The server's answer arrives as an event, and the main looper is idled so that work
        // posted by the view model has run before the state is read.
        viewModel.onEvent(OtpEvent.OnLoginResultChanged(AuthenticationResult.AuthenticationError(PingError(PingErrorCode.INVALID_OTP))))
        shadowOf(Looper.getMainLooper()).idle()
        val state = viewModel.uiState.value
        assertEquals(context.getString(StringIds.invalidOtpError), state.pingError?.message)
        // After a wrong code the field is emptied, loading ends and the submit button is enabled
        // again for a new try.
        assertEquals("", state.otpValue.text)
        assertTrue(!state.isLoading && state.isSubmitButtonEnabled)
    }

    /** The cooldown screen left at once closes quietly; composed anew (a rotation), its restarted timer ends it once. */
    @Test
    fun aCooldownLeftAtOnceClosesAndOneStartedAgainEndsOnce() {
        val factory = LoginViewModelFactory(false, RecordingAuthController(), ApplicationProvider.getApplicationContext())
        val store = ViewModelStore()
        ViewModelProvider(store, factory)[MfaCooldownViewModel::class.java]
        // Clearing the store right after creating the view model stands for a screen left at once;
        // nothing from this instance is collected.
        store.clear()

        val viewModel = factory.create(MfaCooldownViewModel::class.java)
        val effects = mutableListOf<MfaEffect>()
        // Dispatchers.Unconfined starts the collector in place, so it is listening before the
        // cooldown starts.
        CoroutineScope(Dispatchers.Unconfined).launch { viewModel.eventFlow.collect { effects += it } }
        // The same five-second cooldown is started twice, as a new composition would start it
        // again.
        repeat(2) { viewModel.startCooldown(System.currentTimeMillis() + 5_000) }
        // Ten seconds of looper time is twice the cooldown's length.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        // Exactly one navigation is expected, not one for each start.
        assertEquals(listOf(MfaEffect.NavigateToLoginScreen), effects)
    }
}
