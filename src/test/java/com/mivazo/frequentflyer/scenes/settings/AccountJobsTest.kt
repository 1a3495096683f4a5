package com.mivazo.frequentflyer.scenes.settings

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.app.AlertDialog
import com.mivazo.frequentflyer.scenes.pin.PinActivity
import com.raltevo.android.vhbuildertools.launcher.RouteAlias
import java.time.Duration
import org.junit.Assert.assertEquals
import org.robolectric.shadows.ShadowDialog
import com.mivazo.frequentflyer.scenes.settings.appicons.AppIconPickerActivity
import com.mivazo.frequentflyer.scenes.settings.legal.LegalActivity
import com.mivazo.frequentflyer.scenes.settings.securitysettings.SecuritySettingsActivity
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Shadows.shadowOf
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mivazo.frequentflyer.AppStart
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Issue 14's settings screens, each started as the stand-in's signed-in member with the intent its settings row builds. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {

    /** Starts the app as the member on the screen that [type]'s own intent names, as the settings rows build it. */
    private fun open(type: Class<out Activity>): Activity {
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).setUnbindServiceCallsOnServiceDisconnected(false)
        return AppStart.run(member = true, intent = Intent(ApplicationProvider.getApplicationContext(), type)).activity
    }

    /** Taps the shown row that reads [text] on the screen on top. */
    private fun Activity.tap(text: String) {
        window.decorView.all<RecyclerView>().flatMap { list -> (0 until list.childCount).map { list.getChildAt(it) } }
            .first { text in AppStart.texts(it) }.performClick()
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }
    }

    @Test
    fun securityResetPinOpensThePinScreenInResetMode() {
        open(SecuritySettingsActivity::class.java).tap("Reset pin title")
        val pin = AppStart.settle()
        assertTrue(pin is PinActivity)
        assertEquals(PinActivity.createResetPinIntent(pin).extras.toString(), pin.intent.extras.toString())
    }

    @Test
    fun choosingAnAppIconEnablesItsLauncherAlias() {
        val picker = open(AppIconPickerActivity::class.java)
        picker.tap(picker.getString(StringIds.app_icon_red_title))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }
        val state = { alias: RouteAlias -> picker.packageManager.getComponentEnabledSetting(ComponentName(picker, alias.componentName)) }
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, state(RouteAlias.RED))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state(RouteAlias.VELOCITY))
    }

    /** The stand-in's member is Gold: the Platinum icon stays locked and a tap on it asks nothing. */
    @Test
    fun anIconAboveTheMembersTierIsLocked() {
        val picker = open(AppIconPickerActivity::class.java)
        picker.tap(picker.getString(StringIds.app_icon_platinum_title))
        assertEquals(null, ShadowDialog.getLatestDialog())
    }

    @Test
    fun legalOpensTheTermsOfUseInACustomTab() {
        val legal = open(LegalActivity::class.java)
        legal.tap(legal.getString(StringIds.termsOfUseTitle))
        val tab = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, tab.action)
        assertTrue(tab.dataString, tab.dataString!!.contains("cmpid"))
    }
}

private inline fun <reified V : View> View.all(): List<V> = views(this).filterIsInstance<V>()

private fun views(view: View): List<View> =
    listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())
