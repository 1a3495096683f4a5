/*
 * Shows the user's activated offers, switching between a title/subtitle header block and a list
 * fed by states from the view model's offersFlow. Effects from actionFlow either open an offer's
 * details screen or refresh the list. Two flags decide what reaches the views: isResumed blocks
 * list updates while paused, and isInitialUpdate drops one early header. After onCreateView
 * inflates the binding, onViewCreated shows placeholders, and each onResume sends Ready and then
 * Idle to the view model. Every header or list is also reported to a DeepLinkFragment parent as an
 * offer count.
 */
package com.raltevo.android.vhbuildertools.offers4

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.raltevo.android.vhbuildertools.images.ImageResourceLoader
import com.raltevo.android.vhbuildertools.appwiring.CardTextStyleIds
import com.raltevo.android.vhbuildertools.datetime.hide
import com.raltevo.android.vhbuildertools.datetime.show
import com.raltevo.android.vhbuildertools.deeplink.DeepLinkFragment
import com.raltevo.android.vhbuildertools.fragments.BonusOfferAction
import com.raltevo.android.vhbuildertools.fragments.PartnerCategoryListener
import com.raltevo.android.vhbuildertools.fragments.ScreenEffect
import com.raltevo.android.vhbuildertools.offeractivation.OfferCategory
import com.raltevo.android.vhbuildertools.offers.BottomSpacingDecoration
import com.raltevo.android.vhbuildertools.offers.OffersAdapter
import com.raltevo.android.vhbuildertools.viewbinding.NestedListBinding
import com.mivazo.frequentflyer.common.model.OfferContainer
import com.mivazo.frequentflyer.common.model.PartnerCategory
import com.mivazo.frequentflyer.scenes.deeplinking.DeepLinkPayload
import com.mivazo.frequentflyer.scenes.offers.offerdetails.OfferDetailsActivity
import kotlinx.coroutines.launch

class ActivatedOffersFragment : BaseOffersFragment(), PartnerCategoryListener {

    private var binding: NestedListBinding? = null
    /**
     * Must be set before onViewCreated, because showLoadingState reads it to build the placeholder
     * adapter.
     */
    lateinit var imageResourceLoader: ImageResourceLoader
    /**
     * Built on the first list of each view and cleared in onDestroyView, so a recreated view gets
     * a fresh adapter.
     */
    private var activatedOffersAdapter: OffersAdapter? = null
    private val viewModel: OffersViewModel by viewModels()

    /**
     * True only between onResume and onPause.
     */
    private var isResumed = false
    /**
     * Cleared by the first header, by any list shown while resumed, or by refreshOffers, so only a
     * header arriving before any of these is skipped.
     */
    private var isInitialUpdate = true

    private fun showTitleTexts(title: String, subTitle: String) {
        // The first header update after creation is ignored.
        if (isInitialUpdate) {
            isInitialUpdate = false
            return
        }
        // The header stands for no offers (none, or the load failed), so the parent's count drops to 0.
        notifyParentOfOfferCount(emptyList())

        binding?.run {
            recyclerView.hide()

            includedBlock.rootView.show()
            emptyText.hide()
            countText.hide()

            includedBlock.titleView.text = title
            includedBlock.subtitleView.text = subTitle
        }
    }
    private fun onOffersChanged(offers: List<OfferContainer>) {
        notifyParentOfOfferCount(offers)
        // While paused, the parent still gets the count, but the views are left alone and this
        // list is not kept.
        if (!isResumed) return
        // Once real offers are shown, the next header is displayed rather than skipped.
        isInitialUpdate = false

        binding?.run {
            includedBlock.rootView.hide()

            recyclerView.show()
            emptyText.show()
            countText.show()
        }
        // On the first list after onCreateView the adapter is null, so the Elvis branch builds
        // one; its clicks publish a ContainerBonusOffer tagged "activated_offers" and ACTIVATED.
        activatedOffersAdapter?.submitList(offers)
            ?: OffersAdapter(
                context = requireContext(),
                imageResourceLoader = imageResourceLoader,
                noHeader = true,
                onItemClick = { count, position, offer ->
                    viewModel.publishEvent(
                        BonusOfferAction.ContainerBonusOffer(
                            position,
                            offer,
                            count,
                            screenName = "activated_offers",
                            OfferCategory.ACTIVATED
                        )
                    )
                },
            ).apply {
                activatedOffersAdapter = this

                submitList(offers)

                binding?.run {
                    // Replaces the placeholder adapter installed by showLoadingState.
                    recyclerView.adapter = activatedOffersAdapter
                    recyclerView.layoutManager = LinearLayoutManager(requireContext())
                }
            }
    }
    fun refreshOffers() {
        // Clears the flag so a header that follows a refresh is shown rather than skipped.
        isInitialUpdate = false
        viewModel.onEvent(Outcome.Idle)
    }

