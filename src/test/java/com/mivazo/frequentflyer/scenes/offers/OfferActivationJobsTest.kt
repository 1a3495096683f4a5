package com.mivazo.frequentflyer.scenes.offers

import android.view.View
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

/** Issue 13's jobs 2–4 from the app's start: Discover's bonus offers and their activation, view all with its filter, offer details. */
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
        var view: View? = arrayListOf<View>().also { root.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.first { it.isShown }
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

    /** Discover's "view all" for the bonus offers (the stand-in's bonus offer and special-offer merchants), then a category chip. */
    @Test
    fun viewAllBonusOffersNarrowsToTheTappedCategory() {
        val discover = offersTab().filterIsInstance<DiscoverFragment>().single()
        discover.requireView().findViewById<View>(ResourceIds.body_section)!!.findViewById<View>(ResourceIds.listSubmitButton)!!.performClick()
        val all = AppStart.settle() as ViewAllOffersActivity
        val list = all.findViewById<RecyclerView>(ResourceIds.STATIC_PROGRESS_TEXT_CARD)!!
        assertTrue(AppStart.texts(list).toString(), AppStart.texts(list).containsAll(listOf("Spring double points", "500 bonus points on books")))
        chip(all, "Flights")
        settleAwhile()
        assertTrue(AppStart.texts(list).toString(), "Spring double points" in AppStart.texts(list) && "500 bonus points on books" !in AppStart.texts(list))
        chip(all, "Shopping")
        settleAwhile()
        assertTrue(AppStart.texts(list).toString(), "Spring double points" !in AppStart.texts(list) && "500 bonus points on books" in AppStart.texts(list))
    }
}
