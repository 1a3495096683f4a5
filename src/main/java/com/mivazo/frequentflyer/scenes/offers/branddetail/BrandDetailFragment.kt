/*
 * Shows one brand's page from BrandDetailViewModel. onCreate reports the navigation once, and
 * observeViewModel collects two flows while the view is at least started. Each BrandDetailEvent or
 * BrandDetailEffect becomes a view update, dialog, clipboard copy or screen launch. User actions
 * go back to the view model as BrandDetailState requests or direct calls: the like and
 * call-to-action menu items, bonus offer taps and base offer rows. The binding exists only between
 * onCreateView and onDestroyView, so each view update returns early or does nothing while it is
 * null.
 */
package com.mivazo.frequentflyer.scenes.offers.branddetail

import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.biometric.BiometricManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.raltevo.android.vhbuildertools.appwiring.R
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.branddetail.BaseHiltFragment
import com.raltevo.android.vhbuildertools.datetime.hide
import com.raltevo.android.vhbuildertools.datetime.show
import com.raltevo.android.vhbuildertools.errors2.ErrorHandler
import com.raltevo.android.vhbuildertools.images.ImageResourceLoader
import com.raltevo.android.vhbuildertools.offers.OffersAdapter
import com.raltevo.android.vhbuildertools.resources2.ResourceProvider
import com.raltevo.android.vhbuildertools.viewbinding.ListToolbarBinding
import com.raltevo.android.vhbuildertools.viewbinding.TextPairBinding2
import com.mivazo.frequentflyer.common.model.BaseOffer
import com.mivazo.frequentflyer.common.model.BrandDetailContent
import com.mivazo.frequentflyer.common.model.OfferContainer
import com.mivazo.frequentflyer.scenes.deeplinking.DeepLinkPayload
import com.mivazo.frequentflyer.scenes.deeplinking.LocalMetaData
import com.mivazo.frequentflyer.scenes.offers.offerdetails.OfferDetailsActivity
import com.mivazo.frequentflyer.scenes.transactionhistory.TransactionHistoryActivity
import com.mivazo.frequentflyer.scenes.velocitywebview.VelocityWebViewActivity
import com.mivazo.frequentflyer.ui.celebrationscreen.CelebrationActivity
import kotlinx.coroutines.launch

/**
 * A brand's page: its name, logo and description, its bonus offers, which activate on a tap, and
 * its base offers, whose promo codes are copied or applied.
 */
class BrandDetailFragment : BaseHiltFragment() {

    // Set by BrandDetailInjections.
    lateinit var imageResourceLoader: ImageResourceLoader
    lateinit var resourcesProvider: ResourceProvider
    lateinit var biometricManager: BiometricManager
    lateinit var errorsProvider: ErrorHandler

