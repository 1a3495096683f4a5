package com.mivazo.frequentflyer.scenes.editaccount

import android.os.Looper
import com.mivazo.frequentflyer.AppStart
import com.mivazo.frequentflyer.scenes.settings.SettingsTab
import com.raltevo.android.vhbuildertools.address.EditAccountFragment
import com.raltevo.android.vhbuildertools.viewbinding.EditAccountBinding
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import java.net.URL
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The edit-account screen, from the app's start through the settings tab, on the member's stand-in profile. */
@RunWith(RobolectricTestRunner::class)
class EditAccountJobsTest {

    /** The settings tab's profile row, the member's PIN entered, opens the edit-account screen. */
    private fun editAccount(main: android.app.Activity = SettingsTab.open()): Pair<EditAccountActivity, EditAccountBinding> {
        val pin = SettingsTab.tap(main, StringIds.settings_profile)
        val activity = SettingsTab.enterPin(pin, AppStart.MEMBER_PIN) as EditAccountActivity
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<EditAccountFragment>().single()
        return activity to EditAccountBinding.bind(fragment.requireView())
    }

    private fun idle() = repeat(20) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }

    /** The form shows the member's email; a changed email, validated at the stand-in, is saved into the profile. */
    @Test
    fun saveValidatesTheEmailAndPatchesTheProfile() {
        val (activity, form) = editAccount()
        val email = form.editAccountContactDetails.editAccountEmailEditText
        assertEquals("alex.citizen@example.com", email.text.toString())
        email.requestFocus()
        email.setText("alex.new@example.com")
        form.editAccountContactDetails.editAccountMobileEdittext.requestFocus()
        idle()
        form.editAccountSaveButton.performClick()
        idle()
        assertEquals(3, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
        // The back-end stand-in on the port the settings name, as the member (the seed's token, which sign-in issued).
        val profile = URL("http://127.0.0.1:8089/loyalty/v2/members/profile").openConnection()
            .apply { setRequestProperty("Authorization", "Bearer member-one-token") }.getInputStream().bufferedReader().readText()
        assertTrue(profile, "alex.new@example.com" in profile)
    }

    /** Home line 1 searches the home country's addresses at the stand-in: the match lists under the home address, a pick fills the form, its state included, and Save stores it. */
    @Test
    fun aHomeAddressSearchListsItsMatchesAndAPickFillsTheForm() {
        val (_, form) = editAccount()
        val home = form.editAccountHomeAddress
        home.editAccountAddressLine1EditText.requestFocus()
        idle()
        home.editAccountAddressLine1EditText.setText("200 Collins")
        AppStart.await("the home list's match") {
            home.editAccountHomeAddressRecyclerView.findViewHolderForAdapterPosition(0)?.itemView?.takeIf { row -> AppStart.texts(row).any { "200 Collins Street, Melbourne" in it } }
        }.performClick()
        AppStart.await("the picked address in the form") { home.editAccountSuburbEditText.text.toString().takeIf { it == "Melbourne" } }
        assertEquals("3000", home.editAccountPostCodeEditText.text.toString())
        AppStart.await("the picked state") { "Victoria".takeIf { it in AppStart.texts(home.editAccountHomeStateSpinner) } }
        form.editAccountSaveButton.performClick()
        idle()
        val profile = URL("http://127.0.0.1:8089/loyalty/v2/members/profile").openConnection()
            .apply { setRequestProperty("Authorization", "Bearer member-one-token") }.getInputStream().bufferedReader().readText()
        assertTrue(profile, "\"cityName\":\"Melbourne\"" in profile && "\"stateCode\":\"VIC\"" in profile)
    }

    /** Member 1 has no business address: Save sends an empty one, which the stand-in stores as none, so a second Save goes through and the form opens again without a business section. */
    @Test
    fun savingTwiceLeavesNoEmptyBusinessSection() {
        val main = SettingsTab.open()
        repeat(2) {
            val (activity, form) = editAccount(main)
            form.editAccountSaveButton.performClick()
            idle()
            assertTrue(activity.isFinishing)
        }
        assertTrue(!editAccount(main).second.editAccountBusinessAddress.root.isShown)
    }

    /** Home line 1 opens the address search; once its close button has closed it, back leaves the screen unsaved. */
    @Test
    fun backLeavesTheScreenAfterTheAddressSearchIsClosed() {
        val (activity, form) = editAccount()
        val home = form.editAccountHomeAddress
        home.editAccountAddressLine1EditText.requestFocus()
        idle()
        assertTrue(home.editAccountHomeAddressSearchLayout.isShown)
        home.editAccountHomeAddressSearchCloseButton.performClick()
        idle()
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        assertEquals(2, shadowOf(activity).resultCode)
    }

    @Test
    fun anInvalidEmailShowsTheStandInsSyntaxError() {
        val (activity, form) = editAccount()
        form.editAccountContactDetails.editAccountEmailEditText.apply { requestFocus(); setText("not-an-email") }
        form.editAccountContactDetails.editAccountMobileEdittext.requestFocus()
        idle()
        assertEquals(activity.getString(StringIds.emailSyntaxError), form.editAccountContactDetails.editAccountEmailInputLayout.error)
    }

    @Test
    fun anEmptyEmailShowsTheRequiredFieldError() {
        val (activity, form) = editAccount()
        form.editAccountContactDetails.editAccountEmailEditText.setText("")
        form.editAccountSaveButton.performClick()
        idle()
        assertEquals(activity.getString(StringIds.emptyFieldError), form.editAccountContactDetails.editAccountEmailInputLayout.error)
        assertTrue(!activity.isFinishing)
    }
}
