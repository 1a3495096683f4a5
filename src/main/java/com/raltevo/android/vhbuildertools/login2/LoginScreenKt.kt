/*
 * Builds the login screen in Compose and connects it to a LoginViewModel. LoginRoute reads the
 * view model's state, passes it down through LoginScreen, LoginContent and LoginFields, and sends
 * every user action back up as a LoginScreenEvent through viewModel.triggerAction. Two
 * lifecycle-bound collectors handle output in the other direction: one maps events from
 * getEvents() to the navigation lambdas, and the other turns login errors into follow-up events.
 * The private composables keep no state of their own, so each one redraws from the
 * LoginScreenState it is given.
 */
@file:OptIn(ExperimentalComposeUiApi::class)

package com.raltevo.android.vhbuildertools.login2

import android.app.Activity
import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.raltevo.android.tools.GlaMasker
import com.raltevo.android.vhbuildertools.rs.trackScreen
import com.raltevo.android.vhbuildertools.cards.BannerModel
import com.raltevo.android.vhbuildertools.banner.ErrorBanner
import com.raltevo.android.vhbuildertools.buttons.MDKPrimaryButtonV2 as PrimaryButton
import com.raltevo.android.vhbuildertools.buttons.MDKSecondaryButtonV2 as SecondaryButton
import com.raltevo.android.vhbuildertools.login2.ErrorState
import com.raltevo.android.vhbuildertools.util.LoginError
import com.raltevo.android.vhbuildertools.util.StatusBarUtils
import com.raltevo.android.vhbuildertools.dimens.SpacingDimens
import com.raltevo.android.vhbuildertools.icons.BannerIcons
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.raltevo.android.vhbuildertools.palette.ColorPalette
import com.raltevo.android.vhbuildertools.appwiring.DrawableIds
import com.raltevo.android.vhbuildertools.login.StringIds
import com.raltevo.android.vhbuildertools.typography.linkStyle
import com.raltevo.android.vhbuildertools.textfields.MdlPasswordTextField as PasswordTextField
import com.raltevo.android.vhbuildertools.textfields.UsernameTextField
import com.raltevo.android.vhbuildertools.theme.AppTheme
import com.raltevo.android.vhbuildertools.components.ModalSheet
import com.raltevo.android.vhbuildertools.components.ActionButton
import com.raltevo.android.vhbuildertools.viewmodel.LoginViewModel

/**
 * Draws nothing for a null error. Otherwise it picks between a plain message banner and a banner
 * with an action button, depending on whether the error has action text. Both banners share the
 * same bottom spacing and error colours.
 */
@Composable
private fun showError(error: ErrorState?) {
    // The early return means callers can pass loginScreenState.error() on every composition
    // without checking it for null first.
    if (error == null) return
    val errorButtonModifier = Modifier.padding(bottom = AppTheme.spacing().small())
    // The banner type depends only on actionText(). An error with action text gets a button that
    // calls error.action(), and one without gets a message-only banner.
    if (error.actionText() == null) {
        ErrorBanner(
            BannerModel.Message(
                error.message(),
                BannerIcons.error,
                ErrorColors.INSTANCE,
            ),
            errorButtonModifier,
        )
    } else {
        // The action lambda calls error.action() only when the button is clicked, so the action is
        // looked up at click time rather than while composing.
        ErrorBanner(
            BannerModel.WithAction(
                null,
                error.message(),
                BannerIcons.error,
                error.actionText(),
                ErrorColors.INSTANCE,
                { error.action().invoke() },
            ),
            errorButtonModifier,
        )
    }
}

/**
 * Shows one string resource as an inline field error label. The enabled flag only sets the text
 * colour: true uses the palette alert colour and false uses white. Callers pass isBranded() as
 * this flag.
 */
@Composable
private fun labelText(@StringRes textRes: Int, enabled: Boolean, ) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing().xxSmall()),
    ) {
        Text(
            text = stringResource(id = textRes),
            style = AppTheme.typography().body().copy(
                color = if (enabled) ColorPalette.colors.alert() else Color.White,
            ),
        )
    }
}

/**
 * Arranges the main login content in a centred column: the title, an optional error banner, the
 * input fields, a right-aligned "forgot details" link, and then the primary and secondary buttons.
 * Each interaction is sent out as a LoginScreenEvent through onLoginEvent.
 */
