/*
 * Draws the login help screen: a header image with a back button over it, a title, and four
 * outlined support buttons. Taps on the support buttons do not navigate directly. They send events
 * to the view model, and the view model emits effects. The screen collects those effects while it
 * is at least started and passes them through LoginHelpEventSink to the navigation callbacks. The
 * back button is the one control that calls its callback directly, without going through the view
 * model.
 */
package com.raltevo.android.vhbuildertools.loginhelp

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.raltevo.android.vhbuildertools.rs.trackScreen
import com.raltevo.android.vhbuildertools.components.ActionButton
import com.raltevo.android.vhbuildertools.login.DrawableIds
import com.raltevo.android.vhbuildertools.login.StringIds
import com.raltevo.android.vhbuildertools.palette.ColorPalette
import com.raltevo.android.vhbuildertools.palette.TextPalette
import com.raltevo.android.vhbuildertools.theme.AppTheme

@Composable
fun LoginHelpScreen(
    onBack: () -> Unit,
    onForgotPassword: () -> Unit,
    onForgotVFFNumber: () -> Unit,
    onVisitMemberSupport: () -> Unit,
    onContactSupportClicked: () -> Unit,
    viewModel: LoginViewModel
) {
    // The lifecycle owner is read during composition because composition locals cannot be read
    // inside the coroutine below.
    val lifecycleOwner = LocalLifecycleOwner.current

    // Navigation effects are only handled while the screen is at least started.
    LaunchedEffect(viewModel.effects) {
        // The effect is keyed on the effects flow object, so it restarts only when that object
        // changes. Inside it, repeatOnLifecycle cancels collection when the lifecycle drops below
        // STARTED and starts it again on return. Effects emitted while the screen is stopped are
        // not handled by this block at that time.
        lifecycleOwner.repeatOnLifecycle(
            Lifecycle.State.STARTED
        ) {
            // A new sink is built each time collection starts. Each collected effect runs its
            // callback on the collecting coroutine, so navigation happens there rather than in the
            // click handler.
            viewModel.effects.collect(
                LoginHelpEventSink(
                    onBack = onBack,
                    onVisitMemberSupport = onVisitMemberSupport,
                    onForgotVFFNumber = onForgotVFFNumber,
                    onForgotPassword = onForgotPassword,
                    onContactSupportClicked = onContactSupportClicked
                )
            )
        }
    }

    // Reports this screen under the fixed name "login-help" and passes the view model's analytics
    // flag along.
    trackScreen("login-help", viewModel.analyticsEnabled)

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // TopStart alignment stacks the back button over the upper left corner of the full-width
        // header image.
        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            Image(
                painter = painterResource(id = DrawableIds.headerImage),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )

            // The top padding equals the system bar inset. Because the image is drawn from the
            // very top, this keeps the button out from under the status bar.
            ActionButton(
                onClick = { onBack() },
                modifier = Modifier
                    .padding(
                        top = WindowInsets.systemBars.asPaddingValues().calculateTopPadding()
                    ),
                containerColor = Color.Transparent,
                contentColor = ColorPalette.IconColors.navigation()
            )
        }

        Text(
            text = stringResource(id = StringIds.loginHelpTitle),
            style = AppTheme.typography.title.copy(
                color = TextPalette.title()
            ),
            modifier = Modifier.padding(bottom = AppTheme.spacing.large)
        )

        // Each lambda only forwards an event. For example, tapping forgot password sends
        // ForgotPasswordClicked, and any navigation follows only if the view model then emits an
        // effect that the sink above maps to a callback.
        SupportActions(
            onForgotPasswordClicked = { viewModel.onEvent(LoginEvent.ForgotPasswordClicked) },
            onForgotVelocityNumberClicked = { viewModel.onEvent(LoginEvent.ForgotVelocityNumberClicked) },
            onVisitSupportPageClicked = { viewModel.onEvent(LoginEvent.VisitMemberSupportClicked) },
            onContactSupportClicked = { viewModel.onEvent(LoginEvent.ContactSupportClicked) }
        )
    }
}

/**
 * Lays out the four support buttons in a fixed order, left-aligned, with the theme's vertical
 * spacing between them.
 */
@Composable
private fun SupportActions(
    onForgotPasswordClicked: () -> Unit,
    onForgotVelocityNumberClicked: () -> Unit,
    onVisitSupportPageClicked: () -> Unit,
    onContactSupportClicked: () -> Unit
) {
    Column(
        modifier = Modifier.padding(horizontal = AppTheme.spacing.horizontal),
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.vertical),
        horizontalAlignment = Alignment.Start
    ) {
        SupportButton(
            iconRes = DrawableIds.forgotPasswordIcon,
            text = stringResource(StringIds.forgotPassword),
            onClick = { onForgotPasswordClicked() }
        )
        SupportButton(
            iconRes = DrawableIds.forgotVelocityNumberIcon,
            text = stringResource(StringIds.forgotVelocityNumber),
            onClick = { onForgotVelocityNumberClicked() }
        )
        SupportButton(
            iconRes = DrawableIds.supportPageIcon,
            text = stringResource(StringIds.visitSupportPage),
            onClick = { onVisitSupportPageClicked() }
        )
        SupportButton(
            iconRes = DrawableIds.contactSupportIcon,
            text = stringResource(StringIds.contactSupport),
            onClick = { onContactSupportClicked() }
        )
    }
}

/**
 * Draws one full-width outlined button. The border is added through a modifier with the same shape
 * as the button, so the outline follows its rounded corners. The disabled colours match the
 * enabled ones, so a disabled button would look the same.
 */
@Composable
private fun SupportButton(iconRes: Int, text: String, onClick: () -> Unit) {
    Button(
        onClick = { onClick() },
        modifier = Modifier
            .fillMaxWidth()
            .border(
                width = AppTheme.borders.width,
                color = ColorPalette.InteractiveColors.border(),
                shape = AppTheme.shapes.medium
            ),
        shape = AppTheme.shapes.medium,
        colors = ButtonColors(
            containerColor = Color.Transparent,
            contentColor = ColorPalette.InteractiveColors.content(),
            disabledContainerColor = Color.Transparent,
            disabledContentColor = ColorPalette.InteractiveColors.content()
        ),
        contentPadding = PaddingValues(
            horizontal = AppTheme.spacing.horizontal,
            vertical = AppTheme.spacing.vertical
        )
    ) {
        // A Button centres its content by default. This full-width Row with Start arrangement
        // pushes the icon and label to the left edge instead.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The icon has no content description because the text beside it already names the
            // action.
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                modifier = Modifier.padding(end = AppTheme.spacing.small),
                tint = ColorPalette.IconColors.tint()
            )

            Text(
                text = text,
                style = AppTheme.typography.body.copy(
                    color = ColorPalette.InteractiveColors.text()
                )
            )
        }

    }
}
