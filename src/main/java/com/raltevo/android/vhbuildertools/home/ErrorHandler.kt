/*
 * An Rx error callback that reports a Throwable as an error state on the view model's event
 * channel.
 */
package com.raltevo.android.vhbuildertools.home

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class ErrorHandler(
    private val viewModel: PinnedTripsViewModel
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        // invoke cannot suspend, so send runs in a viewModelScope coroutine on the main
        // dispatcher.
        viewModel.viewModelScope.launch(viewModel.dispatchers.main()) {
            viewModel.eventChannel.send(ScreenState.ErrorState(p1))
        }
    }
}
