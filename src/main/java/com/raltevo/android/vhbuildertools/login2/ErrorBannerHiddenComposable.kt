/*
 * Draws a full-screen login preview with the error banner hidden. A Column stacks the content from
 * the top, centred horizontally, over the theme background. The status-bar section goes first,
 * without the error look. The login screen then gets a fixed sample state and callbacks that go to
 * private handlers in this object.
 */
package com.raltevo.android.vhbuildertools.login2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.raltevo.android.vhbuildertools.util.LoginError
import com.raltevo.android.vhbuildertools.theme.AppTheme

internal object ErrorBannerHiddenComposable {
    @Composable
    fun renderErrorBanner() {
        Column(
            modifier = Modifier
                .background(
                    color = AppTheme.colors.background
                )
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // isError = false gives the non-error status bar, one of the two settings that set
            // this variant apart from ErrorBannerVisibleComposable.
            showStatusBarSection(
                isError = false
            )

            // The state still carries the sample error text; with submit inactive, it differs from
            // the visible variant's state only in isSubmitActive.
            val sampleLoginScreenStateHidden = LoginScreenState(
                isSubmitActive = false,
                loadState = LoadState.NONE,
                error = LoginError(
                    text = "Your Loyalty number or password is incorrect. " +
                        "Your account will be temporarily locked after 3 invalid attempts."
                )
            )

            // LocalContext.current reads the Android context of the current composition, so it
            // must be read here inside the composable, not in a handler.
            showLoginScreen(
                state = sampleLoginScreenStateHidden,
                onNavigateToDeepLink = { onErrorActionClick(it) },
                onRetryClicked = { onRetryClicked() },
                context = LocalContext.current
            )
        }
    }

    private fun onErrorActionClick(it: ErrorDialogEvent) {
    }

    private fun onRetryClicked() {
    }
}
