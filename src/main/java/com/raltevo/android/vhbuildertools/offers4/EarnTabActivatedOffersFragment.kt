/*
 * Shows the activated offers inside a parent screen, driven by two view-model flows. offersFlow
 * delivers either an offer list or a header with a title and subtitle, and actionFlow delivers
 * one-off effects such as opening offer details. Three loading placeholders fill the list until
 * data arrives. Each resume sends Ready and then Idle to the view model, and both flows are
 * collected only while the view is at least STARTED. Every offer list or header also reports an
 * offer count to a DeepLinkFragment parent.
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
import com.raltevo.android.vhbuildertools.offeractivation.OfferCategory
import com.raltevo.android.vhbuildertools.appwiring.CardTextStyleIds
import com.raltevo.android.vhbuildertools.offers.BottomSpacingDecoration
import com.raltevo.android.vhbuildertools.offers.OffersAdapter
import com.raltevo.android.vhbuildertools.datetime.hide
import com.raltevo.android.vhbuildertools.datetime.show
import com.raltevo.android.vhbuildertools.fragments.BonusOfferAction
import com.raltevo.android.vhbuildertools.fragments.ScreenEffect
import com.raltevo.android.vhbuildertools.deeplink.DeepLinkFragment
import com.raltevo.android.vhbuildertools.viewbinding.NestedListBinding
import com.mivazo.frequentflyer.common.model.OfferContainer
import com.mivazo.frequentflyer.scenes.deeplinking.DeepLinkPayload
import com.mivazo.frequentflyer.scenes.offers.offerdetails.OfferDetailsActivity
import kotlinx.coroutines.launch

class EarnTabActivatedOffersFragment : BaseOffersFragment() {

    /**
     * Set true in onResume and false in onPause. While false, updateOffersList still reports the
     * count but leaves the views and the adapter untouched.
     */
    private var isResumed = false
    /**
     * Public lateinit: it must be assigned before onViewCreated, because showLoadingPlaceholders
     * reads it there and would otherwise throw UninitializedPropertyAccessException.
     */
    lateinit var imageResourceLoader: ImageResourceLoader
    /**
     * Built on the first real offer list and reused afterwards. It is cleared with the binding in
     * onDestroyView, so a recreated view gets a new adapter instead of one tied to the old
     * RecyclerView.
     */
    private var activatedOffersAdapter: OffersAdapter? = null
    private var binding: NestedListBinding? = null
    private val viewModel: OffersViewModel by viewModels()

    private fun updateTitleViews(title: String, subTitle: String) {
        // The header stands for no offers (none, or the load failed), so the parent's count drops to 0.
        notifyParentOfCount(emptyList())
        binding?.let { binding ->
            binding.recyclerView.hide()
            binding.includedBlock.rootView.show()
            binding.emptyText.hide()
            binding.countText.hide()
            binding.includedBlock.titleView.text = title
            binding.includedBlock.subtitleView.text = subTitle
        }
    }

    private fun updateOffersList(offers: List<OfferContainer>) {
        notifyParentOfCount(offers)
        if (!isResumed) return

        binding?.let { binding ->
            binding.includedBlock.rootView.hide()
            binding.recyclerView.show()
            binding.emptyText.show()
            binding.countText.show()
        }

        // submitList returns Unit, not null, so the run block only executes when no adapter exists
        // yet. For example, a first list of 5 offers builds the adapter and swaps out the
        // placeholder adapter, and a later list of 4 only calls submitList.
        activatedOffersAdapter?.submitList(offers) ?: run {
            // The item callback publishes a ContainerBonusOffer event with the item count, the
            // position and the container, tagged with the activated section and screen name.
            val adapter = OffersAdapter(
                requireContext(),
                imageResourceLoader,
                true
            ) { itemCount, pageOffer, offersContainer ->
                viewModel.publishEvent(BonusOfferAction.ContainerBonusOffer(
                    count = itemCount,
                    bonusOffer = offersContainer,
                    position = pageOffer,
                    screenName = "activated_offers",
                    offersSection = OfferCategory.ACTIVATED
                ))
            }
            activatedOffersAdapter = adapter
            adapter.submitList(offers)

            // Only the list adapter and layout manager are replaced here. The spacing decoration
            // added with the placeholders stays attached, so no second decoration is added.
            binding?.let { binding ->
                binding.recyclerView.run {
                    this.adapter = adapter
                    layoutManager = LinearLayoutManager(
                        requireContext(),
                        LinearLayoutManager.VERTICAL,
                        false
                    )
                }
            }
        }
    }


    private fun startOfferDetails(promocode: String, offersDetailPayload: DeepLinkPayload?) {
        OfferDetailsActivity.start(requireActivity(), promoCode = promocode, offersDetailPayload)
    }

    private fun requestOffers() {
        viewModel.onEvent(Outcome.Idle)
    }

    private fun showLoadingPlaceholders() {
        binding?.let { binding ->
            binding.recyclerView.show()
            binding.includedBlock.rootView.hide()
            // A throwaway adapter with no item callback, used only for placeholders.
            // activatedOffersAdapter stays null, so the first real list still builds its own
            // adapter.
            val adapter = OffersAdapter(
                requireContext(),
                imageResourceLoader,
                true,
                null
            )
            adapter.submitList(buildList {
                // Three Loading entries give a fixed-height skeleton regardless of how many offers
                // later arrive.
                repeat(3) {
                    add(OfferContainer.Loading)
                }
            })
            binding.recyclerView.apply {
                // onViewCreated calls this once per view, so each RecyclerView instance gets
                // exactly one spacing decoration.
                addItemDecoration(
                    BottomSpacingDecoration(
                        resources.getDimension(CardTextStyleIds.listItemSpacing).toInt(),
                        false
                    )
                )
                this.adapter = adapter
                layoutManager = LinearLayoutManager(
                    requireContext(),
                    LinearLayoutManager.VERTICAL,
                    false
                )
            }
        }
    }

    override fun onSetupContent() {
    }

    override fun collectFlows() {
        lifecycleScope.launch {
            // Both collectors are cancelled when the view drops below STARTED and are relaunched
            // when it returns. As a result, no view updates run while the fragment is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.offersFlow.collect { state ->
                        when (state) {
                            is OffersState.Offers -> updateOffersList(state.offers)
                            is OffersState.Header -> updateTitleViews(state.title, state.subTitle)
                            else -> {}
                        }
                    }
                }

                launch {
                    viewModel.actionFlow.collect { effect ->
                        when (effect) {
                            is ScreenEffect.PromoPayload -> {
                                startOfferDetails(effect.promocode, effect.payload)
                            }
                            // A Dismiss effect asks for the offers again by sending Idle.
                            ScreenEffect.Dismiss -> requestOffers()
                            else -> {}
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
    ): View? {
        // attachToParent is false because the fragment manager attaches the returned view itself.
        binding = NestedListBinding.inflate(inflater, container, false)
        return binding?.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        activatedOffersAdapter = null
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
        // Ready is sent before Idle on every resume, including the first, so offers are requested
        // each time the tab comes back.
        viewModel.onEvent(Outcome.Ready)
        viewModel.onEvent(Outcome.Idle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showLoadingPlaceholders()
    }

    /**
     * Only a DeepLinkFragment parent is notified. With any other parent, or none, the count is
     * dropped. A header state reports 0, and a list of 3 offers reports 3.
     */
    private fun notifyParentOfCount(offers: List<OfferContainer>) {
        val parent = parentFragment
        if (parent is DeepLinkFragment) {
            parent.onOfferCountChanged(offers.size)
        }
    }

    companion object Factory {
        /**
         * Creates the fragment with no arguments bundle, so the fragment depends on no saved
         * arguments.
         */
        fun create(): EarnTabActivatedOffersFragment {
            return EarnTabActivatedOffersFragment()
        }
    }
}
