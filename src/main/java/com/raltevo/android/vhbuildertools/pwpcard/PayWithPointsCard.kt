/*
 * Draws the home screen's pay-with-points card and turns its button presses into selections sent
 * to the fragment's presenter. PwPCardContent collects the selection flow and maps each value
 * through toRedeemableState to one of three card layouts. It hands drawPayWithPointsCard the state
 * and a callback. The three draw functions each give drawPwpCard their own title, icon, labels and
 * button actions. A press travels back up that callback, is turned into a sheet step, posted to
 * the presenter, and the bottom sheet is shown two frames later.
 */
package com.raltevo.android.vhbuildertools.pwpcard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.raltevo.android.vhbuildertools.buttons.MDKPrimaryButtonV2
import com.raltevo.android.vhbuildertools.buttons.MDKSecondaryButtonV2
import com.raltevo.android.vhbuildertools.dashboard.VelocityFragment
import com.raltevo.android.vhbuildertools.palette.ColorPalette
import com.raltevo.android.vhbuildertools.di2.AppComponent
import com.raltevo.android.vhbuildertools.di2.DebugAppComponent
import com.raltevo.android.vhbuildertools.redemption.CardActions
import com.raltevo.android.vhbuildertools.redemption.RedeemableState
import com.raltevo.android.vhbuildertools.res.DrawableIds
import com.raltevo.android.vhbuildertools.res.StringIds
import com.raltevo.android.vhbuildertools.theme2.ThemeVariant
import com.raltevo.android.vhbuildertools.typography2.TypographyHolder
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The home screen's pay-with-points card: the member's latest selection picks the card's state
 * (see [toRedeemableState]); the sheets' own steps leave it as it is. A button opens the sheet on
 * its step: the edit button the welcome (opt in or not), the default action how it works, the
 * redeemable card's action the member's points selection.
 */
@Composable
fun PwPCardContent(fragment: VelocityFragment, pwPSelection: StateFlow<*>) {
    // The cast is not checked at runtime, so callers must pass a flow of CardActions; any other
    // value fails only where selection is used as CardActions.
    @Suppress("UNCHECKED_CAST")
    val selection by (pwPSelection as StateFlow<CardActions>).collectAsStateWithLifecycle()
    // A remembered array is used rather than state, so writing into it does not itself trigger
    // recomposition. It keeps the last shown state across recompositions and starts again at
    // NO_CARD once the card leaves composition.
    val shown = remember { arrayOf(RedeemableState.NO_CARD) }
    // A null mapping keeps the previous state. For example, FullPointsSelection shows REDEEMABLE,
    // and a later OptIn maps to null, so the card stays REDEEMABLE while the sheet is open.
    shown[0] = selection.toRedeemableState() ?: shown[0]
    val scope = rememberCoroutineScope()
    // The callback posts the sheet step to the presenter before the sheet is shown. The card's
    // layout then changes only if the flow later emits a value that toRedeemableState maps to a
    // state.
    drawPayWithPointsCard(shown[0]) { action ->
        fragment.presenter.onPwpSelectionChanged(
            when (action) {
                CardActions.Primary -> CardActions.OptIn
                CardActions.Secondary -> CardActions.HowItWorks
                else -> selection
            }
        )
        // The sheet lays the chosen step out first: from an empty sheet, show() has nowhere to open to.
        scope.launch {
            repeat(2) { withFrameNanos { } }
            // The coroutine belongs to this composition's scope, so it is cancelled and the sheet
            // never shows if the card leaves composition before both frames pass.
            fragment.showBottomSheet()
        }
    }
}

/**
 * A points selection makes the card redeemable (full, or partial once selected) or leaves nothing
 * to redeem (no points, partial not selected); before the member opts in (the card starts so), or
 * after declining, there is no card. Null for the sheets' other steps, the welcome among them.
 */
fun CardActions.toRedeemableState(): RedeemableState? = when (this) {
    CardActions.FullPointsSelection -> RedeemableState.REDEEMABLE
    is CardActions.PartialPointsSelection ->
        if (isSelected()) RedeemableState.REDEEMABLE else RedeemableState.NOTHING_REDEEMABLE
    CardActions.NoPointsSelection -> RedeemableState.NOTHING_REDEEMABLE
    CardActions.Decline -> RedeemableState.NO_CARD
    else -> null
}

/**
 * Wraps one layout in a rounded card inset 12 dp from each side, with an inner column padded 24 dp
 * across and 12 dp down, and passes pwpSelection through to the chosen layout unchanged.
 */
@Composable
fun drawPayWithPointsCard(
    cardStatus: RedeemableState,
    pwpSelection: (CardActions) -> Unit
) {
    Card(
        modifier = Modifier.background(Color.Transparent)
            .fillMaxSize().fillMaxWidth()
            .padding(horizontal = 12.dp),
        shape = RoundedCornerShape(8.dp)
    ) {
        Column(
            Modifier
                .fillMaxWidth()
                .background(ColorPalette.BackgroundColors.TraceColors.card())
                .padding(horizontal = 24.dp, vertical = 12.dp)
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Any state other than the three handled draws the card with an empty column.
            when (cardStatus) {
                RedeemableState.NO_CARD -> drawNoCardStatus(pwpSelection)

                RedeemableState.NOTHING_REDEEMABLE -> drawNothingRedeemable(pwpSelection)

                RedeemableState.REDEEMABLE -> drawRedeemable(pwpSelection)
                else -> {}
            }
        }
    }
}

