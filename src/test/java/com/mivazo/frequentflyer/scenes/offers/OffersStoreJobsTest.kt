package com.mivazo.frequentflyer.scenes.offers

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.HttpAuthHandler
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.mivazo.frequentflyer.VelocityApp
import com.mivazo.frequentflyer.scenes.velocitywebview.VelocityWebViewActivity
import com.mivazo.frequentflyer.stubs.BackendStandIn
import org.json.JSONObject
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.mivazo.frequentflyer.AppStart
import com.mivazo.frequentflyer.R
import com.mivazo.frequentflyer.scenes.offers.estore.merchantdetails.termsconditions.MerchantDetailsTermsAndConditionsActivity
import com.mivazo.frequentflyer.scenes.offers.offerstab.reward.collinson.RewardStoreWebViewActivity
import com.mivazo.frequentflyer.scenes.offers.offerstab.reward.common.CommonStoreWebViewActivity
import com.mivazo.frequentflyer.scenes.offers.search.SearchBrandsActivity
import com.mivazo.frequentflyer.scenes.login.LoginActivity
import com.mivazo.frequentflyer.scenes.pin.PinActivity
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds
import com.raltevo.android.vhbuildertools.flags.TermsAndConditionsBottomSheet
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.feature.FirstFavouriteBottomSheet
import com.raltevo.android.vhbuildertools.fragments.OffersFragment
import com.raltevo.android.vhbuildertools.hilt2.BrandsFragment
import com.raltevo.android.vhbuildertools.rewardsstore.RewardsStoreFragment
import com.squareup.picasso.Picasso
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/** The store, partner terms and web view jobs, each from the app's start as the stand-in's signed-in member. */
@RunWith(RobolectricTestRunner::class)
class OffersStoreJobsTest {

    @Before
    fun newProcess() {
        Picasso::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
    }

    private fun all(fragments: List<Fragment>): List<Fragment> =
        fragments.flatMap { listOf(it) + if (it.isAdded) all(it.childFragmentManager.fragments) else emptyList() }

    /** Starts the app as the member and opens the offers tab, then its page [page]; returns the fragments under the tab. */
    private fun offersPage(page: Int, remoteConfig: Map<String, String> = emptyMap()): List<Fragment> {
        val main = AppStart.run(member = true, remoteConfig = remoteConfig).activity as FragmentActivity
        main.findViewById<TabLayout>(ResourceIds.tabLayoutId)!!.getTabAt(2)!!.select()
        AppStart.settle()
        val offers = all(main.supportFragmentManager.fragments).filterIsInstance<OffersFragment>().single()
        offers.requireView().findViewById<TabLayout>(ResourceIds.tabLayout)!!.getTabAt(page)!!.select()
        AppStart.settle()
        return all(offers.childFragmentManager.fragments)
    }

    /** The offers tab's third page, the partners' rewards store. */
    private fun rewardsStore(): RewardsStoreFragment = offersPage(2).filterIsInstance<RewardsStoreFragment>().single()

    /** A member the gamified onboarding counts (on in the remote config, joined after its start) who has liked no brand yet. */
    private val gamifiedOnboarding: Map<String, String>
        get() = mapOf("config" to JSONObject(BackendStandIn::class.java.getResource("/remote-config.json")!!.readText()).getJSONObject("config")
            .put("gamifiedOnboarding", JSONObject().put("isFeatureEnabled", true).put("featureStartDate", "2019-01-01")
                .put("termsAndConditions", "Like a brand to earn its badge.")).toString())

    /** The Brands page (the tab's second) greets such a member with the first-favourite sheet, once; its learn more opens the terms sheet. */
    @Test
    fun theBrandsPageShowsTheFirstFavouriteSheetOnce() {
        val fragments = offersPage(1, gamifiedOnboarding)
        val sheet = fragments.filterIsInstance<BrandsFragment>().single().childFragmentManager.fragments.filterIsInstance<FirstFavouriteBottomSheet>().single()
        assertTrue(AppStart.texts(sheet.requireView()).toString(), sheet.getString(StringIds.firstFavouriteBody) in AppStart.texts(sheet.requireView()))
        // Learn more opens the terms sheet over this one.
        sheet.requireView().findViewById<View>(ResourceIds.detailScreenPrimaryText)!!.performClick()
        AppStart.settle()
        assertTrue(sheet.childFragmentManager.fragments.toString(), sheet.childFragmentManager.fragments.any { it is TermsAndConditionsBottomSheet })
        sheet.requireView().findViewById<View>(ResourceIds.detailScreenActionButton)!!.performClick()
        AppStart.settle()
        // Back to the page from the first one: no second sheet.
        val brands = fragments.filterIsInstance<BrandsFragment>().single()
        val pages = brands.requireParentFragment().requireView().findViewById<TabLayout>(ResourceIds.tabLayout)!!
        listOf(0, 1).forEach { pages.getTabAt(it)!!.select(); AppStart.settle() }
        assertTrue(brands.childFragmentManager.fragments.toString(), brands.childFragmentManager.fragments.none { it is FirstFavouriteBottomSheet })
    }

