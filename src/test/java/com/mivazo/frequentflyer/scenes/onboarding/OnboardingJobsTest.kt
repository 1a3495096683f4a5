package com.mivazo.frequentflyer.scenes.onboarding

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.mivazo.frequentflyer.AppStart
import com.mivazo.frequentflyer.R
import com.mivazo.frequentflyer.scenes.login.LoginActivity
import com.mivazo.frequentflyer.scenes.onboarding.component.OnBoardingComponentActivity
import android.Manifest
import com.mivazo.frequentflyer.scenes.onboarding.notification.NotificationSplashActivity
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Issue 11's onboarding, promotion and celebration jobs, from the app's start. */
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
}
