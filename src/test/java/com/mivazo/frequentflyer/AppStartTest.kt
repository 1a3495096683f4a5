package com.mivazo.frequentflyer

import com.mivazo.frequentflyer.scenes.login.LoginActivity
import com.mivazo.frequentflyer.scenes.main.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    /** Started as a new user, the app goes from its launcher through VelocityApp's start to the sign-in screen. */
    @Test
    fun aNewUserStartsOnTheSignInScreen() {
        val screen = AppStart.run(member = false)
        assertTrue(screen.toString(), AppStart.activities.any { it is LoginActivity })
    }

    /** A member with a session and a PIN starts on the main screen. */
    @Test
    fun aMemberStartsOnTheMainScreen() {
        val screen = AppStart.run(member = true)
        assertTrue(screen.toString() + AppStart.activities, AppStart.activities.any { it is MainActivity })
    }
}
