package com.mivazo.frequentflyer.scenes.offers

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import androidx.lifecycle.ViewModelProvider
import com.mivazo.frequentflyer.common.model.CtaContainer
import com.mivazo.frequentflyer.common.model.CtaType
import com.mivazo.frequentflyer.scenes.offers.offerdetails.OfferDetailsActivity
import com.mivazo.frequentflyer.scenes.offers.offerdetails.OfferDetailsFragment
import com.mivazo.frequentflyer.scenes.offers.offerdetails.OfferDetailsViewModel
import com.mivazo.frequentflyer.scenes.transactionhistory.TransactionHistoryActivity
import com.mivazo.frequentflyer.scenes.velocitywebview.VelocityWebViewActivity
import java.net.URL
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import com.mivazo.frequentflyer.scenes.settings.rows
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.mivazo.frequentflyer.AppStart
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.deeplink.DeepLinkFragment
import com.raltevo.android.vhbuildertools.discover.DiscoverFragment
import com.raltevo.android.vhbuildertools.fragments.OffersFragment
import com.raltevo.android.vhbuildertools.offers4.ActivatedOffersFragment
import com.mivazo.frequentflyer.scenes.offers.alloffers.ViewAllOffersActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From the app's start: Discover's bonus offers and their activation, view all with its filter, offer details. */
@RunWith(RobolectricTestRunner::class)
class OfferActivationJobsTest {

    private fun all(fragments: List<Fragment>): List<Fragment> =
        fragments.flatMap { listOf(it) + if (it.isAdded) all(it.childFragmentManager.fragments) else emptyList() }

    /** Starts the app as the member, opens the offers tab and returns the fragments under it. */
    private fun offersTab(remoteConfig: Map<String, String> = emptyMap()): List<Fragment> {
        val main = AppStart.run(member = true, remoteConfig = remoteConfig).activity as FragmentActivity
        main.findViewById<TabLayout>(ResourceIds.tabLayoutId)!!.getTabAt(2)!!.select()
        AppStart.settle()
        val offers = all(main.supportFragmentManager.fragments).filterIsInstance<OffersFragment>().single()
        return all(offers.childFragmentManager.fragments)
    }

