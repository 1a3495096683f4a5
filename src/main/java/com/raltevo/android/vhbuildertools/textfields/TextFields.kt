package com.raltevo.android.vhbuildertools.textfields

import android.text.TextUtils
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.raltevo.android.vhbuildertools.resourceids2.DrawableIds
import com.raltevo.android.vhbuildertools.resourceids2.StringIds
import com.raltevo.android.vhbuildertools.theme.AppTypography
import com.raltevo.android.vhbuildertools.theme.AppTheme

/**
 * A custom composable for a password text field.
 *
 * This composable function creates a [TextField] that is specifically designed for password input.
 * It includes a trailing icon to toggle the visibility of the password text.
 *
 * @param placeholder The text to be displayed in the text field when it is empty.
 * @param passwordValue The current value of the password text field.
 * @param onValueChange A callback that is invoked when the value of the text field changes.
 * @param keyboardActions The actions that are triggered by the keyboard.
 */
@Composable
fun MdlPasswordTextField(
    modifier: Modifier = Modifier,
    placeholder: String = "",
    passwordValue: String,
    onValueChange: (String) -> Unit = {},
    keyboardActions: KeyboardActions = KeyboardActions(),
    enabled: Boolean = true
) {
    // rememberSaveable keeps the show/hide choice across recreation such as rotation, and the
    // password always starts masked.
    val passwordVisible = rememberSaveable { mutableStateOf(false) }
    val defaultColor: Color = AppTheme.colors.surface
    // Transparent indicators remove the underline. Every state uses the surface color, so disabled
    // and error fields look the same as enabled ones.
    val textField = TextFieldDefaults.colors(
        focusedIndicatorColor = Color.Transparent,
        focusedContainerColor = defaultColor,
        disabledIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
        unfocusedContainerColor = defaultColor,
        disabledContainerColor = defaultColor,
        errorContainerColor = defaultColor
    )
    val textFieldShape = AppTheme.shapes.medium

    // The field only shows passwordValue. With the default no-op onValueChange, typing never
    // changes what is shown.
    TextField(
        modifier = modifier.fillMaxWidth(),
        value = passwordValue,
        onValueChange = onValueChange,
        enabled = enabled,
        label = {
            Text(
                text = stringResource(id = StringIds.caseTitle)
            )
        },
        placeholder = {
            Text(
                text = placeholder
            )
        },
        trailingIcon = {
            val asset = if (passwordVisible.value)
                ImageVector.vectorResource(id = DrawableIds.eyeOpenedIcon)
            else
                ImageVector.vectorResource(id = DrawableIds.eyeClosedIcon)

            val description =
                if (passwordVisible.value)
                    stringResource(StringIds.hidePassword)
                else
                    stringResource(StringIds.showPassword)

            IconButton(onClick = {
                passwordVisible.value = !passwordVisible.value
            }) {
                // The description names the action a tap performs: when the password is visible it
                // offers to hide it, and the reverse.
                Icon(imageVector = asset, contentDescription = description)
            }
        },
        visualTransformation = if (passwordVisible.value)
            VisualTransformation.None
        else
            PasswordVisualTransformation(),

        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Password,
            imeAction = ImeAction.Done
        ),
        keyboardActions = keyboardActions,
        singleLine =  true,
        shape = textFieldShape,
        colors = textField,
        textStyle = TextStyle(fontFamily = AppTypography.fontFamily)
    )
}

/**
 * A customizable composable for a username text field.
 *
 * This composable function creates a [TextField] that is styled to be used as a username input field.
 * It includes a label showing the given title.
 *
 * @param title The text to be displayed as the label of the text field.
 * @param usernameValue The current value of the username text field.
 * @param onValueChangeAction A callback that is invoked when the value of the text field changes.
 */
@Composable
fun MdlUsernameTextfield(
    title: String,
    usernameValue: String,
    onValueChangeAction: (String) -> Unit,
    modifier: Modifier = Modifier,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    numericOnly: Boolean = false,
    enabled: Boolean = true
) {
    // The border is added after fillMaxWidth on the caller's modifier. It uses the same corner
    // radius as the field shape so the outline follows the rounded container.
    val borderModifier = modifier
        .fillMaxWidth()
        .border(1.dp, AppTheme.colors.outline, AppTheme.shapes.medium)

    val defaultColor: Color = AppTheme.colors.surface
    val textField = TextFieldDefaults.colors(
        focusedIndicatorColor = Color.Transparent,
        focusedContainerColor = defaultColor,
        disabledIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
        unfocusedContainerColor = defaultColor,
        disabledContainerColor = defaultColor,
        errorContainerColor = defaultColor
    )
    val textFieldShape = AppTheme.shapes.medium

    // The field is controlled: it shows usernameValue, so the caller must feed accepted input back
    // for it to appear.
    TextField(
        modifier = borderModifier ,
        value = usernameValue,
        onValueChange = { input ->
            when {
                numericOnly -> {
                    // Input with any non-digit, including a paste, is dropped whole, so the field
                    // keeps showing the previous usernameValue. An empty string counts as digits
                    // only, so clearing the field still works.
                    if (TextUtils.isDigitsOnly(input)) {
                        onValueChangeAction(input)
                    }
                }

                // Without numericOnly, every edit is passed on unchanged.
                !numericOnly -> {
                    onValueChangeAction(input)
                }
            }
        },
        enabled = enabled,
        label = {
            Text(
                text = title,
                color = AppTheme.colors.onSurfaceVariant
            )
        },
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        shape = textFieldShape,
        colors = textField,
        textStyle = TextStyle(fontFamily = AppTypography.fontFamily)
    )
}

/**
 * The membership-number field of the sign-in form, drawn like [MdlPasswordTextField] with [hint]
 * as its label. The form draws its error itself (border and message), so enableError leaves the
 * field's own colours as they are.
 */
@Composable
fun UsernameTextField(
    modifier: Modifier = Modifier,
    hint: String = "",
    text: String,
    onTextChanged: (String) -> Unit = {},
    keyboardOptions: KeyboardOptions = KeyboardOptions(),
    enableError: Boolean = false,
) {
    val defaultColor: Color = AppTheme.colors.surface
    TextField(
        modifier = modifier.fillMaxWidth(),
        value = text,
        onValueChange = onTextChanged,
        label = { Text(text = hint) },
        keyboardOptions = keyboardOptions,
        singleLine = true,
        shape = AppTheme.shapes.medium,
        colors = TextFieldDefaults.colors(
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            focusedContainerColor = defaultColor,
            unfocusedContainerColor = defaultColor,
            errorContainerColor = defaultColor,
        ),
        textStyle = TextStyle(fontFamily = AppTypography.fontFamily),
    )
}
