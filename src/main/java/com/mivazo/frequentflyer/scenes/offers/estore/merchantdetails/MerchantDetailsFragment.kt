/*
 * Renders the merchant details screen from the view model's event flow and sends user actions back
 * as MerchantDetailsNavigation events. handleDeepLinkPayload() asks for the merchant named in the
 * arguments, observeEvents() collects the replies while the view is started, and render() applies
 * each state to the views. The merchant field, filled by a MerchantLoaded state, is shared with
 * the click handlers; until it arrives the favourite switch, shop and terms buttons do nothing.
 * Build instances with newInstance() so the merchant id argument is present.
 */
package com.mivazo.frequentflyer.scenes.offers.estore.merchantdetails

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.raltevo.android.vhbuildertools.appwiring.R
import com.raltevo.android.vhbuildertools.images.ImageResourceLoader
import com.raltevo.android.vhbuildertools.merchantdetails.hilt.MerchantDetailsHiltFragment
import com.mivazo.frequentflyer.common.model.Merchant
import com.mivazo.frequentflyer.scenes.deeplinking.DeepLinkPayload
import com.mivazo.frequentflyer.scenes.offers.estore.merchantdetails.termsconditions.MerchantDetailsTermsAndConditionsActivity
import com.mivazo.frequentflyer.scenes.offers.estore.redirectscreen.EStoreRedirectActivity
import com.mivazo.frequentflyer.ui.celebrationscreen.CelebrationActivity
import kotlinx.coroutines.launch

/**
 * The merchant details screen: the view model loads the merchant through the dashboard repository
 * and sends MerchantDetailsState events, which this fragment shows.
 */
class MerchantDetailsFragment : MerchantDetailsHiltFragment() {

    lateinit var imageResourceLoader: ImageResourceLoader

    private val viewModel: MerchantDetailsViewModel by viewModels()

    /**
     * Null until the first MerchantLoaded state; each click handler checks it before acting.
     */
    private var merchant: Merchant? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_merchant_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A CompoundButton toggles itself before its click listener runs, so isChecked here is
        // already the new value that OfferRoute carries.
        view.findViewById<CompoundButton>(R.id.merchantDetailsFavouriteSwitch).setOnClickListener { switch ->
            merchant?.let {
                viewModel.sendEvent(MerchantDetailsNavigation.OfferRoute(it, (switch as CompoundButton).isChecked))
            }
        }
        // The view model hears of the tap before the redirect screen opens with the merchant as
        // its extra.
        view.findViewById<Button>(R.id.merchantDetailsShopButton).setOnClickListener {
            merchant?.let {
                viewModel.sendEvent(MerchantDetailsNavigation.MerchantRoute(it))
                EStoreRedirectActivity.launch(requireActivity(), it)
            }
        }
        view.findViewById<Button>(R.id.merchantDetailsTermsButton).setOnClickListener {
            merchant?.let { showTerms(it) }
        }
    }

    override fun observeEvents() {
        // Tied to the view lifecycle: collection stops when the view drops below STARTED, restarts
        // when it returns, and ends when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.eventFlow.collect { state -> render(state) }
            }
        }
    }

    override fun handleDeepLinkPayload() {
        // The view model loads the merchant on this route, with or without a deep link payload.
        val merchantId = arguments?.getString(ARG_MERCHANT_ID)
        // merchantId is null when the fragment has no arguments, as happens if it was built
        // without newInstance().
        viewModel.sendEvent(MerchantDetailsNavigation.DeepLinkRoute(merchantId, getDeepLinkPayload<DeepLinkPayload>()))
    }

    private fun render(state: MerchantDetailsState) {
        // A state arriving while there is no view is dropped rather than applied.
        val view = view ?: return
        when (state) {
            is MerchantDetailsState.MerchantLoaded -> {
                // Kept so the click handlers can pass the loaded merchant on.
                merchant = state.merchant
                view.findViewById<TextView>(R.id.merchantDetailsNameText).text = state.merchant.name
                view.findViewById<TextView>(R.id.merchantDetailsRateText).text = state.merchant.rate
                // Setting isChecked from code does not fire the click listener, so this cannot
                // send a fresh OfferRoute.
                view.findViewById<CompoundButton>(R.id.merchantDetailsFavouriteSwitch).isChecked = state.merchant.isLiked
                imageResourceLoader.load(state.merchant.logo, view.findViewById<ImageView>(R.id.merchantDetailsLogoImage))
            }
            // A special offer's rate is its special rate, shown above the rate it was.
            MerchantDetailsState.EmptyState, MerchantDetailsState.LoadingState ->
                view.findViewById<TextView>(R.id.merchantDetailsRateText).visibility = View.VISIBLE
            is MerchantDetailsState.ValidDateState ->
                view.findViewById<TextView>(R.id.merchantDetailsValidDateText).apply {
                    text = state.validDate
                    visibility = View.VISIBLE
                }
            MerchantDetailsState.OfflineState ->
                view.findViewById<View>(R.id.merchantDetailsProgress).visibility = View.GONE
            is MerchantDetailsState.ErrorMessage ->
                view.findViewById<TextView>(R.id.merchantDetailsDescriptionText).text = state.message
            is MerchantDetailsState.MerchantUpdated ->
                view.findViewById<TextView>(R.id.merchantDetailsRateWasText).apply {
                    // Fills the merchantRateWas string resource with the former rate as its format
                    // argument.
                    text = getString(R.string.merchantRateWas, state.merchant.rateWas)
                    visibility = View.VISIBLE
                }
            is MerchantDetailsState.StepsLoaded -> showSteps(view.findViewById(R.id.merchantDetailsStepsLayout), state.steps)
            is MerchantDetailsState.DialogState ->
                AlertDialog.Builder(requireActivity())
                    .setTitle(state.title)
                    .setMessage(state.content)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok) { _, _ ->
                        if (state.shouldCloseActivity) requireActivity().finish()
                    }
                    .show()
            is MerchantDetailsState.CelebrationState ->
                CelebrationActivity.start(requireActivity(), state.celebrationState, state.celebration)
            is MerchantDetailsState.ToggleState ->
                view.findViewById<CompoundButton>(R.id.merchantDetailsFavouriteSwitch).isChecked = state.isLiked
        }
    }

    /**
     * Clearing first means a repeated StepsLoaded replaces the rows instead of adding to them.
     * Rows are numbered from one: the pair (Shop, Tap the button) at index 0 becomes the text 1.
     * Shop, with Tap the button on the next line.
     */
    private fun showSteps(stepsLayout: LinearLayout, steps: List<Pair<String, String>>) {
        stepsLayout.removeAllViews()
        steps.forEachIndexed { index, (title, description) ->
            stepsLayout.addView(TextView(requireContext()).apply { text = "${index + 1}. $title\n$description" })
        }
    }

    private fun showTerms(merchant: Merchant) {
        // The view model is told first, with external set to false, and then the terms screen
        // opens with the merchant's name, category and terms.
        viewModel.sendEvent(MerchantDetailsNavigation.TermsRoute(merchant.id, merchant.name, false))
        MerchantDetailsTermsAndConditionsActivity.launch(requireActivity(), merchant)
    }

    companion object {
        private const val ARG_MERCHANT_ID = "merchantId"

        /**
         * Keeps the merchant id under ARG_MERCHANT_ID, which handleDeepLinkPayload() reads back,
         * and stores the payload beside it.
         */
        fun newInstance(merchantId: String, deepLinkPayload: DeepLinkPayload?) =
            MerchantDetailsFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_MERCHANT_ID, merchantId)
                    putParcelable("DeepLinkPayload", deepLinkPayload)
                }
            }
    }
}