    /** Taps the first shown view with [text] or, if it takes no clicks, its nearest parent that does. */
    private fun tap(root: View, text: String) {
        var view: View? = AppStart.await(text) { arrayListOf<View>().also { root.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.firstOrNull { it.isShown } }
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
        AppStart.settle()
    }

    /** Taps the category chip titled [name] (an unselected chip hides its title). */
    private fun chip(screen: ViewAllOffersActivity, name: String) {
        fun titled(view: View): View? = when (view) {
            is TextView -> view.takeIf { it.text.toString() == name }
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { titled(view.getChildAt(it)) }
            else -> null
        }
        var chip = titled(screen.findViewById(ResourceIds.MONITORING_CARD_LIST)!!)
        while (chip != null && !chip.hasOnClickListeners()) chip = chip.parent as? View
        chip!!.performClick()
    }

    /** The texts of all the list's rows, scrolled into view in turn. */
    private fun rowTexts(list: RecyclerView) = list.rows().flatMap { AppStart.texts(it) }.toList()

    /** Runs the app while the stand-in answers on its own threads. */
    private fun settleAwhile() = repeat(3) { Thread.sleep(500); AppStart.settle() }

    /** Discover's bonus offers, the card's activation CTA (promotions/registrations at the stand-in), then the Activated tab. */
    @Test
    fun activatingABonusOfferRegistersItAndTheActivatedTabListsIt() {
        val fragments = offersTab()
        val discover = fragments.filterIsInstance<DiscoverFragment>().single()
        val bonus = discover.requireView().findViewById<View>(ResourceIds.body_section)!!.findViewById<RecyclerView>(ResourceIds.listItems)!!
        assertTrue(AppStart.texts(bonus).toString(), AppStart.texts(bonus).containsAll(listOf("Spring double points", "Book now")))
        bonus.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(ResourceIds.carouselActivationCtaText)!!.performClick()
        settleAwhile()
        assertTrue(AppStart.texts(bonus).toString(), AppStart.texts(bonus).contains("Offer activated"))
        val bonusPage = fragments.filterIsInstance<DeepLinkFragment>().single()
        tap(bonusPage.requireView(), bonusPage.getString(StringIds.activatedTabTitle))
        settleAwhile()
        val activated = AppStart.texts(fragments.filterIsInstance<ActivatedOffersFragment>().single().requireView())
        assertTrue(activated.toString(), activated.containsAll(listOf("Spring double points", "Offer activated")))
    }

    /** With gamified onboarding counting the member, the first activation completes its task and is celebrated. */
    @Test
    fun theFirstActivationIsCelebrated() {
        val config = JSONObject(com.mivazo.frequentflyer.stubs.BackendStandIn::class.java.getResource("/remote-config.json")!!.readText()).getJSONObject("config")
        config.getJSONObject("gamifiedOnboarding").put("isFeatureEnabled", true).put("featureStartDate", "2019-01-01")
        val discover = offersTab(mapOf("config" to config.toString())).filterIsInstance<DiscoverFragment>().single()
        val bonus = discover.requireView().findViewById<View>(ResourceIds.body_section)!!.findViewById<RecyclerView>(ResourceIds.listItems)!!
        bonus.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(ResourceIds.carouselActivationCtaText)!!.performClick()
        settleAwhile()
        val celebration = AppStart.settle()
        assertTrue(AppStart.activities.toString(), celebration is com.mivazo.frequentflyer.ui.celebrationscreen.CelebrationActivity)
    }

    /** Discover's "view all" for the bonus offers (the stand-in's bonus offer and special-offer merchants), then a category chip. */
    @Test
    fun viewAllBonusOffersNarrowsToTheTappedCategory() {
        val discover = offersTab().filterIsInstance<DiscoverFragment>().single()
        discover.requireView().findViewById<View>(ResourceIds.body_section)!!.findViewById<View>(ResourceIds.listSubmitButton)!!.performClick()
        val all = AppStart.settle() as ViewAllOffersActivity
        val list = all.findViewById<RecyclerView>(ResourceIds.STATIC_PROGRESS_TEXT_CARD)!!
        assertTrue(rowTexts(list).toString(), rowTexts(list).containsAll(listOf("Spring double points", "500 bonus points on books")))
        chip(all, "Flights")
        settleAwhile()
        assertTrue(rowTexts(list).toString(), "Spring double points" in rowTexts(list) && "500 bonus points on books" !in rowTexts(list))
        chip(all, "Shopping")
        settleAwhile()
        assertTrue(rowTexts(list).toString(), "Spring double points" !in rowTexts(list) && "500 bonus points on books" in rowTexts(list))
        // Online shopping shows the eStore merchants' special offers: Outdoor Co's.
        chip(all, all.getString(StringIds.onlineShopping))
        settleAwhile()
        assertTrue(rowTexts(list).toString(), rowTexts(list).containsAll(listOf("6 pts/\$", "Was 3 pts/\$")) && "500 bonus points on books" !in rowTexts(list))
    }

    private fun webViews(view: View): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** A bonus offer's details from Discover: its in-app browser call to action opens the web view on its page. */
    @Test
    fun offerDetailsCallToActionOpensItsPageInTheWebView() {
        val discover = offersTab().filterIsInstance<DiscoverFragment>().single()
        discover.requireView().findViewById<View>(ResourceIds.body_section)!!.findViewById<RecyclerView>(ResourceIds.listItems)!!
            .findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val details = AppStart.settle() as OfferDetailsActivity
        assertTrue(AppStart.screen().texts.toString(), AppStart.screen().texts.containsAll(listOf("Spring double points", "Earn double points on flights."))
            && "Offer activated" !in AppStart.screen().texts)
        tap(details.window.decorView, "Book now")
        val page = AppStart.settle() as VelocityWebViewActivity
        val urls = webViews(page.window.decorView).map { shadowOf(it).lastLoadedUrl.orEmpty() }
        assertTrue(urls.toString(), urls.any { it.startsWith("https://www.rewards.example/book/flights") })
    }

    /** An offer's call to action whose destination is the activity statement opens the statement. */
    @Test
    fun offerDetailsActivityStatementCallToActionOpensTheStatement() {
        val discover = offersTab().filterIsInstance<DiscoverFragment>().single()
        discover.requireView().findViewById<View>(ResourceIds.body_section)!!.findViewById<RecyclerView>(ResourceIds.listItems)!!
            .findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val details = AppStart.settle() as OfferDetailsActivity
        val fragment = details.supportFragmentManager.fragments.filterIsInstance<OfferDetailsFragment>().single()
        ViewModelProvider(fragment)[OfferDetailsViewModel::class.java]
            .callHandleCtaContainer(CtaContainer("Activity statement", null, CtaType.ACTIVITY_STATEMENT, secureLogin = false))
        assertTrue(AppStart.activities.toString(), AppStart.settle() is TransactionHistoryActivity)
    }

    /** The member's registration state of [code] at the back-end stand-in (the seed's token, which sign-in issued the member). */
    private fun registration(code: String): String {
        val connection = URL("http://127.0.0.1:8089/loyalty/v2/promotions/registrations?promotionCode=$code&promotionProvider=VFF").openConnection()
        connection.setRequestProperty("Authorization", "Bearer member-one-token")
        val body = JSONObject(connection.getInputStream().bufferedReader().readText())
        return body.getJSONArray("data").getJSONObject(0).getString("registrationStatus")
    }

    /** A link as a browser hands it on: resolved by the manifest's filters to the app's activity. */
    private fun link(url: String): Intent {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE).setPackage(app.packageName)
        return view.setClassName(app, app.packageManager.resolveActivity(view, 0)!!.activityInfo.name)
    }

