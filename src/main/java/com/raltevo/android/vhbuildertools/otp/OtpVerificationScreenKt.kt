/*
 * Shows the screen where the user enters a one-time code during MFA sign-in. It renders
 * MfaOtpViewModel's uiState and sends every user action back to the view model as an OtpEvent. Two
 * lifecycle-bound collectors run only while the screen is STARTED: one turns the view model's
 * one-off events into the navigation callbacks, and the other feeds sign-in results into the view
 * model. The body sizes the code boxes from the available width, then stacks the heading, the code
 * input with its timer and error lines, and the submit and try-another-way actions, all inside a
 * loading overlay. An SMS retriever can fill the code on its own, and a local flag shared by the
 * retriever and the resend action decides whether it sets up its autofill client.
 */
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package com.raltevo.android.vhbuildertools.otp

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.coerceIn
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

import com.raltevo.android.tools.GlaMasker
import com.raltevo.android.vhbuildertools.rs.ContactTypeMapper
import com.raltevo.android.vhbuildertools.rs.trackScreen
import com.raltevo.android.vhbuildertools.authentication.AccessToken
import com.raltevo.android.vhbuildertools.authentication.PingErrorCode
import com.raltevo.android.vhbuildertools.buttons.MdlBackButton
import com.raltevo.android.vhbuildertools.buttons.MDKPrimaryButtonV2 as PrimaryButton
import com.raltevo.android.vhbuildertools.palette.ColorPalette
import com.raltevo.android.vhbuildertools.loading.LoadingOverlay
import com.raltevo.android.vhbuildertools.login.StringIds
import com.raltevo.android.vhbuildertools.mfa.MfaOtpViewModel
import com.raltevo.android.vhbuildertools.util.TimerData
import com.raltevo.android.vhbuildertools.util.PingErrorMapper.messageFor as pingErrorMessage
import com.raltevo.android.vhbuildertools.util.ErrorPopup as PopupError
import com.raltevo.android.vhbuildertools.dialogs.ModalDialog
import com.raltevo.android.vhbuildertools.theme.AppTheme
import com.raltevo.android.vhbuildertools.typography.linkStyle
import com.telmebex.loginmodule.otpVerification.SmsOtpRetriever as SmsRetrieverBroadcast

