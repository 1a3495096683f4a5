/*
 * Drives the app under Robolectric through the offers area from start to finish. Each test starts
 * the app with a signed-in member through AppStart.run and selects the third tab of the main tab
 * strip. It then clicks, types or sends view-model events, and asserts on views, on the activities
 * that were launched, on analytics calls or on what the backend has stored. AppStart.settle runs
 * after every action that may start work or a screen, and its result is cast to the activity
 * expected next. Several helpers walk the view tree depth-first, each collecting one kind of view,
 * and all flattens the fragment tree the same way.
 */
package com.mivazo.frequentflyer.scenes.offers

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.mivazo.frequentflyer.AppStart
import com.mivazo.frequentflyer.scenes.main.MainActivity
import com.mivazo.frequentflyer.scenes.offers.branddetail.BrandDetailActivity
import com.mivazo.frequentflyer.scenes.offers.branddetail.BrandDetailFragment
import com.mivazo.frequentflyer.scenes.offers.branddetail.BrandDetailState
import com.mivazo.frequentflyer.scenes.offers.branddetail.BrandDetailViewModel
import com.mivazo.frequentflyer.scenes.transactionhistory.TransactionHistoryActivity
import com.mivazo.frequentflyer.common.model.CtaContainer
import com.mivazo.frequentflyer.common.model.CtaType
import androidx.lifecycle.ViewModelProvider
import com.mivazo.frequentflyer.scenes.offers.estore.merchantdetails.MerchantDetailsActivity
import com.mivazo.frequentflyer.scenes.offers.search.SearchBrandsActivity
import com.mivazo.frequentflyer.scenes.pointsbooster.PointsBoosterOnBoardingActivity
import com.mivazo.frequentflyer.scenes.velocitywebview.VelocityWebViewActivity
import com.raltevo.android.vhbuildertools.pointsbooster2.PointsBoosterScreen
import android.content.Intent
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Shadows.shadowOf
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.mivazo.frequentflyer.scenes.offers.offerdetails.OfferDetailsActivity
import com.mivazo.frequentflyer.scenes.offers.offerdetails.termsAndConditions.OfferTermsAndConditionsActivity
import com.raltevo.android.vhbuildertools.deeplink.DeepLinkFragment
import com.raltevo.android.vhbuildertools.discover.DiscoverFragment
import com.raltevo.android.vhbuildertools.fragments.OffersFragment
import com.raltevo.android.vhbuildertools.fragments.OffersPagerAdapter
import com.raltevo.android.vhbuildertools.rewardsstore.RewardsStoreFragment
import com.raltevo.android.vhbuildertools.earntab.EarnTabFragment
import com.raltevo.android.vhbuildertools.discover.DiscoverOffersFragment
import com.raltevo.android.vhbuildertools.hilt2.RejigBrandsFragment
import com.adobe.marketing.mobile.MobileCore
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.squareup.picasso.Picasso
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The offers tab's jobs, each from the app's start as the stand-in's signed-in member, through the offers tab (tab 3). */
@RunWith(RobolectricTestRunner::class)
class OffersJobsTest {

    /** Robolectric keeps statics from one test to the next where a device starts a new process: the app sets Picasso's once. */
    @Before
    fun newProcess() {
        // getDeclaredField with isAccessible reaches a private static field, and set(null, null)
        // passes no receiver because the field is static. If Picasso has no field named singleton,
        // this throws NoSuchFieldException and every test fails in setup.
        Picasso::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
    }

    /** Starts the app as the member and opens the offers tab from the main screen's tab strip. */
    private fun offersTab(): OffersFragment {
        // The activity is cast to FragmentActivity so that its fragment manager can be searched.
        val main = AppStart.run(member = true).activity as FragmentActivity
        // Index 2 is the third tab. Both !! fail at once if the tab strip or that tab is missing.
        main.findViewById<TabLayout>(ResourceIds.tabLayoutId)!!.getTabAt(2)!!.select()
        // Lets the tab switch and its fragment transactions run before the tree is read.
        AppStart.settle()
        // single() throws when the tree holds no OffersFragment or more than one, so a duplicate
        // attached on reselection fails here.
        return all(main.supportFragmentManager.fragments).filterIsInstance<OffersFragment>().single()
    }