    /** An activation offer's link: the offers tab opens its details, which activate it at once. */
    @Test
    fun activationOfferLinkOpensItsDetailsWhichActivateIt() {
        AppStart.run(member = true, intent = link("https://www.rewards.example/offer?promo_code=SPRING2X"))
        // Discover holds a link for two seconds before it opens the offer.
        repeat(6) { Thread.sleep(500); AppStart.settle() }
        assertTrue(AppStart.activities.toString(), AppStart.activities.last() is OfferDetailsActivity)
        assertEquals("REGISTERED", registration("SPRING2X"))
    }

    /** A call to action behind the sign-in (secureLogin) asks for the PIN first, then opens its page with single sign-on. */
    @Test
    fun securedCallToActionAsksForThePinThenOpensItsPage() {
        AppStart.run(member = true, intent = link("https://www.rewards.example/deeplink?app=bauOffer&promoCode=GEAR2X"))
        repeat(6) { Thread.sleep(500); AppStart.settle() }
        val details = AppStart.activities.last() as OfferDetailsActivity
        tap(details.window.decorView, "Shop gear")
        val pin = AppStart.settle()
        pin.findViewById<TextView>(ResourceIds.solidCodeText)!!.text = AppStart.MEMBER_PIN
        AppStart.settle()
        shadowOf(details).receiveResult(pin.intent, shadowOf(pin).resultCode, shadowOf(pin).resultIntent)
        val page = AppStart.settle() as VelocityWebViewActivity
        assertEquals("https://www.rewards.example/shop/gear", page.intent.getStringExtra(VelocityWebViewActivity.EXTRA_URL))
        assertTrue(page.intent.getBooleanExtra(VelocityWebViewActivity.EXTRA_SSO_CHECK_REQUIRED, false))
    }
}
