package com.mivazo.frequentflyer.scenes.pin

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun ResetLauncherLambda(viewModel: PinViewModel) {
    // The reset runs in the block launched with dispatchers.main.
    viewModel.viewModelScope.launch(viewModel.dispatchers.main) {
        ResetStateCoroutine(viewModel)
    }
}
