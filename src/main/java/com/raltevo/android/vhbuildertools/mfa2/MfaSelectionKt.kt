/*
 * Renders the multi-factor device selection screen and connects it to MfaSelectionViewModel in a
 * one-way loop. User actions such as picking a device, marking a default or asking for contact are
 * sent to the view model as MfaEvent values through onEvent. The view model answers through
 * uiState and a separate events flow. Navigation never happens directly from a click: it comes
 * back as a NavigationEffect, which the screen maps onto the caller's callbacks, and both flows
 * are collected only while the lifecycle is at least STARTED.
 */
package com.raltevo.android.vhbuildertools.mfa2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.OpenInNew
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.activity.compose.BackHandler
import com.raltevo.android.vhbuildertools.rs.trackScreen
import com.raltevo.android.vhbuildertools.authentication.MfaDevice
import com.raltevo.android.vhbuildertools.authentication.PingErrorCode
import com.raltevo.android.vhbuildertools.buttons.MDKPrimaryButtonV2 as mdkPrimaryButtonV2
import com.raltevo.android.vhbuildertools.palette.ColorPalette
import com.raltevo.android.vhbuildertools.components.ActionButton
import com.raltevo.android.vhbuildertools.dialogs.ModalDialog
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.raltevo.android.vhbuildertools.loading.LoadingOverlay
import com.raltevo.android.vhbuildertools.login.StringIds
import com.raltevo.android.vhbuildertools.theme.AppTheme
import com.raltevo.android.vhbuildertools.mfaselection.MfaSelectionViewModel

@Composable
fun MfaSelectionScreen(
    onClose: () -> Unit = {},
    onNavigateToLogin: () -> Unit = {},
    onNavigateToOtp: () -> Unit = {},
    onNavigateToContactUs: () -> Unit = {},
    onLongValue: (Long) -> Unit = {},
    onTransactionalMfaFailed: (PingErrorCode?, String) -> Unit = { _, _ -> },
    viewModel: MfaSelectionViewModel
) {
    // System back presses are swallowed on this screen
    BackHandler(true) {}

    // Read once here so both effects below can tie their collection to the host lifecycle.
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on the events instance, so the collector restarts only if the view model exposes a
    // different flow. repeatOnLifecycle cancels collection when the lifecycle drops below STARTED
    // and starts it again on return, so effects are not handled while the screen is in the
    // background.
    LaunchedEffect(viewModel.events) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Each effect maps to exactly one callback. A failed transactional MFA passes its
            // error code, which may be null, and its message, with a null message turned into an
            // empty string.
            viewModel.events.collect { effect ->
                when(effect) {
                    NavigationEffect.NavigateToOTPScreen -> onNavigateToOtp()
                    NavigationEffect.NavigateToLoginScreen -> onNavigateToLogin()
                    NavigationEffect.NavigateToContactUs -> onNavigateToContactUs()
                    is NavigationEffect.TransactionalMfaFailed -> onTransactionalMfaFailed(effect.pingErrorCode, effect.errorMessage.orEmpty())
                }
            }
        }
    }

    // Keyed on Unit, so this is launched once when the screen enters composition.
    // getLoginSession() is called inside the repeat block, so each return to STARTED requests the
    // session flow again. Every emitted login result is fed back to the view model as
    // OnLoginResultChanged.
    LaunchedEffect(Unit) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.getLoginSession().collect { loginResult ->
                viewModel.onEvent(
                    MfaEvent.OnLoginResultChanged(loginResult)
                )
            }
        }
    }

    // A new state recomposes this screen, and every read below goes through uiState.value.
    val uiState = viewModel.uiState.collectAsState()

    // Runs on every recomposition of this function and passes the current isVaState.
    trackScreen("mfa-selection", uiState.value.isVaState)

    // The overlay's loading state comes from the same ui state as the content it covers.
    LoadingOverlay(screenContent = {

        uiState.value.errorPopup?.let {
            // Shown only while errorPopup is non-null. Dismissing runs the popup's own action, so
            // the dialog goes away only if that action changes the state.
            ModalDialog(
                title = it.title,
                body= it.message,
                buttonText = it.buttonText,
                onDismiss = { it.action() }
            )
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
                .padding(horizontal = AppTheme.spacing.screenEdge()),
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.contentGap()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Reserves the height of the top system bars so the close button is not drawn under
            // them.
            Spacer(Modifier.windowInsetsTopHeight(WindowInsets.systemBars))
            CloseButtonContent(onClose)
            // Both callbacks receive the tapped device, and selecting a device and changing the
            // default go to different events.
            LazyDeviceList(
                devices = uiState.value.devices,
                onDeviceSelected = { device -> viewModel.onEvent(MfaEvent.OnUserSelectedDevice(device)) },
                onDefaultChanged = { device -> viewModel.onEvent(MfaEvent.OnDefaultDeviceSelected(device)) }
            )
            // The click only notifies the view model, and opening contact us happens later through
            // NavigateToContactUs.
            ContactUsContent { viewModel.onEvent(MfaEvent.OnContactUsClicked)  }
        }

    }, loadingState = uiState.value.loadingState)
}

@Composable
private fun ContactUsContent(onContactUsClicked: () -> Unit) {

    Column(
        modifier = Modifier.padding(top = AppTheme.spacing.sectionTop()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(StringIds.contactUsTitle),
            style = AppTheme.typography.title().copy(color = ColorPalette.BackgroundColors.TraceColors.titleText()),
            modifier = Modifier
                .padding(bottom = AppTheme.spacing.itemGap()),
        )
        Text(
            text = stringResource(StringIds.contactUsDescription),
            style = AppTheme.typography.body().copy(color = ColorPalette.SurfaceColors.ChipDefaults.bodyText()),
            textAlign = TextAlign.Center,
            modifier = Modifier
                .padding(bottom = AppTheme.spacing.sectionBottom()),
        )
        mdkPrimaryButtonV2(
            text = stringResource(StringIds.contactUsButton),
            trailingIcon = Icons.AutoMirrored.Filled.OpenInNew,
            onClick = { onContactUsClicked() }
        )
    }
}

@Composable
private fun LazyDeviceList(
    devices: List<MfaDevice>,
    onDeviceSelected: (MfaDevice) -> Unit,
    onDefaultChanged: (MfaDevice) -> Unit,
) {
    LazyColumn(
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.itemGap()),
    ) {
        // No key is given, so entries are identified by their position in the devices list.
        items(devices) { device ->
            MfaDeviceEntry(
                mfaDevice = device,
                setDefault = { onDefaultChanged(it) },
                onClickAction = { onDeviceSelected(it) },
            )
        }
    }
}

@Composable
private fun CloseButtonContent(onClosePressed: () -> Unit) {
    // The button and title are emitted without a wrapper, so both become children of the caller's
    // Column and take its spacing and centering.
    ActionButton(
        onClick = { onClosePressed() },
        modifier = Modifier.padding(bottom = AppTheme.spacing.sectionBottom())
    )

    Text(
        text = stringResource(StringIds.mfaSelectionTitle),
        style = AppTheme.typography.headline().copy(color = ColorPalette.BackgroundColors.TraceColors.titleText()),
        textAlign = TextAlign.Center
    )
}
