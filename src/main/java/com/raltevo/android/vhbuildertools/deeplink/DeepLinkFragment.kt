package com.raltevo.android.vhbuildertools.deeplink

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.raltevo.android.vhbuildertools.appwiring.LayoutIds
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.fragments.PartnerCategoryListener
import com.raltevo.android.vhbuildertools.fragments2.BaseFragment2
import com.raltevo.android.vhbuildertools.tabs.SubTab
import com.raltevo.android.vhbuildertools.viewbinding.TabPagerBinding
import com.mivazo.frequentflyer.common.model.PartnerCategory
import com.mivazo.frequentflyer.scenes.deeplinking.DeepLinkPayload
import com.mivazo.frequentflyer.scenes.offers.offerstab.myoffers.bubbletablayout.BubbleTabAdapter

/**
 * The bonus offers page of the offers tab: a Discover and an Activated tab (DeepLinkPagerAdapter)
 * under a bubble tab strip that shows the count of activated offers.
 */
class DeepLinkFragment : BaseFragment2(), PartnerCategoryListener {

    /** What the Discover page does for its parent. */
    interface DiscoverListener {
        fun onCategorySelected(category: PartnerCategory)
        fun onSeeAllRequested()
        fun reloadOffers()
    }

    private var binding: TabPagerBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = TabPagerBinding.bind(inflater.inflate(LayoutIds.bubbleTabPager, container, false))
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            viewPager.adapter = DeepLinkPagerAdapter(getDeepLinkPayload(), this@DeepLinkFragment, childFragmentManager)
            val tabs = listOf(SubTab(getString(StringIds.discoverTabTitle), null), SubTab(getString(StringIds.activatedTabTitle), null))
            tabLayout.setupWithAdapter(BubbleTabAdapter.Builder(requireContext()).withViewPager(viewPager).build(tabs))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** The Activated page reports how many offers it lists; its tab shows the count. */
    fun onOfferCountChanged(count: Int) {
        binding?.tabLayout?.setTabCount(ACTIVATED, count)
    }

    /** The Discover page closed what it showed: back to the Discover tab. */
    fun notifyClose() {
        binding?.viewPager?.currentItem = DISCOVER
    }

    /** A child page was dismissed: the Discover page loads the offers again. */
    fun onChildDismissed() {
        discoverPage()?.reloadOffers()
    }

    override fun onCategorySelected(category: PartnerCategory?) {
        binding?.viewPager?.currentItem = DISCOVER
        category?.let { discoverPage()?.onCategorySelected(it) }
    }

    override fun onDismiss() {
        discoverPage()?.onSeeAllRequested()
    }

    private fun discoverPage(): DiscoverListener? =
        childFragmentManager.fragments.filterIsInstance<DiscoverListener>().firstOrNull()

    companion object {
        private const val DISCOVER = 0
        private const val ACTIVATED = 1

        fun newInstance(deepLinkPayload: DeepLinkPayload?): DeepLinkFragment = DeepLinkFragment().apply {
            arguments = Bundle().apply {
                putParcelable("DeepLinkPayload", deepLinkPayload)
            }
        }
    }
}
