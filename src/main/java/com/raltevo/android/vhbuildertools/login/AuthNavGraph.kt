/*
 * Builds the sign-in navigation graph of intro, login, MFA device selection, OTP entry, help and
 * cooldown screens. The activity-facing AuthNavHost maps its callbacks onto the inner AuthNavHost.
 * The inner one creates one ViewModel factory and a NavHost that opens at the given route, and
 * addAuthDestinations registers every screen on it. Moves inside the graph go through the
 * NavHostController, while anything that leaves the graph goes out through the callbacks. The
 * cooldown route carries its remaining time as a path argument.
 */
package com.raltevo.android.vhbuildertools.login

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel

import com.raltevo.android.vhbuildertools.auth4.AuthController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.raltevo.android.vhbuildertools.loginintro.LoginIntroScreen
import com.raltevo.android.vhbuildertools.login2.LoginEvent
import com.raltevo.android.vhbuildertools.login2.LoginRoute as LoginScreen
import com.raltevo.android.vhbuildertools.loginhelp.LoginHelpScreen
import com.raltevo.android.vhbuildertools.loginhelp.LoginViewModel as LoginHelpViewModel
import com.raltevo.android.vhbuildertools.viewmodel.LoginViewModel
import com.raltevo.android.vhbuildertools.mfa.MfaOtpViewModel
import com.raltevo.android.vhbuildertools.mfa.cooldown.MfaCooldownViewModel
import com.raltevo.android.vhbuildertools.mfa.cooldown.TimerScreen
import com.raltevo.android.vhbuildertools.mfa2.MfaSelectionScreen
import com.raltevo.android.vhbuildertools.mfaselection.MfaSelectionViewModel
import com.raltevo.android.vhbuildertools.otp.OtpVerificationScreen

/**
 * The showWelcomeNotification flag passed to onLoginSuccess is false after a password login and
 * true after OTP verification.
 */
@Composable
fun AuthNavHost(
    analyticsEnabled: Boolean,
    startNavigationRoute: LoginRoute,
    loginService: AuthController,
    onLoginSuccess: (showWelcomeNotification: Boolean) -> Unit,
    onGuestClicked: () -> Unit,
    onOpenExternalBrowser: (event: LoginEvent) -> Unit,
    navController: NavHostController = rememberNavController()
) {
    val context = LocalContext.current
    // With no keys, remember builds the factory once and keeps it across recompositions, so later
    // changes to analyticsEnabled, loginService or context do not reach it.
    val loginViewModelFactory = remember {
        LoginViewModelFactory(
            analyticsEnabled,
            loginService,
            context
        )
    }

    // The start destination is the path of the given LoginRoute, so callers can open the graph on
    // any registered screen.
    NavHost(
        navController = navController,
        startDestination = startNavigationRoute.path
    ) {
        addAuthDestinations(
            analyticsEnabled,
            navController,
            loginViewModelFactory,
            onOpenExternalBrowser,
            onGuestClicked,
            onLoginSuccess
        )
    }
}

/**
 * The graph as the sign-in module's activity hosts it: everything that leaves the graph comes back
 * through onLoginEvent (a finished sign-in as LoginEvent.LoginSucceeded, a page to open as its
 * event), and back on the first screen or "continue as guest" through onBackRequested. The screens
 * draw their own loading and report none through onLoadingChanged.
 */
@Composable
fun AuthNavHost(
    isFromVaApp: Boolean,
    startDestination: LoginRoute,
    loginService: AuthController,
    onLoadingChanged: (Boolean) -> Unit,
    onBackRequested: () -> Unit,
    onLoginEvent: (event: LoginEvent) -> Unit,
) {
    // This handler is registered before the nested NavHost, whose own back handling is registered
    // later and takes back presses while it has entries to pop.
    BackHandler { onBackRequested() }
    // A sign-in result is wrapped in LoginEvent.LoginSucceeded with its flag, guest is treated as
    // leaving the flow, and the default navController is used.
    AuthNavHost(
        analyticsEnabled = isFromVaApp,
        startNavigationRoute = startDestination,
        loginService = loginService,
        onLoginSuccess = { onLoginEvent(LoginEvent.LoginSucceeded(it)) },
        onGuestClicked = onBackRequested,
        onOpenExternalBrowser = onLoginEvent,
    )
}

/**
 * Every destination asks the same factory for its ViewModel, and viewModel() inside composable is
 * scoped to that back stack entry, so each screen gets its own instance, cleared when the entry is
 * popped.
 */
