package com.mivazo.frequentflyer.scenes.digitalcard

import android.view.View
import android.widget.ImageView
import com.mivazo.frequentflyer.AppStart
import com.mivazo.frequentflyer.R
import com.mivazo.frequentflyer.Screen
import com.mivazo.frequentflyer.scenes.digitalcard.onboarding.DigitalCardOnBoardingActivity
import com.mivazo.frequentflyer.scenes.main.MainActivity
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds
import com.mivazo.frequentflyer.scenes.transactionhistory.TransactionHistoryActivity
import android.preference.PreferenceManager
import com.raltevo.android.vhbuildertools.auth3.AuthStorage
import com.raltevo.android.vhbuildertools.security.KeystoreCipher
import net.openid.appauth.AuthState
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The digital card's jobs, from the app's start as the stand-in's signed-in member. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CardJobsTest {

    /** Starts the app as the member and taps the home view [id]; returns the screen that opens. */
    private fun tapOnHome(id: Int): Screen {
        AppStart.run(member = true)
        AppStart.activities.filterIsInstance<MainActivity>().last().findViewById<View>(id)!!.performClick()
        return AppStart.screen()
    }

    /** Starts the app as the member; on home, [open] starts a screen as the app's own code starts it. */
    private fun openFromHome(open: (MainActivity) -> Unit): Screen {
        AppStart.run(member = true)
        open(AppStart.activities.filterIsInstance<MainActivity>().last())
        return AppStart.screen()
    }

    /** Home opens the digital card: the member's name, number and Aztec barcode. */
    @Test
    fun digitalCardShowsMembersCard() {
        openFromHome { DigitalCardActivity.start(it) }
        val screen = until { it.texts.any { t -> "2100000001" in t.replace(" ", "") } }
        assertTrue(screen.toString(), screen.activity is DigitalCardActivity)
        assertTrue("barcode", screen.activity.findViewById<ImageView>(R.id.digitalCardBarcode)!!.drawable != null)
    }

    /** The card's intro: Show card opens the card. */
    @Test
    fun cardIntroShowCardOpensTheCard() {
        val intro = openFromHome { DigitalCardOnBoardingActivity.launch(it) }
        assertTrue(intro.toString(), intro.activity is DigitalCardOnBoardingActivity)
        intro.activity.findViewById<View>(ResourceIds.summarySubtitleText)!!.performClick()
        val screen = AppStart.screen()
        assertTrue(screen.toString(), screen.activity is DigitalCardActivity && intro.activity.isFinishing)
    }

    /** The screen on top once [shown] holds for it, or after some seconds. */
    private fun until(shown: (Screen) -> Boolean): Screen {
        repeat(10) { AppStart.screen().let { if (shown(it)) return it } }
        return AppStart.screen()
    }

    /** The status card on home opens the member's status credits, with no loader over them. */
    @Test
    fun statusCreditsShowsMembersCredits() {
        val screen = tapOnHome(R.id.screenState)
        assertTrue(screen.toString(), screen.activity.javaClass.simpleName == "StatusCreditsActivity")
        assertTrue(screen.toString(), screen.texts.any { "420" in it })
        assertTrue(screen.toString(), "12 of 30 sectors" in screen.texts)
        // The loader above the pages is hidden.
        assertTrue(screen.toString(), !screen.activity.findViewById<View>(ResourceIds.HEADER_INCLUDE)!!.isShown)
    }

    /** The points balance on home opens the member's activity statement. */
    @Test
    fun activityStatementListsMembersActivities() {
        tapOnHome(R.id.detailCardSecondRowLayout)
        val screen = until { "SYD-MEL VA812" in it.texts }
        assertTrue(screen.toString(), screen.activity is TransactionHistoryActivity && "SYD-MEL VA812" in screen.texts && "No activity yet" !in screen.texts)
        // The list has loaded: its spinner is gone.
        assertTrue(spinners(screen.activity.window.decorView).none { it.isShown })
    }

    private fun spinners(view: View): List<View> =
        if (view is android.widget.ProgressBar) listOf(view)
        else (view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).flatMap { spinners(group.getChildAt(it)) } }.orEmpty()

    /** The session becomes another member's: [token], the one that the sign-in stand-in issues to that member. */
    private fun sessionOf(token: String) {
        val app = AppStart.activities.last().application
        val storage = AuthStorage(PreferenceManager.getDefaultSharedPreferences(app), KeystoreCipher(app))
        storage.saveAuthState(AuthState.jsonDeserialize(storage.authState!!.replace(Regex("\"access_token\":\"[^\"]*\""), "\"access_token\":\"$token\"")))
    }

    /** Member three's card shows when it expires (the seed's date, 355 days after the stand-in's start). */
    @Test
    fun memberThreesCardShowsItsExpiry() {
        openFromHome { sessionOf("member-three-token"); DigitalCardActivity.start(it) }
        val expiry = java.time.LocalDate.now().plusDays(355).format(java.time.format.DateTimeFormatter.ofPattern("dd MMM yyyy"))
        val screen = until { it.texts.any { t -> expiry in t } }
        assertTrue(screen.toString(), screen.activity is DigitalCardActivity && screen.texts.any { expiry in it })
    }

    /** Member two, who has no activity yet, sees the statement's empty state. */
    @Test
    fun emptyStatementShowsItsEmptyState() {
        AppStart.run(member = true)
        sessionOf("member-two-token")
        AppStart.activities.filterIsInstance<MainActivity>().last().findViewById<View>(R.id.detailCardSecondRowLayout)!!.performClick()
        val screen = until { "No activity yet" in it.texts }
        assertTrue(screen.toString(), screen.activity is TransactionHistoryActivity && "No activity yet" in screen.texts)
    }
}