@Composable
private fun LoginContent(
    onLoginEvent: (LoginScreenEvent) -> Unit,
    onRequestLoginCredentials: () -> Unit,
    loginScreenState: LoginScreenState,
    focusManager: FocusManager,
    currentContext: Context,
    ) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = AppTheme.spacing().medium(),
            )
            .padding(
                bottom = AppTheme.spacing().small(),
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(id = StringIds.loginTitle),
            modifier = Modifier.padding(
                bottom = AppTheme.spacing().small(),
            ),
            color = AppTheme.colors().primaryText(),
            textAlign = TextAlign.Center,
            style = AppTheme.typography().title(),
        )

        // The banner sits between the title and the fields, so an error pushes the fields down
        // instead of overlaying them.
        showError(error = loginScreenState.error(), )

        // The same LoginScreenState object is passed as both loginScreenState and uiState, so both
        // names in LoginFields refer to one snapshot.
        LoginFields(
            onLoginEvent = onLoginEvent,
            onRequestLoginCredentials = { onRequestLoginCredentials() },
            loginScreenState = loginScreenState,
            uiState = loginScreenState,
            focusManager = focusManager,
            currentContext = currentContext,
        )
        Row(
            modifier = Modifier
                .padding(
                    bottom = AppTheme.spacing().small(),
                )
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            // Only the text itself is clickable. The surrounding Row just pushes it to the end
            // edge with Arrangement.End.
            Text(
                text = stringResource(id = StringIds.forgotDetails),
                modifier = Modifier.clickable {
                    onLoginEvent(LoginScreenEvent.ForgotDetailsClicked)
                },
                color = AppTheme.colors().primaryText(),
                style = linkStyle(
                    AppTheme.typography().body(),
                )
            )
        }
        Column(
            verticalArrangement = Arrangement.spacedBy(
                space = SpacingDimens.small,
            ),
            horizontalAlignment = Alignment.Start,
        ) {
            // The label and icon come from the load state. SUCCESS gives the success string with a
            // Done icon. Every other state, including LOADING, gives the normal login string with
            // no icon.
            val (primeButtonText, primeButtonImageIcon) = if (loginScreenState.loadState() == LoadState.SUCCESS) {
                stringResource(
                    id = StringIds.loginSuccess,
                ) to Icons.Default.Done
            } else {
                stringResource(id = StringIds.loginButton) to null
            }
            // Clicks are acted on only in LoadState.NONE. For example, during LOADING the button
            // shows its spinner and a tap does nothing, and after SUCCESS a tap is also ignored,
            // so a login cannot be sent twice through this button.
            PrimaryButton(
                text = primeButtonText,
                leadingIcon = primeButtonImageIcon,
                isLoading = loginScreenState.loadState() == LoadState.LOADING,
                onClick = {
                    if (loginScreenState.loadState() == LoadState.NONE) {
                        // Focus is cleared before the login event is sent. With force = true,
                        // focus is dropped even if the focused field would refuse, so the keyboard
                        // closes before the login request starts.
                        focusManager.clearFocus(
                            force = true,
                        )
                        onLoginEvent(LoginScreenEvent.LoginClicked)
                    }
                }
            )
            // The join button has no load-state check, so it sends JoinClicked in every state.
            SecondaryButton(
                text = stringResource(StringIds.join),
                onClick = {
                    onLoginEvent(LoginScreenEvent.JoinClicked)
                },
            )
        }
    }
}

/**
 * Stacks the login content above the terms footer in a scrolling column that fills the height.
 * SpaceBetween keeps the footer at the bottom when there is spare room, and the scroll lets both
 * stay reachable on short screens or with the keyboard open.
 */
@Composable
private fun LoginScreen(
    loginScreenState: LoginScreenState,
    onLoginEvent: (LoginScreenEvent) -> Unit,
    onRequestLoginCredentials: () -> Unit,
    currentContext: Context,
) {
    // The focus manager is read once here and passed down, so the login button and the fields act
    // on the same focus owner.
    val focusManager = LocalFocusManager.current

    Column(
        modifier = Modifier
            .fillMaxHeight()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        LoginContent(
            onLoginEvent = onLoginEvent,
            onRequestLoginCredentials = { onRequestLoginCredentials() },
            loginScreenState = loginScreenState,
            focusManager = focusManager,
            currentContext = currentContext,
        )
        // Footer link clicks are also sent out as LoginScreenEvents, just like the buttons, so
        // navigation for them happens in LoginRoute's event collector.
        TermsFooter(
            isBranded = loginScreenState.isBranded(),
            onTermOfUseClicked = {
                onLoginEvent(LoginScreenEvent.TermsOfUseClicked)
            },
            onPrivacyPolicyClicked = {
                onLoginEvent(LoginScreenEvent.PrivacyPolicyClicked)
            },
        )
    }
}