    /**
     * The walk is depth-first and puts each parent before its children: a fragment A with child B
     * gives [A, B]. Only added fragments are descended into, because childFragmentManager throws
     * for a fragment that is not attached.
     */
    private fun all(fragments: List<Fragment>): List<Fragment> =
        fragments.flatMap { listOf(it) + if (it.isAdded) all(it.childFragmentManager.fragments) else emptyList() }

    @Test
    fun offersTabShowsItsThreePagesWithTheBonusOffersPager() {
        val offers = offersTab()
        val tabs = offers.requireView().findViewById<TabLayout>(ResourceIds.tabLayout)!!
        // Expected titles come from the fragment's own getString, so they follow the loaded
        // resources. The comparison is ordered: brands, then bonus offers, then partners.
        assertEquals(
            listOf(StringIds.brandsTabTitle, StringIds.bonusOffersTabTitle, StringIds.partnersTabTitle).map(offers::getString),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
        )
        // Passes when a DeepLinkFragment sits at any depth below the offers tab. The flattened
        // tree is printed on failure.
        assertTrue(all(offers.childFragmentManager.fragments).toString(), all(offers.childFragmentManager.fragments).any { it is DeepLinkFragment })
    }

    /** Recreated as on a rotation, the offers tab's pager still hands on its partners page's restored fragment. */
    @Test
    fun recreatedOffersTabStillFindsItsPartnersPage() {
        AppStart.run(member = true)
        // Builds a second MainActivity from the intent of the last one launched, so that the test
        // holds an ActivityController, which is what allows recreate below.
        val main = Robolectric.buildActivity(MainActivity::class.java, AppStart.activities.filterIsInstance<MainActivity>().last().intent).setup()
        AppStart.settle()
        main.get().findViewById<TabLayout>(ResourceIds.tabLayoutId)!!.getTabAt(2)!!.select()
        AppStart.settle()
        // recreate tears down and rebuilds the activity with saved state, as a configuration
        // change does.
        main.recreate()
        AppStart.settle()
        // main.get() returns the rebuilt activity, so the fragments found here are the restored
        // instances and not those from before recreate.
        val offers = all(main.get().supportFragmentManager.fragments).filterIsInstance<OffersFragment>().single()
        val pager = offers.requireView().findViewById<ViewPager2>(ResourceIds.tabPager)!!
        // Asks the adapter for its third page. The check fails if the adapter returns anything
        // other than the restored RewardsStoreFragment.
        assertTrue((pager.adapter as OffersPagerAdapter).getFragment(2) is RewardsStoreFragment)
    }

    /** With the earnTabEnabled flag the tab is the earn tab: Discover, Activated and Brands. */
    @Test
    fun earnTabEnabledShowsTheEarnTabInstead() {
        // remoteConfig maps a key to a JSON string. Here the feature_flags entry turns
        // earnTabEnabled on.
        val main = AppStart.run(member = true, remoteConfig = mapOf("feature_flags" to """{"featureFlags":[{"featureId":"earnTabEnabled","isEnabled":true}]}""")).activity as FragmentActivity
        main.findViewById<TabLayout>(ResourceIds.tabLayoutId)!!.getTabAt(2)!!.select()
        AppStart.settle()
        val earn = all(main.supportFragmentManager.fragments)
        // All three conditions must hold: the earn fragment and its Discover page are present, and
        // no OffersFragment remains.
        assertTrue(earn.toString(), earn.any { it is EarnTabFragment } && earn.any { it is DiscoverOffersFragment } && earn.none { it is OffersFragment })
    }

    @Test
    fun searchFindsMatchingBrandsAndNotesNoMatch() {
        val offers = offersTab()
        // The end icon of the offers tab opens search. The cast on the next line throws
        // ClassCastException if any other screen comes up.
        offers.requireView().findViewById<View>(ResourceIds.tabIconEnd)!!.performClick()
        val search = AppStart.settle() as SearchBrandsActivity
        val input = search.findViewById<EditText>(ResourceIds.searchListInput)!!
        // setText fires the input's text watchers; settle then lets the search results arrive.
        input.setText("Outdoor")
        AppStart.settle()
        val results = search.findViewById<RecyclerView>(ResourceIds.searchListResults)!!
        // Uses containment rather than equality, so a row may carry more text than the brand name.
        assertTrue(AppStart.texts(results).toString(), AppStart.texts(results).any { "Outdoor Co" in it })
        input.setText("zzzz")
        AppStart.settle()
        // isShown is true only if the empty-state text and every ancestor are visible.
        assertTrue(search.findViewById<TextView>(ResourceIds.searchListEmptyText)!!.isShown)
    }

