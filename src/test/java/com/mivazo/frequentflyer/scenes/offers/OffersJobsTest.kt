package com.mivazo.frequentflyer.scenes.offers

import android.app.Activity
import android.content.Intent
import com.google.android.material.tabs.TabLayout
import com.mivazo.frequentflyer.scenes.offers.search.SearchBrandsActivity
import com.mivazo.frequentflyer.scenes.settings.MemberApp
import com.mivazo.frequentflyer.scenes.settings.findAll
import com.mivazo.frequentflyer.scenes.settings.texts
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.brandsearch.BrandSearchFragment
import com.raltevo.android.vhbuildertools.deeplink.DeepLinkFragment
import com.raltevo.android.vhbuildertools.fragments.OffersFragment
import com.raltevo.android.vhbuildertools.fragment.hilt.SettingsFragment
import com.mivazo.frequentflyer.scenes.velocitywebview.deletemembership.DeleteMembershipWebViewActivity
import com.raltevo.android.vhbuildertools.viewbinding.SearchListBinding
import com.raltevo.android.vhbuildertools.viewbinding.TabPagerBinding2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Issue 13's jobs, each from the app's start as the stand-in's signed-in member, through the offers tab. */
@RunWith(RobolectricTestRunner::class)
class OffersJobsTest {

    @Test
    fun offersTabShowsBrandsBonusOffersAndPartnersPages() = MemberApp.run {
        val offers = tab<OffersFragment>(2)
        val tabs = offers.requireView().findAll<TabLayout>().first()
        assertEquals(
            listOf(StringIds.brandsTabTitle, StringIds.bonusOffersTabTitle, StringIds.partnersTabTitle).map(main::getString),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
        )
        assertTrue(offers.childFragmentManager.fragments.any { it is DeepLinkFragment })
    }

    @Test
    fun searchFindsMatchingBrandsAndNotesNoMatch() = MemberApp.run {
        TabPagerBinding2.bind(tab<OffersFragment>(2).requireView()).iconEnd.performClick()
        idle()
        val search = open(next()!!) as SearchBrandsActivity
        val view = SearchListBinding.bind(search.supportFragmentManager.fragments.filterIsInstance<BrandSearchFragment>().single().requireView())
        view.searchInput.setText("Outdoor")
        idle()
        assertTrue(texts(view.resultsList).toString(), texts(view.resultsList).any { "Outdoor Co" in it })
        view.searchInput.setText("zzzz")
        idle()
        assertTrue(view.emptyText.isShown)
    }

    @Test
    fun deleteMembershipFromSettingsLoadsTheDeletionPageAndReportsKeeping() = MemberApp.run {
        tab<SettingsFragment>(3)
        val pin = tapText(main.getString(StringIds.settings_delete_membership))
        shadowOf(main).receiveResult(pin, Activity.RESULT_OK, Intent())
        idle()
        val page = open(next()!!) as DeleteMembershipWebViewActivity
        val url = page.intent.getStringExtra("velocityWebViewUrl").orEmpty()
        assertTrue(url, url.isNotBlank() && shadowOf(page.webView).lastLoadedUrl.orEmpty().startsWith(url))
        page.webView.webChromeClient!!.onReceivedTitle(page.webView, "keepMyMembership")
        assertTrue(page.isFinishing)
        assertEquals(false, shadowOf(page).resultIntent.getBooleanExtra(DeleteMembershipWebViewActivity.RESULT_MEMBERSHIP_DELETED, true))
    }
}
