/*
 * Supplies the standard back control: an MDKIconButton with the left-arrow drawable and a
 * localized description, so screens only pass the back action.
 */
package com.raltevo.android.vhbuildertools.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.raltevo.android.vhbuildertools.resourceids2.DrawableIds
import com.raltevo.android.vhbuildertools.resourceids2.StringIds

@Composable
fun MdlBackButton(onBackClick: () -> Unit) {
    MDKIconButton(DrawableIds.icon_arrow_left, stringResource(id = StringIds.back_arrow_content_description), onBackClick)
}
