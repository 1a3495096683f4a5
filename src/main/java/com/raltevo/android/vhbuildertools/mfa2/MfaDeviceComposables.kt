/*
 * Renders one MFA device as a white, rounded, bordered card. The top part is a tappable row with a
 * type icon, a title, the device's subject and an optional disabled label. Below it are a divider
 * and a radio row for making the device the default. MfaDeviceEntry picks the title and icon from
 * the device type, then passes the device's fields to the two private composables. It wraps both
 * callbacks so each one hands the same MfaDevice back to the caller. The card keeps no state of
 * its own, so the default selection and enabled status are read from the device on every
 * recomposition.
 */
package com.raltevo.android.vhbuildertools.mfa2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForwardIos
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.QuestionAnswer
import androidx.compose.material3.Icon
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.raltevo.android.vhbuildertools.textfields.HelperText
import com.raltevo.android.vhbuildertools.login.StringIds
import com.raltevo.android.vhbuildertools.palette.ColorPalette
import com.raltevo.android.vhbuildertools.authentication.MfaDevice
import com.raltevo.android.vhbuildertools.authentication.MfaDeviceType
import com.raltevo.android.vhbuildertools.text.emphasized
import com.raltevo.android.vhbuildertools.theme.AppTheme

@Composable
internal fun MfaDeviceEntry(
    mfaDevice: MfaDevice,
    setDefault: (MfaDevice) -> Unit,
    onClickAction: (MfaDevice) -> Unit,
    modifier: Modifier = Modifier
) {
    // The type is a String compared against the enum's toString(). Any other value, including an
    // unrecognised type, falls into the email branch.
    val isSMSType = mfaDevice.type == MfaDeviceType.SMS.toString()
    // These vals are declared without initial values. Kotlin only compiles this because both
    // branches assign each of them exactly once.
    val deviceName: String
    val icon: ImageVector
    if (isSMSType) {
        deviceName = stringResource(StringIds.smsTitle)
        icon = Icons.Filled.QuestionAnswer
    } else {
        deviceName = stringResource(StringIds.emailTitle)
        icon = Icons.Filled.Email
    }

    // The caller's modifier comes before background and border, so any padding it carries sits
    // outside the card. Background and border share the same 8.dp shape so the white fill does not
    // show past the rounded corners.
    Row(
        modifier = modifier
            .background(Color.White, shape = RoundedCornerShape(8.dp))
            .border(
                BorderStroke(AppTheme.sizes.borderWidth(), ColorPalette.SurfaceColors.divider()),
                shape = RoundedCornerShape(8.dp)
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // The lambdas capture mfaDevice, so the child rows take plain no-argument callbacks
            // and never see the device object.
            MfaDeviceItemRow(
                icon = icon,
                title = deviceName,
                mfaSubject = mfaDevice.mfaSubject,
                onClickAction = { onClickAction(mfaDevice) },
                isEnabled = mfaDevice.isEnabled
            )
            DefaultDeviceRadio(
                selected = mfaDevice.isDefault,
                setDefault = { setDefault(mfaDevice) }
            )
        }
    }
}

@Composable
private fun DefaultDeviceRadio(selected: Boolean, setDefault: () -> Unit) {
    // A full-width strip, borderWidth tall and in the divider colour, draws a line that matches
    // the card border between the header and the radio row.
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(AppTheme.sizes.borderWidth())
            .background(ColorPalette.SurfaceColors.divider())
    )
    Row(
        modifier = Modifier.padding(
            horizontal = AppTheme.spacing.contentPadding(),
            vertical = AppTheme.spacing.itemSpacing()
        ),
        horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.itemSpacing()),
        verticalAlignment = Alignment.CenterVertically
    ) {
        RadioButton(
            selected = selected,
            modifier = Modifier.size(AppTheme.spacing.controlSize()),
            // Only a device that is not already the default can be made default
            onClick = { if (selected.not()) setDefault.invoke() },
            colors = RadioButtonColors(
                ColorPalette.BackgroundColors.accent(),
                ColorPalette.BackgroundColors.accent(),
                ColorPalette.BackgroundColors.accent(),
                ColorPalette.BackgroundColors.accent()
            )
        )
        // The label reads as a status when the device is already the default and as an action
        // otherwise.
        Text(
            text = if (selected) stringResource(StringIds.defaultLabel) else stringResource(StringIds.setAsDefaultLabel),
            style = AppTheme.typography.body()
        )
    }
}

@Composable
private fun MfaDeviceItemRow(
    icon: ImageVector,
    title: String,
    mfaSubject: String,
    onClickAction: () -> Unit,
    isEnabled: Boolean,
    iconSize: Dp = 20.dp
) {
    // clickable comes before the padding, so the ripple and touch area cover the padded edges too.
    // The two padding calls add up to contentPadding on all four sides. SpaceBetween pushes the
    // trailing group to the far end.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = { onClickAction() })
            .padding(
                vertical = AppTheme.spacing.contentPadding(),
                horizontal = 0.dp
            )
            .padding(
                vertical = 0.dp,
                horizontal = AppTheme.spacing.contentPadding()
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.itemSpacing()),
            verticalAlignment = Alignment.Top
        ) {
            // The title doubles as the icon's content description, so screen readers announce the
            // device type.
            Icon(
                imageVector = icon,
                contentDescription = title,
                modifier = Modifier.size(iconSize),
                tint = ColorPalette.BackgroundColors.accent()
            )
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.textSpacing())
            ) {
                // The small padding of borderWidth around the title shifts it slightly against the
                // subject line below.
                Text(
                    text = title,
                    style = AppTheme.typography.heading().emphasized(),
                    color = ColorPalette.BackgroundColors.accent(),
                    modifier = Modifier.padding(
                        AppTheme.sizes.borderWidth()
                    )
                )
                Text(
                    text = mfaSubject,
                    style = AppTheme.typography.body()
                )
            }
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.itemSpacing()),
            verticalAlignment = Alignment.Top
        ) {
            // The label only marks the device as disabled. The row stays clickable and still calls
            // onClickAction whatever isEnabled is.
            if (!isEnabled) {
                HelperText(text = stringResource(StringIds.disabledLabel))
            }
            // The arrow is decorative, so it has a null description. The auto-mirrored variant
            // flips its direction in right-to-left layouts.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowForwardIos,
                contentDescription = null,
                tint = ColorPalette.IconColors.secondary()
            )
        }
    }
}
