/*
 * Builds the sign-in navigation host from the owning activity. It starts at the intro route when
 * the activity reports an intro flow and at the login route otherwise, and it passes the VA flag
 * and the login service through. Loading changes, back requests and login events go back to the
 * activity, with each event converted by toLoginAction first.
 */
package com.telmebex.loginmodule

import androidx.compose.runtime.Composable
import com.raltevo.android.vhbuildertools.login.AuthNavHost
import com.raltevo.android.vhbuildertools.login.LoginRoute

internal class LoginFormContent(private val activity: VirginLoginActivity) {

    @Composable
    fun FormContent() {
        val configs = activity.authClientConfigs
        val startDestination = if (activity.isIntroFlow()) {
            LoginRoute.INTRO
        } else {
            LoginRoute.Login
        }

        AuthNavHost(
            isFromVaApp = configs.isFromVAApp,
            startDestination = startDestination,
            loginService = activity.loginService,
            onLoadingChanged = { loading -> activity.setLoading(loading) },
            onBackRequested = { activity.handleBack() },
            onLoginEvent = { event ->
                activity.onLoginEvent(activity.toLoginAction(event))
            }
        )
    }
}
