/*
 * Runs a one-time-code entry on a single BasicTextField whose real input is hidden, while a row of
 * bordered boxes shows each entered digit. Each edit must pass a filter that accepts only digit
 * strings no longer than otpLength. Accepted values go to onValueChange, and then otpComplete
 * reports whether the full length is reached. Focus is kept in local state and used to highlight
 * the box at the cursor position. The caller owns otpValue, so the boxes change only once it
 * passes the accepted value back.
 */
package com.raltevo.android.vhbuildertools.otp

import android.text.TextUtils
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.raltevo.android.vhbuildertools.theme.AppTheme

@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@Composable
fun OtpInputField(
    modifier: Modifier = Modifier,
    otpComplete: (Boolean) -> Unit,
    onValueChange: (TextFieldValue) -> Unit,
    onDoneClicked: () -> Unit,
    otpValue: TextFieldValue,
    digitHeight: Dp = 48.dp,
    digitWidth: Dp = 50.dp,
    otpLength: Int = 6,
    digitSpacing: Dp = AppTheme.dimensions.spacing,
    enabled: Boolean = true,
) {
    // Remembered across recompositions and updated from onFocusChanged; it only affects which box
    // is highlighted.
    val isFocused = remember { mutableStateOf(false) }
    val keyboardOptions =
        KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done)
    // Done on the numeric keyboard calls onDoneClicked whether or not the code is complete.
    val keyboardActions = KeyboardActions(onDone = {
        onDoneClicked()
    })
    BasicTextField(
        value = otpValue,
        onValueChange = {
            if (it.text.length <= otpLength && TextUtils.isDigitsOnly(it.text)) {
                // Rejected edits, such as a seventh digit, a letter or pasted text with spaces,
                // are dropped without notice, so otpValue stays as it was; deleting digits passes
                // because the remaining text is still all digits.
                onValueChange(it)
                // Completion is taken from the accepted text, so with otpLength 6 the text "12345"
                // gives false and "123456" gives true; it is reported on every accepted edit, not
                // only once.
                otpComplete(it.text.length == otpLength)
            }
        },
        modifier = modifier
            .onFocusChanged {
                isFocused.value = it.isFocused
            }
            .semantics(false) {
                // Exposes the test tag below as a resource id so UI automation tools can find the
                // field.
                testTagsAsResourceId = true
            }
            .testTag("otp_input_box"),
        enabled = enabled,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        decorationBox = { innerBasicTextField ->
            Box(
                modifier = Modifier
                    .wrapContentSize()
                    .clipToBounds(),
                contentAlignment = Alignment.Center
            ) {
                Row(
                    modifier = Modifier.padding(top = 8.dp),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Center
                ) {
                    // Draws one box per position up to otpLength, however many digits have been
                    // typed.
                    for (i in 0 until otpLength) {
                        val digit = when {
                            // Positions past the typed text show a single space, so empty boxes
                            // still render as bordered cells.
                            i >= otpValue.text.length -> {
                                " "
                            }

                            else -> {
                                otpValue.text[i].toString()
                            }
                        }
                        // While the field is focused, only the box whose index equals the text
                        // length (the next one to fill) turns black; with "12" typed that is the
                        // third box, and with all digits filled no index matches, so none is
                        // highlighted.
                        val textColor =
                            if (isFocused.value && i == otpValue.text.length) Color.Black else AppTheme.colors.color
                        OtpText(
                            digit,
                            digitHeight,
                            digitWidth,
                            digitSpacing,
                            color = textColor
                        )
                    }
                }
                // Invisible field that receives the actual keyboard input
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .alpha(0f),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The real field sits in a 1dp-high, fully transparent box, so it still takes
                    // focus and keyboard input while only the digit boxes are visible.
                    innerBasicTextField()
                }
            }
        })
}

/**
 * Draws one fixed-size digit cell with a 1dp rounded border in the given colour and centred text,
 * then a spacer of digitSpacing; the spacer also follows the last cell, so the row ends with extra
 * space.
 */
@Composable
fun RowScope.OtpText(
    otpDigit: String,
    digitHeight: Dp,
    digitWidth: Dp,
    digitSpacing: Dp,
    modifier: Modifier = Modifier,
    color: Color = AppTheme.colors.color
) {
    Text(
        text = otpDigit,
        modifier = modifier
            .height(digitHeight)
            .width(digitWidth)
            .border(
                width = 1.dp,
                color = color,
                shape = RoundedCornerShape(AppTheme.shapes.cornerRadius)
            )
            .wrapContentHeight(),
        style = AppTheme.typography.style,
        textAlign = TextAlign.Center,
    )
    Spacer(modifier = Modifier.width(digitSpacing))
}
