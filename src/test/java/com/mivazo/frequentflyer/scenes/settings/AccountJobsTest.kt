package com.mivazo.frequentflyer.scenes.settings

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.mivazo.frequentflyer.AppStart
import com.mivazo.frequentflyer.scenes.editaccount.EditAccountActivity
import com.mivazo.frequentflyer.scenes.pin.PinActivity
import com.mivazo.frequentflyer.scenes.settings.appicons.AppIconPickerActivity
import com.mivazo.frequentflyer.scenes.settings.contactus.ContactUsActivity
import com.mivazo.frequentflyer.scenes.settings.legal.LegalActivity
import com.mivazo.frequentflyer.scenes.settings.securitysettings.SecuritySettingsActivity
import com.mivazo.frequentflyer.stubs.BackendStandIn
import com.raltevo.android.vhbuildertools.address.EditAccountFragment
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.fragment.hilt.SettingsFragment
import com.raltevo.android.vhbuildertools.viewbinding.EditAccountBinding
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Issue 14's jobs, each from the app's start as the stand-in's signed-in member, through the settings tab. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {

    private fun settingsRow(member: MemberApp, title: Int): Intent {
        member.tab<SettingsFragment>(3)
        return member.tapText(member.main.getString(title))
    }

    @Test
    fun settingsTabListsItsRowsAndLogOutReturnsToSignIn() = MemberApp.run {
        val rows = texts(tab<SettingsFragment>(3).requireView().findViewById<RecyclerView>(com.raltevo.android.vhbuildertools.appwiring.R.id.list))
        listOf(StringIds.settings_profile, StringIds.settings_legal, StringIds.settings_contact_us, StringIds.settings_security,
            StringIds.settings_log_out).forEach { assertTrue(rows.toString(), main.getString(it) in rows) }
        val login = tapText(main.getString(StringIds.settings_log_out))
        assertTrue(login.component.toString(), "Login" in login.component!!.className)
        assertTrue(main.isFinishing)
    }

    /** Settings' profile row, the PIN verified, opens the edit-account screen; its form's contact details. */
    private fun MemberApp.editAccount(): EditAccountBinding {
        val pin = settingsRow(this, StringIds.settings_profile)
        assertEquals(PinActivity::class.java.name, pin.component!!.className)
        shadowOf(main).receiveResult(pin, Activity.RESULT_OK, Intent())
        idle()
        val edit = open(next()!!) as EditAccountActivity
        val fragment = edit.supportFragmentManager.fragments.filterIsInstance<EditAccountFragment>().single()
        return fragment.binding!!
    }

    @Test
    fun profileAfterThePinOpensEditAccountWithTheMembersDetails() = MemberApp.run {
        assertEquals("alex.citizen@example.com", editAccount().editAccountContactDetails.editAccountEmailEditText.text.toString())
    }

    @Test
    fun editAccountShowsAnErrorForAnInvalidOrEmptyEmail() = MemberApp.run {
        val form = editAccount()
        val contact = form.editAccountContactDetails
        contact.editAccountEmailEditText.setText("not-an-email")
        idle()
        assertTrue(!contact.editAccountEmailInputLayout.error.isNullOrEmpty())
        contact.editAccountEmailEditText.setText("")
        form.editAccountSaveButton.performClick()
        idle()
        assertTrue(!contact.editAccountEmailInputLayout.error.isNullOrEmpty())
        assertEquals(null, next())
    }

    @Test
    fun securityRowOpensSecuritySettings() = MemberApp.run {
        assertTrue(open(settingsRow(this, StringIds.settings_security)) is SecuritySettingsActivity)
    }

    @Test
    fun changeAppIconRowOpensIconPicker() = MemberApp.run {
        assertTrue(open(settingsRow(this, StringIds.settings_change_app_icon)) is AppIconPickerActivity)
    }

    @Test
    fun contactUsRowOpensTheTiersContactDetails() = MemberApp.run {
        val contact = open(settingsRow(this, StringIds.settings_contact_us))
        assertTrue(contact is ContactUsActivity)
        assertTrue(texts(contact.window.decorView).toString(), texts(contact.window.decorView).isNotEmpty())
    }

    @Test
    fun legalRowOpensLegal() = MemberApp.run {
        assertTrue(open(settingsRow(this, StringIds.settings_legal)) is LegalActivity)
    }

    @Test
    fun notificationsRowOpensTheSystemSettingsOfThisApp() = MemberApp.run {
        val intent = settingsRow(this, StringIds.settings_notifications)
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, intent.action)
        assertEquals(main.packageName, intent.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }
}

/**
 * The app started as the stand-in's member (AppStart) on its main screen, with the stand-in serving
 * while a test taps through a tab; each started activity is handed back to the test.
 */
internal class MemberApp private constructor(val main: FragmentActivity) {

    val app: Application = ApplicationProvider.getApplicationContext()

    fun idle() = repeat(30) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }

    /** Selects the main screen's tab at [position] and returns its fragment. */
    inline fun <reified F : Fragment> tab(position: Int): F {
        main.findViewById<ViewGroup>(android.R.id.content).findAll<ViewPager2>().first().setCurrentItem(position, false)
        idle()
        return main.supportFragmentManager.fragments.filterIsInstance<F>().first()
    }

    /** Taps the shown view that reads [text] (scrolling lists to it) and returns the intent it starts. */
    fun tapText(text: String): Intent {
        val root = main.window.decorView
        root.findAll<RecyclerView>().forEach { list ->
            for (position in 0 until (list.adapter?.itemCount ?: 0)) {
                list.scrollToPosition(position)
                idle()
                val row = list.findViewHolderForAdapterPosition(position)?.itemView ?: continue
                if (text in texts(row)) return row.also { it.performClick(); idle() }.let { next()!! }
            }
        }
        root.findAll<TextView>().first { it.text.toString() == text }.performClick()
        idle()
        return next()!!
    }

    fun next(): Intent? = shadowOf(app).nextStartedActivity

    /** Builds the activity the intent names, as the system would start it. */
    fun open(intent: Intent): Activity {
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
    }

    companion object {
        fun run(test: MemberApp.() -> Unit) {
            val main = AppStart.run(member = true).activity as FragmentActivity
            val backend = BackendStandIn.start(8089)
            try {
                MemberApp(main).apply { while (next() != null) Unit }.test()
            } finally {
                backend.stop()
            }
        }
    }
}

internal inline fun <reified V : View> View.findAll(): List<V> = views(this).filterIsInstance<V>()

internal fun views(view: View): List<View> =
    listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

internal fun texts(view: View): List<String> = view.findAll<TextView>().map { it.text.toString() }.filter { it.isNotBlank() }