/**
 * Draws the bottom links and a logo. The terms-of-use link is always shown, while the
 * privacy-policy link and the brand logo appear only when isBranded is true. The bottom padding
 * also includes the navigation bar inset.
 */
@Composable
private fun TermsFooter(
    isBranded: Boolean,
    onTermOfUseClicked: () -> Unit,
    onPrivacyPolicyClicked: () -> Unit = {},
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(
            space = AppTheme.spacing().xSmall(),
        ),
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .padding(
                bottom = AppTheme.spacing().medium(),
            )
            .navigationBarsPadding(),
    ) {
        // The logo resource is chosen once, and its painter is used for both the image and its
        // aspect ratio.
        val logo = painterResource(
            id = if (isBranded) DrawableIds.brandLogo
            else DrawableIds.defaultLogo
        )
        Row(
            horizontalArrangement = Arrangement.spacedBy(
                space = AppTheme.spacing().medium()
            ),
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = stringResource(id = StringIds.termsOfUse),
                modifier = Modifier.clickable { onTermOfUseClicked() },
                color = AppTheme.colors().primaryText(),
                style = linkStyle(AppTheme.typography().body()),
            )
            // When isBranded is false, onPrivacyPolicyClicked is never reachable, which is why
            // that parameter can default to an empty lambda.
            if (isBranded) {
                Text(
                    text = stringResource(id = StringIds.privacyPolicy),
                    modifier = Modifier.clickable { onPrivacyPolicyClicked() },
                    color = AppTheme.colors().primaryText(),
                    style = linkStyle(AppTheme.typography().body()),
                )
            }
        }
        // The aspect ratio comes from the drawable's own intrinsic size. For example, a 300×100
        // logo gives a ratio of 3, so its height follows the width left after the large horizontal
        // padding.
        Image(
            painter = logo,
            contentDescription = null,
            modifier = Modifier
                .aspectRatio(logo.intrinsicSize.width / logo.intrinsicSize.height)
                .padding(
                    horizontal = AppTheme.spacing().large()
                ),
        )
    }
}

/**
 * The public entry point. It wires the view model's state, events and errors to the UI and to the
 * navigation callbacks the caller supplies. Screen tracking and the status bar style are applied
 * during composition, and the layout switches between branded and default variants based on
 * uiState.isBranded().
 */
