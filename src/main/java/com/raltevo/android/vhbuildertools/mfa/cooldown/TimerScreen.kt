/*
 * Shows a cooldown screen that starts a countdown in the view model for the given duration and
 * renders its remaining time from the collected state. The back button and one-shot effects both
 * go through the view model, which ends in onNavigateToLogin. The device selection button calls
 * its callback directly. The countdown starts once when the screen enters composition, and effects
 * are handled only while the lifecycle is at least STARTED.
 */
package com.raltevo.android.vhbuildertools.mfa.cooldown

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.raltevo.android.vhbuildertools.components.ActionButton
import com.raltevo.android.vhbuildertools.buttons.MDKPrimaryButtonV2 as mdkPrimaryButtonV2
import com.raltevo.android.vhbuildertools.login.StringIds
import com.raltevo.android.vhbuildertools.palette.ColorPalette
import com.raltevo.android.vhbuildertools.theme.AppTheme
import com.raltevo.android.vhbuildertools.util.TimerData
import com.raltevo.android.vhbuildertools.typography2.withDefaults

@Composable
internal fun TimerScreen(
    viewModel: MfaCooldownViewModel,
    onNavigateToLogin: () -> Unit,
    navigateToDeviceSelectionScreen: () -> Unit,
    cooldownDuration: Long,

    modifier: Modifier = Modifier
) {
    // Each new state value recomposes the screen, so the timer text below updates as the view
    // model changes timerData.
    val state by viewModel.state.collectAsState()
    // A constant key runs this once each time the screen enters composition, not on every
    // recomposition, so the cooldown is not restarted while the timer ticks.
    LaunchedEffect(true) {
        viewModel.startCooldown(cooldownDuration)
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    // repeatOnLifecycle cancels collection when the lifecycle falls below STARTED and starts it
    // again on return, so navigation is not run while the screen is in the background.
    LaunchedEffect(viewModel.eventFlow) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.eventFlow.collect { event ->
                when (event) {
                    // NavigateToLoginScreen is the only effect handled here, so any other effect
                    // type needs its own branch added.
                    MfaEffect.NavigateToLoginScreen -> {
                        onNavigateToLogin()
                    }
                }
            }
        }
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The outer column fills the whole window, so this spacer, sized to the system bars' top
        // inset, pushes the content below the status bar.
        Spacer(Modifier.windowInsetsTopHeight(WindowInsets.systemBars))

        // Back clicks go to the view model as BackClicked rather than calling onNavigateToLogin,
        // so any navigation from there comes back through eventFlow.
        ActionButton(
            onBackClick = { viewModel.onEvent(MfaEvent.BackClicked) }, modifier = Modifier.padding(vertical = 16.dp),
            null, iconColor = ColorPalette.BackgroundColors.primary
        )
        Column(
            modifier = Modifier
                .padding(horizontal = AppTheme.spacing.horizontal, vertical = AppTheme.spacing.vertical),
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.vertical),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = stringResource(StringIds.cooldownTitle),
                    textAlign = TextAlign.Center,
                    style =
                        AppTheme.headings.titleLarge.copy(color = ColorPalette.BackgroundColors.primary)
                )

                Text(
                    text = stringResource(StringIds.cooldownMessage),
                    textAlign = TextAlign.Center,

                    style = AppTheme.typography.bodyLarge.copy(color = ColorPalette.SurfaceColors.secondary)
                )

                // Only timerData from the state is passed down, so this summary recomposes with
                // each tick.
                TimerSummary(
                   timerData = state.timerData
                )
            }

            Column(
                verticalArrangement =
                    Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // This button bypasses the view model and calls the device selection callback
                // directly.
                mdkPrimaryButtonV2(
                    text = stringResource(StringIds.deviceSelectionButton),
                    onClick = { navigateToDeviceSelectionScreen() },
                )
            }
        }
    }
}

/**
 * Renders a label above one line of remaining time, choosing the format from the hour count.
 */
@Composable
private fun TimerSummary(timerData: TimerData) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(StringIds.timerLabel),
            style = AppTheme.typography.bodyLarge.copy(color = ColorPalette.SurfaceColors.onSurface).withDefaults()
        )

        // With hours 1 and minutes 5, the hours-and-minutes string gets both values. With hours 0
        // and minutes 45, only the minutes string is used. Any value of hours that is zero or less
        // takes the minutes-only branch.
        val summaryText = if (timerData.hours > 0) {
            stringResource(
                StringIds.timerHoursMinutes,
                timerData.hours,
                timerData.minutes
            )
        } else {
            stringResource(
                StringIds.timerMinutes,
                timerData.minutes
            )
        }

        Text(
            text = summaryText,
            style = AppTheme.typography.bodyLarge.copy(color = ColorPalette.SurfaceColors.onSurface).withDefaults()
        )
    }
}
