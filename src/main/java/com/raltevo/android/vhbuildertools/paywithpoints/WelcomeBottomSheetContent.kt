package com.raltevo.android.vhbuildertools.paywithpoints

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.raltevo.android.vhbuildertools.buttons.MDKPrimaryButtonV2
import com.raltevo.android.vhbuildertools.buttons.MDKTertiaryButtonV2
import com.raltevo.android.vhbuildertools.redemption.CardActions
import com.raltevo.android.vhbuildertools.res.DrawableIds
import com.raltevo.android.vhbuildertools.res.StringIds
import com.raltevo.android.vhbuildertools.theme.AppTheme

/**
 * Welcome sheet for pay with points. Reports the user's choice as a CardActions value and leaves
 * dismissal to pwpClose.
 */
@Composable
fun WelcomeBottomSheetContent(
    enabled: Boolean,
    pwpSelection: (CardActions) -> Unit,
    pwpClose: () -> Unit
) {
    PayWithPointsBottomSheetContent(
        {
            PayWithPointsBottomSheetHeader(
                iconRes = DrawableIds.welcomeImage,
                stringResource(StringIds.welcomeTitle),
                getPwpWelcomeDescription()
            )
            Spacer(modifier = Modifier.height(48.dp))
            Column {
                MDKPrimaryButtonV2(
                    text = stringResource(StringIds.welcomePrimaryAction),
                    modifier = Modifier
                        .padding(vertical = 8.dp)
                        .fillMaxWidth(),
                    onClick = { pwpSelection(CardActions.Accept) },
                    enabled = enabled,

                    )
                MDKTertiaryButtonV2(
                    text = stringResource(StringIds.welcomeSecondaryAction),
                    onClick = { pwpSelection(CardActions.Decline) },
                )
            }
            Spacer(
                Modifier.height(
                    AppTheme.dimensions.bottomSpacing
                )
            )
        },
        boxContent = {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(12.dp),
                horizontalArrangement = Arrangement.End
            ) {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = "Close",
                    modifier = Modifier
                        .padding(8.dp)
                        .clickable {
                            // Closing only calls pwpClose and reports no status through
                            // pwpSelection.
                            pwpClose.invoke()
                        },
                    tint = Color.DarkGray
                )
            }
        },
    )
}

@Composable
fun getPwpWelcomeDescription(): AnnotatedString {
    // The phrase is passed as the format argument so that it appears in the text and can be
    // located below.
    val fullText =
        stringResource(StringIds.welcomeDescription, "bold some words")
    val highlightText = "bold some words"
    // Only the first occurrence is bolded. If the formatted text lacks the phrase, indexOf returns
    // -1 and the range starts at -1.
    val startIndex = fullText.indexOf(highlightText)

    val highlightStyle = SpanStyle(
        fontWeight = FontWeight.Bold,
    )

    // For "Use bold some words now", start is 4 and end is 4 + 15 = 19, so it is exclusive.
    val highlightRanges = listOf(
        AnnotatedString.Range(
            highlightStyle,
            start = startIndex,
            end = startIndex + highlightText.length
        )
    )

    return AnnotatedString(fullText, highlightRanges)
}
