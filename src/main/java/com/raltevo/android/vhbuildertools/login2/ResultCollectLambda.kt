/*
 * Suspends while collecting the view model's session state, passing each value to a
 * ResultCollector.
 */
package com.raltevo.android.vhbuildertools.login2

import com.raltevo.android.vhbuildertools.viewmodel.LoginViewModel

internal suspend fun collectSessionState(
    viewModel: LoginViewModel
) {
    viewModel.sessionState.collect(ResultCollector(viewModel))
}
