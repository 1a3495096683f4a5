/*
 * Holds composable lambdas as object fields, so each is created once and the same instance is
 * reused wherever it is passed. One draws nothing, for slots that need content; the other draws a
 * 24 dp close icon tinted with the disabled button colour.
 */
package com.raltevo.android.vhbuildertools.bottomsheet

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.raltevo.android.vhbuildertools.theme.ThemeColors

internal object BottomSheetComposableSingletons {
    val placeholderLambda: @Composable () -> Unit = {

    }

    val closeIconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = "Close",
            modifier = Modifier.size(24.dp),
            tint = ThemeColors.buttonDisabled,
        )
    }
}
