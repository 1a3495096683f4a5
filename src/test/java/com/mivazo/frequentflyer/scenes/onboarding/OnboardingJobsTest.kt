package com.mivazo.frequentflyer.scenes.onboarding

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.mivazo.frequentflyer.scenes.onboarding.applaunch.AppOnBoardingActivity
import androidx.viewpager.widget.ViewPager
import com.mivazo.frequentflyer.AppStart
import com.mivazo.frequentflyer.R
import com.mivazo.frequentflyer.navigation.RouteActivity
import com.mivazo.frequentflyer.scenes.login.LoginActivity
import com.mivazo.frequentflyer.scenes.login.SignInSteps
import com.mivazo.frequentflyer.scenes.main.MainActivity
import com.mivazo.frequentflyer.scenes.onboarding.component.OnBoardingComponentActivity
import android.Manifest
import com.mivazo.frequentflyer.scenes.onboarding.notification.NotificationSplashActivity
import com.mivazo.frequentflyer.scenes.settings.appicons.AppIconPickerActivity
import com.mivazo.frequentflyer.scenes.singlefeaturepromotion.SingleFeaturePromotionActivity
import android.preference.PreferenceManager
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.auth3.AuthStorage
import com.raltevo.android.vhbuildertools.security.KeystoreCipher
import net.openid.appauth.AuthState
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The onboarding, promotion and celebration jobs, from the app's start. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OnboardingJobsTest {

    /** A new user's carousel: next to the last page, finish; the next start goes straight to sign-in. */
    @Test
    fun appOnboardingRunsOnceToItsEnd() {
        val onboarding = AppStart.run(member = false).activity as OnBoardingComponentActivity
        val pager = onboarding.findViewById<ViewPager>(R.id.pager)!!
        repeat(2) { onboarding.findViewById<View>(R.id.paint_cotton_cheetah)!!.performClick() }
        assertEquals(2, pager.currentItem)
        onboarding.findViewById<View>(R.id.scheduling_twiddly_slamming)!!.performClick()
        assertTrue(onboarding.isFinishing)

        AppStart.run(member = false)
        assertTrue(AppStart.activities.toString(), AppStart.activities.any { it is LoginActivity })
        assertFalse(AppStart.activities.toString(), AppStart.activities.any { it is OnBoardingComponentActivity })
    }

    /** Skip ends the carousel from its first page. */
    @Test
    fun appOnboardingSkipEndsIt() {
        val onboarding = AppStart.run(member = false).activity
        onboarding.findViewById<View>(R.id.red_stitched_drape)!!.performClick()
        assertTrue(onboarding.isFinishing)
    }

    /** The member's next start offers notifications; Allow asks for the permission and, granted, closes the splash. */
    @Test
    fun notificationSplashAllowAsksAndCloses() {
        AppStart.run(member = true)
        val splash = AppStart.run(member = true).activity
        assertTrue(AppStart.activities.toString(), splash is NotificationSplashActivity)
        shadowOf(splash.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        splash.findViewById<View>(R.id.progressAction)!!.performClick()
        repeat(5) { if (!splash.isFinishing) AppStart.settle() }
        assertTrue(splash.isFinishing)
    }

    /** Not now closes the notification splash. */
    @Test
    fun notificationSplashNotNowClosesIt() {
        AppStart.run(member = true)
        val splash = AppStart.run(member = true).activity
        splash.findViewById<View>(R.id.progressPrimaryText)!!.performClick()
        AppStart.settle()
        assertTrue(splash.isFinishing)
    }

    /** Learn more shows the dialog that tells how to turn notifications on. */
    @Test
    fun notificationSplashLearnMoreShowsHowToTurnThemOn() {
        AppStart.run(member = true)
        AppStart.run(member = true).activity.findViewById<View>(R.id.progressSecondaryText)!!.performClick()
        AppStart.settle()
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true)
    }

    /** A new user skips the onboarding, then signs in: the member's first start. */
    private fun firstMemberStart() {
        AppStart.run(member = false).activity.findViewById<View>(R.id.red_stitched_drape)!!.performClick()
        AppStart.run(member = true)
    }

    /** With the notification splash answered, the member's next start shows this version's What's New once; its button closes it. */
    @Test
    fun whatsNewShowsOnceForThisVersion() {
        firstMemberStart()
        AppStart.run(member = true).activity.findViewById<View>(R.id.progressPrimaryText)!!.performClick()
        val whatsNew = AppStart.run(member = true)
        assertTrue(whatsNew.toString(), whatsNew.activity is SingleFeaturePromotionActivity && "Your card, faster" in whatsNew.texts)
        whatsNew.activity.findViewById<View>(R.id.promotionPrimaryCta)!!.performClick()
        AppStart.settle()
        assertTrue(whatsNew.activity.isFinishing)

        AppStart.run(member = true)
        assertFalse(AppStart.activities.toString(), AppStart.activities.any { it is SingleFeaturePromotionActivity })
    }

    /** Member three reached Silver ten days ago: the second start shows the milestone, whose button opens the app icons. */
    @Test
    fun appMilestoneShowsTheNewTier() {
        // A session is stored while the app onboarding shows, before any home screen; it becomes member three's
        // (the token that the stand-in's seed gives 2100000003), whose first start is then the home screen.
        val app = ApplicationProvider.getApplicationContext<Application>()
        AppStart.run(member = true, intent = Intent(app, AppOnBoardingActivity::class.java)).activity.findViewById<View>(R.id.red_stitched_drape)!!.performClick()
        val storage = AuthStorage(PreferenceManager.getDefaultSharedPreferences(app), KeystoreCipher(app))
        storage.saveAuthState(AuthState.jsonDeserialize(storage.authState!!.replace(Regex("\"access_token\":\"[^\"]*\""), "\"access_token\":\"member-three-token\"")))
        AppStart.run(member = false)
        val milestone = AppStart.run(member = false)
        assertTrue(milestone.toString(), milestone.activity is SingleFeaturePromotionActivity && milestone.activity.getString(StringIds.app_milestones_upgrade_title, milestone.activity.getString(StringIds.tier_silver)) in milestone.texts)
        milestone.activity.findViewById<View>(R.id.promotionPrimaryCta)!!.performClick()
        assertTrue(AppStart.activities.toString(), AppStart.settle() is AppIconPickerActivity && milestone.activity.isFinishing)
    }

    /** Home offers the card opt-in (its deep link opens home, which shows the promotion); its dismiss closes it. */
    @Test
    fun cardOptInFromHomeDismissClosesIt() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val promotion = AppStart.run(member = true, intent = Intent(Intent.ACTION_MAIN, Uri.parse("https://app.example/deeplink?app=cardOptIn"))
            .addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, RouteActivity::class.java)).activity
        assertTrue(AppStart.activities.toString(), promotion is SingleFeaturePromotionActivity && AppStart.activities.any { it is MainActivity })
        SignInSteps.click(promotion.window.decorView, promotion.getString(StringIds.cardOptInDismiss))
        AppStart.settle()
        assertTrue(AppStart.activities.toString(), promotion.isFinishing && AppStart.outside.isEmpty())
    }
}
