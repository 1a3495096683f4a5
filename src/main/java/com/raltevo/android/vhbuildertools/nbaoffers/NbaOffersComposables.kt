/*
 * Holds one shared row-scoped composable lambda that shows the empty-state button label in h5
 * style.
 */
package com.raltevo.android.vhbuildertools.nbaoffers

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.raltevo.android.vhbuildertools.resources3.StringResources
import com.raltevo.android.vhbuildertools.theme.AppTypography

object NbaOffersComposables {
    /**
     * The RowScope receiver lets this lambda be passed to any row-scoped content slot.
     */
    val emptyStateLambda: @Composable RowScope.() -> Unit = {
        Text(stringResource(StringResources.emptyStateButtonLabel), style = AppTypography.h5)
    }
}
