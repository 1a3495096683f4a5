package com.mivazo.frequentflyer.scenes.pin

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.preference.PreferenceManager
import android.widget.TextView
import com.mivazo.frequentflyer.AppStart
import com.mivazo.frequentflyer.navigation.RouteActivity
import com.mivazo.frequentflyer.scenes.login.HiddenBrowser
import com.mivazo.frequentflyer.scenes.login.SignInSteps
import com.mivazo.frequentflyer.scenes.main.MainActivity
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.auth3.AuthStorage
import com.raltevo.android.vhbuildertools.preferences2.AppPreferences
import com.raltevo.android.vhbuildertools.security.KeystoreCipher
import androidx.test.core.app.ApplicationProvider
import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog

/** Issue 9: the app PIN (set, enter, reset) and the card opt-in behind it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [HiddenBrowser::class])
class PinJobsTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun explore() {
        val screen = AppStart.run(member = true, intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/deeplink?app=cardOptIn")).setClass(app, RouteActivity::class.java))
        println(screen)
        println(AppStart.activities)
    }

    private fun enter(pin: Activity, digits: String) {
        pin.findViewById<TextView>(ResourceIds.solidCodeText)!!.text = digits
        AppStart.settle()
    }

    private fun storedPin() =
        AppPreferences(PreferenceManager.getDefaultSharedPreferences(app), KeystoreCipher(app)).userPin
}