    /** Types [digits] into the PIN screen; once it closes, hands its result to [caller], as the system does. */
    private fun enterPin(pin: Activity, caller: Activity, digits: String = AppStart.MEMBER_PIN): Activity {
        pin.findViewById<android.widget.TextView>(ResourceIds.solidCodeText)!!.text = digits
        AppStart.settle()
        shadowOf(caller).receiveResult(pin.intent, shadowOf(pin).resultCode, shadowOf(pin).resultIntent)
        return AppStart.settle()
    }

    private fun webViews(view: View): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The store's tiles from the content service; the reward store's tile asks for the PIN, then opens its store page. */
    @Test
    fun aRewardStoreTileOpensItsStoreBehindThePin() {
        val store = rewardsStore()
        val tiles = AppStart.texts(store.requireView())
        assertTrue(tiles.toString(), tiles.containsAll(listOf("Gift cards", "Shop with points", "Shop the store")))
        val pin = openRewardStore(store)
        assertTrue(pin.toString(), pin is PinActivity)
        val page = enterPin(pin, store.requireActivity())
        assertTrue(AppStart.activities.toString(), page is RewardStoreWebViewActivity)
        val url = webViews(page.window.decorView).single().let { shadowOf(it).lastLoadedUrl }
        assertTrue(url, url.startsWith("http://127.0.0.1:8089/") && "/store/rewards?cctp=" in url)
    }

    /** The store page shows its sign-in status; left and returned to, it still takes the status down once the shop is reached. */
    @Test
    fun theRewardStoreLeftAndReturnedToHidesItsStatusAtTheShop() {
        val store = rewardsStore()
        val page = enterPin(openRewardStore(store), store.requireActivity()) as RewardStoreWebViewActivity
        val status = page.findViewById<View>(R.id.statusAnimation)!!
        assertEquals(View.VISIBLE, status.visibility)
        // The member leaves the app and comes back to the page, as the system stops and restarts it.
        ReflectionHelpers.callInstanceMethod<Any>(Activity::class.java, page, "performPause")
        ReflectionHelpers.callInstanceMethod<Any>(Activity::class.java, page, "performStop", ClassParameter.from(Boolean::class.javaPrimitiveType, false), ClassParameter.from(String::class.java, "stop"))
        ReflectionHelpers.callInstanceMethod<Any>(Activity::class.java, page, "performRestart", ClassParameter.from(Boolean::class.javaPrimitiveType, true))
        ReflectionHelpers.callInstanceMethod<Any>(Activity::class.java, page, "performResume", ClassParameter.from(Boolean::class.javaPrimitiveType, false), ClassParameter.from(String::class.java, "resume"))
        AppStart.settle()
        page.webView.loadUrl("https://shop.rewardstore.example/")
        shadowOf(page.webView).webChromeClient!!.onProgressChanged(page.webView, 100)
        AppStart.settle()
        assertEquals(View.INVISIBLE, status.visibility)
    }

    /** Taps the reward store tile's button; returns the screen on top after it. */
    private fun openRewardStore(store: RewardsStoreFragment, button: String = "Shop the store"): Activity {
        arrayListOf<View>().also { store.requireView().findViewsWithText(it, button, View.FIND_VIEWS_WITH_TEXT) }.single { (it as android.widget.TextView).text.toString() == button }.performClick()
        return AppStart.settle()
    }

    /** Each partner tile (a tile of no named store opens the wine store's) asks for the PIN, then loads its store page from the stand-in. */
    @Test
    fun eachPartnerTileOpensItsStorePageBehindThePin() {
        val store = rewardsStore()
        val tiles = mapOf("See the getaways" to "/store/escapes", "Shop the department store" to "/store/department",
            "Shop the cellar" to "/store/wines", "Shop" to "/store/wines")
        for ((button, page) in tiles) {
            val web = enterPin(openRewardStore(store, button), store.requireActivity())
            assertTrue(AppStart.activities.toString(), web is CommonStoreWebViewActivity)
            val url = webViews(web.window.decorView).single().let { shadowOf(it).lastLoadedUrl }
            assertTrue(url, url.startsWith("http://127.0.0.1:8089$page?cctp="))
            web.finish()
        }
    }