@Composable
fun LoginRoute(
    navigateToOtpScreen: () -> Unit,
    navigateToDeviceSelectionScreen: () -> Unit,
    navigateToJoin: () -> Unit,
    navigateToTermsOfUse: () -> Unit,
    navigateToPrivacyPolicy: () -> Unit,
    navigateToHelp: () -> Unit,
    onGuestClicked: () -> Unit,
    onLoginSuccess: () -> Unit,
    openExternalBrowser: (url: String) -> Unit,
    viewModel: LoginViewModel,
) {
    val currentContext = LocalContext.current
    // The lifecycle owner scopes both collectors below, so collection runs only while the screen
    // is at least STARTED.
    val lifecycleOwner = LocalLifecycleOwner.current

    // This effect is keyed on the flow returned by getEvents(). If that call returns a different
    // flow object on a later composition, the collector is cancelled and restarted on the new one.
    LaunchedEffect(viewModel.getEvents()) {
        // repeatOnLifecycle cancels the inner block when the lifecycle drops below STARTED and
        // starts it again on return, so navigation callbacks are never run while the screen is
        // stopped.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.getEvents().collect {
                when (it) {
                    // Each navigation-type event maps to exactly one callback. Events that have no
                    // branch here, or fall into the empty else branch, are received but do
                    // nothing.
                    LoginScreenEvent.LoginSucceeded -> {
                        onLoginSuccess()
                    }

                    LoginScreenEvent.GuestClicked -> {
                        onGuestClicked()
                    }

                    LoginScreenEvent.JoinClicked -> {
                        navigateToJoin()
                    }

                    LoginScreenEvent.TermsOfUseClicked -> {
                        navigateToTermsOfUse()
                    }

                    LoginScreenEvent.PrivacyPolicyClicked -> {
                        navigateToPrivacyPolicy()
                    }

                    LoginScreenEvent.DeviceSelectionRequested -> {
                        navigateToDeviceSelectionScreen()
                    }

                    LoginScreenEvent.OtpRequested -> {
                        navigateToOtpScreen()
                    }

                    LoginScreenEvent.HelpRequested -> {
                        navigateToHelp()
                    }

                    // PasswordTyped is sent by the password field on every non-empty change. It is
                    // matched here only so that it does nothing.
                    LoginScreenEvent.PasswordTyped -> {
                        // No navigation
                    }

                    is LoginScreenEvent.OpenUrl -> {
                        openExternalBrowser(it.url)
                    }

                    else -> {
                    }
                }
            }
        }
    }

    // This effect is keyed on Unit, so it starts once for the composable's lifetime and reads
    // viewModel.loginErrors when it starts.
    LaunchedEffect(Unit) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Of the error types handled here, only Help leads to an action. Generic, Verification
            // and DeviceSelection are matched with empty branches.
            viewModel.loginErrors.collect {
                when (it) {
                    LoginError.Generic -> {
                    }

                    is LoginError.Verification -> {
                    }

                    is LoginError.DeviceSelection -> {
                    }

                    is LoginError.Help -> {
                        // The Help error is turned into a HelpRequested event through the view
                        // model. Navigation to help happens only if that event then comes back
                        // through getEvents() to the collector above.
                        viewModel.triggerAction(
                            LoginScreenEvent.HelpRequested
                        )
                    }
                }
            }
        }
    }

    // Whatever ActivityDisposable returns becomes this effect's dispose handler. With a Unit key,
    // it is created once and disposed when LoginRoute leaves composition.
    DisposableEffect(Unit) { ActivityDisposable(context = currentContext) }

    // collectAsState turns the view model's state flow into Compose state, so each new
    // LoginScreenState recomposes everything below that reads uiState.
    val uiState by viewModel.getState().collectAsState()

    // Screen tracking is called in the composition body, so it runs again on every recomposition
    // of LoginRoute, with isVA2 taken from the current branded flag.
    trackScreen(
        screenName = "login",
        isVA2 = uiState.isBranded(),
    )

    // The status bar style follows the branded flag. The safe cast skips styling entirely when the
    // local context is not an Activity.
    if (uiState.isBranded()) {
        (LocalContext.current as? Activity?)?.let { activity ->
            StatusBarUtils.applyBrandStyle(activity)
        }
    } else {
        (LocalContext.current as? Activity?)?.let { activity ->
            StatusBarUtils.applyDefaultStyle(activity)
        }
    }

    // Only the branded variant adds status bar padding to the root column. The background colour
    // and full size apply in both variants.
    Column(
        modifier = (if (uiState.isBranded()) Modifier.statusBarsPadding() else Modifier)
            .background(
                color = AppTheme.colors().background(),
            )
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        // This trailing lambda is the section's onClick. In the branded variant, it sends
        // GuestClicked, which the event collector maps to onGuestClicked.
        StatusBarSection(isBranded = uiState.isBranded()) {
            viewModel.triggerAction(LoginScreenEvent.GuestClicked)
        }
        // The view model's triggerAction is passed by reference as the single event sink for all
        // of the screen's UI actions.
        LoginScreen(
            loginScreenState = uiState,
            onLoginEvent = viewModel::triggerAction,
            onRequestLoginCredentials = { viewModel.requestLoginCredentials() },
            currentContext = currentContext,
        )
    }
}

/**
 * Draws the top area for each variant. The branded variant gets a spacer the height of the system
 * bars' top inset, followed by an action button that calls onClick. The default variant gets a
 * ModalSheet with an empty top bar, so onClick is unused there.
 */
@Composable
private fun StatusBarSection(
    isBranded: Boolean,
    onClick: () -> Unit = {},
) {
    if (isBranded) {
        Spacer(
            modifier = Modifier
                .windowInsetsTopHeight(WindowInsets.systemBars),
        )
        // The action button fills the width, with extra bottom padding separating it from the
        // login title below.
        ActionButton(
            onClick = { onClick() },
            actionButtonModifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = AppTheme.spacing().xSmall(),
                    end = AppTheme.spacing().xSmall(),
                    bottom = AppTheme.spacing().medium(),
                ),
        )
    } else {
        // ModalSheet gets an empty topBarContent, and hideTechnicalBar is false, so only what
        // ModalSheet draws by default appears here.
        ModalSheet(
            hideTechnicalBar = false,
            topBarContent = {
            },
        )
    }
}

/**
 * Draws the username and password inputs, each with its own border colour, focus hook, test tag
 * and conditional error label. Text changes go out as UsernameChanged and PasswordChanged events,
 * so the fields show only the values held in LoginScreenState.
 */