    override fun collectFlows() {
        lifecycleScope.launch {
            // Collection starts each time the view reaches STARTED and is cancelled when it stops,
            // so no emission touches a stopped view.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Separate child coroutines let both flows be collected at the same time.
                launch {
                    viewModel.offersFlow.collect { state ->
                        when (state) {
                            is OffersState.Header -> {
                                showTitleTexts(
                                    state.title,
                                    state.subTitle
                                )
                            }
                            is OffersState.Offers -> {
                                onOffersChanged(state.offers)
                            }
                        }
                    }
                }
                launch {
                    viewModel.actionFlow.collect { effect ->
                        when (effect) {
                            is ScreenEffect.PromoPayload ->
                                openOfferDetails(
                                    effect.promocode,
                                    effect.payload
                                )

                            // A Dismiss effect takes the same refresh path as the onDismiss
                            // callback; other effects are ignored.
                            ScreenEffect.Dismiss -> {
                                refreshOffers()
                            }

                            else -> Unit
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container, because the fragment manager attaches the returned view.
        val internalBinding = NestedListBinding.inflate(
            inflater, container, false
        )
        binding = internalBinding
        return internalBinding.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Once cleared, every binding?.run block does nothing until the next onCreateView.
        binding = null
        activatedOffersAdapter = null
    }

    companion object {
        /**
         * Builds the fragment with no arguments bundle.
         */
        fun create(): ActivatedOffersFragment {
            return ActivatedOffersFragment()
        }
    }

    /**
     * Choosing a category has no effect on this screen.
     */
    override fun onCategorySelected(category: PartnerCategory) {
    }

    override fun onDismiss() {
        refreshOffers()
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
        // The order is fixed on every resume: Ready is sent first, then Idle.
        viewModel.onEvent(Outcome.Ready)
        viewModel.onEvent(Outcome.Idle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Placeholders stay visible until the first header or list arrives.
        showLoadingState()
    }

    override fun onSetupContent() {
    }

    private fun openOfferDetails(promocode: String, deepLinkPayload: DeepLinkPayload?) {
        OfferDetailsActivity.start(requireActivity(), promocode, deepLinkPayload)
    }

    private fun showLoadingState() {
        // Returns without doing anything when there is no view, so the later non-null assertions
        // hold.
        binding ?: return
        binding!!.recyclerView.show()
        binding!!.includedBlock.rootView.hide()
        val loadingAdapter = OffersAdapter(requireContext(), imageResourceLoader, noHeader = true, onItemClick = null)
        // Three Loading items act as skeleton rows.
        loadingAdapter.submitList(List(3) { OfferContainer.Loading })
        // The spacing comes from a dimension resource in pixels, truncated to an int. It is added
        // once per view, because this runs only from onViewCreated.
        binding!!.recyclerView.addItemDecoration(
            BottomSpacingDecoration(
                binding!!.recyclerView.resources.getDimension(CardTextStyleIds.listItemSpacing).toInt(),
                false,
            ),
        )
        binding!!.recyclerView.adapter = loadingAdapter
        binding!!.recyclerView.layoutManager = LinearLayoutManager(requireContext())
    }

    private fun notifyParentOfOfferCount(offers: List<OfferContainer>) {
        // Only a direct DeepLinkFragment parent is told. For example, a list of 5 offers reports 5
        // and a header reports 0, while any other parent gets nothing.
        val parent = parentFragment
        if (parent is DeepLinkFragment) {
            parent.onOfferCountChanged(offers.size)
        }
    }
}
