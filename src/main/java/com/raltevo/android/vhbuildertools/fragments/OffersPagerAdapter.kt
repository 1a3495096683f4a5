package com.raltevo.android.vhbuildertools.fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.deeplink.DeepLinkFragment
import com.raltevo.android.vhbuildertools.hilt2.BrandsFragment
import com.raltevo.android.vhbuildertools.rewardsstore.RewardsStoreFragment
import com.mivazo.frequentflyer.scenes.deeplinking.DeepLinkPayload

/**
 * Each tab position maps to one fragment type, and every tab receives the same deepLinkPayload
 * when it is created.
 */
class OffersPagerAdapter(
    private val fragmentManager: FragmentManager,
    private var deepLinkPayload: DeepLinkPayload?,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    sealed class Tab(val titleRes: Int) {
        class BrandsTab : Tab(StringIds.brandsTabTitle)
        class BonusOffersTab : Tab(StringIds.bonusOffersTabTitle)
        class PartnersTab : Tab(StringIds.partnersTabTitle)
    }

    // Fragments created so far, indexed by tab position
    private val fragments: Array<Fragment?> = arrayOfNulls(TABS.size)

    override fun getItemCount(): Int {
        return TABS.size
    }

    override fun createFragment(position: Int): Fragment {
        val fragment = when (TABS[position]) {
            is Tab.BrandsTab -> DeepLinkFragment.newInstance(
                deepLinkPayload
            )

            is Tab.BonusOffersTab -> BrandsFragment.newInstance(
                deepLinkPayload
            )

            is Tab.PartnersTab -> RewardsStoreFragment.newInstance(deepLinkPayload)
        }
        // A repeated call for the same position overwrites the stored entry with the new fragment.
        fragments[position] = fragment
        return fragment
    }

    /**
     * Returns the fragment the pager holds for this position, found by the "f" + item id tag it is
     * added under (also after a restore from saved state), or null when it holds none.
     */
    fun getFragment(position: Int): Fragment? {
        return fragmentManager.findFragmentByTag("f" + getItemId(position))
    }

    companion object {
        /**
         * List order fixes tab positions. OffersFragment hardcodes positions 1 and 2, so
         * reordering changes which tabs those reach.
         */
        val TABS: List<Tab> = listOf(
            Tab.BrandsTab(),
            Tab.BonusOffersTab(),
            Tab.PartnersTab()
        )
    }
}