@Composable
fun OtpVerificationScreen(
    onMethodSelected: (AccessToken) -> Unit = {},
    navigateToDeviceSelectionScreen: () -> Unit,
    navigateToCooldownScreen: (String) -> Unit,
    onBack: () -> Unit = {},
    onError: (PingErrorCode, String) -> Unit = { _, _ -> },
    viewModel: MfaOtpViewModel
) {
    val state by viewModel.uiState.collectAsState()

    // The analytics call tags the screen with the contact type that ContactTypeMapper derives from
    // state.deviceTypeForAnalytic, together with the isVaState flag.
    trackScreen(
        "mfa-otp",
        state.isVaState,
        mutableMapOf(
            "ev.mfaMethod" to ContactTypeMapper.contactTypeFor(state.deviceTypeForAnalytic),
        ),
    )

    // Held in remember, so the flag survives recomposition but resets to true when the screen
    // leaves and re-enters composition; the retriever below and the resend handler both write it.
    var shouldCreateAutofillClient by remember { mutableStateOf(true) }

    val lifecycleOwner = LocalLifecycleOwner.current

    // The effect is keyed on the event flow, so a different flow instance cancels this collector
    // and starts a new one. repeatOnLifecycle stops collecting below STARTED and resumes when the
    // screen is started again.
    LaunchedEffect(key1 = viewModel.eventFlow) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.eventFlow.collect { event ->
                when (event) {
                    is LoginEvent.LoginSuccess -> {
                        onMethodSelected(event.accessToken)
                    }

                    LoginEvent.NavigateToHomeLoginScreen -> {
                        onBack()
                    }

                    is LoginEvent.TransactionalMfaFailed -> {
                        // A failure with no error code is reported as PingErrorCode.UNKNOWN, and a
                        // null message is reported as an empty string, so onError always receives
                        // non-null values.
                        onError(event.pingErrorCode ?: PingErrorCode.UNKNOWN, event.errorMessage.orEmpty())
                    }
                }
            }
        }
    }

    LaunchedEffect(Unit) {
        // Every sign-in result is forwarded to the view model. This runs once per entry into
        // composition, and only while STARTED.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.authEvents.collect { data ->
                viewModel.onEvent(
                    OtpEvent.OnLoginResultChanged(
                        data
                    )
                )
            }
        }
    }

    val horizontalPadding = AppTheme.spacing.pagePadding
    val keySpacing = AppTheme.spacing.itemSpacing

    // The dialog is composed only while state.popupError is non-null. Dismissing it runs the
    // error's own onAction rather than any handler on this screen.
    state.popupError?.let { error: PopupError ->
        ModalDialog(
            title = error.title,
            body = error.message,
            buttonText = error.buttonText,
            onDismiss = { error.onAction() },
        )
    }

    // The whole screen is passed as content to the overlay, and state.loadingState decides how the
    // overlay is drawn over it.
    LoadingOverlay(
        screenContent = {
            SmsRetrieverBroadcast(
                6,
                { otp ->
                    viewModel.onEvent(OtpEvent.OnOtpValueChanged(TextFieldValue(otp, TextRange(otp.length))))
                    // The value is set before completion is reported, with the cursor placed after
                    // the last character, so the completion event applies to the code that was
                    // just filled in.
                    viewModel.onEvent(OtpEvent.OnOtpCompleteChanged(true))
                },
                shouldCreateAutofillClient,
                { shouldCreateAutofillClient = it },
            )

            BoxWithConstraints {
                // Six OTP boxes share the width left after the page padding and the box spacing.
                val keyBoxSize: Dp =
                    ((maxWidth - horizontalPadding * 2 - keySpacing * 6) / 6)
                        .coerceIn(46.dp, 50.dp)
                // Each box is drawn 2dp shorter than it is wide. For example, a box width of 50dp
                // gives a height of 48dp.
                val keyActualSize = keyBoxSize - 2.dp

                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(color = AppTheme.colors.background),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The spacer is as tall as the top system-bar inset, which keeps the back
                    // button below the status bar.
                    Spacer(modifier = Modifier.windowInsetsTopHeight(WindowInsets.systemBars))

                    MdlBackButton(onBackClick = { onBack() })

                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(
                                horizontal = horizontalPadding
                            )
                            .padding(
                                top = AppTheme.spacing.pagePadding,
                            ),
                        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.contentSpacing),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // OtpRecipientInfo receives state.target and shows it in bold inside the
                        // code-sent message.
                        OtpRecipientInfo(state.target)
                        OtpVerificationContent(
                            keyBoxSize = keyBoxSize,
                            keyActualSize = keyActualSize,
                            keySpacing = keySpacing,
                            value = state.otpValue,
                            resendTimerData = state.resendTimerData,
                            cooldownTimerData = state.cooldownTimerData,
                            errorString = state.pingError?.let { error ->
                                pingErrorMessage(error)
                            },
                            onOtpCompleteChanged = { isComplete ->
                                viewModel.onEvent(OtpEvent.OnOtpCompleteChanged(isComplete))
                            },
                            onOtpValueChanged = { otpValue ->
                                viewModel.onEvent(OtpEvent.OnOtpValueChanged(otpValue))
                            },
                            onResendOtpClicked = {
                                // A new code is on its way, so listen for it again.
                                if (!shouldCreateAutofillClient) {
                                    shouldCreateAutofillClient = true
                                }
                                viewModel.onEvent(OtpEvent.OnResendOTP)
                            },
                            onDoneClicked = {
                                viewModel.onEvent(OtpEvent.OnSubmitOTPTapped)
                            },
                        )

                        // The submit button and the keyboard's done action both send
                        // OnSubmitOTPTapped, so both paths go through the same submit handling in
                        // the view model.
                        ActionButtons(
                            onSubmitPressed = {
                                viewModel.onEvent(OtpEvent.OnSubmitOTPTapped)
                            },
                            onNavigateToDeviceSelectionScreen = { navigateToDeviceSelectionScreen() },
                            isSubmitEnabled = state.isSubmitButtonEnabled,
                            isLoading = state.isLoading
                        )
                    }
                }
            }
        },
        loadingState = state.loadingState,
    )
}

