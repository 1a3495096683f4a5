/*
 * Supplies the fragments for a four-tab pager, where the order of the fixed TABS list sets each
 * tab's position. createFragment chooses the fragment class from the tab type at that position and
 * passes the deep-link payload to the first and third tabs. useAlternateLayout picks one of two
 * fragments for the third tab. Each created fragment is stored in an array by position, but
 * getFragment looks fragments up in the fragment manager instead.
 */
package com.mivazo.frequentflyer.scenes.main

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.dashboard.VelocityFragment
import com.raltevo.android.vhbuildertools.resources2.ResourceProvider
import com.raltevo.android.vhbuildertools.fragment.hilt.SettingsFragment
import com.raltevo.android.vhbuildertools.fragments.OffersFragment
import com.raltevo.android.vhbuildertools.home.ExploreFragment
import com.raltevo.android.vhbuildertools.earntab.EarnTabFragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.mivazo.frequentflyer.scenes.deeplinking.DeepLinkPayload

class TabPagerAdapter(
    private val context: Context,
    private val fragmentManager: FragmentManager,
    private val resources: ResourceProvider,
    lifecycle: Lifecycle,
    private var deepLinkPayload: DeepLinkPayload?,
    private val useAlternateLayout: Boolean,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    // Last fragment created for each tab position
    private val fragments = arrayOfNulls<Fragment>(TABS.size)

    companion object {
        // Position follows list order, so FirstTab is 0 and FourthTab is 3.
        private val TABS = listOf(
            Tab.FirstTab(),
            Tab.SecondTab(),
            Tab.ThirdTab(),
            Tab.FourthTab())

        fun getTabs(): List<Tab> {
            return TABS
        }
    }

    override fun createFragment(position: Int): Fragment {
        // TABS[position] throws for any position outside 0..3, and the when needs no else branch
        // because Tab is sealed.
        val fragment = when (TABS[position]) {
            is Tab.FourthTab -> SettingsFragment.newInstance()
            is Tab.ThirdTab -> {
                if (useAlternateLayout)
                    EarnTabFragment.newInstance(deepLinkPayload)
                else {
                    OffersFragment.newInstance(deepLinkPayload)
                }
            }
            is Tab.SecondTab -> ExploreFragment.newInstance()
            is Tab.FirstTab -> VelocityFragment.newInstance(deepLinkPayload)
        }

        // A later call for the same position replaces the stored fragment.
        fragments[position] = fragment
        return fragment
    }

    /**
     * Returns the fragment the pager holds for this position, found by the "f" + item id tag it is
     * added under (also after a restore from saved state), or null when it holds none.
     */
    fun getFragment(position: Int): Fragment? = fragmentManager.findFragmentByTag("f" + getItemId(position))

    /**
     * TABS.size is fixed at 4 and also sizes the fragments array.
     */
    override fun getItemCount(): Int = TABS.size


    /**
     * Each tab stores the StringIds value it is given, not its position in TABS, and getIndex
     * returns that value.
     */
    sealed class Tab(private val index: Int) {
        fun getIndex() = index
        class SecondTab(): Tab(StringIds.tab_explore)
        class ThirdTab(): Tab(StringIds.tab_earn)
        class FourthTab(): Tab(StringIds.tab_settings)
        class FirstTab(): Tab(StringIds.tab_dashboard)
    }

}
