/*
 * Shows the passenger list for linking a booking, driven by an injected presenter that calls back
 * through the LinkBookingScreen methods. onCreate inflates the layout, wires the continue button
 * and toolbar, and schedules a check that turns toolbar collapsing on or off by whether the list
 * can scroll. showList creates the adapter that the continue button later reads from. showDialog
 * blurs the screen and fades in a message panel, then the activity finishes with result code 987
 * three seconds later. The skip flag set by start decides whether the skip menu item shows and
 * whether up navigation is offered.
 */
package com.mivazo.frequentflyer.scenes.linkbooking

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.raltevo.android.vhbuildertools.appwiring.AppColors
import com.raltevo.android.vhbuildertools.appwiring.MenuIds
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.bottomsheet.ViewBlurrer
import androidx.core.content.ContextCompat
import com.raltevo.android.vhbuildertools.datetime.hide
import com.raltevo.android.vhbuildertools.datetime.show
import com.raltevo.android.vhbuildertools.datetime.showProgressBar
import com.raltevo.android.vhbuildertools.base3.ActivityLifecycleListener
import com.raltevo.android.vhbuildertools.linkbooking.LinkBookingAdapterDelegate
import com.raltevo.android.vhbuildertools.linkbooking.LinkBookingListView
import com.raltevo.android.vhbuildertools.linkbooking.LinkBookingScreen
import com.raltevo.android.vhbuildertools.linkbooking3.PassengerListAdapter
import com.raltevo.android.vhbuildertools.linkpassenger.LinkPassengerType
import com.raltevo.android.vhbuildertools.viewbinding.RelativeInfoBinding
import com.raltevo.android.vhbuildertools.viewbinding.CollapsingToolbarBinding
import com.google.android.material.appbar.AppBarLayout
import com.mivazo.frequentflyer.scenes.base.BaseActivity
import com.mivazo.frequentflyer.scenes.linkbooking.model.LinkBookingData
import com.mivazo.frequentflyer.scenes.retrievebooking.RetrieveBookingActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class LinkBookingActivity : Hilt_LinkBookingActivity(), LinkBookingScreen {


    /**
     * Passed to each PassengerListAdapter that showList creates.
     */
    @Inject
    lateinit var listPassengerTypesFactory: LinkBookingAdapterDelegate

    /**
     * Assigned only in showList, so tapping continue before the presenter has called showList
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var linkPassengerAdapter: PassengerListAdapter

    @Inject
    lateinit var presenter: LinkBookingListView

    /**
     * Null until onCreate inflates the layout; every use goes through a null-safe call, so earlier
     * calls do nothing.
     */
    private var binding: CollapsingToolbarBinding? = null

    /**
     * Scroll flags of 0 pin the collapsing toolbar open. The params are assigned back so the view
     * requests a new layout with them.
     */
    private fun clearAppBarScrollFlags() {
        binding?.collapsingToolbar?.let { collapsingToolbar ->
            val params = collapsingToolbar.layoutParams as AppBarLayout.LayoutParams
            params.setScrollFlags(0)
            collapsingToolbar.layoutParams = params
        }
    }

    /**
     * SCROLL makes the toolbar move with the list, and EXIT_UNTIL_COLLAPSED stops it at its
     * collapsed height rather than scrolling it fully away.
     */
    private fun enableAppBarScrollFlags() {
        binding?.collapsingToolbar?.let { collapsingToolbar ->
            val params = collapsingToolbar.layoutParams as AppBarLayout.LayoutParams
            params.setScrollFlags(
                AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                        AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
            )
            collapsingToolbar.layoutParams = params
        }
    }

    private fun setupViews() {
        setupToolbar()
        binding?.let { binding ->
            binding.button.setOnClickListener { onContinueClicked(this, it) }
            binding.collapsingToolbar.title = getString(StringIds.linkBookingTitle)
        }

    }

    private fun onContinueClicked(activity: LinkBookingActivity, view: View) {
        activity.presenter.showResults(linkPassengerAdapter.getItems())
    }

    /**
     * The 100 ms delay on the main looper lets the RecyclerView go through a layout pass before
     * its scrollability is measured; checking directly in onCreate would run before any layout.
     */
    private fun scheduleScrollCheck() {
        binding?.let { binding ->
            Handler(Looper.getMainLooper()).postDelayed({
                updateAppBarScroll(binding, this)
            }, 100)
        }
    }

    // The toolbar only collapses when the list is long enough to scroll.
    private fun updateAppBarScroll(
        binding: CollapsingToolbarBinding,
        activity: LinkBookingActivity
    ) {
        // Any positive direction asks whether the list can scroll further down. If either check is
        // true, collapsing is enabled.
        if (binding.recyclerView.canScrollVertically(2) || binding.recyclerView.canScrollVertically(
                1
            )
        ) {
            activity.enableAppBarScrollFlags()
        } else {
            activity.clearAppBarScrollFlags()
        }
    }

    /**
     * The skip item is visible only when the launching intent set the skip flag to true; missing
     * extras count as false.
     */
    private fun configureMenuItem(menu: Menu?) {
        val menuItem = menu?.findItem(ResourceIds.actionSkip)
        val bundle = intent?.extras
        val skip = bundle?.getBoolean("LINK_BOOKING_SKIP_KEY") ?: false
        menuItem?.isVisible = skip
    }

    /**
     * Holds one error dialog. showError reuses it while it is set, and onDialogDismissed clears
     * it.
     */
    private var alertDialog: AlertDialog? = null

    private fun setupToolbar() {
        binding?.let { binding ->
            setSupportActionBar(binding.toolbar)
            val bundle: Bundle? = intent?.extras
            val skip: Boolean = bundle?.getBoolean("LINK_BOOKING_SKIP_KEY") ?: false
            // The up arrow shows only when skip is false, so a screen opened from
            // RetrieveBookingActivity has no up arrow.
            supportActionBar?.setDisplayHomeAsUpEnabled(!skip)
        }
    }



    private fun onDialogDismissed(
        activity: LinkBookingActivity,
        dialog: DialogInterface,
        which: Int

    ) {
        activity.alertDialog = null
    }

    /**
     * Blurs a snapshot of the whole root into the panel's image, then fades the panel from alpha 0
     * to 1. The finish is scheduled only when the fade ends.
     */
    private fun showBlurredBackground(
        binding: CollapsingToolbarBinding,
        activity: LinkBookingActivity
    ) {
        val linkBookingRoot = binding.linkBookingRoot

        val bitmap = ViewBlurrer.blurView(linkBookingRoot)

        binding.sectionRow.blurredImage.setImageBitmap(bitmap)
        binding.sectionRow.bookingBlurredContainer.alpha = 0f
        binding.sectionRow.bookingBlurredContainer.show()
        binding.sectionRow.bookingBlurredContainer.animate().alpha(1f).withEndAction {
            scheduleFinish(activity)
        }
    }

    private fun scheduleFinish(activity: LinkBookingActivity) {
        // Waits 3000 ms so the message can be read before the screen closes.
        Handler(Looper.getMainLooper()).postDelayed({
            finishWithResult(activity)
        }, 3000)
    }

    private fun finishWithResult(activity: LinkBookingActivity) {
        // Result code 987 matches the request code used in start. The empty Intent carries no
        // extras.
        activity.setResult(987, Intent())
        activity.finish()
    }

    override fun showList(fieldData: ArrayList<Any>) {
        presenter.showItems(fieldData)
        // Precondition: every element of fieldData must be a LinkPassengerType, because the
        // adapter is built from the same list cast to that type.
        linkPassengerAdapter = PassengerListAdapter(fieldData as ArrayList<LinkPassengerType>, listPassengerTypesFactory)
        binding?.recyclerView?.adapter = linkPassengerAdapter
    }


    companion object {
        fun start(
            previousActivity: Activity,
            linkBookingData: LinkBookingData
        ) {
            // True only when the caller is RetrieveBookingActivity. This flag controls both the
            // skip menu item and the up arrow.
            val skipConfirmation =
                previousActivity is RetrieveBookingActivity
            val intent = Intent(previousActivity, LinkBookingActivity::class.java).apply {
                putExtra("LINK_BOOKING_DATA_KEY", linkBookingData)
                putExtra("LINK_BOOKING_SKIP_KEY", skipConfirmation)
            }
            previousActivity.startActivityForResult(intent, 987)
        }
    }

    override fun showLoading() {
        // dismissDialog shows this frame again.
        binding?.frameLayout?.hide()
    }

    /**
     * Undoes showEmpty. It lifts the touch block, hides the spinner and restores the button label,
     * but leaves the button disabled until showPage enables it.
     */
    override fun hideLoading() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        binding?.let { binding ->
            binding.linkBookingProgress.hide()
            binding.button.text = getString(StringIds.linkBookingButton)
            binding.button.isEnabled = false
        }
    }

    override fun showError(title: String, message: String) {
        // A dialog is built only when none is cached. A second error that arrives while the first
        // dialog is still set shows the first title and message again.
        if (alertDialog == null) {
            val builder = AlertDialog.Builder(this)
            builder.setTitle(title)
            builder.setMessage(message)

            // The button clears the cache, so the next error builds a fresh dialog with its own
            // text.
            builder.setPositiveButton(StringIds.errorDialogButton) { dialog, which ->
                onDialogDismissed(
                    this,
                    dialog,
                    which
                )
            }



            // With cancelling off, only the button can close the dialog, so the cache is always
            // cleared on close.
            builder.setCancelable(false)
            alertDialog = builder.create()
        }
        alertDialog?.show()
    }

    override fun showEmpty() {
        // The same flag is passed as value and mask, so the window ignores all touches until
        // hideLoading clears it.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
        binding?.let { binding ->
            binding.linkBookingProgress.showProgressBar()
            binding.button.text = ""
            binding.button.isEnabled = false
        }
    }

    /**
     * For example, size 3 enables the button with the label followed by " (3)" and enabled
     * colours. Size 0 disables it with the plain label and disabled colours.
     */
    override fun showPage(size: Int, updatedData: ArrayList<Any>) {
        binding?.button?.let { button ->
            if (size == 0) {
                button.isEnabled = false
                button.text = getString(StringIds.linkBookingButton)
                button.setBackgroundColor(ContextCompat.getColor(this, AppColors.buttonDisabledBackground))
                button.setTextColor(ContextCompat.getColor(this, AppColors.buttonDisabledText))
            } else {
                button.isEnabled = true
                button.text = getString(StringIds.linkBookingButton) + " (" + size + ")"
                button.setBackgroundColor(ContextCompat.getColor(this, AppColors.buttonEnabledBackground))
                button.setTextColor(ContextCompat.getColor(this, AppColors.buttonEnabledText))
            }
        }
    }

    override fun dismissDialog() {
        binding?.frameLayout?.show()

    }

    override fun showDialog(delaySuccessMessage: Boolean, title: String, message: String) {
        binding?.let { binding ->
            binding.sectionRow.messageText.text = message
            binding.sectionRow.titleText.text = title
            // With the 100 ms delay, the panel's text is set before the blur runs; after the blur
            // come the fade and the 3-second finish.
            val millis = if (delaySuccessMessage) 100L else 0L
            Handler(Looper.getMainLooper()).postDelayed({
                showBlurredBackground(binding, this)
            }, millis)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflation must come before setupViews and the scroll check, because both read binding.
        binding = CollapsingToolbarBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(this)
        setupViews()
        scheduleScrollCheck()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(MenuIds.linkBookingMenu, menu)
        configureMenuItem(menu)
        // Returning true lets the inflated menu be shown.
        return true
    }

    override fun onOptionsItemSelected(
        item: MenuItem
    ): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }

            ResourceIds.actionSkip -> {
                val title = getString(StringIds.skipSuccessTitle)
                val description = getString(StringIds.skipSuccessMessage)
                // Skip shows the panel with no delay, which ends with the activity finishing with
                // code 987.
                showDialog(false, title, description)
            }
        }
        // super runs for every item, including after home has already called finish.
        return super.onOptionsItemSelected(item)
    }

    override fun providePresenter(): ActivityLifecycleListener {
        // Hands the presenter to the base activity as its lifecycle listener.
        return presenter

    }

}

// The layout's views under the names this screen gives them.
private val CollapsingToolbarBinding.linkBookingRoot get() = root
private val CollapsingToolbarBinding.linkBookingProgress get() = progressBar
private val RelativeInfoBinding.blurredImage get() = leadingIcon
private val RelativeInfoBinding.bookingBlurredContainer get() = contentLayout
private val RelativeInfoBinding.messageText get() = subtitleText
