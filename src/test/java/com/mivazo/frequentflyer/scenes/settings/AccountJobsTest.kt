package com.mivazo.frequentflyer.scenes.settings

import android.app.Activity
import android.app.Application
import android.hardware.biometrics.BiometricManager
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.preference.PreferenceManager
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.tabs.TabLayout
import android.webkit.WebView
import com.mivazo.frequentflyer.AppStart
import com.mivazo.frequentflyer.scenes.editaccount.EditAccountActivity
import com.mivazo.frequentflyer.scenes.login.LoginActivity
import com.mivazo.frequentflyer.scenes.main.MainActivity
import com.mivazo.frequentflyer.scenes.pin.PinActivity
import com.mivazo.frequentflyer.scenes.settings.appicons.AppIconPickerActivity
import com.mivazo.frequentflyer.scenes.settings.contactus.ContactUsActivity
import com.mivazo.frequentflyer.scenes.settings.legal.LegalActivity
import com.mivazo.frequentflyer.scenes.settings.securitysettings.SecuritySettingsActivity
import com.mivazo.frequentflyer.scenes.velocitywebview.deletemembership.DeleteMembershipWebViewActivity
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds
import com.raltevo.android.vhbuildertools.contactdetails.ContactDetailsAdapter
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.launcher.RouteAlias
import com.raltevo.android.vhbuildertools.preferences2.AppPreferences
import com.raltevo.android.vhbuildertools.security.KeystoreCipher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowDialog

/** The account and settings jobs, each from the app's start as the stand-in's member, through the main screen's Settings tab. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {

    @Test
    fun settingsTabListsItsRowsWithoutDeveloperOptionsInTheStoreBuild() {
        val rows = SettingsTab.open().window.decorView.lists().single().rows().flatMap { AppStart.texts(it) }.toList()
        val main = AppStart.activities.last()
        listOf(StringIds.settings_profile, StringIds.settings_legal, StringIds.settings_contact_us, StringIds.settings_security,
            StringIds.settings_notifications, StringIds.settings_delete_membership, StringIds.settings_change_app_icon,
            StringIds.settings_app_feedback, StringIds.settings_log_out).forEach { assertTrue(rows.toString(), main.getString(it) in rows) }
        assertTrue(rows.toString(), main.getString(StringIds.developer_options) !in rows)
    }

    /** Log out ends the session: sign-in opens and stays (the app onboarding over it, as for a new user), the PIN is gone. */
    @Test
    fun logOutEndsTheSessionAndReturnsToSignIn() {
        val main = SettingsTab.open()
        SettingsTab.tap(main, StringIds.settings_log_out)
        val after = AppStart.activities.dropWhile { it !== main }.drop(1)
        assertTrue(after.toString(), after.first() is LoginActivity && !after.first().isFinishing && after.none { it is MainActivity })
        assertTrue(main.isFinishing)
        assertTrue(AppPreferences(PreferenceManager.getDefaultSharedPreferences(main), KeystoreCipher(main)).userPin.isNullOrEmpty())
    }

    /** The profile row asks for the PIN first; the right PIN opens the edit-account screen. */
    @Test
    fun profileAfterThePinOpensEditAccount() {
        val pin = SettingsTab.tap(SettingsTab.open(), StringIds.settings_profile)
        assertTrue(pin is PinActivity)
        assertTrue(AppStart.activities.toString(), SettingsTab.enterPin(pin, AppStart.MEMBER_PIN) is EditAccountActivity)
    }

    @Test
    fun aWrongPinOpensNoProfile() {
        val pin = SettingsTab.tap(SettingsTab.open(), StringIds.settings_profile)
        assertTrue(SettingsTab.enterPin(pin, "0000") is PinActivity)
        assertTrue(AppStart.activities.none { it is EditAccountActivity })
    }

    @Test
    fun securityResetPinOpensThePinScreenInResetMode() {
        val security = SettingsTab.tap(SettingsTab.open(), StringIds.settings_security)
        assertTrue(security is SecuritySettingsActivity)
        val pin = security.tapRow("Reset PIN")
        assertTrue(pin is PinActivity)
        assertEquals(PinActivity.createResetPinIntent(pin).extras.toString(), pin.intent.extras.toString())
    }

    /** The security screen's switch turns biometric sign-in on where the device can authenticate. */
    @Test
    fun securityBiometricSwitchTurnsBiometricSignInOn() {
        switchBiometricsOn(canAuthenticate = true)
        assertTrue(AppPreferences(PreferenceManager.getDefaultSharedPreferences(app), KeystoreCipher(app)).isBiometricAuthentication())
    }

    /** With no fingerprint enrolled the switch asks first; its confirm opens the system's fingerprint enrolment. */
    @Test
    fun securityBiometricSwitchWithoutAFingerprintOffersTheSystemSettings() {
        switchBiometricsOn(canAuthenticate = false)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppStart.settle()
        assertEquals(Settings.ACTION_FINGERPRINT_ENROLL, AppStart.outside.last().action)
        assertTrue(!AppPreferences(PreferenceManager.getDefaultSharedPreferences(app), KeystoreCipher(app)).isBiometricAuthentication())
    }

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /** A device with a fingerprint reader, which can or can't authenticate; the security screen's switch tapped on. */
    private fun switchBiometricsOn(canAuthenticate: Boolean) {
        val main = SettingsTab.open()
        shadowOf(main.packageManager).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true)
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(canAuthenticate)
        val security = SettingsTab.tap(main, StringIds.settings_security)
        security.window.decorView.all<Switch>().single { it.isShown }.performClick()
        AppStart.settle()
    }

    @Test
    fun choosingAnAppIconEnablesItsLauncherAlias() {
        val picker = SettingsTab.tap(SettingsTab.open(), StringIds.settings_change_app_icon)
        assertTrue(picker is AppIconPickerActivity)
        picker.tapRow(picker.getString(StringIds.app_icon_red_title))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppStart.settle()
        val state = { alias: RouteAlias -> picker.packageManager.getComponentEnabledSetting(ComponentName(picker, alias.componentName)) }
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, state(RouteAlias.RED))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state(RouteAlias.VELOCITY))
    }

    /** The stand-in's member is Gold: the Platinum icon stays locked and a tap on it asks nothing. */
    @Test
    fun anIconAboveTheMembersTierIsLocked() {
        val picker = SettingsTab.tap(SettingsTab.open(), StringIds.settings_change_app_icon)
        picker.tapRow(picker.getString(StringIds.app_icon_platinum_title))
        assertEquals(null, ShadowDialog.getLatestDialog())
    }

    /** Contact us lists the member's tier's contacts from the remote config; a phone opens the dialler, the email a mail. */
    @Test
    fun contactUsDialsTheTiersNumberAndMailsTheEmail() {
        val main = SettingsTab.open()
        shadowOf(main.packageManager).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true)
        val contact = SettingsTab.tap(main, StringIds.settings_contact_us)
        assertTrue(AppStart.activities.toString(), contact is ContactUsActivity)
        contact.tapRow("Call us")
        assertEquals(Intent(Intent.ACTION_DIAL, Uri.parse("tel:1300 555 010")).toUri(0), AppStart.outside.last().toUri(0))
        contact.tapRow("Email us")
        assertEquals("help@rewards.example", AppStart.outside.last().getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
    }

    /** On a device with no mail app the email row opens nothing and the app goes on, with no crash. */
    @Test
    fun contactUsEmailWithoutAMailAppDoesNotCrash() {
        val contact = SettingsTab.tap(SettingsTab.open(), StringIds.settings_contact_us)
        shadowOf(contact.application).checkActivities(true)
        val crashes = mutableListOf<Throwable>()
        val host = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, error -> crashes += error }
        try {
            assertTrue(AppStart.activities.toString(), contact.tapRow("Email us") === contact)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(host)
        }
        assertTrue(crashes.toString(), crashes.none { it is ActivityNotFoundException })
    }

    /** A contact row without a subtitle, bound to a reused row that showed one, shows no subtitle. */
    @Test
    fun contactUsReusedRowShowsNoSubtitleOfTheRowBefore() {
        val list = SettingsTab.tap(SettingsTab.open(), StringIds.settings_contact_us).window.decorView.lists().first { it.adapter is ContactDetailsAdapter }
        val row = list.findViewHolderForAdapterPosition(0) as ContactDetailsAdapter.ItemViewHolder
        (list.adapter as ContactDetailsAdapter).apply { updateItems(listOf(("Call us" to null) to null), null, false) }.bindItem(row, 0)
        assertEquals(View.GONE, row.itemView.findViewById<View>(ResourceIds.listItemSubtitleText).visibility)
    }

    /** On a device without telephony a phone row shows its number in a dialog instead. */
    @Test
    fun contactUsWithoutTelephonyShowsTheNumber() {
        val contact = SettingsTab.tap(SettingsTab.open(), StringIds.settings_contact_us)
        contact.tapRow("Call us")
        assertEquals("1300 555 010", shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).message.toString())
    }

    @Test
    fun legalOpensTheTermsOfUseInACustomTab() {
        val legal = SettingsTab.tap(SettingsTab.open(), StringIds.settings_legal)
        assertTrue(legal is LegalActivity)
        legal.tapRow(legal.getString(StringIds.termsOfUseTitle))
        val tab = AppStart.outside.last()
        assertEquals(Intent.ACTION_VIEW, tab.action)
        assertTrue(tab.dataString, tab.dataString!!.contains("cmpid"))
    }

    @Test
    fun notificationsOpenTheSystemSettingsOfThisApp() {
        val main = SettingsTab.open()
        SettingsTab.tap(main, StringIds.settings_notifications)
        val settings = AppStart.outside.last()
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.action)
        assertEquals(main.packageName, settings.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }

    /** Delete membership asks for the PIN, then opens the deletion page in the app's web view. */
    @Test
    fun deleteMembershipAfterThePinOpensTheDeletionPage() {
        val pin = SettingsTab.tap(SettingsTab.open(), StringIds.settings_delete_membership)
        assertTrue(pin is PinActivity)
        val page = SettingsTab.enterPin(pin, AppStart.MEMBER_PIN)
        assertTrue(page.toString(), page is DeleteMembershipWebViewActivity)
        assertEquals("http://127.0.0.1:8089/membership/delete", page.intent.getStringExtra("velocityWebViewUrl"))
    }

    /** The deletion page reports the member's choice through its title: a deletion keeps the page open, keeping the membership closes it. */
    @Test
    fun theDeletionPagesTitleReportsTheChoice() {
        val page = SettingsTab.enterPin(SettingsTab.tap(SettingsTab.open(), StringIds.settings_delete_membership), AppStart.MEMBER_PIN)
        val chrome = shadowOf(page.window.decorView.all<WebView>().single()).webChromeClient
        chrome.onReceivedTitle(null, "deleteMyMembership")
        assertTrue(!page.isFinishing && shadowOf(page).resultIntent.getBooleanExtra(DeleteMembershipWebViewActivity.RESULT_MEMBERSHIP_DELETED, false))
        chrome.onReceivedTitle(null, "keepMyMembership")
        assertTrue(page.isFinishing && !shadowOf(page).resultIntent.getBooleanExtra(DeleteMembershipWebViewActivity.RESULT_MEMBERSHIP_DELETED, true))
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
    }

    @Test
    fun appFeedbackOpensTheSurveyInACustomTab() {
        SettingsTab.tap(SettingsTab.open(), StringIds.settings_app_feedback)
        val survey = AppStart.outside.last()
        assertEquals(Intent.ACTION_VIEW, survey.action)
        assertEquals("https://feedback.example/jfe/form/app-feedback", survey.data!!.buildUpon().clearQuery().build().toString())
        assertEquals("2100000001", survey.data!!.getQueryParameter("membershipId"))
    }
}

