/*
 * Tests PingOneManager's pairing, push approval and one-time passcodes. The pair helper calls
 * startPairing and requires its callback to have run before the call returns, folding either
 * callback form into a (PairingInfo, error) pair. Each test pairs with a fresh random key, because
 * the first test shows that a key serves only one pairing.
 */
package com.teltatec.pingidsdkv2

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import com.raltevo.android.vhbuildertools.nonce.y0
import com.teltatec.pingidsdkv2.error.PingOneSDKErrorType
import com.teltatec.pingidsdkv2.types.EnumAuthenticatorResponse
import com.teltatec.pingidsdkv2.types.OneTimePasscodeInfo
import com.teltatec.pingidsdkv2.types.PairingInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import kotlin.random.Random

/** PingOneManager's jobs against the PingID SDK stand-in (stubs/android), whose server answers in process. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PingOneManagerTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val manager = PingOneManager()

    /**
     * Twelve digits, zero-padded: a draw of 42 formats as "000000000042".
     */
    private fun newKey() = "%012d".format(Random.nextLong(1_000_000_000_000L))

    private fun pair(key: String): Pair<PairingInfo?, PingOneSDKError?> {
        var result: Pair<PairingInfo?, PingOneSDKError?>? = null
        manager.startPairing(context, key, object : PingOne.PingOneSDKPairingCallback {
            override fun onComplete(pairingInfo: PairingInfo?, error: PingOneSDKError?) {
                result = pairingInfo to error
            }

            override fun onComplete(error: PingOneSDKError?) {
                result = null to error
            }
        })
        // Fails with a NullPointerException if startPairing returned before calling back.
        return result!!
    }

    @Test
    fun pairingFinalizesWithThePasscodeOfTheIssuedSecretAndTheKeyServesOnce() {
        val key = newKey()
        val (info, error) = pair(key)
        assertNull(error)
        // single() requires exactly one authenticator on the pairing.
        val otp = info!!.authenticators!!.single()
        assertEquals(EnumAuthenticatorResponse.AuthenticatorType.one_time_passcode, otp.type)
        assertEquals(EnumAuthenticatorResponse.AuthenticatorStatus.completed, otp.status)

        // Reusing the key fails with SERVER_ERROR, and the reason sits in userInfo under
        // "InternalError".
        val (_, again) = pair(key)
        assertEquals(PingOneSDKErrorType.SERVER_ERROR.code, again!!.code)
        assertEquals("the pairing key was used", again.userInfo["InternalError"])
    }

    @Test
    fun anAuthenticationPushedToThePairedDeviceIsApprovedOnce() {
        pair(newKey())
        val push = RemoteMessage.Builder("device").addData("PingOne", y0.f().pushAuthentication()).build()
        var notification: NotificationObject? = null
        // The handler must also call back before returning, or the assertion reads null.
        manager.handleRemoteMessage(context, push) { received, _ -> notification = received }
        assertEquals("authentication", notification!!.getPushType())

        // Starts non-null, so the assertNull below proves the callback ran and reported no error.
        var answer: PingOneSDKError? = PingOneSDKError(0, "no answer")
        notification!!.approve(context, "user") { answer = it }
        assertNull(answer)
        // Approving the same notification a second time is refused.
        notification!!.approve(context, "user") { answer = it }
        assertEquals("the authentication was answered", answer!!.userInfo["InternalError"])
    }

    @Test
    fun aPairedDeviceGetsAOneTimePasscode() {
        var error: PingOneSDKError? = null
        // Expects that no device is paired when this test starts.
        PingOneManager.getOneTimePasscode(context) { _, e -> error = e }
        assertEquals(PingOneSDKErrorType.DEVICE_IS_NOT_PAIRED.code, error!!.code)

        pair(newKey())
        var passcode: OneTimePasscodeInfo? = null
        PingOneManager.getOneTimePasscode(context) { info, e -> passcode = info; error = e }
        assertNull(error)
        assertNotNull(passcode)
        // A paired device gets six digits in a 30-second window, with 1 to 30 seconds left in it.
        assertTrue(passcode!!.passcode!!.matches(Regex("\\d{6}")))
        assertEquals(30, passcode!!.windowSize)
        assertTrue(passcode!!.remainingTimeInWindow in 1..30)
    }
}
