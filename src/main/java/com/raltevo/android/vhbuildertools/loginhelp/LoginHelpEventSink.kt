/*
 * Turns each navigation effect collected from a flow into a call to the matching callback given at
 * construction. It keeps no state, so one instance can serve a whole collection.
 */
package com.raltevo.android.vhbuildertools.loginhelp

import kotlinx.coroutines.flow.FlowCollector

internal class LoginHelpEventSink(
    private val onVisitMemberSupport: () -> Unit,
    private val onBack: () -> Unit,
    private val onForgotVFFNumber: () -> Unit,
    private val onForgotPassword: () -> Unit,
    private val onContactSupportClicked: () -> Unit
) : FlowCollector<LoginEffect> {
    override suspend fun emit(value: LoginEffect) {
        // Each of the five effect cases runs exactly one callback and returns.
        when (value) {
            LoginEffect.NavigateToSupport -> onVisitMemberSupport()
            LoginEffect.NavigateBack -> onBack()
            LoginEffect.NavigateToForgotVFFNumber -> onForgotVFFNumber()
            LoginEffect.NavigateToForgotPassword -> onForgotPassword()
            LoginEffect.NavigateToContact -> onContactSupportClicked()
        }
    }
}