private fun NavGraphBuilder.addAuthDestinations(
    analyticsEnabled: Boolean,
    navController: NavHostController,
    loginViewModelFactory: LoginViewModelFactory,
    onOpenExternalBrowser: (event: LoginEvent) -> Unit,
    onGuestClicked: () -> Unit,
    onLoginSuccess: (showWelcomeNotification: Boolean) -> Unit
) {
    // Finishing the intro clears the back stack, so back on the login screen does not return to
    // the intro.
    composable(
        route = LoginRoute.INTRO.path
    ) {
        LoginIntroScreen(
            onDoneClicked = {
                navController.navigateToLogin()
            },
            analyticsEnabled
        )
    }
    composable(
        route = LoginRoute.Login.path
    ) {
        // The declared type selects which ViewModel the shared factory builds.
        val loginViewModel: LoginViewModel = viewModel(
            factory = loginViewModelFactory
        )

        // The Join, terms, privacy and URL actions leave the graph as LoginEvents, while OTP,
        // device selection and help are pushed on top of login.
        LoginScreen(
            navigateToOtpScreen = {
                navController.navigate(LoginRoute.MFA_OTP_VERIFICATION.path)
            },
            navigateToDeviceSelectionScreen = {
                navController.navigate(LoginRoute.MFA_DEVICE_SELECTION.path)
            },
            navigateToJoin = {
                onOpenExternalBrowser(LoginEvent.JoinClicked)
            },
            navigateToTermsOfUse = {
                onOpenExternalBrowser(LoginEvent.TermsOfUseClicked)
            },
            navigateToPrivacyPolicy = {
                onOpenExternalBrowser(LoginEvent.PrivacyPolicyClicked)
            },
            navigateToHelp = {
                navController.navigate(LoginRoute.HELP_SCREEN.path)
            },
            onGuestClicked = {
                onGuestClicked()
            },
            onLoginSuccess = {
                onLoginSuccess(false)
            },
            openExternalBrowser = { url ->
                onOpenExternalBrowser(LoginEvent.OpenExternalBrowser(url))
            },
            viewModel = loginViewModel
        )
    }

    composable(
        route = LoginRoute.MFA_DEVICE_SELECTION.path
    ) {
        val mfaSelectionViewModel: MfaSelectionViewModel = viewModel(
            factory = loginViewModelFactory
        )

        // Choosing OTP pops the selection screen first, so the stack becomes login then OTP rather
        // than login, selection, OTP.
        MfaSelectionScreen(
            onClose = {
                navController.popBackStack()
            },
            onNavigateToLogin = {
                navController.navigateToLogin()
            },
            onNavigateToOtp = {
                navController.popBackStack()
                navController.navigate(LoginRoute.MFA_OTP_VERIFICATION.path)
            },
            onNavigateToContactUs = {
                onOpenExternalBrowser(LoginEvent.ContactSupportClicked(isFromHelpScreen = false))
            },
            onLongValue = {
                val route =
                    LoginRoute.COOLDOWN_SCREEN.path.replace("{timeRemaining}", it.toString())
                navController.navigate(route)
            },
            viewModel = mfaSelectionViewModel
        )
    }

    // Only this screen reports success with true, asking for the welcome notification.
    composable(LoginRoute.MFA_OTP_VERIFICATION.path) {
        val mfaOtpViewModel: MfaOtpViewModel = viewModel(
            factory = loginViewModelFactory
        )

        OtpVerificationScreen(
            onMethodSelected = { accessToken ->
               onLoginSuccess(true)
            },
            navigateToDeviceSelectionScreen = {
                navController.navigate(LoginRoute.MFA_DEVICE_SELECTION.path)
            },
            navigateToCooldownScreen = {
                val route =
                    LoginRoute.COOLDOWN_SCREEN.path.replace("{timeRemaining}", it.toString())
                navController.navigate(route)
            },
            onBack = {
                navController.navigateToLogin()
            },
            viewModel = mfaOtpViewModel
        )
    }

    // Back here pops to whichever screen opened help, and each support link leaves the graph as
    // its own LoginEvent.
    composable(LoginRoute.HELP_SCREEN.path) {
        val loginHelpViewModel: LoginHelpViewModel =
            viewModel(
                factory = loginViewModelFactory
            )

        LoginHelpScreen(
            onBack = { navController.popBackStack() },
            onForgotPassword = { onOpenExternalBrowser(LoginEvent.ForgotPasswordClicked) },
            onForgotVFFNumber = { onOpenExternalBrowser(LoginEvent.ForgotVffNumberClicked) },
            onVisitMemberSupport = { onOpenExternalBrowser(LoginEvent.VisitSupportClicked) },
            onContactSupportClicked = { onOpenExternalBrowser(LoginEvent.ContactSupportClicked(isFromHelpScreen = true)) },
            viewModel = loginHelpViewModel
        )
    }

    composable(route = LoginRoute.COOLDOWN_SCREEN.path) { backStackEntry ->
        val timeRemaining = backStackEntry.arguments?.getString("timeRemaining")?.toLong() ?: 0L
        // The cooldown ViewModel is scoped to this entry, so each navigation to the timer creates
        // a new one.
        val mfaCooldownViewModel: MfaCooldownViewModel =  viewModel(
            factory = loginViewModelFactory
        )

        // Leaving the cooldown for login clears the back stack, while device selection opens as a
        // new back stack entry on top of the timer.
        TimerScreen(
            onNavigateToLogin = {
                navController.navigateToLogin()
            },
            navigateToDeviceSelectionScreen =  {
                navController.navigate(LoginRoute.MFA_DEVICE_SELECTION.path)
            },
            cooldownDuration = timeRemaining,
            viewModel = mfaCooldownViewModel
        )
    }
}

/**
 * Every screen that returns to login goes through this entry point, so all of them share one back
 * stack policy.
 */
fun NavHostController.navigateToLogin() {
    navigateToLoginClearingBackStack()
}

/**
 * Because the whole stack is popped before navigating, login becomes a new back stack entry, and
 * its LoginViewModel is created afresh rather than reused.
 */
private fun NavHostController.navigateToLoginClearingBackStack() {
    this.navigate(LoginRoute.Login.path) {
        // Pops everything up to the graph root so login becomes the only entry
        popUpTo(0) {
            // Inclusive also removes the graph root entry itself, so nothing is left under login
            // and back from it reaches the outer BackHandler.
            inclusive = true
        }
    }
}
