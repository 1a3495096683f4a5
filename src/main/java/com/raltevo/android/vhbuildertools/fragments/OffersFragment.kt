/*
 * Hosts a three-page tab pager of offer screens and passes view-model events, tab picks from
 * MainActivity and deep-link meta data between the tab bar and the child fragments. The binding
 * exists from onCreateView to onDestroyView, and onViewCreated builds the pager and adapter. Child
 * fragments register themselves in onAttachFragment as bonusFragment or brandsFragment. Events
 * collected from uiEvents then select tabs or call those children. Meta data reaches the view
 * model through the arguments read in onResume, and goes out to the third page through
 * forwardMetaData.
 */
package com.raltevo.android.vhbuildertools.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.raltevo.android.vhbuildertools.images.ImageResourceLoader
import com.raltevo.android.vhbuildertools.viewbinding.TabPagerBinding2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.mivazo.frequentflyer.common.model.OffersTab
import com.mivazo.frequentflyer.common.model.PartnerCategory
import com.mivazo.frequentflyer.scenes.deeplinking.DeepLinkPayload
import com.mivazo.frequentflyer.scenes.deeplinking.LocalMetaData
import com.mivazo.frequentflyer.scenes.main.MainActivity
import com.mivazo.frequentflyer.scenes.offers.search.SearchBrandsActivity
import kotlinx.coroutines.launch

class OffersFragment : HiltFragmentBase(), MainActivity.OffersListener {

    /**
     * Non-null only between onCreateView and onDestroyView; every use goes through ?. so calls
     * outside that window do nothing.
     */
    private var binding: TabPagerBinding2? = null

    /**
     * Assigned in setupPager, so forwardMetaData must not run before onViewCreated.
     */
    private lateinit var offersPagerAdapter: OffersPagerAdapter

    lateinit var viewModelFactory: ImageResourceLoader

    private val viewModel: DeepLinkOffersViewModel by viewModels()

    // Child tab fragments, set when they are attached
    private var brandsFragment: PartnerCategoryView? = null
    private var bonusFragment: PartnerCategoryListener? = null

    override fun handleDeepLinkPayload() {
        viewModel.submitEvent(ViewEvent.ActivateDeepLink(getDeepLinkPayload()))
    }

    override fun observeViewModel() {
        // Collection pauses whenever the fragment drops below STARTED and resumes when it is
        // started again, so events are not handled while it is stopped.
        lifecycleScope.launch {
            viewModel.uiEvents
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect {
                    when (it) {
                        NavigationEvent.NavigateHome -> {
                            // Position 1 is BonusOffersTab in OffersPagerAdapter.TABS.
                            selectSecondTab()
                        }

                        NavigationEvent.NavigateOffers -> {
                            refreshBrands()
                        }

                        NavigationEvent.NavigateBack -> {
                            postRefreshFragments()
                        }

                        is NavigationEvent.NavigateToRewardStoreTab -> {
                            forwardMetaData(it.localMetaData)
                        }

                        else -> {}
                    }
                }
        }
    }

    override fun onOfferTabSelected(tab: OffersTab, category: PartnerCategory?) {
        // tab.value is taken as the tab position. Selecting also moves the pager through the
        // mediator and fires the ShowCount listener. The category is forwarded even when no tab
        // exists at that position.
        binding?.tabLayout?.getTabAt(tab.value)?.select()
        when (tab) {
            OffersTab.BONUS_OFFERS -> {
                bonusFragment?.onCategorySelected(category)
            }

            OffersTab.BRANDS -> {
                brandsFragment?.showCategory(category)
            }

            else -> {}
        }
    }

    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        // A child implementing both interfaces is stored only as bonusFragment, because the first
        // matching branch wins.
        when (childFragment) {
            is PartnerCategoryListener -> bonusFragment = childFragment
            is PartnerCategoryView -> brandsFragment = childFragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        binding = TabPagerBinding2.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // A missing key or null arguments gives null. The key is cleared next, so the same meta
        // data is sent on one resume only.
        viewModel.submitEvent(ViewEvent.OnResume(arguments?.getParcelable("ADDITIONAL_META_DATA")))

        arguments?.putParcelable("ADDITIONAL_META_DATA", null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPager()
    }

    private fun setupPager() {
        offersPagerAdapter = OffersPagerAdapter(childFragmentManager, getDeepLinkPayload(), lifecycle)

        binding?.apply {
            pager.adapter = offersPagerAdapter
            // Swiping is off, so pages change only through tab selection.
            pager.isUserInputEnabled = false
            // A limit equal to the tab count keeps every other page within range of the current
            // one.
            pager.offscreenPageLimit = OffersPagerAdapter.TABS.size

            TabLayoutMediator(tabLayout, pager) { tab, position ->
                tab.setText(
                    getString(
                        OffersPagerAdapter.TABS[position].titleRes
                    )
                )
            }.attach()

            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // A null tab reports position 0.
                    viewModel.submitEvent(ViewEvent.ShowCount(tab?.position ?: 0))
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            })
            iconEnd.setOnClickListener {
                SearchBrandsActivity.launch(requireActivity())
                viewModel.submitEvent(ViewEvent.OnPause)
            }
        }
    }

    private fun selectSecondTab() {
        binding?.tabLayout?.getTabAt(1)?.select()
    }

    // Hands the meta data to the third tab's fragment, then selects that tab
    private fun forwardMetaData(localMetaData: LocalMetaData?) {
        // Position 2 is PartnersTab. When that page is not created yet, only the getTabAt(2) call below
        // runs.
        val fragment = offersPagerAdapter.getFragment(2)
        if (fragment != null) {
            val bundle = Bundle()
            bundle.putParcelable("ADDITIONAL_META_DATA", localMetaData)
            fragment.arguments = bundle

            // When tab 2 is already selected, the select call below changes no page, so onResume
            // is called directly for the fragment to read its new arguments.
            if ((binding?.tabLayout?.selectedTabPosition == 2)) {
                fragment.onResume()
            }
        }

        binding?.tabLayout?.getTabAt(2)?.select()
    }

    private fun refreshBrands() {
        brandsFragment?.hideProgress()
    }

    /**
     * runOnUiThread runs the block at once on the UI thread, otherwise it posts it.
     * requireActivity throws if the fragment is detached.
     */
    private fun postRefreshFragments() = requireActivity().runOnUiThread {
        brandsFragment?.showError()
        bonusFragment?.onDismiss()
    }

    companion object {
        /**
         * The payload is stored under "DeepLinkPayload", a different key from the
         * "ADDITIONAL_META_DATA" read in onResume.
         */
        fun newInstance(deepLinkPayload: DeepLinkPayload?): OffersFragment = OffersFragment().apply {
            this.arguments = Bundle().apply {
                putParcelable("DeepLinkPayload", deepLinkPayload)
            }
        }
    }
}