/**
 * Renders the screen title and a line that joins the code-sent text with the target and styles
 * only the target part.
 */
@Composable
private fun OtpRecipientInfo(
    target: String,
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        val otpMsg = stringResource(StringIds.otpVerificationTitle)
        Text(
            text = otpMsg,
            modifier = Modifier.padding(
                bottom = AppTheme.spacing.sectionSpacing
            ),
            style = AppTheme.typography.title.copy(
                color = ColorPalette.HeadingColors.title
            )
        )
        val content = stringResource(StringIds.codeSentTo)
        Text(
            text = buildAnnotatedString {
                val fullMessage = content + target
                // The span starts at the first occurrence of target in the joined text. When
                // target is empty, indexOf returns 0, so the range is empty and nothing is bolded.
                val targetStartIndex = fullMessage.indexOf(target)
                append(fullMessage)

                addStyle(
                    style = SpanStyle(
                        color = ColorPalette.TextColors.primary,
                        fontWeight = FontWeight.SemiBold
                    ),
                    start = targetStartIndex,
                    end = targetStartIndex + target.length
                )
            },
            style = AppTheme.typography.body.copy(
                color = ColorPalette.TextColors.secondary
            ),
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Lays out the code input, one status line and the resend row. Both timers decide which of these
 * pieces appear.
 */
@Composable
private fun OtpVerificationContent(
    keyBoxSize: Dp,
    keyActualSize: Dp,
    keySpacing: Dp,
    value: TextFieldValue,
    resendTimerData: TimerData,
    cooldownTimerData: TimerData,
    errorString: String?,
    onOtpCompleteChanged: (Boolean) -> Unit,
    onOtpValueChanged: (TextFieldValue) -> Unit,
    onResendOtpClicked: () -> Unit,
    onDoneClicked: () -> Unit,
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        GlaMasker {
            // The field draws each digit box digitWidth wide and digitHeight tall, so the boxes
            // come out slightly taller-than-wide-minus-two, matching keyBoxSize and keyActualSize
            // from the caller.
            OtpInputField(
                otpComplete = onOtpCompleteChanged,
                onValueChange = onOtpValueChanged,
                onDoneClicked = onDoneClicked,
                otpValue = value,
                digitHeight = keyActualSize,
                digitWidth = keyBoxSize,
                digitSpacing = keySpacing,
            )
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = AppTheme.spacing.itemSpacing),
            horizontalAlignment = Alignment.Start
        ) {
            // While the cooldown is running, its countdown replaces any error message. The error
            // string is shown only after the cooldown has finished.
            if (!cooldownTimerData.isFinished) {
                ErrorText(
                    getCooldownTimerText(cooldownTimerData),
                    keySpacing
                )
            } else if (errorString != null) {
                ErrorText(errorString, keySpacing)
            }
        }
        Row(
            horizontalArrangement = Arrangement.Center,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = AppTheme.spacing.sectionSpacing)
                .semantics { testTagsAsResourceId = true }
        ) {
            // The didn't-get-the-code label appears only after the cooldown ends. Until then the
            // row stays empty, because the when below has no else branch.
            if (cooldownTimerData.isFinished) {
                Text(
                    text = stringResource(id = StringIds.didNotGetCode),
                    modifier = Modifier
                        .padding(end = AppTheme.spacing.itemSpacing)
                        .testTag("didnot_get_the_code?_label"),
                    style = AppTheme.typography.label
                )
            }

            when {

                // Once the cooldown is over, the resend countdown is shown while it runs, and the
                // clickable resend link is shown only when both timers have finished.
                !resendTimerData.isFinished && cooldownTimerData.isFinished -> {
                    TimerText(getResendTimerText(resendTimerData))
                }

                cooldownTimerData.isFinished -> {
                    Text(
                        text = stringResource(id = StringIds.resendCode),
                        modifier = Modifier
                            .clickable {
                                // The click handler checks isFinished again, using the TimerData
                                // captured when this composition ran, before asking for a new
                                // code.
                                if (cooldownTimerData.isFinished) {
                                    onResendOtpClicked()
                                }
                            }
                            .testTag("resend_code_button"),
                        style = AppTheme.typography.label.linkStyle()
                    )
                }
            }
        }
    }
}

