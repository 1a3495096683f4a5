package com.mivazo.frequentflyer.scenes.retrievebooking

import android.app.AlertDialog
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.biometric.BiometricManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.raltevo.android.vhbuildertools.appwiring.AppColors
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.appwiring.StyleRes
import com.raltevo.android.vhbuildertools.base3.ActivityLifecycleListener
import com.raltevo.android.vhbuildertools.base3.KeyboardVisibilityDetector
import com.raltevo.android.vhbuildertools.biometric.BiometricHelper
import com.raltevo.android.vhbuildertools.biometric.SessionCallback
import com.raltevo.android.vhbuildertools.bottomsheet.ViewBlurrer
import com.raltevo.android.vhbuildertools.datetime.buildUrlWithCctp
import com.raltevo.android.vhbuildertools.datetime.hide
import com.raltevo.android.vhbuildertools.datetime.hideProgressBar
import com.raltevo.android.vhbuildertools.datetime.setOnSafeClickListener
import com.raltevo.android.vhbuildertools.datetime.setWindowStatusBarColor
import com.raltevo.android.vhbuildertools.datetime.show
import com.raltevo.android.vhbuildertools.datetime.showProgressBar
import com.raltevo.android.vhbuildertools.injection.booking.BookingActivityView
import com.raltevo.android.vhbuildertools.injection.booking.BookingScreen
import com.raltevo.android.vhbuildertools.mq.TripLink
import com.raltevo.android.vhbuildertools.theme.AppStyles
import com.raltevo.android.vhbuildertools.viewbinding.RetrieveBookingBinding
import com.mivazo.frequentflyer.scenes.linkbooking.LinkBookingActivity
import com.mivazo.frequentflyer.scenes.linkbooking.model.LinkBookingData
import com.mivazo.frequentflyer.scenes.pin.PinActivity
import com.mivazo.frequentflyer.scenes.velocitywebview.VelocityWebViewActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class RetrieveBookingActivity : Hilt_RetrieveBookingActivity(), BookingScreen,
    KeyboardVisibilityDetector.KeyboardToggleListener, RetrieveBookingText.InfoTapListener,
    RetrieveBookingText.TextChangeListener, RetrieveBookingText.DoneButtonListener,
    SessionCallback {

    private var isBackEnabled = true
    @Inject
    lateinit var bookingView: BookingActivityView
    @Inject
    lateinit var biometricManager: BiometricManager
    private var keyboardVisibilityDetector: KeyboardVisibilityDetector? = null
    private var alertDialog: AlertDialog? = null
    private lateinit var binding: RetrieveBookingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RetrieveBookingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        setupListeners()
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        window.setWindowStatusBarColor(getColor(AppColors.statusBar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    private fun setupListeners() {
        binding.submitButton.setOnClickListener {
            bookingView.showAlert(
                binding.bookingText.text.toString(), binding.priceText.text.toString()
            )
        }
        binding.bookingText.setTextChangeListener(this)
        // The tint is cleared here; hideProgress() and showMessage() later set the normal and error tints.
        binding.bookingText.setBackgroundTintList(null)

        keyboardVisibilityDetector = KeyboardVisibilityDetector(this)
        keyboardVisibilityDetector?.setKeyboardToggleListener(this)
        binding.bookingText.setInfoTapListener(this)
        binding.noticeText.setOnSafeClickListener {
            // Ignored while a retrieval is in progress
            if (isBackEnabled) {
                val url = "https://experience.loyalty.example/my-account/my-activity/claim-missing-points/flights"
                bookingView.showToast(url)
            }
        }

        binding.bookingText.setOnDoneButtonActionListener(this)
    }

    override fun onInfoTap() {
        bookingView.showEmptyState()
        showExitDialog()
    }

    private fun showExitDialog() {
        AlertDialog.Builder(this, AppStyles.tooltipDialogTheme)
            .apply {
                setTitle(StringIds.retrieve_booking_exit_title)
                setMessage(StringIds.retrieve_booking_exit_message)
                // The dialog cannot be cancelled, so its single button is the only way to close
                // it, and that button always calls bookingView.finishScreen().
                setCancelable(false)
                setPositiveButton(StringIds.retrieve_booking_exit_button) { dialog, _ ->
                    bookingView.finishScreen()
                    dialog.dismiss()
                }
            }.show()
    }

    /**
     * Both keyboard callbacks re-check the current reference text; binding.noticeText is shown when the
     * keyboard hides and hidden when it shows, and keyboardSize is not used.
     */
    override fun onKeyboardHidden() {
        bookingView.showSnackbar(binding.bookingText.text.toString())
        binding.noticeText.visibility = View.VISIBLE
    }

    override fun onKeyboardShown(keyboardSize: Int) {
        bookingView.showSnackbar(binding.bookingText.text.toString())
        binding.noticeText.visibility = View.GONE
    }

    /**
     * Locks the screen and shows the retrieval spinner in place of the submit button text.
     */
    override fun showSpinner() {
        showLoadingState()
        binding.progressBar.showProgressBar()
        // The button text is cleared so the progress indicator in binding.progressBar is not drawn over it;
        // onRetry() restores it.
        binding.submitButton.text = ""
    }

    /**
     * Clears the booking reference error state.
     */
    override fun hideProgress() {
        binding.bookingNumberLayout.setHintTextAppearance(StyleRes.textStyleRegular)
        binding.bookingText.setBackgroundTintList(
            getColorStateList(AppColors.buttonEnabledText)
        )

        binding.titleText.hide()
    }

    private fun showLoadingState() {
        isBackEnabled = false
        // FLAG_NOT_TOUCHABLE blocks every touch on the window until hideLoadingState clears it, so
        // each call here needs a matching onRetry().
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
        tintCompoundDrawables(AppColors.iconDisabled)
        binding.noticeText.setTextColor(
            ContextCompat.getColor(
                this,
                AppColors.iconDisabled
            )
        )
    }

    private fun hideLoadingState() {
        isBackEnabled = true
        window.clearFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
        tintCompoundDrawables(AppColors.buttonEnabledText)
        binding.noticeText.setTextColor(
            ContextCompat.getColor(
                this,
                AppColors.buttonEnabledText
            )
        )
    }

    /**
     * Starts biometric authentication when requested and available, otherwise lets the presenter continue.
     * @param shouldAuthenticateWithBiometric whether biometric authentication should be attempted first
     */
    override fun setLoading(shouldAuthenticateWithBiometric: Boolean) {
        if (shouldAuthenticateWithBiometric) {
            val result = biometricManager.canAuthenticate()
            // Only a result of 0 starts the biometric prompt and skips bookingView.showLoading(); any other
            // value continues without biometrics.
            if (result == 0) {
                BiometricHelper().showActivityPrompt(this, this)
                return
            }
        }
        bookingView.showLoading()
    }

    override fun onSuccess() {
        bookingView.hideKeyboard()
    }

    override fun showDialog(
        title: String?, message: String, positiveButtonAction: (() -> Unit)?
    ) {
        // While a dialog is pending it is reused, so later calls show the first dialog again with
        // its original title and message. Only its positive button clears the field, which lets a
        // new dialog be built.
        if (alertDialog == null) {
            val builder = AlertDialog.Builder(this)
            builder.setTitle(title)
            builder.setMessage(message)

            builder.setPositiveButton(StringIds.ok) { _, _ ->
                alertDialog = null
                positiveButtonAction?.invoke()
            }
            builder.setCancelable(false)
            alertDialog = builder.create()
        }
        alertDialog?.show()
    }

    override fun showNoNetwork() {
        setResult(RESULT_CANCELED, Intent())
        finish()
    }

    /**
     * Shows a blurred snapshot of the screen, then finishes with result code 9182.
     */
    override fun clearInputs() {
        val blurBinding = binding.footerBinding
        // The snapshot of binding.container is taken before the overlay is made visible, so the overlay
        // never appears in its own blurred image.
        val screenShot = ViewBlurrer.blurView(binding.container)
        blurBinding.leadingIcon.setImageBitmap(screenShot)

        // Alpha is reset to 0 before the view is shown so the fade always starts from transparent,
        // even if this runs more than once.
        blurBinding.contentLayout.alpha = 0f
        blurBinding.contentLayout.show()
        blurBinding.contentLayout.animate()
            .alpha(1f)
            .withEndAction {
                // The 3000 ms wait starts only once the fade-in ends, so the blurred snapshot
                // stays fully visible for three seconds before the screen closes with 9182, the
                // same code `launch` uses as its request code.
                Handler(Looper.getMainLooper()).postDelayed({
                    setResult(9182, Intent())
                    finish()
                }, 3000)
            }
    }

    /**
     * Opens the link booking screen.
     * @param linkBookingData the object that holds on to the booking data.
     */
    override fun showBooking(linkBookingData: LinkBookingData) {
        LinkBookingActivity.start(this, linkBookingData)
    }

    /**
     * Enables the submit button.
     */
    override fun navigateBack() {
        binding.submitButton.isEnabled = true
    }

    override fun showBaseUrl(url: String) {
        val chromeSafeUrl = url.buildUrlWithCctp(TripLink.ClaimMissingPoints)
        VelocityWebViewActivity.launch(
            this,
            chromeSafeUrl,
            getString(StringIds.claim_missing_points_title),
            true,
            true
        )
    }

    override fun onCancel() {
        bookingView.hideKeyboard()
    }

    /**
     * Makes the submit button clickable and applies its enabled colors.
     */
    override fun dismiss() {
        // Only clickability and colours change here, while navigateBack() and scrollToTop() toggle isEnabled
        // separately, so both states must allow a tap.
        binding.submitButton.isClickable = true
        binding.submitButton.setBackgroundColor(
            ContextCompat.getColor(
                this,
                AppColors.buttonEnabledBackground
            )
        )
        binding.submitButton.setTextColor(
            ContextCompat.getColor(
                this,
                AppColors.buttonEnabledText
            )
        )
    }

    /**
     * Makes the submit button unclickable and applies its disabled colors.
     */
    override fun showEmpty() {
        binding.submitButton.isClickable = false
        binding.submitButton.setBackgroundColor(
            ContextCompat.getColor(
                this,
                AppColors.buttonDisabledBackground
            )
        )
        binding.submitButton.setTextColor(
            ContextCompat.getColor(
                this,
                AppColors.buttonDisabledText
            )
        )
    }

    /**
     * Shows a dialog whose positive button lets the presenter continue.
     */
    override fun fillForm(
        title: String,
        message: String,
        negativeTitle: String,
        positiveTitle: String
    ) {
        AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(
                positiveTitle
            ) { dialog, _ ->
                dialog.dismiss()
                bookingView.showLoading()
            }.setNegativeButton(negativeTitle) { _, _ ->
            }.show()
    }

    /**
     * Shows the booking reference error message.
     *
     * @param message the error text to display.
     */
    override fun showMessage(message: String) {
        binding.bookingNumberLayout.setHintTextAppearance(StyleRes.textStyleBold)
        binding.bookingText.setBackgroundTintList(
            getColorStateList(AppColors.errorColor)
        )
        binding.titleText.text = message
        binding.titleText.show()
    }

    /**
     * Unlocks the screen, hides the progress bar and restores the submit button text.
     */
    override fun onRetry() {
        hideLoadingState()
        binding.progressBar.hideProgressBar()
        binding.submitButton.text = getString(StringIds.retrieve_booking_submit)
    }

    /**
     * Shows or hides the loading overlay.
     */
    override fun setEnabled(showLoading: Boolean) {
        if (showLoading) {
            binding.headerBinding.root.show()
        } else {
            binding.headerBinding.root.hide()
        }
    }

    /**
     * Fills in the surname field.
     * @param surname the surname to display.
     */
    override fun showError(surname: String) {
        binding.priceText.setText(surname)
    }

    override fun onDestroy() {
        super.onDestroy()
        keyboardVisibilityDetector?.detachLayoutListener()
    }

    override fun refresh() {
        startActivityForResult(PinActivity.launch(this), 245)
    }

    override fun scrollToTop() {
        binding.submitButton.isEnabled = false
    }

    /**
     * Hides the keyboard.
     */
    override fun onRetrieveStart() {
        hideKeyboard(binding.bookingText)
    }

    override fun onBackPressed() {
        // bookingView.onBackPressed() is told about back only when no retrieval is running;
        // while one runs, back does nothing.
        if (isBackEnabled) {
            bookingView.onBackPressed()
            super.onBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The keyboard is hidden before the presenter is told. The super result is returned,
            // so the home item is not reported as consumed here.
            hideKeyboard(binding.bookingText)
            bookingView.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Hides keyboard.
     */
    private fun hideKeyboard(bookingAccountNumberInputField: EditText) {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(
            bookingAccountNumberInputField.windowToken, 0
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result for request 987 finishes this screen with 9182, whatever its result code; for
        // 245 the presenter continues only on RESULT_OK.
        if (requestCode == 987) {
            setResult(9182, Intent())
            finish()
        } else if (resultCode == RESULT_OK && requestCode == 245) {
            bookingView.hideKeyboard()
        }
    }

    override fun providePresenter(): ActivityLifecycleListener {
        return bookingView
    }

    override fun onTextChanged(textInputEditText: EditText) {
        bookingView.showTitle(textInputEditText.text.toString())
    }

    override fun onDoneButton() {
        hideKeyboard(binding.bookingText)
        // Submit when a booking reference was entered, otherwise validate the empty input
        if (binding.bookingText.text.toString().isNotEmpty()) {
            bookingView.showAlert(
                binding.bookingText.text.toString(), binding.priceText.text.toString()
            )
        } else {
            // Passing the empty text lets the presenter run its usual validation, so no retrieval
            // is started without a reference.
            bookingView.showTitle(binding.bookingText.text.toString())
        }
    }

    override fun onError(errorCode: Int, errorMessage: String) {
        bookingView.showErrorCode(errorCode, errorMessage)
    }

    private fun tintCompoundDrawables(color: Int) {
        val drawables = binding.bookingText.compoundDrawables
        // compoundDrawables always has four slots, one per side, and any slot with no drawable is
        // null, so those are skipped.
        for (i in drawables.indices) {
            if (drawables[i] != null) {
                // SRC_ATOP keeps each icon's own shape and alpha and only replaces its colour.
                drawables[i].setColorFilter(
                    ContextCompat.getColor(this, color),
                    PorterDuff.Mode.SRC_ATOP
                )
            }
        }
    }

    companion object {
        fun start(
            previousFragment: Fragment, reservations: ArrayList<out Parcelable>
        ) {
            // The caller gets the result back under request code 9182. The reservations list
            // travels under the "PARCELABLE_LIST_RESERVATIONS_KEY" extra.
            previousFragment.startActivityForResult(
                Intent(previousFragment.activity, RetrieveBookingActivity::class.java).apply {
                    putParcelableArrayListExtra(
                        "PARCELABLE_LIST_RESERVATIONS_KEY",
                        reservations
                    )
                }, 9182
            )
        }
    }
}
