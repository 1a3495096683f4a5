/*
 * Shows the notification settings title, taking its text and color from resources.
 */
package com.raltevo.android.vhbuildertools.notifications

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource

import com.raltevo.android.vhbuildertools.appwiring.AppColors
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.theme.AppTypography

internal object TextLambda {
    @Composable
    operator fun invoke() {
        Text(
            text = stringResource(StringIds.notificationSettingsTitle),
            color = colorResource(AppColors.titleText),
            style = AppTypography.toSemiBold(AppTypography.withBrandFont(AppTypography.typography.body1))
        )
    }
}
