/*
 * Supplies onboarding pages to a ViewPager: the page count is the list's size, and each position
 * gets a fragment built from the screen at that index.
 */
package com.raltevo.android.vhbuildertools.dp

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.raltevo.android.vhbuildertools.hiltbase.OnboardingFragments
import androidx.fragment.app.FragmentPagerAdapter
import com.mivazo.frequentflyer.scenes.onboarding.component.OnBoardingScreen

/**
 * PagerAdapter for pagination screens.
 */
class OnboardingPagerAdapter(fragmentManager: FragmentManager, private val pages: List<OnBoardingScreen>) :
  FragmentPagerAdapter(fragmentManager) {

  override fun getCount() = pages.size

  /**
   * Indexes pages directly, so position must lie in 0 until pages.size; the position is also
   * handed to the fragment.
   */
  override fun getItem(position: Int): Fragment {
    return OnboardingFragments.newInstance(
      pages[position],
      position
    )
  }
}