    /** Taps the first view that takes clicks from the shown text [text] up (the last such text with [last]). */
    private fun tap(root: View, text: String, last: Boolean = false) {
        // The match is often a TextView inside a row, so the loop below climbs to the nearest
        // ancestor that has a click listener.
        var view: View? = AppStart.await(text) { root.findViewsWithText(text, last) }
        // The safe cast yields null at the view root, whose parent is not a View, and then the !!
        // below throws.
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
        AppStart.settle()
    }

    /**
     * FIND_VIEWS_WITH_TEXT matches text that contains the query, ignoring case. Hidden matches are
     * dropped, and last takes the final shown match in traversal order, for a name that appears in
     * more than one row.
     */
    private fun View.findViewsWithText(text: String, last: Boolean): View? =
        arrayListOf<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.filter { it.isShown }.let { if (last) it.lastOrNull() else it.firstOrNull() }

    @Test
    fun discoverListsTheStandInsOffersAndATileOpensItsDetailsAndTerms() {
        val offers = offersTab()
        val discover = all(offers.childFragmentManager.fragments).filterIsInstance<DiscoverFragment>().single()
        // Looks up item_list inside list_section, which keeps the search to that section's list.
        val alwaysOn = discover.requireView().findViewById<View>(ResourceIds.list_section)!!.findViewById<RecyclerView>(ResourceIds.item_list)!!
        assertTrue(AppStart.texts(alwaysOn).toString(), AppStart.texts(alwaysOn).contains("Everyday earn"))
        // Position 0 must already be laid out. findViewHolderForAdapterPosition returns null
        // otherwise, and the !! throws.
        alwaysOn.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val details = AppStart.settle() as OfferDetailsActivity
        assertTrue(AppStart.screen().texts.containsAll(listOf("Everyday earn", "Earn on every purchase.", "Terms and conditions")))
        // Searching the decor view covers the whole window of the details screen.
        tap(details.window.decorView, "Terms and conditions")
        // The cast only checks which screen is on top; the value itself is not used.
        AppStart.settle() as OfferTermsAndConditionsActivity
        assertTrue(AppStart.screen().texts.toString(), AppStart.screen().texts.contains("Excludes gift cards."))
    }

    /** Opens the search from the offers tab and looks for "Outdoor", a brand of the stand-in's AEM offers and an eStore merchant. */
    private fun searchOutdoor(): RecyclerView {
        // Starts the app again through offersTab on every call, so each caller gets a fresh search
        // screen.
        offersTab().requireView().findViewById<View>(ResourceIds.tabIconEnd)!!.performClick()
        val search = AppStart.settle() as SearchBrandsActivity
        search.findViewById<EditText>(ResourceIds.searchListInput)!!.setText("Outdoor")
        AppStart.settle()
        return search.findViewById(ResourceIds.searchListResults)!!
    }

    @Test
    fun aBrandFoundBySearchShowsItsOffers() {
        // Without last, the first shown "Outdoor Co" row is tapped, which the assertion below
        // expects to be the brand.
        tap(searchOutdoor(), "Outdoor Co")
        val brand = AppStart.screen()
        assertTrue(brand.toString(), brand.activity is BrandDetailActivity && brand.texts.containsAll(listOf("Camping and hiking gear.", "Everyday earn")))
    }

