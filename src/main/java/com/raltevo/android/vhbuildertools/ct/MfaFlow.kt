/*
 * Runs the step-up MFA flow as a Compose navigation graph of three screens: loading, device
 * selection and OTP verification. invoke only forwards to MfaNavHost, which creates one
 * LoginViewModelFactory and a NavHost starting at the loading route, then lets buildNavGraph
 * register the destinations. Each destination gets its view model from that shared factory, and
 * screens move between destinations by pushing routes on the NavHostController. The outcome leaves
 * through onMfaSuccess with an AccessToken or onMfaFailure with an optional code and message,
 * while contact-support clicks go to onOpenExternalBrowser.
 */
package com.raltevo.android.vhbuildertools.ct

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.raltevo.android.vhbuildertools.mfa.MfaOtpViewModel
import com.raltevo.android.vhbuildertools.otp.OtpVerificationScreen
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.raltevo.android.vhbuildertools.dt.MfaScreen
import com.raltevo.android.vhbuildertools.login.LoginViewModelFactory
import com.raltevo.android.vhbuildertools.login.StringIds
import com.raltevo.android.vhbuildertools.auth4.AuthController
import com.raltevo.android.vhbuildertools.authentication.AccessToken
import com.raltevo.android.vhbuildertools.authentication.PingErrorCode
import com.raltevo.android.vhbuildertools.login2.LoginEvent
import androidx.lifecycle.viewmodel.compose.viewModel
import com.raltevo.android.vhbuildertools.mfaselection.MfaSelectionViewModel
import com.raltevo.android.vhbuildertools.mfa2.MfaSelectionScreen

object MfaFlow {

  /** The flow as the step-up MFA screen starts it: a token, or an error code and message. */
  @Composable
  operator fun invoke(
    isFromVaApp: Boolean,
    loginService: AuthController,
    onFinish: (AccessToken) -> Unit,
    onError: (PingErrorCode?, String?) -> Unit,
    onLoginResult: (LoginEvent) -> Unit,
  ) = MfaNavHost(isFromVaApp, loginService, onFinish, onError, onLoginResult)

  /**
   * isEnabled only reaches the factory; navController defaults to a remembered controller, so
   * callers may pass their own to drive navigation.
   */
  @Composable
  fun MfaNavHost(
    isEnabled: Boolean,
    loginService: AuthController,
    onMfaSuccess: (AccessToken) -> Unit,
    onMfaFailure: (PingErrorCode?, String?) -> Unit,
    onOpenExternalBrowser: (LoginEvent) -> Unit,
    navController: NavHostController = rememberNavController()
  ) {
    val context = LocalContext.current
    // remember has no keys, so the factory built on first composition is reused even if isEnabled,
    // loginService or context change later.
    val viewModelFactory = remember { LoginViewModelFactory(isEnabled, loginService, context) }
    NavHost(
      navController = navController,
      startDestination = MfaRoute.LOADING.route
    ) {
      // this is the NavHost lambda's NavGraphBuilder receiver, passed explicitly because
      // buildNavGraph is not an extension.
      buildNavGraph(
        viewModelFactory,
        onMfaSuccess,
        onMfaFailure,
        navController,
        onOpenExternalBrowser,
        context, this
      )
    }
  }

  private fun buildNavGraph(
    viewModelFactory: LoginViewModelFactory,
    onMfaSuccess: (AccessToken) -> Unit,
    onMfaFailure: (PingErrorCode?, String?) -> Unit,
    navController: NavHostController,
    onOpenExternalBrowser: (LoginEvent) -> Unit,
    context: Context,
    navGraphBuilder: NavGraphBuilder
  ) {
    navGraphBuilder.composable(MfaRoute.LOADING.route) {
      // viewModel scopes each instance to its back stack entry, so the shared factory must be able
      // to create every view model type requested here.
      val viewModel = viewModel<MfaViewModel>(factory = viewModelFactory)
      MfaScreen(
        viewModel,
        navigateToOtpScreen = {
          navController.navigate(MfaRoute.MFA_OTP_VERIFICATION.route)
        },
        navigateToDeviceSelectionScreen = {
          navController.navigate(MfaRoute.MFA_DEVICE_SELECTION.route)
        },
        onMfaSuccess = { onMfaSuccess(it) },
        onMfaFailed = { code, message -> onMfaFailure(code, message) }
      )
    }
    // Closing pops back to the previous entry; the login path is reported as a RESOURCE_NOT_FOUND
    // failure with a localized message.
    navGraphBuilder.composable(MfaRoute.MFA_DEVICE_SELECTION.route) {
      val viewModel = viewModel<MfaSelectionViewModel>(factory = viewModelFactory)
      MfaSelectionScreen(
        onClose = { navController.popBackStack() },
        onNavigateToLogin = { onMfaFailure(PingErrorCode.RESOURCE_NOT_FOUND, context.getString(StringIds.resourceNotFoundMessage)) },
        onNavigateToOtp = {
          navController.navigate(MfaRoute.MFA_OTP_VERIFICATION.route)
        },
        onNavigateToContactUs = { onOpenExternalBrowser(LoginEvent.ContactSupportClicked(isFromHelpScreen = false)) },
        viewModel = viewModel,
        onTransactionalMfaFailed = onMfaFailure
      )
    }
    // Backing out ends the flow as a failure with null code and message, and the cooldown
    // navigation does nothing.
    navGraphBuilder.composable(MfaRoute.MFA_OTP_VERIFICATION.route) {
      val viewModel = viewModel<MfaOtpViewModel>(factory = viewModelFactory)
      // navigate pushes a new entry each time, so moving between OTP and device selection
      // repeatedly grows the back stack.
      OtpVerificationScreen(
        onMethodSelected = { onMfaSuccess(it) },
        navigateToDeviceSelectionScreen = { navController.navigate(MfaRoute.MFA_DEVICE_SELECTION.route) },
        navigateToCooldownScreen = { },
        onBack = { onMfaFailure.invoke(null, null) },
        onError = { code, message -> onMfaFailure(code, message) },
        viewModel = viewModel
      )
    }
  }
}
