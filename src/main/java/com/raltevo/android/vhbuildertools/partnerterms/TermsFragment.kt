/*
 * Shows a partner's terms screen. onCreateView inflates the binding, and onViewCreated then sets
 * up the host's toolbar, renders the terms text from the arguments, makes the status text open the
 * terms URL through an ACTION_VIEW intent, and reports the partner name and category to
 * PartnerViewModel. All view work goes through the nullable binding, which exists only between
 * onCreateView and onDestroyView. The argument keys are private constants in the companion object,
 * and any missing argument falls back to an empty string.
 */
package com.raltevo.android.vhbuildertools.partnerterms

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.base.BaseFragment
import com.raltevo.android.vhbuildertools.datetime.buildUrlWithCctp
import com.raltevo.android.vhbuildertools.datetime.setHtmlText
import com.raltevo.android.vhbuildertools.mq.OffersLink
import com.raltevo.android.vhbuildertools.viewbinding.ToolbarHeaderBinding
import com.mivazo.frequentflyer.scenes.base.vm.VMBaseViewBindingActivity

class TermsFragment : BaseFragment() {

    /**
     * Holds the inflated views only while the fragment's view exists and is null outside that
     * window, so every access uses safe calls.
     */
    private var binding: ToolbarHeaderBinding? = null
    private val viewModel by viewModels<PartnerViewModel>()

    /** Not injected itself: its view model comes from the host activity's (Hilt's) view model factory. */
    override val defaultViewModelProviderFactory get() = requireActivity().defaultViewModelProviderFactory

    companion object {
        private const val MERCHANT_NAME = "merchantName"
        private const val MERCHANT_CATEGORY = "merchantCategory"
        private const val TERMS_AND_CONDITIONS_DETAILS = "termsAndConditionsDetails"

        private fun openTermsLink(fragment: TermsFragment, view: View) {
            // The URL is a string resource passed through buildUrlWithCctp with the
            // OffersLink.VelocityEStoreTerms link.
            val termUrl =
                fragment.getString(StringIds.terms_url).buildUrlWithCctp(OffersLink.VelocityEStoreTerms)
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(termUrl)
            )
            // Throws ActivityNotFoundException if no installed app can handle the URL.
            fragment.startActivity(intent)
        }

    }

    override fun onInitViews() {

    }

    override fun observeEvents() {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ToolbarHeaderBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, for example on the back stack, so clearing the
        // binding releases the destroyed view hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These steps depend on the binding created in onCreateView. submitPartnerDetails runs on
        // every view creation, so a re-created view tracks the details again.
        setupToolbar()
        showTermsText()
        setupTermsClickListener()
        submitPartnerDetails()
    }

    private fun submitPartnerDetails() {
        // Missing arguments become empty strings, so the event is still sent with an empty name
        // and category.
        val partnerName = arguments?.getString(MERCHANT_NAME) ?: ""
        val category = arguments?.getString(MERCHANT_CATEGORY) ?: ""
        viewModel.handleEvent(PartnerEvent.PartnerDetails(partnerName, category))
    }

    private fun showTermsText() {
        // With no terms argument, an empty string is rendered.
        val terms = arguments?.getString(TERMS_AND_CONDITIONS_DETAILS) ?: ""
        binding?.detailText?.setHtmlText(terms)
    }

    private fun setupTermsClickListener() {
        binding?.statusText?.setOnClickListener { view ->
            openTermsLink(this, view)
        }
    }

    private fun setupToolbar() {
        // The host activity must be a VMBaseViewBindingActivity; any other host makes the cast
        // throw ClassCastException.
        binding?.let { binding ->
            val activity = requireActivity() as VMBaseViewBindingActivity
            // The toolbar must be installed as the support action bar first, because the calls
            // below act on supportActionBar.
            activity.setSupportActionBar(binding.toolbar)

            // Configure the action bar shown for this screen
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            activity.supportActionBar?.setDisplayShowHomeEnabled(true)
            activity.supportActionBar?.setTitle(activity.getString(StringIds.terms_title))
        }
    }
}
