package com.raltevo.android.vhbuildertools.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.raltevo.android.vhbuildertools.theme.AppTheme

/**
 * The sheet that the sign-in module's screens sit in, drawn in place below the status bar with
 * Material3's bottom-sheet shape and drag handle, its top bar, then its content. The sign-in form
 * draws it with no content as its header. The handle (the sheet's technical bar) is left out when
 * the module runs inside the VA app, whose own sheet already has one; callers name that flag
 * isFromVaApp or hideTechnicalBar.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ModalSheet(
    isFromVaApp: Boolean = false,
    hideTechnicalBar: Boolean = isFromVaApp,
    topBarContent: @Composable () -> Unit = {},
    content: @Composable () -> Unit = {},
) {
    Surface(
        modifier = Modifier.statusBarsPadding().fillMaxWidth(),
        shape = BottomSheetDefaults.ExpandedShape,
        color = AppTheme.colors().background(),
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            if (!hideTechnicalBar) BottomSheetDefaults.DragHandle()
            topBarContent()
            content()
        }
    }
}