/**
 * Chooses a resend countdown format based on the minutes left. For example, 1 minute and 5 seconds
 * uses the minutes-and-seconds string with arguments (1, 5), while 0 minutes and 45 seconds uses
 * the seconds-only string with 45.
 */
@Composable
private fun getResendTimerText(resendTimerData: TimerData): String {
    return when {
        resendTimerData.minutes > 0L -> {
            stringResource(StringIds.resendTimerWithMinutes, resendTimerData.minutes, resendTimerData.seconds)
        }

        else -> {
            stringResource(StringIds.resendTimerSeconds, resendTimerData.seconds)
        }
    }
}

/**
 * Applies the same rule to the cooldown countdown. A positive minutes value selects the
 * two-argument cooldown string; otherwise only the seconds are formatted.
 */
@Composable
private fun getCooldownTimerText(cooldownTimerData: TimerData): String {
    return when {
        cooldownTimerData.minutes > 0L -> {
            stringResource(StringIds.cooldownTimerWithMinutes, cooldownTimerData.minutes, cooldownTimerData.seconds)
        }

        else -> {
            stringResource(StringIds.cooldownTimerSeconds, cooldownTimerData.seconds)
        }
    }
}

/**
 * Draws countdown text in the secondary colour at semibold weight, with letter spacing left
 * unspecified instead of taken from the label style.
 */
@Composable
private fun TimerText(text: String) {
    Text(
        text = text,
        style = AppTheme.typography.label.copy(
            color = ColorPalette.TextColors.secondary,
            fontWeight = FontWeight.SemiBold,
            letterSpacing = TextUnit.Unspecified
        )
    )
}

/**
 * Draws a message in the error colour. The start padding equals the Dp passed in, which callers
 * supply as keySpacing.
 */
@Composable
private fun ErrorText(
    errorString: String,
    horizontalPadding: Dp
) =
    Text(
        text = errorString,
        modifier = Modifier.padding(start = horizontalPadding),
        style = AppTheme.typography.label
            .copy(color = ColorPalette.ErrorColors.text)
    )


/**
 * Stacks the submit button above the try-another-way link. Enabled and loading states come
 * straight from the caller, with no logic of their own here.
 */
@Composable
private fun ActionButtons(
    onSubmitPressed: () -> Unit,
    onNavigateToDeviceSelectionScreen: () -> Unit,
    isSubmitEnabled: Boolean,
    isLoading: Boolean,
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(space = AppTheme.spacing.sectionSpacing),
        modifier = Modifier
            .semantics {
                // Exposes the test tags in this column as resource ids, so UI automation tools can
                // find the try-another-way link by its tag.
                testTagsAsResourceId = true
            }
    ) {
        // The button's enabled state and spinner come straight from state.isSubmitButtonEnabled
        // and state.isLoading. Taps are only forwarded to onSubmitPressed.
        PrimaryButton(
            text = stringResource(StringIds.submit),
            enabled = isSubmitEnabled,
            isLoading = isLoading,
            onClick = { onSubmitPressed() }
        )

        // The link is always clickable, even while the cooldown or resend timers are running, and
        // it calls the device-selection navigation directly.
        Text(
            text = stringResource(StringIds.tryAnotherWay),
            modifier = Modifier
                .clickable { onNavigateToDeviceSelectionScreen() }
                .testTag("verify_try_another_way_button"),
            style = AppTheme.typography.body.copy(
                color = AppTheme.colors.button.text.link.enabled
            )
        )
    }
}