    /** The brand's like item likes it (offer-preferences at the stand-in) and, tapped again, unlikes it. */
    @Test
    fun aBrandIsLikedAndUnlikedFromItsDetails() {
        tap(searchOutdoor(), "Outdoor Co")
        val brand = AppStart.screen().activity
        // Only one toolbar in the window may carry menu item 1, or single() throws.
        // performIdentifierAction with flags 0 runs the item as if the user had selected it.
        val toolbar = toolbars(brand.window.decorView).single { it.menu.findItem(1) != null }
        toolbar.menu.performIdentifierAction(1, 0)
        // Three rounds of a 300 ms sleep followed by settle give background work time to post its
        // result to the main looper. The toolbar is then looked up again rather than reused.
        repeat(3) { Thread.sleep(300); AppStart.settle() }
        assertTrue(toolbars(brand.window.decorView).single { it.menu.findItem(1) != null }.menu.findItem(1).isChecked)
        toolbars(brand.window.decorView).single { it.menu.findItem(1) != null }.menu.performIdentifierAction(1, 0)
        repeat(3) { Thread.sleep(300); AppStart.settle() }
        assertTrue(!toolbars(brand.window.decorView).single { it.menu.findItem(1) != null }.menu.findItem(1).isChecked)
    }

    /** A brand's call to action to the activity statement opens the activity statement. */
    @Test
    fun aBrandsActivityStatementCallToActionOpensTheStatement() {
        tap(searchOutdoor(), "Outdoor Co")
        val brand = AppStart.screen().activity as FragmentActivity
        val fragment = all(brand.supportFragmentManager.fragments).filterIsInstance<BrandDetailFragment>().single()
        // ViewModelProvider finds the model by its class in the fragment's ViewModelStore, so an
        // instance the fragment already made gets the event. The event stands in for a tap on the
        // screen's call to action.
        ViewModelProvider(fragment)[BrandDetailViewModel::class.java]
            .onEvent(BrandDetailState.PartnerInfo("Outdoor Co", "Shopping", CtaContainer("Activity statement", null, CtaType.ACTIVITY_STATEMENT, secureLogin = false)))
        // The list of activities is printed if the screen on top is not the transaction history.
        assertTrue(AppStart.activities.toString(), AppStart.settle() is TransactionHistoryActivity)
    }

    /** A brand's calls to action to explore, the digital card and the status credits close the page and open them. */
    @Test
    fun aBrandsExploreDigitalCardAndStatusCreditsCallsToActionOpenThem() {
        val results = searchOutdoor()
        // Each call taps the brand again from the same search results, sends a PartnerInfo with
        // the given type, and returns the simple class name of the screen that comes up.
        val callToAction = { type: CtaType ->
            tap(results, "Outdoor Co")
            val brand = AppStart.screen().activity as FragmentActivity
            ViewModelProvider(all(brand.supportFragmentManager.fragments).filterIsInstance<BrandDetailFragment>().single())[BrandDetailViewModel::class.java]
                .onEvent(BrandDetailState.PartnerInfo("Outdoor Co", "Shopping", CtaContainer("Go", null, type, secureLogin = false)))
            AppStart.settle().javaClass.simpleName
        }
        callToAction(CtaType.EXPLORE)
        // For EXPLORE, the returned name is ignored. The test instead expects the pager of the
        // last MainActivity to have moved to page 1.
        assertEquals(1, AppStart.activities.filterIsInstance<MainActivity>().last().findViewById<ViewPager2>(ResourceIds.viewPagerId)!!.currentItem)
        assertEquals("DigitalCardActivity", callToAction(CtaType.DIGITAL_CARD))
        assertEquals("StatusCreditsActivity", callToAction(CtaType.STATUS_CREDITS))
    }

