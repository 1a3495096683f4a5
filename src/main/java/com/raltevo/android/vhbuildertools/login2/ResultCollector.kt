/*
 * Sends authentication results back into the view model. Each emitted result is wrapped as an
 * AuthResultReceived screen event and passed to handleEvent, one call per result, in the order
 * they arrive.
 */
package com.raltevo.android.vhbuildertools.login2

import com.raltevo.android.vhbuildertools.authentication.AuthenticationResult
import com.raltevo.android.vhbuildertools.viewmodel.LoginViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class ResultCollector(private val viewModel: LoginViewModel) : FlowCollector<AuthenticationResult> {
    override suspend fun emit(value: AuthenticationResult) {
        viewModel.handleEvent(LoginScreenEvent.AuthResultReceived(value))
    }
}
