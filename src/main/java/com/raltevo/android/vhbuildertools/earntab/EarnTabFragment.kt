/*
 * Hosts the earn tab: a Compose header with a search app bar and a tab row, above a fragment
 * container whose content is swapped by tab index through the child fragment manager. The selected
 * index lives in a Compose state field, so both selectTab and the tab-tap callback move the
 * highlight and load the matching child through showFragmentForTab. View-model events and
 * MainActivity's onOfferTabSelected switch tabs from code, and categories go to child fragments
 * captured in onAttachFragment. onResume hands the one-shot ADDITIONAL_META_DATA argument to the
 * view-model and then clears it.
 */
package com.raltevo.android.vhbuildertools.earntab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.raltevo.android.vhbuildertools.appwiring.DrawableIds
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.bottomsheet.SecondaryAppBar
import com.raltevo.android.vhbuildertools.bottomsheet.TabsLayout
import com.raltevo.android.vhbuildertools.datetime.setLightStatusBar
import com.raltevo.android.vhbuildertools.discover.DiscoverOffersFragment
import com.raltevo.android.vhbuildertools.fragments.DeepLinkOffersViewModel
import com.raltevo.android.vhbuildertools.fragments.NavigationEvent
import com.raltevo.android.vhbuildertools.fragments.PartnerCategoryListener
import com.raltevo.android.vhbuildertools.fragments.PartnerCategoryView
import com.raltevo.android.vhbuildertools.fragments.ViewEvent
import com.raltevo.android.vhbuildertools.hilt2.RejigBrandsFragment
import com.raltevo.android.vhbuildertools.offers4.EarnTabActivatedOffersFragment
import com.raltevo.android.vhbuildertools.palette.ColorPalette
import com.raltevo.android.vhbuildertools.viewbinding.ComposeFragmentBinding
import com.mivazo.frequentflyer.common.model.OffersTab
import com.mivazo.frequentflyer.common.model.PartnerCategory
import com.mivazo.frequentflyer.scenes.deeplinking.DeepLinkPayload
import com.mivazo.frequentflyer.scenes.deeplinking.LocalMetaData
import com.mivazo.frequentflyer.scenes.main.MainActivity
import com.mivazo.frequentflyer.scenes.offers.search.SearchBrandsActivity
import kotlinx.coroutines.launch

class EarnTabFragment : ExploreTripViewModel(), MainActivity.OffersListener{

    /**
     * Holds the inflated layout only between onCreateView and onDestroyView; while it is null,
     * showFragmentForTab finds no container id and commits nothing.
     */
    private var binding: ComposeFragmentBinding? = null
    /**
     * Set by onAttachFragment when a child implements PartnerCategoryListener; it is null until
     * then, so a category sent earlier is dropped by the safe call.
     */
    private var bonusOffersFragment: PartnerCategoryListener? = null
    /**
     * Set only for children that are PartnerCategoryView but not PartnerCategoryListener, because
     * onAttachFragment checks the listener type first.
     */
    private var brandsFragment: PartnerCategoryView? = null

    private val viewModel: DeepLinkOffersViewModel by viewModels()

    /**
     * Index of the highlighted tab, read by TabsLayout during composition, so any write here
     * recomposes the tab row; as a plain field it starts again at 0 in a new fragment instance.
     */
    private val selectedTab = mutableStateOf(0)

    /**
     * Dispatches the initial event to the view-model together with the deep link payload.
     */
    override fun handleDeepLinkPayload() {

        viewModel.submitEvent(ViewEvent.ActivateDeepLink(getDeepLinkPayload()))
    }

