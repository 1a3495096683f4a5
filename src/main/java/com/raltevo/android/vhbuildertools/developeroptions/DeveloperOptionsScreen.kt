/*
 * Renders a developer options screen with a top bar, a heading and a caption above a scrolling
 * list of feature flags, plus a dialog for entering a Tealium trace id. DeveloperOptionsScreen
 * collects the view model's flag-state and UI-state flows and passes their current values down on
 * each recomposition. Each public composable only delegates to a private one that holds the
 * layout. A flag row shows either a switch wired to its state's onCheckedChange or, for remote
 * flags, a read-only label. The dialog keeps its own text state and passes only a non-empty id to
 * updateTraceId.
 */
package com.raltevo.android.vhbuildertools.developeroptions

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.raltevo.android.vhbuildertools.appwiring.AppColors
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.buttons.MDKPrimaryButtonV2
import com.raltevo.android.vhbuildertools.theme.AppTypography
import com.raltevo.android.vhbuildertools.theme2.ThemeVariant
import com.raltevo.android.vhbuildertools.typography2.TypographyHolder
import com.raltevo.android.vhbuildertools.palette.ColorPalette
import com.raltevo.android.vhbuildertools.styles.DefaultStyle
import com.raltevo.android.vhbuildertools.stylewrapper.StyledContent

/**
 * Draws one flag as a dark rounded card. The top row holds the name and a trailing control. A
 * second line with the trace id appears only under the JOIN_TRACE row.
 */
@Composable
private fun FlagRowContent(featureName: String, featureFlagState: FeatureFlagState, traceId: String){
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 10.dp, vertical = 5.dp),
        shape = RoundedCornerShape(16.dp),
        color = Color.DarkGray
    ){
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
        ) {

            Row(
                modifier = Modifier.fillMaxWidth().padding(10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
        ) {
            Text(
                text = featureName,
                modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .wrapContentSize()
                        .padding(10.dp),
                style = AppTypography.withBrandFont(AppTypography.typography.h4).copy(color = Color.White),
                )

                // The weighted spacer takes all the free width, so the switch or the label sits at
                // the right edge whatever the name's length.
                Spacer(modifier = Modifier.weight(1f).fillMaxWidth())
                // Remote flags get no switch, so their state cannot be changed from this screen.
                // Local flags show isEnabled and send taps to the state's own onCheckedChange
                // callback.
                if(!featureFlagState.featureFlagData.isRemote) {
                    Switch(
                        checked = featureFlagState.featureFlagData.isEnabled,
                        onCheckedChange = featureFlagState.onCheckedChange,
                        modifier = Modifier.wrapContentWidth()
                    )
                } else {
                    // Read-only flags show a label instead of a switch
                    Text(
                        text = stringResource(StringIds.readOnlyFlagLabel),
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .clip(RoundedCornerShape(5.dp))
                        .background(color = Color.Green)
                        .padding(10.dp),
                        color = Color.DarkGray,
                    )
                }
            }
            // The match is on the map key, so the trace line appears only when a key equals
            // FeatureFlag.JOIN_TRACE.description exactly and that flag is enabled.
            if(featureName == FeatureFlag.JOIN_TRACE.description && featureFlagState.featureFlagData.isEnabled) {
                Text(
                    text = "Trace id: $traceId",
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .wrapContentSize(),
                    style = AppTypography.withBrandFont(AppTypography.typography.body1).copy(color = Color.White),
                )
            }

        }
    }
}

@Composable
fun DeveloperFlagRow(featureName: String, featureFlagState: FeatureFlagState, traceId: String) {
    FlagRowContent(featureName, featureFlagState, traceId)
}

@Composable
fun DeveloperOptionsScreen(viewModel: FeatureFlagViewModel) {
    // collectAsState subscribes for as long as this composable stays in composition, and each new
    // emission recomposes the list and the dialog.
    val flagState = viewModel.flagStates.collectAsState()
    val uiState = viewModel.uiState.collectAsState()

    DeveloperFlagsList(
        flags = flagState.value,
        traceId = uiState.value.traceId
    )

    // The dialog is always composed next to the list and decides for itself whether to show, based
    // on traceState.isDialogShown.
    TealiumTraceDialog(
        traceState = uiState.value,
    )
}

/**
 * Lays the screen out top to bottom: bar, heading, caption, a 10dp gap, then the flag list filling
 * the rest.
 */
@Composable
private fun FlagListContent(flags: Map<String, FeatureFlagState>, traceId: String) {
    Surface(modifier = Modifier
            .fillMaxSize(),
            color = colorResource(AppColors.screenBackground)) {
        Column(modifier = Modifier.fillMaxSize()) {
            // This zero-argument call resolves to the local TopAppBar wrapper, not the Material3
            // one, which needs a title.
            TopAppBar()
            DevelopmentFlagHeader()
            DevelopmentFlagCaption()
            Spacer(modifier = Modifier.height(10.dp))
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    // Rows follow the map's iteration order. No key is given, so items are
                    // identified by position, and a reordered map rebinds rows by index. The same
                    // traceId is passed to every row, but only the JOIN_TRACE row shows it.
                    items(flags.entries.toList()) { entry ->
                        DeveloperFlagRow(
                            featureName = entry.key,
                            featureFlagState = entry.value,
                            traceId = traceId
                        )
                    }
                }
            }
        }
    }


