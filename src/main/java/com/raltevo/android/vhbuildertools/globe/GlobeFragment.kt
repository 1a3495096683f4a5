/*
 * Hosts a WebView that shows a globe page from app assets and mirrors view-model state onto native
 * views around it. On each resume the fragment dispatches Reset and then the launch metadata. The
 * view model answers with GlobeAction values, which are collected only while the fragment is
 * started. Each action becomes a view update, a DOM event pushed into the page, or a launch of
 * ExploreTripActivity. Page load progress and title changes go back to the view model as events.
 * The binding exists only between onCreateView and onDestroyView, and the helpers read it with !!,
 * so calling them outside that window throws.
 */
package com.raltevo.android.vhbuildertools.globe

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import com.raltevo.android.vhbuildertools.appwiring.AppColors
import com.raltevo.android.vhbuildertools.appwiring.CardTextStyleIds
import com.raltevo.android.vhbuildertools.appwiring.DrawableIds
import com.raltevo.android.vhbuildertools.datetime.hide
import com.raltevo.android.vhbuildertools.datetime.hideProgressBar
import com.raltevo.android.vhbuildertools.datetime.show
import com.raltevo.android.vhbuildertools.datetime.showProgressBar
import com.raltevo.android.vhbuildertools.viewbinding.MainScreenBinding
import com.raltevo.android.vhbuildertools.viewbinding.ToolbarTitleFrameBinding
import com.squareup.picasso.Picasso
import com.raltevo.android.vhbuildertools.xn.RewardTile
import com.mivazo.frequentflyer.common.model.Destination
import com.mivazo.frequentflyer.common.model.FlightProperties
import com.mivazo.frequentflyer.scenes.deeplinking.LocalMetaData
import com.mivazo.frequentflyer.scenes.destinations.DestinationsActivity
import com.mivazo.frequentflyer.scenes.explorefilters.ExploreFiltersActivity
import com.mivazo.frequentflyer.scenes.exploretrip.ExploreTripActivity
import com.mivazo.frequentflyer.scenes.globe.model.GlobeData

import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * Matched in onActivityResult; results for any other request code, or with a result other than
 * RESULT_OK, are ignored.
 */
private const val PIN_REQUEST_ID: Int = 1012

class GlobeFragment : InjectableFragment() {

    private val viewModel: GlobeViewModel by viewModels()
    /**
     * Cleared in onDestroyView so the fragment does not keep the destroyed view hierarchy alive
     * across back-stack transitions.
     */
    private var binding: MainScreenBinding? = null
    override fun setupViews() {
        // NOOP
    }

    /**
     * Acts only when hosted by DestinationsActivity; passes the selected destination's pinnedId,
     * or null when nothing is selected.
     */
    private fun onPinClicked(view: View) {
        val activity = requireActivity()
        if (activity is DestinationsActivity) {
            activity.setPinResultAndFinish(viewModel.selectedDestination?.pinnedId)
        }
    }

    private fun onPinToggleClicked(view: View) {
        // Handles the toggle by simulating a click on the header root view rather than changing
        // pin state here.
        binding!!.includedHeader.root.performClick()
    }

    private fun onChangeFiltersClicked(view: View) {
        activity?.let {
            it.startActivity(ExploreFiltersActivity.createIntent(it))
        }
    }

