/*
 * Holds four composable lambdas in an object, so each one is a single instance reused on every
 * access and recomposition.
 */
package com.raltevo.android.vhbuildertools.notifications

import androidx.compose.runtime.Composable

internal object NotificationSettingsSingletons {
    val `lambda-1`: @Composable () -> Unit = {
        TextLambda()
    }
    val `lambda-2`: @Composable () -> Unit = {
        ArrowBackIconLambda()
    }
    val `lambda-3`: @Composable () -> Unit = {
        CheckIconLambda()
    }
    val `lambda-4`: @Composable () -> Unit = {
        VectorIconLambda()
    }
}
