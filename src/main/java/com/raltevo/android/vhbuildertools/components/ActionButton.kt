package com.raltevo.android.vhbuildertools.components

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.raltevo.android.vhbuildertools.resourceids2.DrawableIds
import com.raltevo.android.vhbuildertools.resourceids2.StringIds

/**
 * The back arrow at the top of the sign-in screens (login, help, MFA selection, cooldown). The
 * screens name its click and colours in their own words (onBackClick or onClick, iconColor or
 * contentColor), so each name is a parameter; the button sits at the start of
 * actionButtonModifier's box.
 */
@Composable
fun ActionButton(
    onBackClick: () -> Unit = {},
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    iconColor: Color = Color.Unspecified,
    onClick: () -> Unit = onBackClick,
    actionButtonModifier: Modifier = Modifier,
    containerColor: Color = Color.Transparent,
    contentColor: Color = iconColor,
) {
    Box(actionButtonModifier, contentAlignment = Alignment.CenterStart) {
        IconButton(
            onClick = onClick,
            modifier = modifier,
            colors = IconButtonDefaults.iconButtonColors(containerColor = containerColor, contentColor = contentColor),
        ) {
            Icon(
                painter = painterResource(id = DrawableIds.icon_arrow_left),
                contentDescription = contentDescription ?: stringResource(id = StringIds.back_arrow_content_description),
                tint = if (contentColor == Color.Unspecified) Color.Black else contentColor,
            )
        }
    }
}
