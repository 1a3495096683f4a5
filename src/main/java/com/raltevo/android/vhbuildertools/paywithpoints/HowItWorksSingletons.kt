/*
 * Holds one reusable composable lambda for box content, whose body emits nothing.
 */
package com.raltevo.android.vhbuildertools.paywithpoints

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

internal object HowItWorksSingletons {
    val howItWorksContent: @Composable BoxScope.() -> Unit = { }
}
