/*
 * Connects an MFA view model's navigation events to callbacks supplied by the caller. It draws no
 * UI; it only collects events while the lifecycle is at least STARTED and hands each one to the
 * matching lambda.
 */
package com.raltevo.android.vhbuildertools.dt

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.raltevo.android.vhbuildertools.ct.MfaViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.raltevo.android.vhbuildertools.authentication.AccessToken
import com.raltevo.android.vhbuildertools.authentication.PingErrorCode

@Suppress("MagicNumber")
@Composable
fun MfaScreen(
    viewModel: MfaViewModel,
    navigateToOtpScreen: () -> Unit,
    navigateToDeviceSelectionScreen: () -> Unit,
    onMfaSuccess: (AccessToken) -> Unit,
    onMfaFailed: (PingErrorCode?, String?) -> Unit,
) {
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on the flow, so collection restarts only when the view model exposes a different flow
    // instance.
    LaunchedEffect(viewModel.navigationEvents) {
        // Collection is cancelled when the lifecycle drops below STARTED and starts again on
        // return, so no callback runs while the screen is stopped.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // The when covers every subclass of the sealed class, so a new event type must get a
            // branch here.
            viewModel.navigationEvents.collect { mfaNavigationEvent ->
                when (mfaNavigationEvent) {
                    is MfaNavigationEvent.TransactionalMfaSuccess -> {
                        onMfaSuccess(mfaNavigationEvent.transactionalToken)
                    }
                    is MfaNavigationEvent.TransactionalMfaFailed -> {
                        onMfaFailed(
                            mfaNavigationEvent.pingErrorCode,
                            mfaNavigationEvent.errorMessage
                        )
                    }
                    MfaNavigationEvent.NavigateToDeviceSelectionScreen -> {
                        navigateToDeviceSelectionScreen()
                    }
                    MfaNavigationEvent.NavigateToOtpScreen -> {
                        navigateToOtpScreen()
                    }
                }
            }
        }
    }
}