    /**
     * Collects the navigation events of the view-model while the fragment is started
     */
    override fun observeViewModel() {
        lifecycleScope.launch {
            // Collection stops when the lifecycle falls below STARTED and restarts when it is
            // started again, so these tab switches run only while the fragment is at least
            // started.
            viewModel.uiEvents.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect{ event->
                when(event){
                    NavigationEvent.NavigateHome -> {
                        selectBrandsTab()
                    }
                    is NavigationEvent.NavigateToRewardStoreTab -> {
                        // onDeepLinkMetaData has no body, so this event changes no tab, and the
                        // else branch ignores every other event.
                        onDeepLinkMetaData(event.localMetaData)
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * Selects the tab matching the given offers tab and passes the category on to the
     * matching child fragment
     *
     * @param tab tapped tab constant
     * @param category selected category, if any
     */
    override fun onOfferTabSelected(tab: OffersTab, category: PartnerCategory?) {
        when(tab){
            OffersTab.BONUS_OFFERS -> {
                // The category is forwarded before the tab switch, so it reaches the child only if
                // that child is already attached; with no child yet, only the discover tab is
                // selected.
                bonusOffersFragment?.onCategorySelected(category)
                selectTab(EarnTab.EARN_DISCOVER.index())
            }
            OffersTab.BRANDS -> {
                brandsFragment?.showCategory(category)
                selectTab(EarnTab.EARN_BRANDS.index())
            }

            else -> selectTab(EarnTab.EARN_DISCOVER.index())
        }
    }

    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        // Checked in order, so a child implementing both interfaces is stored only as
        // bonusOffersFragment.
        if(childFragment is PartnerCategoryListener){
            bonusOffersFragment = childFragment
        }else if(childFragment is PartnerCategoryView){
            brandsFragment = childFragment
        }
    }
    companion object Factory {

        /**
         * Factory method for creating new instance of earn tab
         */
        fun newInstance(payload: DeepLinkPayload?): EarnTabFragment {
            return EarnTabFragment().apply {
                arguments = Bundle().apply {
                    // The payload may be null; it is kept under the key "DeepLinkPayload" in the
                    // arguments, which the framework restores when it recreates the fragment.
                    putParcelable("DeepLinkPayload", payload)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        requireActivity().setLightStatusBar()
        binding = ComposeFragmentBinding.inflate(inflater, container, false)

        binding?.composeView?.setContent {
            // Tile state is collected only while the lifecycle is at least started, and it feeds
            // the tab row below.
            val state by viewModel.tilesState.collectAsStateWithLifecycle()
            Box(modifier = Modifier
                .fillMaxWidth()
                .wrapContentWidth(), contentAlignment = Alignment.TopStart) {
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    SecondaryAppBar(title = stringResource(StringIds.earnTabTitle),
                        iconContentDescription = stringResource(StringIds.earnTabTitle),
                        onIconClick = {
                            SearchBrandsActivity.launch(requireActivity())
                            viewModel.submitEvent(ViewEvent.OnPause)
                        }, iconRes = DrawableIds.searchIcon)

                    // A tap first updates the highlight, then sends ShowCount for that index, then
                    // loads the tab content; selectTab does the first and last steps but sends no
                    // ShowCount.
                    TabsLayout(state, selectedTab.value, ColorPalette.instance.tabColors()){
                        selectedTab.value = it
                        viewModel.submitEvent(ViewEvent.ShowCount(it))
                        showFragmentForTab(it)
                    }
                }
            }
        }
        return binding?.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Sends the stored metadata, which is null when the key or the arguments are missing, and
        // then asks for the activated offer count. Clearing the key afterwards means the same
        // metadata is not sent again on the next resume.
        viewModel.submitEvent(ViewEvent.OnResume(arguments?.getParcelable<LocalMetaData>("ADDITIONAL_META_DATA")))
        viewModel.submitEvent(ViewEvent.GetActivatedOfferCount)
        arguments?.putParcelable("ADDITIONAL_META_DATA", null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loads the discover content each time the view is created; selectedTab is not changed
        // here.
        showFragmentForTab(EarnTab.EARN_DISCOVER.index())
    }
    /**
     * method to select the brands tab
     */
    private fun selectBrandsTab(){
        selectTab(EarnTab.EARN_BRANDS.index())
    }

    /**
     * Handles deep link metadata received from the view-model; currently does nothing
     */
    private fun onDeepLinkMetaData(localMetaData: LocalMetaData?) {
    }

    /**
     * Function to set the current tab selection
     */
    private fun selectTab(tabIndex: Int) {
        selectedTab.value = tabIndex
        showFragmentForTab(tabIndex)
    }

    /**
     * function that load the given fragment in the respective tab
     */
    private fun showFragmentForTab(index: Int) {
        // This is null after onDestroyView, and then the let blocks below skip the transaction.
        val containerId = binding?.fragmentContainer?.id
        val fragmentManager = childFragmentManager
        when(index){
            EarnTab.EARN_DISCOVER.index() -> {
                // A tab is loaded only if no fragment with its tag is found. replace removes
                // whatever the container already holds, and the tag it sets is what this lookup
                // checks next time. An index that matches no branch does nothing.
                if(fragmentManager.findFragmentByTag("EARN_DISCOVER") == null) {
                    val fragment = DiscoverOffersFragment.newInstance(getDeepLinkPayload())
                    containerId?.let {
                        // commit runs asynchronously, so the new child is attached later, and
                        // onAttachFragment then captures it if it implements either category
                        // interface.
                        fragmentManager.beginTransaction().replace(it, fragment, "EARN_DISCOVER").commit()
                    }
                }
            }
            EarnTab.EARN_ACTIVATED.index() -> {
                if(fragmentManager.findFragmentByTag("EARN_ACTIVATED") == null) {
                    val fragment = EarnTabActivatedOffersFragment.create()
                    containerId?.let {
                        fragmentManager.beginTransaction().replace(it, fragment, "EARN_ACTIVATED").commit()
                    }
                }
            }
            EarnTab.EARN_BRANDS.index() -> {
                if(fragmentManager.findFragmentByTag("EARN_BRANDS") == null) {
                    val fragment = RejigBrandsFragment.newInstance(getDeepLinkPayload())
                    containerId?.let {
                        fragmentManager.beginTransaction().replace(it, fragment, "EARN_BRANDS").commit()
                    }
                }
            }
        }
    }
}
