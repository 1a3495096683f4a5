package com.mivazo.frequentflyer.scenes.pin

import com.raltevo.android.vhbuildertools.sv.d
import com.raltevo.android.vhbuildertools.t3.a

internal fun ResetLauncherLambda(viewModel: PinViewModel) {
    // The reset runs in the block given to d with dispatchers.main.
    viewModel.a().d(viewModel.dispatchers.main) {
        ResetStateCoroutine(viewModel)
    }
}