/**
 * The no-card layout shows both buttons: edit sends Primary and the default action sends
 * Secondary.
 */
@Composable
private fun drawNoCardStatus(onAction: (CardActions) -> Unit){
    drawPwpCard(
        title = stringResource(id = StringIds.noCardTitle),
        subtitle = stringResource(id = StringIds.noCardSubtitle),
        icon = DrawableIds.noCardIcon,
        editLabel = stringResource(StringIds.editLabel),
        secondaryLabel = stringResource(StringIds.defaultActionLabel),
        onEdit = {onAction(CardActions.Primary)},
        onSecondary = {onAction(CardActions.Secondary)},
        showEdit = true
    )
}

/**
 * The edit button is hidden here, so the default action's Secondary is the only press this layout
 * can send.
 */
@Composable
private fun drawNothingRedeemable(onAction: (CardActions) -> Unit) {
    drawPwpCard(
        title = stringResource(id = StringIds.nothingRedeemableTitle),
        subtitle = stringResource(id = StringIds.nothingRedeemableSubtitle),
        icon = DrawableIds.nothingRedeemableIcon,
        editLabel = stringResource(StringIds.editLabel),
        secondaryLabel = stringResource(StringIds.defaultActionLabel),
        onEdit = {onAction(CardActions.Primary)},
        onSecondary = {onAction(CardActions.Secondary)},
        showEdit = false
    )
}

/**
 * The redeemable layout's action sends Tertiary instead of Secondary, which PwPCardContent
 * resolves to the current selection.
 */
@Composable
private fun drawRedeemable(onAction: (CardActions) -> Unit) {
    drawPwpCard(
        title = stringResource(id = StringIds.redeemableTitle),
        subtitle = stringResource(id = StringIds.redeemableSubtitle),
        icon = DrawableIds.redeemableIcon,
        editLabel = stringResource(StringIds.editLabel),
        secondaryLabel = stringResource(StringIds.redeemableActionLabel),
        onEdit = {onAction(CardActions.Primary)},
        onSecondary = {onAction(CardActions.Tertiary)},
        showEdit = true
    )
}

/**
 * Lays out a row of icons, then the title, subtitle and button row, all stacked in the caller's
 * column. The icon is a drawable resource id.
 */
@Composable
private fun drawPwpCard(
    title: String,
    subtitle: String,
    icon: Int,
    editLabel: String,
    secondaryLabel: String,
    onEdit: () -> Unit,
    onSecondary: () -> Unit,
    showEdit: Boolean
) {
    // SpaceBetween puts the state icon at the start and the trailing icon at the end of the row.
    Row(
        modifier = Modifier.fillMaxWidth()
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // A 40 dp box with 4 dp padding leaves 32 dp for the drawn icon.
        Icon(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier.size(40.dp).padding(4.dp),
            tint = MaterialTheme.colorScheme.onSecondary
        )
        // A 32 dp box with 8 dp padding leaves 16 dp for the drawn icon.
        Icon(
            painter = painterResource(id = DrawableIds.cardTrailingIcon),
            contentDescription = null,
            modifier = Modifier.size(32.dp).padding(8.dp),
            tint = MaterialTheme.colorScheme.onSecondary
        )
    }
    Spacer(Modifier.height(12.dp))
    Text(
        text = title,
        style = TypographyHolder.INSTANCE.headlineMedium.copy(color = MaterialTheme.colorScheme.onSecondary),
    )
    Text(
        text = subtitle,
        modifier = Modifier.padding(top = 12.dp),
        style = TypographyHolder.INSTANCE.bodyLarge.copy(color = MaterialTheme.colorScheme.onSecondary),
    )
    Row(
        modifier = Modifier.fillMaxWidth()
            .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The content runs in this Row's RowScope, which is what lets the buttons' weight
        // modifiers apply.
        ModalSheet (component = DebugAppComponent.INSTANCE){
            // With both buttons shown, equal weights split the row in half, each with 8 dp end
            // padding. With edit hidden, the primary button's weight takes the whole width.
            if (showEdit) MDKSecondaryButtonV2(
                modifier = Modifier.weight(1f)
                    .padding(end = 8.dp),
                text = editLabel,
                variant = ThemeVariant.Inverse,
                onClick = { onEdit() }
            )
            MDKPrimaryButtonV2(
                modifier = Modifier.weight(1f)
                    .padding(end = 8.dp),
                text = secondaryLabel,
                variant = ThemeVariant.Inverse,
                onClick = { onSecondary() }
            )
        }
    }
}

/** Holds the card's buttons in the caller's row; the app component is the one the card is drawn with. */
@Composable
private fun RowScope.ModalSheet(component: AppComponent, content: @Composable RowScope.() -> Unit) = content()
