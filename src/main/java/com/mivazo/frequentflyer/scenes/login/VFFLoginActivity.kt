/*
 * Login screen built on a generated Hilt base, launched with auth client configs, a deep link
 * payload and an intro flag. Callbacks from the login base and the deep link are passed as
 * LoginCallback events to LoginViewModel2. Its navigation events are collected while the lifecycle
 * is active and mapped to the pin, sunset, onboarding and main screens or to an error dialog.
 */
package com.mivazo.frequentflyer.scenes.login

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.em.DeepLinkRouter
import com.raltevo.android.vhbuildertools.preferences2.AppPreferences
import com.mivazo.frequentflyer.scenes.deeplinking.DeepLinkPayload
import com.mivazo.frequentflyer.scenes.onboarding.applaunch.AppOnBoardingActivity
import com.mivazo.frequentflyer.scenes.pin.PinActivity
import com.mivazo.frequentflyer.scenes.velocity.sunset.SunsetActivity
import com.telmebex.loginmodule.VirginLoginActivity
import com.telmebex.loginmodule.common.AuthClientConfigs
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Login screen that connects the login module with the rest of the app.
 */
@AndroidEntryPoint
class VFFLoginActivity : Hilt_VFFLoginActivity() {

    companion object {
        fun start(context: Context, authClientConfigs: AuthClientConfigs, showCiamIntro: Boolean, payload: DeepLinkPayload?) {
            context.startActivity(
                VirginLoginActivity.putAuthClientConfigs(
                    Intent(context, VFFLoginActivity::class.java),
                    authClientConfigs
                ).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    // These extra keys must match the ones read in handleDeepLink and
                    // shouldShowCiamIntro.
                    putExtra("DeepLinkPayload", payload)
                    putExtra("SHOW_CIAM_INTRO", showCiamIntro)
                }
            )
        }
    }
    /**
     * Holds a single dialog instance, so repeated errors reuse it until a button clears it.
     */
    private var confirmDialog: AlertDialog? = null

    @Inject
    lateinit var preferences: AppPreferences

    @Inject
    lateinit var navigator: DeepLinkRouter

    private val machine: LoginViewModel2 by viewModels()

    private fun navigateNext() {
        navigator.openMain(this, machine.deepLinkPayload)
    }

    private fun openPinScreen() {
        PinActivity.start(this@VFFLoginActivity)
    }

    private fun openSunsetScreen(androidMinSystemVersionName: String) {
        SunsetActivity.start(this@VFFLoginActivity, androidMinSystemVersionName)
    }

    /**
     * flowWithLifecycle pauses collection when the lifecycle drops below STARTED and resumes it
     * later.
     */
    private fun observeEvents() {
        lifecycleScope.launch {
            machine.eventFlow
                .flowWithLifecycle(lifecycle)
                .collect {
                    when (it) {
                        LoginNavigation.NavigateLaunchPinSetup -> openPinScreen()
                        is LoginNavigation.NavigateLoginSuccess -> navigateNext()
                        is LoginNavigation.NavigateLaunchSunset -> openSunsetScreen(it.minSystemVersionName)
                        LoginNavigation.NavigateShowAppOnBoarding -> openOnboarding()
                        is LoginNavigation.NavigateShowGenericErrorDialog -> showErrorDialog()
                    }
                }
        }
    }

    private fun openOnboarding() {
        AppOnBoardingActivity.launch(this)
    }

    //region - Login Callbacks

    override fun onLoginSuccess(isFromOTPScreen: Boolean) {
        machine.dispatchEvent(LoginCallback.OnLoginSuccessCallback(isFromOTPScreen))
    }

    override fun shouldShowCiamIntro(): Boolean {
        // The flag is consumed: it is removed after reading, so later calls on the same intent
        // return false.
        val showIntro = this.intent?.getBooleanExtra("SHOW_CIAM_INTRO", false) ?: false
        intent.removeExtra("SHOW_CIAM_INTRO")
        return showIntro
    }

    //endregion

    //region - Dialogs

    private fun showErrorDialog() {
        // Both buttons reset the field, so the next error builds a fresh dialog. The positive
        // button also asks the view model to retry the account summary.
        if (confirmDialog == null) {
            val builder: AlertDialog.Builder = AlertDialog.Builder(this)
            builder.setTitle(StringIds.errorDialogTitle)
            builder.setMessage(getString(StringIds.errorDialogMessage))
            builder.setPositiveButton(StringIds.errorDialogPositiveButton) {
                dialog: DialogInterface?, which: Int ->
                confirmDialog = null
                machine.dispatchEvent(LoginCallback.RetryGetAccountSummary)
            }
            builder.setNegativeButton(StringIds.errorDialogNegativeButton) { // Dismiss
                dialog: DialogInterface?, which: Int -> confirmDialog = null
            }
            // Not cancelable, so the user must choose one of the two buttons.
            builder.setCancelable(false)
            confirmDialog = builder.create()
        }
        confirmDialog?.show()
    }

    //endregion

    /**
     * Hands the deep link payload of the launching intent to the view model.
     */
    fun handleDeepLink() {
        // API 33 and above use the typed lookup; older versions fall back to the deprecated one.
        val deepLinkPayload = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getParcelableExtra("DeepLinkPayload", DeepLinkPayload::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent?.getParcelableExtra<DeepLinkPayload>("DeepLinkPayload")
        }
        // Dispatched even when null, so the view model always receives the payload state.
        machine.dispatchEvent(LoginCallback.LoginCallbackDeeplinkPayload(deepLinkPayload))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 178 with RESULT_OK leads to the main screen; any other result is ignored
        // after super.
        if (requestCode == 178 && resultCode == Activity.RESULT_OK) {
            navigateNext()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collection and the observer are set up before the deep link is dispatched, so events
        // produced from it are handled.
        observeEvents()
        lifecycle.addObserver(machine)

        handleDeepLink()
    }
}