    override fun observeViewModel() {
        lifecycleScope.launch {
            // flowWithLifecycle stops collecting when the fragment drops below STARTED and
            // restarts when it returns, so no view is touched while the fragment is stopped.
            viewModel.stateFlow.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect { action ->
                when (action) {
                    // Idle and ClearGlobe are a pair: one hides the progress overlay, the other
                    // shows it again.
                    GlobeAction.Idle -> hideLoading()
                    is GlobeAction.UpdateDestinationCardData -> showDestinationCard(action.selectedDestination)
                    is GlobeAction.GoToDestinationDetails -> openExploreTrip(action.destination, action.globeData,action.flightProperties, action.additionalMetaData)
                    is GlobeAction.OnGlobe2DataLoaded -> sendFlightDataToJs(action.data)
                    is GlobeAction.UpdateToolbar -> setTitle(action.title)
                    is GlobeAction.DisplayPreferences -> setPreferencesText(action.preferencesString)
                    GlobeAction.ClearGlobe -> showLoading()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Repeats the pin handoff from onPinClicked, but only after the activity started with
        // PIN_REQUEST_ID returns OK.
        if (requestCode == PIN_REQUEST_ID && resultCode == Activity.RESULT_OK) {
            val activity = requireActivity()
            if (activity is DestinationsActivity) {
                activity.setPinResultAndFinish(viewModel.selectedDestination?.pinnedId)
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = MainScreenBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // A missing arguments bundle or a missing key yields null metadata, which is still
        // dispatched.
        val additionalMetaData = arguments?.getParcelable<LocalMetaData>("ADDITIONAL_META_DATA")
        // Runs on every resume, not just the first, so returning to the screen resets it before
        // the metadata load is dispatched.
        viewModel.dispatchEvent(GlobeEvent.Reset)
        viewModel.dispatchEvent(GlobeEvent.LoadAdditionalMetaData(additionalMetaData))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read here so the Picasso resize in showDestinationCard has a real size; until then
        // iconSize is 0.
        iconSize = resources.getDimension(CardTextStyleIds.iconSize)
        setUpListeners()
        val globeWeb = binding!!.webView
        val webSettings = globeWeb.settings
        // JavaScript must be enabled for the page scripts and for evaluateJavascript in
        // sendFlightDataToJs; file URL access lets the asset page load its sibling files.
        webSettings.apply {
            javaScriptEnabled = true
            allowFileAccessFromFileURLs = true
            allowUniversalAccessFromFileURLs = true
        }
        globeWeb.loadUrl("file:///android_asset/globe/index.html")
        globeWeb.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Progress runs from 0 to 100; only the completed value dispatches Dismiss, and
                // intermediate values are ignored.
                if (newProgress == 100) {
                    viewModel.dispatchEvent(GlobeEvent.Dismiss)
                }
            }
            override fun onReceivedTitle(view: WebView, title: String?) {
                super.onReceivedTitle(view, title)
                // Null titles are skipped, so the view model only receives real page titles.
                title?.let {
                    viewModel.dispatchEvent(GlobeEvent.OnGlobeTitleChanged(it))
                }
            }
        }
    }

    /**
     * Hides the card and then fades it back in through showGlobeContainer. Null data still replays
     * that fade but leaves the card's previous contents in place.
     */
    private fun showDestinationCard(destinationCardData: RewardTile?) {
        binding!!.globeDestinationCardContainer.hide()
        showGlobeContainer()
        binding!!.apply {
            destinationCardData?.let { destinationCardData ->
                subtitleText.text = destinationCardData.title

                // Example: points "12,000" and pointsSuffix " pts" give "12,000 pts", with the
                // first six characters in the primary color and the last four in the secondary
                // color and bold.
                val builder = SpannableStringBuilder()

                val coloredText1 = SpannableString(destinationCardData.points)
                coloredText1.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(requireContext(), AppColors.primaryColor)),
                        0,
                        destinationCardData.points.length,
                        0
                )
                builder.append(coloredText1)

                val coloredText2 = SpannableString(destinationCardData.pointsSuffix)
                coloredText2.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(requireContext(), AppColors.secondaryColor)),
                        0,
                        destinationCardData.pointsSuffix.length,
                        0
                )
                coloredText2.setSpan(StyleSpan(Typeface.BOLD), 0, destinationCardData.pointsSuffix.length, 0)
                builder.append(coloredText2)

                titleText.setText(builder, TextView.BufferType.SPANNABLE)

                // Both the header pin icon and its checked state follow pointsVisible.
                setPinned(destinationCardData.pointsVisible)

                // toInt truncates, so an iconSize of 47.9 becomes a 47×47 center-cropped image,
                // with the placeholder shown until it loads.
                picasso.load(destinationCardData.imageUrl)
                        .placeholder(DrawableIds.placeholder)
                        .centerCrop()
                        .resize(iconSize.toInt(), iconSize.toInt())
                        .into(imageView)

                // Replaced on every call, so a tap always reports the destination from the most
                // recent card.
                thirdLinearLayout.setOnClickListener {
                    onDestinationCardClicked(destinationCardData, it)
                }
            }
        }
    }

    private fun onDestinationCardClicked(destinationCardData: RewardTile, view: View) {
        viewModel.dispatchEvent(GlobeEvent.DestinationCardTapped(destinationCardData.destination))
    }

    /**
     * Must be assigned before the first card is shown; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var picasso: Picasso

    /**
     * Pixel size from resources, used as both the width and the height of the card image.
     */
    private var iconSize: Float = 0f

    /**
     * Keeps the icon and the checked state in step so the two cannot disagree.
     */
    private fun setPinned(isPinned: Boolean) {
        val icon = if (isPinned) DrawableIds.pinnedIcon else DrawableIds.unpinnedIcon
        binding!!.apply {
            includedHeader.pinIcon.setImageResource(icon)
            includedHeader.root.setChecked(isPinned)
        }
    }

    /**
     * Hosts other than DestinationsActivity are ignored, and a null activity binding skips the
     * update.
     */
    private fun setTitle(title: String) {
        requireActivity().let {
            if (it is DestinationsActivity) {
                it.binding?.toolbarTitle?.text = title
            }
        }
    }

    /**
     * Starts at alpha 0 before the 200 ms animation to 1, so the card fades in even if it was
     * already fully visible.
     */
    private fun fadeInGlobe() {
        val globeWeb = binding!!.globeDestinationCardContainer
        globeWeb.show()
        globeWeb.alpha = 0f
        globeWeb.animate()
                .setDuration(200)
                .alpha(1.0f)
    }

    private fun showGlobeContainer() {
        // The change-filters row is hidden whenever a destination card is shown.
        binding!!.globeChangeFiltersRelativeLayout.hide()
        fadeInGlobe()
    }

    private fun setPreferencesText(preferencesString: String) {
        binding!!.amountText.text = preferencesString
    }

    private fun showLoading() {
        binding!!.includedProgress.root.show()
        // Both the overlay and the header row's progress bar are toggled, and hideLoading reverses
        // both.
        binding!!.includedProgress.headerRow.root.showProgressBar()
    }

    private fun hideLoading() {
        binding!!.includedProgress.root.hide()
        binding!!.includedProgress.headerRow.root.hideProgressBar()
    }

    /**
     * Any of the four values may be null and is forwarded unchanged.
     */
    private fun openExploreTrip(destination: Destination?, globeData: GlobeData?, flightProperties: FlightProperties?, additionalMetaData: LocalMetaData?) {
        requireActivity().let {
            ExploreTripActivity.launch(it, destination, globeData, flightProperties, additionalMetaData)
        }
    }

    // Hands the flight data to the globe page as a DOM event, passed as a quoted JS string literal
    private fun sendFlightDataToJs(globeData: String) {
        // Example: data a"b is quoted to "a\"b", so the page reads exactly a"b from event.detail.
        // The null callback discards the script's result.
        binding!!.webView.evaluateJavascript("document.dispatchEvent(new CustomEvent('js_flight_data', { detail: ${JSONObject.quote(globeData)} }));", null)
    }

    private fun setUpListeners() {
        binding!!.apply {
            // Touching the card hides the toast and returns true, consuming the event. The toast
            // container's own handler returns false, so the touch keeps going to the views below.
            cardView.setOnTouchListener { view, event -> onToastTouch(view, event) }
            globeToastContainer.setOnTouchListener { view, event ->
                onToastTouchPassThrough(
                        view,
                        event
                )
            }
            footerText.setOnClickListener { onPinClicked(it) }
            summaryLayout.setOnClickListener { onPinToggleClicked(it) }
            // The header root gets its own listener here, and onPinToggleClicked reaches this
            // header root by simulating a click on it.
            includedHeader.root.setClickListener { viewModel.dispatchEvent(GlobeEvent.Retry) }
            globeChangeFiltersRelativeLayout.setOnClickListener { onChangeFiltersClicked(it) }
        }
    }

    /**
     * Fires on every touch event, not just taps, so the first down event already hides the toast.
     */
    private fun onToastTouch(v: View, event: MotionEvent): Boolean {
        binding!!.globeToastContainer.hide()
        return true
    }

    private fun onToastTouchPassThrough(v: View, event: MotionEvent): Boolean {
        binding!!.globeToastContainer.hide()
        return false
    }

    companion object Factory {
        /**
         * Sets no arguments, so onResume reads null metadata unless arguments are supplied some
         * other way.
         */
        fun create(
        ): GlobeFragment {
            return GlobeFragment()
        }
    }
}

/** The globe screen's views, under the names this fragment gives them. */
private val MainScreenBinding.globeDestinationCardContainer get() = contentLayout
private val MainScreenBinding.globeChangeFiltersRelativeLayout get() = relativeLayout
private val MainScreenBinding.globeToastContainer get() = firstLinearLayout
private val MainScreenBinding.footerText get() = detailText
private val MainScreenBinding.includedHeader get() = topBar
private val MainScreenBinding.includedProgress get() = bottomBar
private val ToolbarTitleFrameBinding.toolbarTitle get() = title