@Composable
private fun LoginFields(
    onLoginEvent: (LoginScreenEvent) -> Unit,
    onRequestLoginCredentials: () -> Unit,
    loginScreenState: LoginScreenState,
    uiState: LoginScreenState,
    focusManager: FocusManager,
    currentContext: Context,
    ) {
    // testTagsAsResourceId exposes the testTag values set below as resource IDs to UI test
    // tooling. The bottom padding grows from small to medium whenever the username has an error.
    Column(
        modifier = Modifier
            .semantics {
                testTagsAsResourceId = true
            }
            .padding(
                bottom = if (loginScreenState.hasUsernameError()) AppTheme.spacing().medium() else AppTheme.spacing().small()
            ),
    ) {
        // scale changes only how the field is drawn: it is drawn at 80% of its height. The layout
        // size the column reserves for it stays the same.
        Box(Modifier.scale(scaleX = 1f, scaleY = 0.8f)) {
            // The username field is composed inside GlaMasker's content lambda, and the password
            // field below is wrapped the same way.
            GlaMasker {
                val hint = stringResource(id = StringIds.usernameHint)
                // The border turns to the error colour when hasUsernameError() is true. Gaining
                // focus while shouldRequestCredentials() is true calls onRequestLoginCredentials,
                // and this can repeat on each focus gain as long as that flag stays true. The
                // number keyboard with Next moves the user on to the password field.
                UsernameTextField(
                    modifier = Modifier
                        .border(
                            BorderStroke(
                                width = AppTheme.shapes().borderWidth(),
                                color = if (loginScreenState.hasUsernameError()) {
                                    AppTheme.colors().errorBorder()
                                } else {
                                    AppTheme.colors().border()
                                },
                            ),
                            shape = RoundedCornerShape(AppTheme.shapes().cornerRadius()),
                        )
                        .onFocusChanged { focusState ->
                            if (focusState.hasFocus && uiState.shouldRequestCredentials()) {
                                onRequestLoginCredentials()
                            }
                        }
                        .testTag("velocity_number_input_text"),
                    hint = hint,
                    text = loginScreenState.username(),
                    onTextChanged = {
                        onLoginEvent(LoginScreenEvent.UsernameChanged(it))
                    },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Next
                    ),
                    enableError = true,
                )
            }
        }

        // The label uses a different check from the border: it appears when the username is empty
        // or invalid, whether or not hasUsernameError() is true.
        if (loginScreenState.isUsernameEmpty() || loginScreenState.isUsernameInvalid()) {
            labelText(
                textRes = StringIds.usernameError,
                enabled = loginScreenState.isBranded(),
            )
        }
    }

    // This column is a sibling of the username column and is placed by the caller's Column. Its
    // padding follows hasPasswordError() the same way the username column's does.
    Column(
        modifier = Modifier
            .semantics {
                testTagsAsResourceId = true
            }
            .padding(
                bottom = if (loginScreenState.hasPasswordError()) AppTheme.spacing().medium() else AppTheme.spacing().small()
            ),
    ) {
        Box(Modifier.scale(scaleX = 1f, scaleY = 0.8f)) {
            GlaMasker {
                // The keyboard's Done action sends LoginClicked directly, without the
                // LoadState.NONE check and the focus clearing that the primary button applies.
                PasswordTextField(
                    modifier = Modifier
                        .border(
                            BorderStroke(
                                width = AppTheme.shapes().borderWidth(),
                                color = if (loginScreenState.hasPasswordError()) {
                                    // The password error border uses the palette alert colour,
                                    // while the username field uses the theme's errorBorder
                                    // colour.
                                    ColorPalette.colors.alert()
                                } else {
                                    AppTheme.colors().border()
                                },
                            ),
                            shape = RoundedCornerShape(AppTheme.shapes().cornerRadius()),
                        )
                        .onFocusChanged { focusState ->
                            if (focusState.hasFocus && uiState.shouldRequestCredentials()) {
                                onRequestLoginCredentials()
                            }
                        }
                        .testTag("velocity_password_input_text"),
                    passwordValue = loginScreenState.password(),
                    onValueChange = {
                        onLoginEvent(LoginScreenEvent.PasswordChanged(it))
                        if (it.isNotEmpty()) {
                            // Each change sends PasswordChanged first, then PasswordTyped if the
                            // text is not empty. For example, typing "a" sends both events, while
                            // clearing the field to "" sends only PasswordChanged("").
                            onLoginEvent(LoginScreenEvent.PasswordTyped)
                        }
                    },
                    keyboardActions = KeyboardActions(onDone = {
                        onLoginEvent(LoginScreenEvent.LoginClicked)
                    }),
                )
            }
        }

        // The password label appears on the same hasPasswordError() condition that sets this
        // field's border and padding.
        if (loginScreenState.hasPasswordError()) {
            labelText(
                textRes = StringIds.passwordError,
                enabled = loginScreenState.isBranded(),
            )
        }
    }
}
