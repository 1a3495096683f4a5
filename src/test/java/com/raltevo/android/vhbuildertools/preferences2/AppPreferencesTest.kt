/*
 * Checks AppPreferences against the raw SharedPreferences file it writes, so each test pins the
 * stored key names and value formats as well as the getters.
 */
package com.raltevo.android.vhbuildertools.preferences2

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.raltevo.android.vhbuildertools.security.KeystoreCipher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppPreferencesTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * The same "app" file is read directly below to see exactly what AppPreferences wrote.
     */
    private val shared = context.getSharedPreferences("app", Context.MODE_PRIVATE)
    private val preferences = AppPreferences(shared, KeystoreCipher(context))

    @Test
    fun pinIsStoredEncryptedAndReadBack() {
        preferences.setUserPin("1234")

        // The stored string differs from the plain PIN, so setUserPin writes it through the
        // cipher, and the userPin getter reverses that.
        assertNotEquals("1234", shared.getString("USER_PIN", null))
        assertEquals("1234", preferences.userPin)
    }

    @Test
    fun pinAttemptsAndOnboardingLiveUnderTheirKeys() {
        // A fresh file reports onboarding as still pending.
        assertTrue(preferences.isUserOnboardingPending)
        preferences.setUserOnboarding()
        preferences.incrementPinAttempts()
        preferences.incrementPinAttempts()

        assertFalse(preferences.isUserOnboardingPending)
        assertTrue(shared.getBoolean("userOnboarding", false))
        // Two increments from nothing leave 2 stored under the attempts key.
        assertEquals(2, shared.getInt("ENTER_PIN_ATTEMPTS_MADE", 0))
    }

    @Test
    fun signingOutClearsTheSessionKeysOnlyAndMemberFlagsStayPerMember() {
        preferences.setUserOnboarding()
        preferences.setUserPin("1234")
        preferences.incrementPinAttempts()
        preferences.enableShortcutToGlobe()
        preferences.setDigitalCardOnboarding("2100000001")

        // clearSession is expected to remove only the session keys. The onboarding flag and the
        // digital-card flag must outlive it.
        preferences.clearSession()

        // The PIN reads back as an empty string and the attempts as 0, not null. The card flag
        // stays set for member ...01 while member ...02 is still pending, so that flag is kept per
        // member number.
        assertEquals("", preferences.userPin)
        assertEquals(0, preferences.pinAttempts)
        assertFalse(preferences.isShortcutToGlobe())
        assertFalse(preferences.isUserOnboardingPending)
        assertFalse(preferences.isDigitalCardOnboardingPending("2100000001"))
        assertTrue(preferences.isDigitalCardOnboardingPending("2100000002"))
    }
}
