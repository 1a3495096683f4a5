/*
 * Hosts a toolbar screen that gates the Points Booster page behind authentication, then hands the
 * resulting URL to a separate web view activity. On creation it inflates the layout, sets up the
 * toolbar and starts collecting view model events. After creation it either starts the PIN screen
 * or, if the biometric check passed, sends the entry point to the view model. A successful PIN
 * result takes that same path. A UrlReady event closes this screen and opens the web view with a
 * link chosen by the entry point, while a Failure goes through the error handler and a blocking
 * dialog.
 */
package com.mivazo.frequentflyer.scenes.velocitywebview.pointsbooster

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.raltevo.android.vhbuildertools.datetime.buildUrlWithCctp
import com.raltevo.android.vhbuildertools.errors2.ErrorHandler
import com.raltevo.android.vhbuildertools.base3.ActivityLifecycleListener
import com.raltevo.android.vhbuildertools.mq.ExploreLink
import com.raltevo.android.vhbuildertools.mq.TripLink
import com.raltevo.android.vhbuildertools.pointsbooster2.PointsBoosterScreen as PointsBoosterEntryPoint
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.viewbinding.ToolbarAppBarBinding
import com.mivazo.frequentflyer.scenes.pin.PinActivity
import com.mivazo.frequentflyer.scenes.velocitywebview.VelocityWebViewActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * This Activity receives the Points Booster entry point, asks for the PIN when biometric
 * authentication did not succeed, requests the Points Booster URL from the view model
 * and subsequently opens it in a web view
 */
@AndroidEntryPoint
class PointsBoosterWebViewActivity : Hilt_PointsBoosterWebViewActivity() {

    /**
     * Nullable so setupToolbar reaches it through a safe call; assigned in onCreate before
     * anything else uses it.
     */
    private var binding: ToolbarAppBarBinding? = null
    /**
     * Kept as a field so repeated failures reuse one dialog instead of stacking new ones; cleared
     * when the user confirms.
     */
    private var errorDialog: AlertDialog? = null

    /**
     * Set from the launch intent before the view model is asked for a URL, so openWebView can read
     * it once a UrlReady event arrives.
     */
    private lateinit var entryPoint: PointsBoosterEntryPoint

    private val viewModel by viewModels<PointsBoosterViewModel>()

    @Inject
    lateinit var errorsProvider: ErrorHandler

    private fun showError(throwable: Throwable) {
        errorsProvider.handleError(throwable, null, null) {
            // The dialog is built only on first use and cannot be cancelled by back or an outside
            // touch, so its continue button, which also closes this screen, is the way out.
            if (errorDialog == null) {
                errorDialog = AlertDialog.Builder(this@PointsBoosterWebViewActivity).apply {
                    setTitle(getString(StringIds.RemoveCCTitle))
                    setMessage(getString(StringIds.RedirectingMessage))
                    setPositiveButton(StringIds.ContinueCTA) { _, _ ->
                        errorDialog = null
                        this@PointsBoosterWebViewActivity.finish()
                    }
                    setCancelable(false)
                }.create()
            }
            errorDialog?.show()
        }
    }

    /**
     * Method responsible for calling the activity in charge of creating the web view
     */
    private fun openWebView(url: String) {
        // finish only schedules this screen to close; the launch below still runs from it, and
        // going back from the web view will not return here.
        finish()
        // The when has no else branch, so every entry point value needs its own link here; the
        // explore-pin-trip and trip-details entries share one.
        val formattedUrl = when (entryPoint) {
            PointsBoosterEntryPoint.HOME -> url.buildUrlWithCctp(TripLink.PlanTripPointsBooster)
            PointsBoosterEntryPoint.EXPLORE_PIN_TRIP -> url.buildUrlWithCctp(ExploreLink.PointsBooster)
            PointsBoosterEntryPoint.TRIP_DETAILS -> url.buildUrlWithCctp(ExploreLink.PointsBooster)
            PointsBoosterEntryPoint.TRANSACTION_HISTORY -> url.buildUrlWithCctp(TripLink.MyActivitiesPointsBooster)
        }
        VelocityWebViewActivity.launch(
            this,
            formattedUrl,
            getString(StringIds.pointsBooster),
            showBackButton = false,
        )
    }

    private fun observeEvents() {
        // flowWithLifecycle cancels collection when the activity drops below STARTED and restarts
        // it on return, so dialogs and navigation happen only while the screen is visible.
        lifecycleScope.launch {
            viewModel.eventFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { event ->
                    when (event) {
                        is PointsBoosterState.Failure -> showError(event.throwable)
                        is PointsBoosterState.UrlReady -> openWebView(event.url)
                    }
                }
        }
    }

    private fun setupToolbar() {

        binding?.apply {
            setSupportActionBar(toolbar)
            // supportActionBar is available only after the setSupportActionBar call above, which
            // is why it is read here.
            val actionBar = supportActionBar
            actionBar?.let {
                it.setDisplayHomeAsUpEnabled(true)
                it.setHomeButtonEnabled(true)
                it.title = getString(StringIds.pointsBooster)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 984 pairs with the startActivityForResult call in onPostCreate.
        when (requestCode) {
            // Request code used when starting the PIN screen
            984 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // A successful PIN takes the same path as a passed biometric check in
                        // onPostCreate: read the entry point, then ask for the URL.
                        entryPoint = intent?.extras?.get(EXTRA_ENTRY_POINT) as PointsBoosterEntryPoint
                        viewModel.handleEvent(PointsBoosterEntryBase.PromoEntry("", entryPoint))
                    }

                    // A cancelled or 887 result closes the screen; any other result leaves it open
                    // with nothing loading.
                    Activity.RESULT_CANCELED, 887 -> finish()
                    else -> Unit
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ToolbarAppBarBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        setupToolbar()
        // Observation starts here, before onPostCreate sends the first request, so the view
        // model's reply has a collector once the activity is started.
        observeEvents()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Both extras are written by launch below; when the flag is false the PIN screen runs
        // first and the URL request waits for its result.
        val biometricAuthResult = intent?.extras?.get(EXTRA_BIOMETRIC_RESULT) as Boolean
        if (!biometricAuthResult) {
            startActivityForResult(PinActivity.createIntent(this), 984)
        } else {
            entryPoint = intent?.extras?.get(EXTRA_ENTRY_POINT) as PointsBoosterEntryPoint
            viewModel.handleEvent(PointsBoosterEntryBase.PromoEntry("", entryPoint))
        }
    }

    override fun providePresenter(): ActivityLifecycleListener? = null

    companion object {
        private const val EXTRA_ENTRY_POINT = "entryPoint"
        private const val EXTRA_BIOMETRIC_RESULT = "biometricAuthResult"

        /**
         * Stores the entry point and biometric flag as the extras that onPostCreate and
         * onActivityResult read back.
         */
        fun launch(previousActivity: Activity, pointsBoosterEntryPoint: PointsBoosterEntryPoint, biometricAuthResult: Boolean) {
            val intent = Intent(previousActivity, PointsBoosterWebViewActivity::class.java)
            intent.apply {
                putExtra(EXTRA_ENTRY_POINT, pointsBoosterEntryPoint)
                putExtra(EXTRA_BIOMETRIC_RESULT, biometricAuthResult)
            }
            previousActivity.startActivity(intent)
        }
    }
}