    /** A brand's like button on the Brands page shows Like; tapped, it shows Liked and the stand-in holds the like. */
    @Test
    fun aBrandIsLikedFromTheBrandsList() {
        val offers = offersTab()
        // Finds the first shown Lottie view whose parent's texts include "Book Nook", retrying
        // under that label.
        val heart = AppStart.await("Book Nook's like button") {
            lotties(offers.requireView()).firstOrNull { it.isShown && "Book Nook" in AppStart.texts(it.parent as View) }
        }
        // The test reads frame 0 as the not-yet-liked state and, below, frame 100 as liked.
        assertEquals(0, heart.frame)
        heart.performClick()
        repeat(3) { Thread.sleep(300); AppStart.settle() }
        assertEquals(100, heart.frame)
        // The backend object is read from a system property list and reached through reflection,
        // so its baseUrl is obtained without a typed reference.
        val backend = (System.getProperties()["appstart.standins"] as List<*>).first()!!
        val base = backend.javaClass.getMethod("baseUrl").invoke(backend) as String
        // Each call sends a fresh GET with the member's bearer header and returns the whole
        // response body.
        fun preferences() = (java.net.URL(base + "loyalty/v2/members/offer-preferences").openConnection() as java.net.HttpURLConnection)
            .apply { setRequestProperty("Authorization", "Bearer member-one-token") }.inputStream.bufferedReader().readText()
        // Polls up to 30 times, 300 ms apart, which is about 9 s at most, but only while "m2" is
        // absent. The loop never fails by itself; the assertion below decides.
        repeat(30) { if ("m2" !in preferences()) { Thread.sleep(300); AppStart.settle() } }
        val preferences = preferences()
        // Whitespace is stripped first, so "velocity": [ "m2" ] also matches. The list must hold
        // exactly that one id.
        assertTrue(preferences, Regex("\"velocity\":\\[\"m2\"]").containsMatchIn(preferences.replace(Regex("\\s"), "")))
    }

