package com.raltevo.android.vhbuildertools.login2

import androidx.compose.runtime.Composable

/**
 * Holds composable lambdas: the top bar, errorBannerLambda for the visible banner variant, and
 * errorBannerPreviewLambda for the hidden one.
 */
internal object LoginScreenComposables {
    val topBarLambda: @Composable () -> Unit = {
        TopBarComposable.renderContent()
    }

    val errorBannerLambda: @Composable () -> Unit = {
        ErrorBannerVisibleComposable.renderErrorBanner()
    }

    val errorBannerPreviewLambda: @Composable () -> Unit = {
        ErrorBannerHiddenComposable.renderErrorBanner()
    }
}
