/*
 * Runs biometric authentication with a PIN fallback, acting as the view for CardOptInViewModel.
 * collectEvents turns each BiometricEvent from actionFlow into a platform call, and the outcomes
 * go back through handleViewEvent as AuthResult values. A biometric success and a RESULT_OK from
 * the PIN activity both report PinCodeAuthenticationSuccess. Collection starts in onCreate, but
 * the prompt is only built later, in onViewCreated.
 */
package com.raltevo.android.vhbuildertools.biometricpin

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.raltevo.android.vhbuildertools.appwiring.LayoutIds
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.em.DeepLinkRouter
import com.mivazo.frequentflyer.common.model.SingleFeaturePromotion
import com.mivazo.frequentflyer.scenes.pin.PinActivity
import com.mivazo.frequentflyer.scenes.velocitywebview.CardOptInWebViewActivity
import javax.inject.Inject
import kotlinx.coroutines.launch

class BiometricPinFragment : InjectableFragment() {

    override val viewModel: CardOptInViewModel by viewModels()

    @Inject
    lateinit var navigator: DeepLinkRouter

    override val layoutResId: Int = LayoutIds.fragment_otp

    private lateinit var biometricPrompt: BiometricPrompt

    /**
     * This is non-null only while a dialog is showing. It also acts as a guard, so repeated
     * ShowPinDialog events don't stack dialogs.
     */
    private var dialogBuilder: AlertDialog.Builder? = null

    private fun setupBiometricPrompt() {
        val executor = ContextCompat.getMainExecutor(requireContext())
        biometricPrompt = BiometricPrompt(
            this,
            executor,
            object : BiometricPrompt.AuthenticationCallback() {
                // Errors, including a tap on the prompt's negative button, are reported as a
                // non-recoverable failure that carries the platform message.
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                    viewModel.handleViewEvent(
                        AuthResult.Failure(
                            recoverable = false,
                            errorMessage = errString.toString()
                        )
                    )
                }

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    viewModel.handleViewEvent(AuthResult.PinCodeAuthenticationSuccess)
                }
            }
        )
    }

    /**
     * This needs setupBiometricPrompt to have run in onViewCreated, because biometricPrompt is
     * lateinit and reading it earlier throws.
     */
    private fun showBiometricPrompt() {
        biometricPrompt.authenticate(buildPromptInfo())
    }

    private fun showDialog(title: String, message: String, negativeTitle: String, positiveTitle: String) {
        // While a dialog is up, later calls are dropped, so their titles and button labels are
        // never shown.
        if (dialogBuilder == null) {
            dialogBuilder = activity?.let { AlertDialog.Builder(it) }
            dialogBuilder?.apply {
                setTitle(title)
                setMessage(message)

                setPositiveButton(positiveTitle) { dialog, _ -> dialog.dismiss(); openPinScreen() }
                setNegativeButton(negativeTitle) { dialog, _ -> dialog.dismiss() }
                // Clearing the builder on every dismissal (either button or back) lets the next
                // ShowPinDialog build a fresh dialog.
                setOnDismissListener { dialogBuilder = null }

                show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        collectEvents()
    }

    fun collectEvents() {
        lifecycleScope.launch {
            // flowWithLifecycle collects only while the fragment is at least STARTED and cancels
            // collection below that state, so no dialog or navigation is started while the
            // fragment is stopped.
            viewModel.actionFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { event ->
                    when (event) {
                        BiometricEvent.CheckAuthentication -> checkBiometricAvailability()
                        BiometricEvent.StartAuthentication -> showBiometricPrompt()
                        is BiometricEvent.ShowPinDialog -> showDialog(
                            event.title,
                            event.message,
                            event.negativeTitle,
                            event.positiveTitle,
                        )
                        BiometricEvent.NavigateToPin -> openPinScreen()
                        is BiometricEvent.OpenWebView -> openCardOptInWebView(event.url, event.webTitle)
                    }
                }
        }
    }

    private fun checkBiometricAvailability(){
        val isBiometricInfoAvailable =
            BiometricManager.from(requireActivity()).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS

        viewModel.handleViewEvent(AuthResult.CanAuthenticateWithBiometrics(isBiometricInfoAvailable))
    }

    private fun buildPromptInfo(): BiometricPrompt.PromptInfo {
        // A negative button text is required here because device credential is not allowed as an
        // alternative. A tap on that button ends in onAuthenticationError.
        return BiometricPrompt.PromptInfo.Builder()
            .setTitle(resources.getString(StringIds.lbl_biometric_id_prompt_title))
            .setSubtitle(getString(StringIds.lbl_biometric_id_prompt_subtitle))
            .setNegativeButtonText(getString(StringIds.lbl_cancel))
            .build()
    }

    private fun openPinScreen() {
        // This request code must match the check in onActivityResult, which is where the PIN
        // outcome is handled.
        startActivityForResult(
            PinActivity.createEnterPinIntent(requireActivity()),
            123141,
        )
    }

    private fun openCardOptInWebView(url: String?, webTitle: String) {
        // A null url does nothing and leaves the host activity open. Otherwise the web view is
        // launched and the activity is finished.
        url?.let {
            CardOptInWebViewActivity.launch(
                this@BiometricPinFragment,
                url,
                webTitle,
                true,
                true,
                false,
            )
            requireActivity().finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // RESULT_OK reports success to the view model. RESULT_CANCELED sends the user to login if
        // the fragment is still attached. Other result codes are ignored.
        if (requestCode == 123141) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    viewModel.handleViewEvent(AuthResult.PinCodeAuthenticationSuccess)
                }
                Activity.RESULT_CANCELED -> {
                    if (activity != null) {
                        navigator.openLogin(requireContext())
                    }
                }

                else -> {}
            }
        }
    }

    companion object {
        fun newInstance(promotion: SingleFeaturePromotion?): BiometricPinFragment {
            return BiometricPinFragment().apply {
                // The promotion, which may be null, is stored under this key in the fragment
                // arguments.
                arguments = Bundle().apply {
                    putParcelable("single_feature_promotion_content", promotion)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBiometricPrompt()
    }
}
