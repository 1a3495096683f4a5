/*
 * When invoked, it launches a coroutine in the view model's scope, on the provider's launch
 * context, that sends PinEffect.Shown.
 */
package com.mivazo.frequentflyer.scenes.pin

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class LaunchFirstAction(private val viewModel: PinViewModel) :
    () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch(viewModel.dispatcherProvider.launchContext()) { viewModel.actionSender.send(PinEffect.Shown) } }
}
