/*
 * Draws a full-width header: a close icon pinned to the right of a 36dp row, with a centered title
 * below it. Tapping the icon calls the caller's callback, and the composable keeps no state of its
 * own.
 */
package com.raltevo.android.vhbuildertools.nbaoffers

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.raltevo.android.vhbuildertools.theme.ThemeColors
import com.raltevo.android.vhbuildertools.theme.toSemiBold
import com.raltevo.android.vhbuildertools.theme.typography

/**
 * What closing does is left entirely to the caller through onCloseClicked.
 */
@Composable
fun HeaderWithCloseButton(title : String,onCloseClicked : () ->Unit){

    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        // Arrangement.End pushes the row's only child, the icon, to the right edge, and the 36dp
        // height matches the icon so the row adds no extra space.
        Row (
            modifier = Modifier
                .fillMaxWidth()
                .height(36.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top,
        ){

            // clickable comes after size, so the tap target is the whole 36dp square.
            Icon(imageVector = Icons.Rounded.Close,
                contentDescription = "Close Button",
                tint = ThemeColors.buttonDisabled,
                modifier = Modifier
                    .size(36.dp)
                    .clickable { onCloseClicked() })
        }
        // CenterHorizontally overrides the Column's Start alignment for this child only.
        Text(
            modifier = Modifier
                .align(alignment = Alignment.CenterHorizontally),
            text = title,
            color = ThemeColors.accentBlue,
            style = typography.h3.toSemiBold()
        )
    }
}
