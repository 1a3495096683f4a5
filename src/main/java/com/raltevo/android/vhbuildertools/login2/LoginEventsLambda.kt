/*
 * Collects the view model's login events and routes each one through a LoginEventHandler built
 * from these callbacks. It suspends until the flow completes or the calling coroutine is
 * cancelled.
 */
package com.raltevo.android.vhbuildertools.login2

import com.raltevo.android.vhbuildertools.viewmodel.LoginViewModel

internal suspend fun collectLoginEvents(
    viewModel: LoginViewModel,
    onBack: () -> Unit,
    onClose: () -> Unit,
    onLoginSuccess: () -> Unit,
    onForgotPassword: () -> Unit,
    onForgotNumber: () -> Unit,
    onJoinNow: () -> Unit,
    onContactUs: () -> Unit,
    onHelp: () -> Unit,
    onOpenLink: (Any) -> Unit
) {
    viewModel.events.collect(LoginEventHandler(onBack, onClose, onLoginSuccess, onForgotPassword, onForgotNumber, onJoinNow, onContactUs, onHelp, onOpenLink))
}
