/*
 * Supplies a fixed two-page pager for the deep-link screen. Page 0 is a discover page built from
 * the optional payload, and page 1 lists activated offers. Titles are read through the host
 * fragment's string resources. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen
 * is moved to the resumed state.
 */
package com.raltevo.android.vhbuildertools.deeplink

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.offers4.ActivatedOffersFragment
import com.raltevo.android.vhbuildertools.discover.DiscoverFragment
import com.mivazo.frequentflyer.scenes.deeplinking.DeepLinkPayload

internal class DeepLinkPagerAdapter(
    private val payload: DeepLinkPayload?,
    private val fragment: DeepLinkFragment,
    fm: FragmentManager,
) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * This count must match the positions handled below. Any other position gets an empty title
     * and a blank Fragment.
     */
    override fun getCount(): Int = 2

    override fun getPageTitle(position: Int): CharSequence =
        when (position) {
            0 -> fragment.getString(StringIds.discoverTabTitle)
            1 -> fragment.getString(StringIds.activatedTabTitle)
            else -> ""
        }

    override fun getItem(position: Int): Fragment =
        when (position) {
            // Only the first page receives the payload, which may be null.
            0 -> DiscoverFragment.newInstance(payload)
            1 -> ActivatedOffersFragment.create()
            else -> Fragment()
        }
}