@Composable
fun DeveloperFlagsList(flags: Map<String, FeatureFlagState>, traceId: String) {
    FlagListContent(flags, traceId)
}

@Composable
private fun FlagCaptionContent() {
    Text(
        text = stringResource(StringIds.developmentFlagCaption),
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 15.dp, end = 15.dp, top = 10.dp, bottom = 0.dp),
        style = AppTypography.withBrandFont(AppTypography.typography.h4).copy(color = Color.White),
    )
}

@Composable
fun DevelopmentFlagCaption() {
    FlagCaptionContent()
}

@Composable
private fun FlagHeaderContent() {
    Text(
        text = stringResource(StringIds.developmentFlagHeader),
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 15.dp, end = 0.dp, top = 15.dp, bottom = 0.dp),
        style = AppTypography.withBrandFont(AppTypography.typography.h3).copy(color = Color.White),
    )
}

@Composable
fun DevelopmentFlagHeader() {
    FlagHeaderContent()
}

@Composable
private fun TealiumTraceDialogContent(traceState: TealiumTraceId) {
    // remember has no key, so the field starts from the trace id seen at first composition and
    // later changes to traceState.traceId do not reset it. Because the dialog composable stays in
    // composition while hidden, typed text survives between showings.
    var joinTraceId by remember { mutableStateOf(traceState.traceId) }
    // The error starts hidden and appears only once the field is cleared or Confirm is pressed
    // while it is empty.
    var showEmptyError by remember { mutableStateOf(false) }

    if (traceState.isDialogShown) {
        // Dismiss requests are ignored, so back presses and outside taps leave the dialog open
        // until isDialogShown turns false.
        Dialog(onDismissRequest = {}) {
            Column(
                modifier = Modifier
                    .background(Color.White)
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    text = "Tealium Trace Id",
                    style = TypographyHolder.INSTANCE.titleLarge.copy(
                        color = ColorPalette.Heading.strong,
                        fontWeight = FontWeight.SemiBold
                    )
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = "Enter tealium trace id",
                    style = TypographyHolder.INSTANCE.bodyMedium.copy(color = ColorPalette.Body.regular)
                )

                // Every edit updates the text and recomputes the error. For example, deleting the
                // last character shows the error, and typing again hides it.
                OutlinedTextField(
                    value = joinTraceId,
                    onValueChange = {
                        joinTraceId = it
                        showEmptyError = it.isEmpty()
                    },
                    modifier = Modifier.width(200.dp),
                    label = ComposableIcons.traceIdLabel,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine = true
                )

                if (showEmptyError) {
                    Text(
                        text = "Trace id is empty. Please enter a value",
                        style = TypographyHolder.INSTANCE.bodyMedium.copy(color = ColorPalette.Error.critical)
                    )
                }

                StyledContent(DefaultStyle) {
                    MDKPrimaryButtonV2(
                        text = "Confirm",
                        modifier = Modifier.padding(vertical = 16.dp).width(200.dp),
                        variant = ThemeVariant.Normal,
                        onClick = {
                            if (joinTraceId.isEmpty()) {
                                // In this branch the field is known to be empty, so this always
                                // sets the error to true.
                                showEmptyError = joinTraceId.isEmpty()
                            } else {
                                traceState.updateTraceId(joinTraceId)
                                joinTraceId = ""
                            }
                        }
                    )
                }
            }
        }
    }
}

@Composable
fun TealiumTraceDialog(traceState: TealiumTraceId) {
    TealiumTraceDialogContent(traceState)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun TopAppBarContent() {
    // If the composition's context is not itself an Activity, the cast yields null and the back
    // arrow does nothing.
    val context = LocalContext.current
    val activity = context as? Activity
        
    // These named arguments select the Material3 TopAppBar overload, not the local zero-argument
    // wrapper of the same name.
    TopAppBar(
        title = ComposableIcons.title,
        navigationIcon = {
            IconButton(onClick = {
                activity?.finish()
            }, content = ComposableIcons.navigationIcon)
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = colorResource(AppColors.toolbarBackground),
        )
    )
}

@Composable
fun TopAppBar() {
    TopAppBarContent()
}

/** The slots that the trace id field and the top bar fill: the field's label, the title and the back arrow. */
private object ComposableIcons {
    val traceIdLabel: @Composable () -> Unit = { Text("Trace id") }
    /**
     * The string resource is looked up each time the lambda is composed, not when the object is
     * created, so it follows the current configuration.
     */
    val title: @Composable () -> Unit = { Text(stringResource(StringIds.developer_options)) }
    val navigationIcon: @Composable () -> Unit = { Icon(Icons.Filled.ArrowBack, contentDescription = "Go Back") }
}