    /** The earn tab's Brands page, filtered by its Online shopping chip to the stand-in's merchants, Book Nook and Outdoor Co. */
    private fun onlineShoppingBrands(): RecyclerView {
        val main = AppStart.run(member = true, remoteConfig = mapOf("feature_flags" to """{"featureFlags":[{"featureId":"earnTabEnabled","isEnabled":true}]}""")).activity as FragmentActivity
        main.findViewById<TabLayout>(ResourceIds.tabLayoutId)!!.getTabAt(2)!!.select()
        AppStart.settle()
        val earn = all(main.supportFragmentManager.fragments).filterIsInstance<EarnTabFragment>().single()
        // Collects merged semantics nodes from every Compose root under the earn tab. It picks the
        // first node whose text equals the Brands title and that has a click action.
        val tab = composeRoots(earn.requireView()).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
            .first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == earn.getString(StringIds.brandsTabTitle) } && n.config.getOrNull(SemanticsActions.OnClick) != null }
        // Calls the click action directly rather than through a touch. The !! throws if the action
        // has no handler.
        tab.config[SemanticsActions.OnClick].action!!.invoke()
        AppStart.settle()
        val brands = all(earn.childFragmentManager.fragments).filterIsInstance<RejigBrandsFragment>().single()
        val list = brands.requireView().findViewById<RecyclerView>(ResourceIds.shimmerListRecycler)!!
        // Waits until position 6 has a view holder, so that at least seven rows are bound before
        // filtering.
        AppStart.await("the brands") { list.findViewHolderForAdapterPosition(6) }
        // Exactly one TextView may show the chip's label. The loop below climbs from it to the
        // clickable chip.
        var chip: View? = textViews(brands.requireView()).single { it.text == brands.getString(StringIds.onlineShopping) }
        while (chip != null && !chip.hasOnClickListeners()) chip = chip.parent as? View
        chip!!.performClick()
        // Three items means one header row plus the two merchants: "2 brands" at position 0, then
        // the brand rows at positions 1 and 2.
        AppStart.await("the merchants") { list.takeIf { it.adapter!!.itemCount == 3 } }
        AppStart.settle()
        return list
    }

    /** Filtered, the list's header counts the brands it now shows. */
    @Test
    fun aBrandsFilterCountsTheBrandsItShows() {
        val list = onlineShoppingBrands()
        // The header row's texts must be exactly this one string.
        assertEquals(listOf("2 brands"), AppStart.texts(list.findViewHolderForAdapterPosition(0)!!.itemView))
    }

    /** A row that a category filter moved up reports its place in the shown list when tapped (Adobe's brands_position). */
    @Test
    fun aBrandsRowMovedByAFilterReportsItsNewPlace() {
        val list = onlineShoppingBrands()
        // Records the number of analytics calls so far, so that only calls made after the tap are
        // searched.
        val before = MobileCore.getCalls().size
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        AppStart.settle()
        val view = AppStart.await("the tap's event") { MobileCore.getCalls().drop(before).firstOrNull { it.name == "aurora:app:offers:brands:view" } }
        // Position 2 in the filtered list is Outdoor Co, so brands_position is expected to be "2"
        // and not the row's place before filtering.
        assertEquals("Outdoor Co" to "2", view.data["ev.partnerName"] to view.data["brands_position"])
    }

    /**
     * Compose hosts implement RootForTest. The walk stops at the first one on each branch, so
     * roots nested inside another root's view are not collected.
     */
    private fun composeRoots(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Subclasses such as EditText and Button match too, since they are TextViews.
     */
    private fun textViews(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun lotties(view: View): List<com.airbnb.lottie.LottieAnimationView> = when (view) {
        is com.airbnb.lottie.LottieAnimationView -> listOf(view)
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { lotties(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * A Toolbar is itself a ViewGroup but matches first, so toolbars nested inside a toolbar are
     * not collected.
     */
    private fun toolbars(view: View): List<androidx.appcompat.widget.Toolbar> = when (view) {
        is androidx.appcompat.widget.Toolbar -> listOf(view)
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { toolbars(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aMerchantFoundBySearchShowsItsEarnRateAndShopNowOpensTheTrackedLink() {
        // last = true picks the final "Outdoor Co" row, which the assertion expects to be the
        // eStore merchant rather than the brand.
        tap(searchOutdoor(), "Outdoor Co", last = true)
        val merchant = AppStart.screen()
        // The \$ escapes Kotlin string templating, so the expected text is a literal "pts/$".
        assertTrue(merchant.toString(), merchant.activity is MerchantDetailsActivity && merchant.texts.containsAll(listOf("Outdoor Co", "6 pts/\$", "Was 3 pts/\$", "Valid until 30 June 2027", "Double points for a limited time")))
        merchant.activity.findViewById<View>(com.mivazo.frequentflyer.R.id.merchantDetailsShopButton)!!.performClick()
        // The redirect screen holds for five seconds while the stand-in records the click.
        AppStart.settle()
        Thread.sleep(5000)
        AppStart.settle()
        // single() requires that exactly one intent left the app; its data is the tracked link.
        val link = AppStart.outside.single().data.toString()
        // The link must carry the merchant path, the member number and a click parameter.
        assertTrue(link, link.startsWith("http://127.0.0.1/track/m1?member=2100000001&click="))
    }

    private fun webViews(view: View): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Points booster from the home screen's entry: its onboarding, the PIN, then the purchase page the stand-in delegates to. */
    @Test
    fun pointsBoosterAsksForThePinThenLoadsThePurchasePage() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The intent starts onboarding directly, with the home entry point and a biometric result
        // of false.
        val onboarding = AppStart.run(member = true, intent = Intent(app, PointsBoosterOnBoardingActivity::class.java)
            .putExtra("entryPoint", PointsBoosterScreen.HOME).putExtra("biometricAuthResult", false)).activity
        onboarding.findViewById<View>(ResourceIds.toolbar_header_status)!!.performClick()
        val pin = AppStart.settle()
        // Sets the whole PIN at once rather than digit by digit.
        pin.findViewById<TextView>(ResourceIds.solidCodeText)!!.text = AppStart.MEMBER_PIN
        AppStart.settle()
        // The booster screen is found by its simple class name among the started activities.
        val booster = AppStart.activities.first { it.javaClass.simpleName == "PointsBoosterWebViewActivity" }
        // Robolectric does not deliver a finished activity's result on its own, so the PIN
        // screen's result code and intent are handed to the booster by hand.
        shadowOf(booster).receiveResult(pin.intent, shadowOf(pin).resultCode, shadowOf(pin).resultIntent)
        val page = AppStart.settle() as VelocityWebViewActivity
        // lastLoadedUrl is null for a web view that has loaded nothing, so orEmpty keeps the
        // search from failing on null.
        val url = webViews(page.window.decorView).map { shadowOf(it).lastLoadedUrl.orEmpty() }
        // The booster's page gets the member and the purchase link that the stand-in's delegation made.
        assertTrue(url.toString(), url.any { "velocityID=2100000001&token=http://127.0.0.1:8089/pointsbooster/purchase?member=2100000001" in it })
    }
}
