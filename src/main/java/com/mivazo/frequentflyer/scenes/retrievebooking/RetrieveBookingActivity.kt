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
import com.raltevo.android.vhbuildertools.appwiring.x
import com.raltevo.android.vhbuildertools.appwiring.y
import com.raltevo.android.vhbuildertools.ld.l
import com.raltevo.android.vhbuildertools.injection.booking.o
import com.raltevo.android.vhbuildertools.datetime.k
import com.raltevo.android.vhbuildertools.datetime.p
import com.raltevo.android.vhbuildertools.base3.n
import com.mivazo.frequentflyer.scenes.linkbooking.LinkBookingActivity
import com.mivazo.frequentflyer.scenes.linkbooking.model.LinkBookingData
import com.mivazo.frequentflyer.scenes.pin.PinActivity
import com.mivazo.frequentflyer.scenes.velocitywebview.VelocityWebViewActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class RetrieveBookingActivity : Hilt_RetrieveBookingActivity(), o,
    n.c, RetrieveBookingText.InfoTapListener,
    RetrieveBookingText.TextChangeListener, RetrieveBookingText.DoneButtonListener,
    com.raltevo.android.vhbuildertools.pj.b {

    private var isBackEnabled = true
    @Inject
    lateinit var presenter: com.raltevo.android.vhbuildertools.lp.n
    @Inject
    lateinit var biometricManager: com.raltevo.android.vhbuildertools.v.e
    private var keyboardVisibilityDetector: n? = null
    private var alertDialog: AlertDialog? = null
    private lateinit var binding: com.raltevo.android.vhbuildertools.ul.o

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = com.raltevo.android.vhbuildertools.ul.o.c(layoutInflater)
        setContentView(binding.b())
        setupToolbar()
        setupListeners()
    }

    private fun setupToolbar() {
        Z0(binding.b)
        p.N(window, getColor(com.raltevo.android.vhbuildertools.kj.o.l))
        P0()?.s(true)
        P0()?.u(false)
    }

    private fun setupListeners() {
        binding.i.setOnClickListener {
            presenter.x(
                binding.d.text.toString(), binding.p.text.toString()
            )
        }
        binding.d.setTextChangeListener(this)
        // The tint is cleared here; D() and P() later set the normal and error tints.
        binding.d.setBackgroundTintList(null)

        keyboardVisibilityDetector = com.raltevo.android.vhbuildertools.ym.n(this)
        keyboardVisibilityDetector?.e(this)
        binding.d.setInfoTapListener(this)
        p.A(binding.o) {
            // Ignored while a retrieval is in progress
            if (isBackEnabled) {
                val url = "https://experience.loyalty.example/my-account/my-activity/claim-missing-points/flights"
                presenter.g0(url)
            }
        }

        binding.d.setOnDoneButtonActionListener(this)
    }

    override fun onInfoTap() {
        presenter.a0()
        showExitDialog()
    }

    private fun showExitDialog() {
        AlertDialog.Builder(this, l.a)
            .apply {
                setTitle(x.o6)
                setMessage(x.m6)
                // The dialog cannot be cancelled, so its single button is the only way to close
                // it, and that button always calls presenter.y().
                setCancelable(false)
                setPositiveButton(x.n6) { dialog, _ ->
                    presenter.y()
                    dialog.dismiss()
                }
            }.show()
    }

    /**
     * Both F() and S() re-check the current reference text; binding.o is shown in F() and hidden
     * in S(), and keyboardSize is not used.
     */
    override fun F() {
        presenter.u(binding.d.text.toString())
        binding.o.visibility = View.VISIBLE
    }

    override fun S(keyboardSize: Int) {
        presenter.u(binding.d.text.toString())
        binding.o.visibility = View.GONE
    }

    /**
     * Locks the screen and shows the retrieval spinner in place of the submit button text.
     */
    override fun g() {
        showLoadingState()
        p.I(binding.j, false, 1, null)
        // The button text is cleared so the progress indicator in binding.j is not drawn over it;
        // c() restores x.C6.
        binding.i.text = ""
    }

    /**
     * Clears the booking reference error state.
     */
    override fun D() {
        binding.e.setHintTextAppearance(y.b)
        binding.d.setBackgroundTintList(
            getColorStateList(com.raltevo.android.vhbuildertools.kj.o.U)
        )

        p.j(binding.h)
    }

    private fun showLoadingState() {
        isBackEnabled = false
        // FLAG_NOT_TOUCHABLE blocks every touch on the window until hideLoadingState clears it, so
        // each call here needs a matching c().
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
        tintCompoundDrawables(com.raltevo.android.vhbuildertools.kj.o.V)
        binding.o.setTextColor(
            com.raltevo.android.vhbuildertools.u1.a.c(
                this,
                com.raltevo.android.vhbuildertools.kj.o.V
            )
        )
    }

    private fun hideLoadingState() {
        isBackEnabled = true
        window.clearFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
        tintCompoundDrawables(com.raltevo.android.vhbuildertools.kj.o.U)
        binding.o.setTextColor(
            com.raltevo.android.vhbuildertools.u1.a.c(
                this,
                com.raltevo.android.vhbuildertools.kj.o.U
            )
        )
    }

    /**
     * Starts biometric authentication when requested and available, otherwise lets the presenter continue.
     * @param shouldAuthenticateWithBiometric whether biometric authentication should be attempted first
     */
    override fun f(shouldAuthenticateWithBiometric: Boolean) {
        if (shouldAuthenticateWithBiometric) {
            val result = biometricManager.a()
            // Only a result of 0 starts the biometric prompt and skips presenter.a(); any other
            // value continues without biometrics.
            if (result == 0) {
                com.raltevo.android.vhbuildertools.pj.a().b(this, this)
                return
            }
        }
        presenter.a()
    }

    override fun A0() {
        presenter.g()
    }

    override fun J(
        title: String?, message: String, positiveButtonAction: (() -> Unit)?
    ) {
        // While a dialog is pending it is reused, so later calls show the first dialog again with
        // its original title and message. Only its positive button clears the field, which lets a
        // new dialog be built.
        if (alertDialog == null) {
            val builder = AlertDialog.Builder(this)
            builder.setTitle(title)
            builder.setMessage(message)

            builder.setPositiveButton(x.M2) { _, _ ->
                alertDialog = null
                positiveButtonAction?.invoke()
            }
            builder.setCancelable(false)
            alertDialog = builder.create()
        }
        alertDialog?.show()
    }

    override fun O() {
        setResult(RESULT_CANCELED, Intent())
        finish()
    }

    /**
     * Shows a blurred snapshot of the screen, then finishes with result code 9182.
     */
    override fun Z() {
        val blurBinding = binding.n
        // The snapshot of binding.f is taken before the overlay is made visible, so the overlay
        // never appears in its own blurred image.
        val screenShot = com.raltevo.android.vhbuildertools.wq.n.a.c(binding.f)
        blurBinding.c.setImageBitmap(screenShot)

        // Alpha is reset to 0 before the view is shown so the fade always starts from transparent,
        // even if this runs more than once.
        blurBinding.b.alpha = 0f
        p.G(blurBinding.b)
        blurBinding.b.animate()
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
    override fun d(linkBookingData: LinkBookingData) {
        LinkBookingActivity.launch(this, linkBookingData)
    }

    /**
     * Enables the submit button.
     */
    override fun Q() {
        binding.i.isEnabled = true
    }

    override fun R(url: String) {
        val chromeSafeUrl = k.a(url, com.raltevo.android.vhbuildertools.mq.c.ClaimMissingPoints)
        VelocityWebViewActivity.launch(
            this,
            chromeSafeUrl,
            getString(x.h6),
            true,
            true
        )
    }

    override fun j0() {
        presenter.h()
    }

    /**
     * Makes the submit button clickable and applies its enabled colors.
     */
    override fun q() {
        // Only clickability and colours change here, while Q() and w() toggle isEnabled
        // separately, so both states must allow a tap.
        binding.i.isClickable = true
        binding.i.setBackgroundColor(
            com.raltevo.android.vhbuildertools.u1.a.c(
                this,
                com.raltevo.android.vhbuildertools.kj.o.H
            )
        )
        binding.i.setTextColor(
            com.raltevo.android.vhbuildertools.u1.a.c(
                this,
                com.raltevo.android.vhbuildertools.kj.o.U
            )
        )
    }

    /**
     * Makes the submit button unclickable and applies its disabled colors.
     */
    override fun U() {
        binding.i.isClickable = false
        binding.i.setBackgroundColor(
            com.raltevo.android.vhbuildertools.u1.a.c(
                this,
                com.raltevo.android.vhbuildertools.kj.o.x
            )
        )
        binding.i.setTextColor(
            com.raltevo.android.vhbuildertools.u1.a.c(
                this,
                com.raltevo.android.vhbuildertools.kj.o.T
            )
        )
    }

    /**
     * Shows a dialog whose positive button lets the presenter continue.
     */
    override fun b(
        title: String,
        message: String,
        negativeTitle: String,
        positiveTitle: String
    ) {
        AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(
                positiveTitle
            ) { dialog, _ ->
                dialog.dismiss()
                presenter.a()
            }.setNegativeButton(negativeTitle) { _, _ ->
            }.show()
    }

    /**
     * Shows the booking reference error message.
     *
     * @param message the error text to display.
     */
    override fun P(message: String) {
        binding.e.setHintTextAppearance(y.d)
        binding.d.setBackgroundTintList(
            getColorStateList(com.raltevo.android.vhbuildertools.kj.o.M)
        )
        binding.h.text = message
        p.G(binding.h)
    }

    /**
     * Unlocks the screen, hides the progress bar and restores the submit button text.
     */
    override fun c() {
        hideLoadingState()
        p.m(binding.j, false, 1, null)
        binding.i.text = getString(x.C6)
    }

    /**
     * Shows or hides the loading overlay.
     */
    override fun h(showLoading: Boolean) {
        if (showLoading) {
            p.G(binding.c.b())
        } else {
            p.k(binding.c.b())
        }
    }

    /**
     * Fills in the surname field.
     * @param surname the surname to display.
     */
    override fun m(surname: String) {
        binding.p.setText(surname)
    }

    override fun onDestroy() {
        super.onDestroy()
        keyboardVisibilityDetector?.c()
    }

    override fun t() {
        startActivityForResult(PinActivity.launch(this), 245)
    }

    override fun w() {
        binding.i.isEnabled = false
    }

    /**
     * Hides the keyboard.
     */
    override fun i() {
        hideKeyboard(binding.d)
    }

    override fun onBackPressed() {
        // presenter.n() is told about back only when no retrieval is running;
        // super.onBackPressed() runs either way.
        if (isBackEnabled) {
            presenter.n()
        }
        super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The keyboard is hidden before the presenter is told. The super result is returned,
            // so the home item is not reported as consumed here.
            hideKeyboard(binding.d)
            presenter.n()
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
            presenter.h()
        }
    }

    override fun r1(): com.raltevo.android.vhbuildertools.ym.l {
        return presenter
    }

    override fun onTextChanged(textInputEditText: EditText) {
        presenter.P(textInputEditText.text.toString())
    }

    override fun onDoneButton() {
        hideKeyboard(binding.d)
        // Submit when a booking reference was entered, otherwise validate the empty input
        if (binding.d.text.toString().isNotEmpty()) {
            presenter.x(
                binding.d.text.toString(), binding.p.text.toString()
            )
        } else {
            // Passing the empty text lets the presenter run its usual validation, so no retrieval
            // is started without a reference.
            presenter.P(binding.d.text.toString())
        }
    }

    override fun s0(errorCode: Int, errorMessage: String) {
        presenter.f(errorCode, errorMessage)
    }

    private fun tintCompoundDrawables(color: Int) {
        val drawables = binding.d.compoundDrawables
        // compoundDrawables always has four slots, one per side, and any slot with no drawable is
        // null, so those are skipped.
        for (i in drawables.indices) {
            if (drawables[i] != null) {
                // SRC_ATOP keeps each icon's own shape and alpha and only replaces its colour.
                drawables[i].setColorFilter(
                    com.raltevo.android.vhbuildertools.u1.a.c(this, color),
                    PorterDuff.Mode.SRC_ATOP
                )
            }
        }
    }

    companion object {
        fun launch(
            previousFragment: com.raltevo.android.vhbuildertools.ym.k, reservations: ArrayList<Parcelable>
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
