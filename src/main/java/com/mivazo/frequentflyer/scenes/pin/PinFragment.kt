/*
 * Runs the PIN entry screen as a thin view layer. Typed digits go to PinViewModel as PinState
 * actions. The view model answers with PinEffect values, and handleEvent maps each one onto a UI
 * change, a dialog, a move to another PinFragment step, or finishing the host activity with a
 * result code. The companion factories write the mode, step and PIN to verify as arguments, and
 * onCreate passes them to the view model. Biometric availability is cached in biometricStatus when
 * Started arrives and is re-read in onResume after a trip to system settings. The binding exists
 * only between onCreateView and onDestroyView, so helpers go through binding?.let and do nothing
 * when there is no view.
 */
package com.mivazo.frequentflyer.scenes.pin

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.appcompat.content.res.AppCompatResources
import androidx.biometric.BiometricManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import com.raltevo.android.vhbuildertools.appwiring.AnimationIds
import com.raltevo.android.vhbuildertools.appwiring.AppColors
import com.raltevo.android.vhbuildertools.appwiring.DimenIds
import com.raltevo.android.vhbuildertools.appwiring.DrawableIds
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.bottomsheet.MessageView
import com.raltevo.android.vhbuildertools.datetime.HapticType
import com.raltevo.android.vhbuildertools.datetime.addAfterTextChangedListener
import com.raltevo.android.vhbuildertools.datetime.hide
import com.raltevo.android.vhbuildertools.datetime.hideInvisible
import com.raltevo.android.vhbuildertools.datetime.performHapticFeedback
import com.raltevo.android.vhbuildertools.datetime.show
import com.raltevo.android.vhbuildertools.datetime.showKeyboard
import com.raltevo.android.vhbuildertools.errors2.ErrorHandler
import com.raltevo.android.vhbuildertools.pin.BiometricStatus
import com.raltevo.android.vhbuildertools.pin.PinBaseFragment
import com.raltevo.android.vhbuildertools.pin.PinFragmentEntryMode
import com.raltevo.android.vhbuildertools.pin.PinFragmentEntryStep
import com.raltevo.android.vhbuildertools.viewbinding.PinBinding
import com.mivazo.frequentflyer.scenes.base.BaseActivity
import com.mivazo.frequentflyer.ui.vffcomponentslibrary.NonDismissableKeyboardEditText

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PinFragment : Hilt_PinFragment() {

    /**
     * The viewModels() delegate scopes the view model to this fragment, so it survives
     * configuration changes, and each PinFragment pushed on the back stack gets its own instance.
     */
    private val viewModel: PinViewModel by viewModels()

    // ── Injected dependencies ─────────────────────────────────────────────────

    @Inject
    lateinit var errorsProvider: ErrorHandler

    /**
     * Only canAuthenticate() is used, in checkBiometricAvailability and
     * refreshBiometricEnrollment.
     */
    @Inject
    lateinit var biometricManager: BiometricManager

    // ── Instance state ────────────────────────────────────────────────────────

    private var biometricStatus: BiometricStatus? = null

    /**
     * Set by openBiometricSettings and never reset here, so every later onResume re-reads
     * enrollment, not only the first one after returning.
     */
    private var returnedFromSettings: Boolean = false

    /**
     * Non-null only between onCreateView and onDestroyView; helpers that run from delayed
     * coroutines after the view is gone see null and skip their work.
     */
    private var binding: PinBinding? = null

    /**
     * Looked up from the inflated root in onCreateView; onDestroyView detaches the watcher but
     * leaves this reference set until the next onCreateView.
     */
    private var pinInput: NonDismissableKeyboardEditText? = null

    /**
     * Text watcher on [pinInput], detached in [onDestroyView].
     */
    private var pinTextWatcher: TextWatcher? = null

    /**
     * Message banner last shown by [showTimedMessage].
     */
    private var messageBanner: View? = null

    /**
     * Holds pinDot1 to pinDot4 in that order, so index 0 is the first digit. setPinDotEmpty and
     * setPinDotFilled index it directly and throw IndexOutOfBoundsException for a position outside
     * 0..3.
     */
    private val pinDotViews: ArrayList<View> = ArrayList()

    // ── Abstract-implementation stubs ─────────────────────────────────────────

    override fun onSetup() {
    }

    /**
     * flowWithLifecycle stops collecting below STARTED and starts again when the fragment is
     * started, so handleEvent is not called while the fragment is stopped.
     */
    override fun observeEvents() {
        lifecycleScope.launch {
            viewModel.effects.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { handleEvent(it) }
        }
    }

    /**
     * The effect names do not describe the reaction, so go by the target helper. For example,
     * Opened finishes with RESULT_CANCELED and Shown finishes with RESULT_OK.
     */
    private fun handleEvent(event: PinEffect) {
        when (event) {
            // Started fills biometricStatus, which isBiometricEnrolled reads later when the
            // biometric dialog is confirmed.
            PinEffect.Started -> checkBiometricAvailability()
            PinEffect.Finished -> hideToolbar()
            PinEffect.Dismissed -> showToolbar()
            // Opened, Closed, Navigated and Shown each finish the activity, with RESULT_CANCELED,
            // 3, 5 and RESULT_OK in that order.
            PinEffect.Opened -> finishCanceled()
            PinEffect.Closed -> finishWithResultCode3()
            PinEffect.Navigated -> finishWithResultCode5()
            PinEffect.Shown -> finishWithResultOk()
            // Hidden pops back to the previous step if there is one; otherwise it sets result 887
            // and hands off to the activity's back handling.
            PinEffect.Hidden -> handleBackNavigation()
            is PinEffect.Error -> reportError(event.throwable)
            PinEffect.Saved -> hideAttemptsText()
            PinEffect.Deleted -> hideForgotPin()
            PinEffect.Retried -> finishAsSuccess()
            PinEffect.Abandoned -> navigateToResetPinStep()
            is PinEffect.PinEntered -> navigateToVerifyPin(event.pin)
            is PinEffect.PinChanged -> navigateToSetPinConfirm(event.pin)
            // The four icon effects use two drawables: Completed and Paused show the normal PIN
            // image, while Skipped and Resumed show the off variant.
            PinEffect.Completed -> showDefaultIcon()
            PinEffect.Skipped -> showErrorIcon()
            PinEffect.Resumed -> showWarningIcon()
            PinEffect.Paused -> showSuccessIcon()
            is PinEffect.Described -> setDescriptionText(event.description)
            is PinEffect.RetryCount -> setPinDotEmpty(event.count)
            is PinEffect.Count -> setPinDotFilled(event.count)
            is PinEffect.Titled -> setTitleText(event.title)
            is PinEffect.AttemptsRemaining -> setAttemptsRemaining(event.attemptsRemainingText)
            PinEffect.Exited -> showErrorDialog()
            PinEffect.Refreshed -> setupForgotPin()
            // Rejected and Accepted both go through showTimedMessage, which clears the entered PIN
            // before showing its banner.
            PinEffect.Rejected -> showLockout()
            PinEffect.Accepted -> showTryAgain()
            PinEffect.Timeout -> showConfirmDialog()
            PinEffect.Unlocked -> showBiometricDialog()
        }
    }

    // -------------------------------------------------------------------------
    // Private UI helpers
    // -------------------------------------------------------------------------

    // ── Biometric Helpers ─────────────────────────────────────────────────────
    
    private fun showEnrollPrompt() {
        // Shown from showBiometricDialog when the cached status is not enrolled. The settings
        // button launches system settings before sending Succeeded, and since returnedFromSettings
        // is then set, onResume re-checks enrollment. Cancel sends Visible(false) and then
        // Submitted, in that order.
        android.app.AlertDialog.Builder(activity)
            .setTitle(getString(StringIds.biometric_prompt_title))
            .setMessage(StringIds.biometric_prompt_not_enrolled)
            .setPositiveButton(getString(StringIds.biometric_settings)) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                openBiometricSettings()
                viewModel.onAction(PinState.Succeeded)
            }
            .setNegativeButton(getString(StringIds.cancel)) { _: DialogInterface, _: Int ->
                viewModel.onAction(PinState.Visible(false))
                viewModel.onAction(PinState.Submitted)
            }
            .setCancelable(false)
            .show()
    }

    // ── Message Helpers ───────────────────────────────────────────────────────

    private fun showTimedMessage(messageRes: Int) {
        // The input is cleared and the banner is added only after the 100 ms delay, inside a
        // coroutine tied to the fragment lifecycle.
        lifecycleScope.launch {
            delay(100)
            clearPinInput()
            // If the view was destroyed during the delay, binding is null and no banner appears.
            binding?.let { vb ->
                messageBanner = MessageView.showMessageView(
                    layoutInflater,
                    getString(messageRes),
                    parent = vb.pinRootLayout
                ) { parent, view ->
                    val lp = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                    )
                    // The banner is pinned to the top of pinRootLayout at full width and content
                    // height; the ALIGN_PARENT_TOP rule takes effect only inside a RelativeLayout
                    // parent.
                    lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)
                    parent.addView(view, lp)
                }
                // A tap on the activity's messageView container clicks the banner. The same id is
                // the host container the navigate helpers replace, and if findViewById finds
                // nothing, no listener is set.
                requireActivity().findViewById<FrameLayout>(ResourceIds.messageView)?.setOnClickListener {
                    triggerPendingClick()
                }
                // The REJECT haptic plays on the banner that was just added.
                messageBanner?.performHapticFeedback(HapticType.REJECT)
            }
        }
    }

    /**
     * With setCancelable(false), back or an outside tap cannot close this dialog, so its single
     * button, which sends Idle, is the only way out.
     */
    private fun showErrorDialog() {
        clearPinInput()
        val builder = AlertDialog.Builder(activity)
        builder.setMessage(getString(StringIds.locked_wrong_pin))
        builder.setCancelable(false)
        builder.setPositiveButton(getString(StringIds.locked_ok)) { _, _ ->
            viewModel.onAction(PinState.Idle)
        }.show()
    }

    /**
     * Called each time Refreshed arrives. Setting the click listener again replaces the earlier
     * one rather than adding a second.
     */
    private fun setupForgotPin() {
        binding?.let { vb ->
            vb.pinForgot.show()
            vb.pinForgot.setOnClickListener {
                // Any pending banner is clicked first; then Failed is reported before the
                // confirmation dialog opens.
                triggerPendingClick()
                viewModel.onAction(PinState.Failed)
                val builder = AlertDialog.Builder(activity)
                builder.setMessage(getString(StringIds.forgot_pin_message))
                builder.setCancelable(false)
                // Reset sends Reset and then Idle in that order, while Cancel sends Cleared and
                // dismisses.
                builder.setPositiveButton(getString(StringIds.forgot_pin_reset)) { _, _ ->
                    viewModel.onAction(PinState.Reset)
                    viewModel.onAction(PinState.Idle)
                }
                builder.setNegativeButton(getString(StringIds.cancel)) { dialog: DialogInterface, _: Int ->
                    viewModel.onAction(PinState.Cleared)
                    dialog.dismiss()
                }.show()
            }
        }
    }

    private fun showLockout() {
        showTimedMessage(StringIds.pin_lockout_message)
    }

    private fun showTryAgain() {
        showTimedMessage(StringIds.pin_try_again_message)
    }

    /**
     * The dialog cannot be cancelled, so the OK button, which sends Confirmed, is the only exit.
     */
    private fun showConfirmDialog() {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(getString(StringIds.locked_confirm_title))
        builder.setMessage(getString(StringIds.locked_confirm_msg))
        builder.setCancelable(false)
        builder.setPositiveButton(getString(StringIds.locked_ok)) { _, _ ->
            viewModel.onAction(PinState.Confirmed)
        }.show()
    }

    /**
     * OK sends Verified, then sends Visible(true) if the cached status is enrolled, or else opens
     * the enrollment prompt. Cancel sends Visible(false) and then Locked. If Started has not
     * arrived yet, biometricStatus is still null and counts as not enrolled.
     */
    private fun showBiometricDialog() {
        android.app.AlertDialog.Builder(activity)
            .setTitle(getString(StringIds.biometric_prompt_title))
            .setMessage(getString(StringIds.biometric_prompt_message))
            .setPositiveButton(getString(StringIds.locked_ok)) { _, _ ->
                viewModel.onAction(PinState.Verified)
                // Check biometric status to decide whether to prompt enrollment
                if (isBiometricEnrolled()) {
                    viewModel.onAction(PinState.Visible(true))
                } else {
                    // Biometric not enrolled - show enrollment dialog
                    showEnrollPrompt()
                }
            }
            .setNegativeButton(getString(StringIds.biometric_cancel)) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                viewModel.onAction(PinState.Visible(false))
                viewModel.onAction(PinState.Locked)
            }
            .setCancelable(false)
            .show()
    }

    /**
     * False for null as well as for NOT_ENROLLED and HARDWARE_UNAVAILABLE.
     */
    private fun isBiometricEnrolled(): Boolean {
        return biometricStatus == BiometricStatus.BIOMETRIC_ENROLLED
    }

    /**
     * Every canAuthenticate result other than success and none-enrolled, such as no hardware or a
     * required security update, collapses into HARDWARE_UNAVAILABLE.
     */
    private fun checkBiometricAvailability() {
        biometricStatus = when (biometricManager.canAuthenticate()) {
            BiometricManager.BIOMETRIC_SUCCESS -> {
                BiometricStatus.BIOMETRIC_ENROLLED
            }

            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                BiometricStatus.BIOMETRIC_NOT_ENROLLED
            }

            else -> {
                BiometricStatus.BIOMETRIC_HARDWARE_UNAVAILABLE
            }
        }
        
        // Only HARDWARE_UNAVAILABLE sends Enabled(false); NOT_ENROLLED still sends Enabled(true),
        // and enrollment is then offered through showEnrollPrompt.
        if (biometricStatus == BiometricStatus.BIOMETRIC_HARDWARE_UNAVAILABLE) {
            viewModel.onAction(PinState.Enabled(false))
        } else {
            viewModel.onAction(PinState.Enabled(true))
        }
    }

    /**
     * On success the cached status becomes enrolled. On any other result biometricStatus keeps its
     * old value and only Visible(false) is sent.
     */
    private fun refreshBiometricEnrollment() {
        val biometricStatusAfter = biometricManager.canAuthenticate()
        if (biometricStatusAfter == BiometricManager.BIOMETRIC_SUCCESS) {
            biometricStatus = BiometricStatus.BIOMETRIC_ENROLLED
            viewModel.onAction(PinState.Visible(true))
        } else {
            viewModel.onAction(PinState.Visible(false))
        }
    }

    // ── Activity helpers ──────────────────────────────────────────────────────

    private fun hideToolbar() {
        // Runs for Finished. Both relative insets are set to the toolbar's current right inset.
        // The options menu, the home and up icons and the navigation listener are removed. The
        // cast requires the host to be a BaseActivity.
        binding?.let { vb ->
            vb.pinToolbar.setContentInsetsRelative(vb.pinToolbar.contentInsetRight, vb.pinToolbar.contentInsetRight)
            this.setHasOptionsMenu(false)
            val activityInstance = requireActivity()
            (activityInstance as BaseActivity).setSupportActionBar(vb.pinToolbar)
            activityInstance.supportActionBar?.setDisplayShowHomeEnabled(false)
            activityInstance.supportActionBar?.setDisplayHomeAsUpEnabled(false)
            vb.pinToolbar.setNavigationOnClickListener(null)
        }
    }

    /**
     * The start inset keeps the current left inset while the end inset becomes status_bar_size.
     * The options menu comes back, so the up arrow reaches onOptionsItemSelected and sends
     * Cancelled.
     */
    private fun showToolbar() {
        binding?.let { vb ->
            val statusBarSize = resources.getDimension(DimenIds.status_bar_size).toInt()
            vb.pinToolbar.setContentInsetsRelative(vb.pinToolbar.contentInsetLeft, statusBarSize)
            this.setHasOptionsMenu(true)
            val activityInstance = requireActivity()
            (activityInstance as BaseActivity).setSupportActionBar(vb.pinToolbar)
            activityInstance.supportActionBar?.setDisplayShowHomeEnabled(true)
            activityInstance.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    private fun finishCanceled() {
        requireActivity()?.let { activityInstance ->
            activityInstance.setResult(Activity.RESULT_CANCELED)
            activityInstance.finish()
        }
    }

    /**
     * The custom codes 3 and 5 go back to whatever started the host activity; they are not
     * interpreted in this class.
     */
    private fun finishWithResultCode3() {
        requireActivity()?.let {
            it.setResult(3)
            it.finish()
        }
    }

    private fun finishWithResultCode5() {
        requireActivity()?.let {
            it.setResult(5)
            it.finish()
        }
    }

    private fun finishWithResultOk() {
        requireActivity()?.let {
            it.setResult(Activity.RESULT_OK)
            it.finish()
        }
    }

    /**
     * Input and focus are cleared first so no digits carry over. With a back stack entry, which
     * exists after one of the navigate helpers has pushed a step, the fragment pops to the
     * previous PinFragment. On the first screen it returns result 887 through the activity's back
     * handling.
     */
    private fun handleBackNavigation() {
        clearPinInput()
        pinInput?.clearFocus()
        requireActivity()?.let { activityInstance ->
            val fragmentManager = activityInstance.supportFragmentManager
            if (fragmentManager.backStackEntryCount > 0) {
                fragmentManager.popBackStack()
            } else {
                activityInstance.setResult(887)
                activityInstance.onBackPressed()
            }
        }
    }

    /**
     * Passes the throwable to the injected ErrorHandler with two null arguments and an empty
     * callback.
     */
    private fun reportError(throwable: Throwable) {
        errorsProvider.handleError(throwable, null, null) {}
    }

    /**
     * Hides the attempts line that setAttemptsRemaining makes visible.
     */
    private fun hideAttemptsText() {
        binding?.let { vb ->
            vb.pinAttempts?.hideInvisible()
        }
    }

    /**
     * Clicks the last banner from showTimedMessage, if there is one. It runs on every text change,
     * on each forgot-PIN tap and on each tap on the banner container.
     */
    private fun triggerPendingClick() {
        messageBanner?.let { view ->
            view.performClick()
        }
    }

    private fun hideForgotPin() {
        binding?.let { vb ->
            vb.pinForgot?.hide()
        }
    }

    /**
     * Reached through Retried and finishes with RESULT_OK, the same result as Shown.
     */
    private fun finishAsSuccess() {
        requireActivity()?.let { activityInstance ->
            activityInstance.setResult(Activity.RESULT_OK)
            activityInstance.finish()
        }
    }

    /**
     * Like the other two navigate helpers, it waits 100 ms and clears input and focus. It then
     * replaces the messageView container with a new PinFragment using the scale animations, and
     * adds it to the back stack under the class name so handleBackNavigation can pop back. This
     * one opens the RESET_PIN SECOND step, which carries no PIN.
     */
    private fun navigateToResetPinStep() {
        lifecycleScope.launch {
            delay(100)
            clearPinInput()
            pinInput?.clearFocus()
            val newFragment = PinFragment.newResetPinSecond()
            requireActivity().supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                    AnimationIds.scale_in,
                    AnimationIds.scale_out,
                    AnimationIds.scale_in_retain,
                    AnimationIds.scale_out_retain
                )
                .replace(ResourceIds.messageView, newFragment)
                .addToBackStack(newFragment.javaClass.canonicalName)
                .commit()
        }
    }

    /**
     * The new RESET_PIN THIRD step receives the entered PIN through EXTRA_PIN_TO_VERIFY_AFTER_SET.
     */
    private fun navigateToVerifyPin(pinToVerify: String) {
        lifecycleScope.launch {
            delay(100)
            clearPinInput()
            pinInput?.clearFocus()
            val newFragment = PinFragment.newResetPinVerify(pinToVerify)
            requireActivity().supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                    AnimationIds.scale_in,
                    AnimationIds.scale_out,
                    AnimationIds.scale_in_retain,
                    AnimationIds.scale_out_retain
                )
                .replace(ResourceIds.messageView, newFragment)
                .addToBackStack(newFragment.javaClass.canonicalName)
                .commit()
        }
    }

    /**
     * The safe-call chain commits nothing if the fragment has lost its activity by the end of the
     * delay. The new SET_PIN SECOND step receives the first PIN as its argument.
     */
    private fun navigateToSetPinConfirm(pinToVerify: String) {
        lifecycleScope.launch {
            delay(100)
            clearPinInput()
            pinInput?.clearFocus()
            val newFragment = PinFragment.newSetPinConfirm(pinToVerify)
            activity?.supportFragmentManager?.beginTransaction()?.setCustomAnimations(
                AnimationIds.scale_in,
                AnimationIds.scale_out,
                AnimationIds.scale_in_retain,
                AnimationIds.scale_out_retain
            )?.replace(ResourceIds.messageView, newFragment)
                ?.addToBackStack(newFragment.javaClass.canonicalName)?.commit()
        }
    }

    /**
     * From API 28 (P) the fingerprint enrollment screen opens; on earlier versions the general
     * security settings open. The flag is set right after the launch so the next onResume
     * re-checks enrollment.
     */
    private fun openBiometricSettings() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            startActivity(Intent(Settings.ACTION_FINGERPRINT_ENROLL))
        } else {
            startActivity(Intent(Settings.ACTION_SECURITY_SETTINGS))
        }
        returnedFromSettings = true
    }

    /**
     * Every dot is reset to the plain drawable, because the effects otherwise update the dots only
     * one position at a time. Clearing the text also notifies pinTextWatcher while it is attached.
     */
    private fun clearPinInput() {
        pinInput?.text?.clear()
        pinDotViews.forEach { it.setBackgroundResource(DrawableIds.solid_code_dot) }
    }

    private fun showDefaultIcon() {
        binding?.let { vb ->
            vb.pinImage.setImageDrawable(AppCompatResources.getDrawable(requireContext(), DrawableIds.pin_solid_shape_image))
        }
    }

    private fun showErrorIcon() {
        binding?.let { vb ->
            vb.pinImage.setImageDrawable(AppCompatResources.getDrawable(requireContext(), DrawableIds.pin_solid_shape_image_off))
        }
    }

    private fun showWarningIcon() {
        binding?.let { vb ->
            vb.pinImage.setImageDrawable(AppCompatResources.getDrawable(requireContext(), DrawableIds.pin_solid_shape_image_off))
        }
    }

    private fun showSuccessIcon() {
        binding?.let { vb ->
            vb.pinImage.setImageDrawable(AppCompatResources.getDrawable(requireContext(), DrawableIds.pin_solid_shape_image))
        }
    }

    private fun setDescriptionText(description: String) {
        binding?.let { vb ->
            vb.pinDescription.text = description
        }
    }

    /**
     * position is zero-based; for example, RetryCount(0) resets the first dot.
     */
    private fun setPinDotEmpty(position: Int) {
        pinDotViews[position].setBackgroundResource(DrawableIds.solid_code_dot)
    }

    /**
     * For example, Count(3) highlights the fourth and last dot.
     */
    private fun setPinDotFilled(position: Int) {
        pinDotViews[position].setBackgroundResource(DrawableIds.solid_code_dot_highlight)
    }

    private fun setTitleText(title: String) {
        binding?.let { vb ->
            vb.pinTitle.text = title
        }
    }

    /**
     * Does nothing when the layout has no attempts view. Otherwise it sets the text and the
     * attempts colour and makes the view visible again after hideAttemptsText.
     */
    private fun setAttemptsRemaining(attemptsRemainingText: String) {
        binding?.pinAttempts?.let { targetField ->
            targetField.text = attemptsRemainingText
            targetField.setTextColor(requireContext().getColor(AppColors.solid_code_color_attempts))
            targetField.show()
        }
    }

    /**
     * Waits 500 ms before focusing the field and opening the keyboard. It is called from onResume,
     * and because it is public, other code can call it too.
     */
    fun requestPinFocus() {
        lifecycleScope.launch {
            delay(500)
            pinInput?.let {
                it.requestFocus()
                it.showKeyboard()
            }
        }
    }

    // ── Lifecycle Implementations ─────────────────────────────────────────────────

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        // A fragment without arguments sends no Step action. Both serializable extras must be
        // present, because the non-null casts throw on null. A missing PIN falls back to an empty
        // string.
        arguments?.let {
            val mode = it.getSerializable(EXTRA_MODE) as PinFragmentEntryMode
            val step = it.getSerializable(EXTRA_STEP) as PinFragmentEntryStep
            val pinToVerify = it.getString(EXTRA_PIN_TO_VERIFY_AFTER_SET) ?: ""
            // Sent from onCreate, before any view exists, so the view model knows the mode and
            // step before the first entry.
            viewModel.onAction(PinState.Step(mode, step, pinToVerify))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Clearing pinDotViews before refilling it keeps the list at four entries when the view is
        // recreated, for example when returning from the back stack.
        binding = PinBinding.inflate(inflater, container, false)
        pinDotViews.clear()
        binding?.let { vb ->
            vb.root?.let { view ->
                pinDotViews.add(view.findViewById(ResourceIds.pinDot1))
                pinDotViews.add(view.findViewById(ResourceIds.pinDot2))
                pinDotViews.add(view.findViewById(ResourceIds.pinDot3))
                pinDotViews.add(view.findViewById(ResourceIds.pinDot4))
                pinInput = view.findViewById(ResourceIds.solidCodeText)
            }
        }
        // On each change, a pending banner is clicked first, and then the whole current text is
        // sent as Entered. The returned watcher is kept so onDestroyView can detach it.
        pinTextWatcher = pinInput?.addAfterTextChangedListener { enteredPin ->
            triggerPendingClick()
            viewModel.onAction(PinState.Entered(enteredPin))
        }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the watcher stops the old field from sending Entered once its view is gone.
        // Nulling binding makes the helpers skip their work.
        pinInput?.removeTextChangedListener(pinTextWatcher)
        binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow enabled in showToolbar sends Cancelled instead of using the default up
        // navigation.
        if (item.itemId == android.R.id.home) {
            viewModel.onAction(PinState.Cancelled)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Focus is given up on pause; onResume asks for it again through requestPinFocus.
        pinInput?.clearFocus()
    }

    override fun onResume() {
        super.onResume()
        requestPinFocus()
        
        // Check biometric enrollment status when returning from settings
        if (returnedFromSettings) {
            // This runs on every resume after the first trip to settings, because the flag is
            // never cleared.
            refreshBiometricEnrollment()
        }
    }

    // ── Static Factories ──────────────────────────────────────────────────────────

    companion object {

        /**
         * Argument keys shared by the factories below and onCreate.
         */
        private const val EXTRA_STEP = "EXTRA_STEP"

        private const val EXTRA_MODE = "EXTRA_MODE"

        private const val EXTRA_PIN_TO_VERIFY_AFTER_SET = "EXTRA_PIN_TO_VERIFY_AFTER_SET"

        /**
         * Each factory sets a mode and a step, and only the SET_PIN SECOND and RESET_PIN THIRD
         * steps carry a PIN. The number passed to Bundle is only a capacity hint.
         */
        fun newEnterPin(): PinFragment {
            return PinFragment().apply {
                arguments = Bundle(3).apply {
                    putSerializable(EXTRA_MODE, PinFragmentEntryMode.ENTER_PIN)
                    putSerializable(EXTRA_STEP, PinFragmentEntryStep.FIRST)
                }
            }
        }

        fun newSetPin(): PinFragment {
            return PinFragment().apply {
                arguments = Bundle(2).apply {
                    putSerializable(EXTRA_MODE, PinFragmentEntryMode.SET_PIN)
                    putSerializable(EXTRA_STEP, PinFragmentEntryStep.FIRST)
                }
            }
        }

        /**
         * Built by navigateToSetPinConfirm with the PIN taken from PinChanged.
         */
        fun newSetPinConfirm(pinToVerify: String): PinFragment {
            return PinFragment().apply {
                arguments = Bundle(3).apply {
                    putSerializable(EXTRA_MODE, PinFragmentEntryMode.SET_PIN)
                    putSerializable(EXTRA_STEP, PinFragmentEntryStep.SECOND)
                    putString(EXTRA_PIN_TO_VERIFY_AFTER_SET, pinToVerify)
                }
            }
        }

        /**
         * Starts reset at FIRST; after Abandoned, navigateToResetPinStep moves on to the SECOND
         * step.
         */
        fun newResetPinFirst(): PinFragment {
            return PinFragment().apply {
                arguments = Bundle(2).apply {
                    putSerializable(EXTRA_MODE, PinFragmentEntryMode.RESET_PIN)
                    putSerializable(EXTRA_STEP, PinFragmentEntryStep.FIRST)
                }
            }
        }

        /**
         * Carries no PIN, so onCreate passes an empty string to the view model.
         */
        fun newResetPinSecond(): PinFragment {
            return PinFragment().apply {
                arguments = Bundle(2).apply {
                    putSerializable(EXTRA_MODE, PinFragmentEntryMode.RESET_PIN)
                    putSerializable(EXTRA_STEP, PinFragmentEntryStep.SECOND)
                }
            }
        }

        /**
         * Built by navigateToVerifyPin with the PIN taken from PinEntered.
         */
        fun newResetPinVerify(pinToVerify: String): PinFragment {
            return PinFragment().apply {
                arguments = Bundle(3).apply {
                    putSerializable(EXTRA_MODE, PinFragmentEntryMode.RESET_PIN)
                    putSerializable(EXTRA_STEP, PinFragmentEntryStep.THIRD)
                    putString(EXTRA_PIN_TO_VERIFY_AFTER_SET, pinToVerify)
                }
            }
        }
    }
}