    /** Backing out of the store's PIN opens no store: the member is sent to sign in. */
    @Test
    fun leavingTheStoresPinOpensSignIn() {
        val store = rewardsStore()
        val pin = openRewardStore(store)
        pin.onBackPressed()
        AppStart.settle()
        shadowOf(store.requireActivity()).receiveResult(pin.intent, shadowOf(pin).resultCode, shadowOf(pin).resultIntent)
        // The router reads the sign-in kind's flag off the main thread first.
        repeat(3) { Thread.sleep(500); AppStart.settle() }
        assertTrue(AppStart.activities.toString(), AppStart.activities.any { it is LoginActivity } && AppStart.activities.none { it is RewardStoreWebViewActivity })
    }

    /** A merchant's terms (found by search): the partner's terms text, and its link opens the eStore terms page. */
    @Test
    fun aMerchantsTermsShowItsTextAndOpenTheTermsLink() {
        val main = AppStart.run(member = true).activity as FragmentActivity
        main.findViewById<TabLayout>(ResourceIds.tabLayoutId)!!.getTabAt(2)!!.select()
        AppStart.settle()
        val offers = all(main.supportFragmentManager.fragments).filterIsInstance<OffersFragment>().single()
        offers.requireView().findViewById<View>(ResourceIds.tabIconEnd)!!.performClick()
        val search = AppStart.settle() as SearchBrandsActivity
        search.findViewById<EditText>(ResourceIds.searchListInput)!!.setText("Outdoor")
        AppStart.settle()
        val results = search.findViewById<RecyclerView>(ResourceIds.searchListResults)!!
        var row: View? = arrayListOf<View>().also { results.findViewsWithText(it, "Outdoor Co", View.FIND_VIEWS_WITH_TEXT) }.last { it.isShown }
        while (!row!!.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        val merchant = AppStart.settle()
        merchant.findViewById<View>(R.id.merchantDetailsTermsButton)!!.performClick()
        val terms = AppStart.screen()
        assertTrue(terms.toString(), terms.activity is MerchantDetailsTermsAndConditionsActivity && "Excludes gift cards" in terms.texts)
        terms.activity.findViewById<View>(ResourceIds.toolbar_header_status)!!.performClick()
        AppStart.settle()
        val link = AppStart.outside.last()
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertTrue(link.dataString, link.dataString!!.startsWith(terms.activity.getString(StringIds.terms_url)))
        assertTrue(link.dataString, link.dataString!!.startsWith("https://www.rewards.example/"))
    }

    /**
     * The in-app web view asked to sign the member in (SSO on in the remote config): the session page with the member's
     * token, whose redirect back to the app loads the page asked for; basic auth answered per host; an app link closes it.
     */
    @Test
    fun theWebViewPreAuthenticatesItsPageAndAnswersBasicAuthPerHost() {
        val app = ApplicationProvider.getApplicationContext<VelocityApp>()
        val config = JSONObject(BackendStandIn::class.java.getResource("/remote-config.json")!!.readText()).getJSONObject("config")
        val page = AppStart.run(member = true, remoteConfig = mapOf("config" to config.put("ssoForBookFlight", true).toString()),
            intent = Intent(app, VelocityWebViewActivity::class.java).putExtra(VelocityWebViewActivity.EXTRA_URL, PAGE)
                .putExtra(VelocityWebViewActivity.EXTRA_TITLE, "Partners").putExtra(VelocityWebViewActivity.EXTRA_SSO_CHECK_REQUIRED, true)
        ).activity as VelocityWebViewActivity
        val web = shadowOf(page.webView)
        assertEquals("http://127.0.0.1:8090/session?redirect_uri=dummyscheme%3A%2F%2Fdummyurl", web.lastLoadedUrl)
        assertTrue(web.lastAdditionalHttpHeaders.toString(), web.lastAdditionalHttpHeaders["Authorization"]!!.matches(Regex("Bearer .+")))
        assertTrue(web.webViewClient.shouldOverrideUrlLoading(page.webView, "dummyscheme://dummyurl"))
        assertEquals(PAGE, web.lastLoadedUrl)
        assertEquals(listOf("standin", "secret"), authAnswer(page.webView, "www.rewards-site.example"))
        assertEquals(listOf("cancel"), authAnswer(page.webView, "www.elsewhere.example"))
        assertTrue(web.webViewClient.shouldOverrideUrlLoading(page.webView, app.config.appName + "://offers"))
        AppStart.settle()
        assertTrue(page.isFinishing)
    }

    /** What the web view's client answers to a basic-auth challenge from [host]. */
    private fun authAnswer(view: WebView, host: String): List<String> {
        val answer = mutableListOf<String>()
        shadowOf(view).webViewClient.onReceivedHttpAuthRequest(view, object : HttpAuthHandler() {
            override fun proceed(username: String, password: String) { answer += listOf(username, password) }
            override fun cancel() { answer += "cancel" }
        }, host, "members")
        return answer
    }

    private companion object {
        const val PAGE = "https://www.rewards-site.example/partners"
    }
}
