/*
 * Draws a white back-arrow icon whose "Go Back" content description gives accessibility services a
 * label to read.
 */
package com.raltevo.android.vhbuildertools.notifications

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal object ArrowBackIconLambda {
    @Composable
    operator fun invoke() {
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = "Go Back",
            tint = Color.White
        )
    }
}
