/*
 * Wraps a drawable resource in a material3 IconButton, so callers pass only a drawable id, an
 * accessibility description and a click handler.
 */
package com.raltevo.android.vhbuildertools.buttons

import androidx.compose.foundation.Image
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

@Composable
fun MDKIconButton(
    drawableId: Int,
    contentDescription: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    IconButton(
        onClick = onClick,
        modifier = modifier,
    ) {
        // A null contentDescription leaves the icon unannounced by accessibility services.
        Image(
            painter = painterResource(id = drawableId),
            contentDescription = contentDescription
        )
    }
}