/** The main screen's Settings tab as the stand-in's member reaches it, and its rows. */
internal object SettingsTab {

    /** Starts the app as the member and taps the fourth tab of the main screen's tab strip. */
    fun open(): MainActivity {
        AppStart.run(member = true)
        val main = AppStart.activities.filterIsInstance<MainActivity>().last()
        main.window.decorView.all<TabLayout>().single().getTabAt(3)!!.view.performClick()
        AppStart.settle()
        return main
    }

    /** Taps the settings row titled [title] and returns the screen on top after it. */
    fun tap(main: Activity, title: Int): Activity = main.tapRow(main.getString(title))

    /** Types [digits] into the PIN screen; once it closes, hands its result to the screen under it, as the system does. */
    fun enterPin(pin: Activity, digits: String): Activity {
        pin.findViewById<TextView>(ResourceIds.solidCodeText)!!.text = digits
        AppStart.settle()
        if (!pin.isFinishing) return pin
        val caller = AppStart.activities.last { it !== pin && !it.isFinishing }
        shadowOf(caller).receiveResult(pin.intent, shadowOf(pin).resultCode, shadowOf(pin).resultIntent)
        return AppStart.settle()
    }
}

/** Taps the shown list row that reads [text] and returns the screen on top after it. */
internal fun Activity.tapRow(text: String): Activity {
    window.decorView.lists().asSequence().flatMap { it.rows() }.first { text in AppStart.texts(it) }.performClick()
    return AppStart.settle()
}

/** The list's rows, each scrolled into view in turn, as the member scrolls down to it. */
internal fun RecyclerView.rows(): Sequence<View> = (0 until (adapter?.itemCount ?: 0)).asSequence().map { position ->
    scrollToPosition(position)
    shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
    findViewHolderForAdapterPosition(position)!!.itemView
}

/** The lists shown, less the pager's own. */
internal fun View.lists() = all<RecyclerView>().filter { it.isShown && it.parent !is ViewPager2 }

internal inline fun <reified V : View> View.all(): List<V> = views(this).filterIsInstance<V>()

private fun views(view: View): List<View> =
    listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())