    /**
     * Cleared in onDestroyView. Events that arrive while there is no view are then dropped by the
     * null checks.
     */
    private var binding: ListToolbarBinding? = null
    /**
     * Scoped to this fragment. Its SavedStateHandle is filled from the fragment's arguments, which
     * is how the view model reads "brandCode".
     */
    private val viewModel: BrandDetailViewModel by viewModels()
    /**
     * Kept so that SelectOffer can update one row in place. It is replaced on every
     * ShowBonusOffers.
     */
    private var bonusOffersAdapter: OffersAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped when state is being restored, so a recreated fragment doesn't send Navigate a
        // second time.
        if (savedInstanceState == null) viewModel.onEvent(BrandDetailState.Navigate(deepLinkPayload(), arguments?.getParcelable(ARG_META_DATA)))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is not attached to the container here; the fragment manager adds the returned
        // root.
        binding = ListToolbarBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Each flow gets its own coroutine so neither collection blocks the other. repeatOnLifecycle
     * cancels collecting on stop and resumes on start, and the buffered channels hold events sent
     * in between.
     */
    override fun observeViewModel() {
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.eventFlow.collect { event ->
                    when (event) {
                        is BrandDetailEvent.ShowContent -> showContent(event.brandDetailContent)
                        is BrandDetailEvent.ShowBonusOffers -> showBonusOffers(event.bonusOffers)
                        is BrandDetailEvent.ShowBaseOffers -> showBaseOffers(event.baseOffers)
                        is BrandDetailEvent.SelectOffer -> bonusOffersAdapter?.notifyOfferChanged(event.position, event.offer)
                        is BrandDetailEvent.ShowError -> showDialog(event.error, event.message)
                        is BrandDetailEvent.ShowThrowable -> errorsProvider.handleError(event.throwable, null, null) {
                            // The error handler is given this callback, which shows the offer
                            // error title with the event's message.
                            showDialog(getString(StringIds.offerErrorTitle), event.errorMessage)
                        }
                        is BrandDetailEvent.CopyPromo -> copyPromoCode(event.promoCode)
                        is BrandDetailEvent.ApplyPromo -> OfferDetailsActivity.start(requireActivity(), event.promoCode, deepLinkPayload())
                        is BrandDetailEvent.OpenUrl -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(event.url)))
                        is BrandDetailEvent.OpenLink -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(event.url)))
                        is BrandDetailEvent.OpenWebPage -> VelocityWebViewActivity.launch(requireActivity(), event.url, event.title, ssoOn = event.external)
                        is BrandDetailEvent.SetRefreshing -> binding?.toolbar?.menu?.findItem(LIKE_ITEM)?.isChecked = event.refreshing
                        is BrandDetailEvent.ShowDialog -> showDialog(event.title, event.message)
                        is BrandDetailEvent.ShowCelebration ->
                            CelebrationActivity.start(requireActivity(), event.celebrationState, event.celebrationContent)
                        is BrandDetailEvent.ShowProgress -> binding?.listContainer?.let { if (event.visible) it.hide() else it.show() }
                        // Both Dismiss here and BrandDetailEffect.Dismissed finish the host
                        // activity, not only this fragment.
                        BrandDetailEvent.Dismiss -> requireActivity().finish()
                        BrandDetailEvent.OpenActivityStatement -> TransactionHistoryActivity.start(requireActivity())
                        else -> Unit
                    }
                }
            }
        }
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.effectFlow.collect { effect ->
                    when (effect) {
                        // A page behind the sign-in opens with the web view's SSO check.
                        is BrandDetailEffect.ShowBrowser -> VelocityWebViewActivity.launch(requireActivity(), effect.state.url, effect.state.title, ssoOn = true)
                        BrandDetailEffect.Dismissed -> requireActivity().finish()
                    }
                }
            }
        }
    }

    /**
     * Read from the arguments on each call; null when newInstance was given none.
     */
    private fun deepLinkPayload(): DeepLinkPayload? = arguments?.getParcelable(ARG_DEEP_LINK)

    /**
     * The menu is cleared before items are added, so a repeated ShowContent doesn't duplicate
     * them. The click listener is replaced with one bound to the latest content.
     */
    private fun showContent(content: BrandDetailContent) {
        val binding = binding ?: return
        binding.toolbar.title = content.brandContent.name
        binding.toolbar.menu.clear()
        // The like item's id is matched both by the click listener and by the SetRefreshing
        // lookup.
        binding.toolbar.menu.add(0, LIKE_ITEM, 0, R.string.brandLike).setCheckable(true).setChecked(content.brandContent.isLiked)
        // Toolbar clicks don't toggle a checkable item. The like item sends the opposite of its
        // current check, and the check mark changes only when SetRefreshing comes back. Any other
        // item, which can only be the CTA, sends PartnerInfo when a ctaContainer exists.
        binding.toolbar.setOnMenuItemClickListener { item ->
            if (item.itemId == LIKE_ITEM) viewModel.toggleLikedBrand(!item.isChecked)
            else content.brandContent.ctaContainer?.let {
                viewModel.onEvent(BrandDetailState.PartnerInfo(content.brandContent.name, content.brandContent.category, it))
            }
            true
        }
        // The CTA item appears only when the brand has a ctaContainer.
        content.brandContent.ctaContainer?.let { binding.toolbar.menu.add(0, CTA_ITEM, 1, it.ctaLabel) }
        with(binding.includedHeader) {
            imageResourceLoader.load(content.brandContent.logoUrl, icon)
            titleView.text = content.brandContent.tagLine
            subtitleView.text = content.brandContent.description
        }
    }

    /**
     * A new adapter is made on every call, and it replaces bonusOffersAdapter.
     */
    private fun showBonusOffers(offers: List<OfferContainer>) {
        val binding = binding ?: return
        // The header row is left out, so adapter positions are the offers' own indices.
        val adapter = OffersAdapter(requireActivity(), imageResourceLoader, true, null)
        // The adapter reports the item index, position and offer. They are forwarded as
        // BonusAemOffer(itemIndex, offer, position).
        adapter.setClickListener { itemIndex, position, offer -> viewModel.onEvent(BrandDetailState.BonusAemOffer(itemIndex, offer, position)) }
        adapter.submitList(offers)
        bonusOffersAdapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        binding.recyclerView.adapter = adapter
    }

    // One row each: the offer's title, and its promo code, which a tap copies or applies.
    private fun showBaseOffers(baseOffers: List<BaseOffer>) {
        // Rows are removed before new ones are added, so each ShowBaseOffers replaces the list
        // rather than appending to it.
        val container = binding?.listContainer ?: return
        container.removeAllViews()
        baseOffers.forEach { baseOffer ->
            val row = TextPairBinding2.inflate(layoutInflater, container, false)
            row.primaryText.text = baseOffer.title
            row.secondaryText.text = baseOffer.promoCode
            // The tap only reports the offer; the view model decides whether to copy or apply its
            // code.
            row.rootView.setOnClickListener { viewModel.onEvent(BrandDetailState.OfferSelected(baseOffer)) }
            container.addView(row.rootView)
        }
    }

    private fun copyPromoCode(promoCode: String) {
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The promo code is used both as the clip's label and as its text.
        clipboard.setPrimaryClip(ClipData.newPlainText(promoCode, promoCode))
    }

    /**
     * The dialog's only button just dismisses it.
     */
    private fun showDialog(title: String, message: String) {
        AlertDialog.Builder(requireActivity())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(StringIds.ok) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    companion object {
        /**
         * The view model reads this key from its SavedStateHandle.
         */
        private const val ARG_BRAND_CODE = "brandCode"
        private const val ARG_DEEP_LINK = "DeepLinkPayload"
        /**
         * MainActivity writes extra meta data into tab fragment arguments under the same key.
         */
        private const val ARG_META_DATA = "ADDITIONAL_META_DATA"
        /**
         * Menu item ids; order 0 for like and order 1 for the CTA keep the like item first.
         */
        private const val LIKE_ITEM = 1
        private const val CTA_ITEM = 2

        /**
         * A null payload or data is stored as a null parcelable and read back as null.
         */
        fun newInstance(brandCode: String, payload: DeepLinkPayload?, data: LocalMetaData?): BrandDetailFragment =
            BrandDetailFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_BRAND_CODE, brandCode)
                    putParcelable(ARG_DEEP_LINK, payload)
                    putParcelable(ARG_META_DATA, data)
                }
            }
    }
}
