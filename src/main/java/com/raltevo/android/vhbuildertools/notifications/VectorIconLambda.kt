/*
 * Draws an icon loaded from the switchIcon vector drawable resource, sized by the theme's iconSize
 * dimension.
 */
package com.raltevo.android.vhbuildertools.notifications

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

import com.raltevo.android.vhbuildertools.appwiring.DrawableIds
import com.raltevo.android.vhbuildertools.theme.AppTheme.Dimens

internal object VectorIconLambda {
    @Composable
    operator fun invoke() {
        Icon(
            imageVector = ImageVector.vectorResource(DrawableIds.switchIcon),
            contentDescription = null,
            modifier = Modifier.size(Dimens.iconSize)
        )
    }
}
