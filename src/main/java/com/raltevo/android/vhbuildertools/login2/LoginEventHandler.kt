/*
 * Routes each login event taken from a flow to the matching callback from the screen.
 */
package com.raltevo.android.vhbuildertools.login2

import kotlinx.coroutines.flow.FlowCollector

internal class LoginEventHandler(
    private val onBack: () -> Unit,
    private val onClose: () -> Unit,
    private val onLoginSuccess: () -> Unit,
    private val onForgotPassword: () -> Unit,
    private val onForgotNumber: () -> Unit,
    private val onJoinNow: () -> Unit,
    private val onContactUs: () -> Unit,
    private val onHelp: () -> Unit,
    private val onOpenLink: (Any) -> Unit
) : FlowCollector<LoginEvent2> {
    /**
     * The when is an expression body, so it must cover every event type, and each event runs
     * exactly one callback.
     */
    override suspend fun emit(value: LoginEvent2) = when (value) {
        LoginEvent2.Back -> onBack()
        LoginEvent2.Close -> onClose()
        LoginEvent2.LoginSuccess -> onLoginSuccess()
        LoginEvent2.ForgotPassword -> onForgotPassword()
        LoginEvent2.ForgotNumber -> onForgotNumber()
        is LoginEvent2.JoinNow -> onJoinNow()
        is LoginEvent2.ContactUs -> onContactUs()
        is LoginEvent2.Help -> onHelp()
        is LoginEvent2.OpenLink -> onOpenLink(value.value())
    }
}
