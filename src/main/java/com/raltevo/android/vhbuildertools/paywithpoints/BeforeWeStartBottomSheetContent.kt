/*
 * Shows a "before you start" bottom-sheet step that slides in and out from the right. The step
 * shows a header, then the points terms, then an OK button. If the user is already opted in, the
 * terms are plain text. Otherwise they sit beside a radio row the user must tick. The public
 * overload controls visibility and passes `isOptedIn` and the action callback to the private
 * overload. The private overload owns the `selected` state and lends it to `NotOptedIn`, which
 * changes it. The OK button's enabled flag reads that same state.
 */
package com.raltevo.android.vhbuildertools.paywithpoints

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp

import com.raltevo.android.vhbuildertools.redemption.CardActions as PayWithPointsActions
import com.raltevo.android.vhbuildertools.buttons.MDKPrimaryButtonV2
import com.raltevo.android.vhbuildertools.palette.ColorPalette
import com.raltevo.android.vhbuildertools.theme.AppTheme
import com.raltevo.android.vhbuildertools.res.DrawableIds
import com.raltevo.android.vhbuildertools.res.StringIds
import com.raltevo.android.vhbuildertools.typography2.TypographyHolder

/**
 * This is the private overload, told apart from the public one by having no `visible` parameter.
 * It builds the sheet body and the back row, and it is the only place that creates the selection
 * state.
 */
@Composable
private fun BeforeWeStartBottomSheetContent(
  isOptedIn: Boolean,
  pwpSelection: (PayWithPointsActions) -> Unit
) {
  // `remember` keeps the tick across recompositions. When `AnimatedVisibility` hides the sheet,
  // this content leaves composition, so reopening the sheet starts unticked.
  val selected = remember { mutableStateOf(false) }
  PayWithPointsBottomSheetContent({
    PayWithPointsBottomSheetHeader(
      iconRes = DrawableIds.OPT_IN_SUCCESS,
      title = stringResource(id = StringIds.BEFORE_YOU_START),
      description = AnnotatedString(stringResource(id = StringIds.ENABLE_POINTS_DESCRIPTION))
    )
    Spacer(modifier = Modifier.height(AppTheme.spacing.xl))
    // An opted-in user only sees the acknowledgement text. Other users get the toggle that gates
    // the OK button.
    if (isOptedIn) {
      OptedIn()
    } else {
      NotOptedIn(selected)
    }
    Spacer(modifier = Modifier.height(48.dp))
    Column {
      // The button is enabled when `selected.value || isOptedIn`. For example, a user who is not
      // opted in and has not ticked the row gets a disabled button. One tap on the row flips
      // `selected` to true and enables it. An opted-in user always gets an enabled button.
      MDKPrimaryButtonV2(
        text = stringResource(id = StringIds.BUTTON_OK),
        modifier = Modifier
          .padding(vertical = 8.dp)
          .fillMaxWidth(),
        enabled = selected.value || isOptedIn,
        onClick = {
        }
      )
    }
    Spacer(modifier = Modifier.height(AppTheme.spacing.lg))

  }) {
    // Back navigation row shown at the top of the sheet
    Row(
      modifier = Modifier
        .fillMaxWidth()
        .padding(12.dp),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically
    ) {
      // `padding` comes before `clickable`, so only the inner icon area reacts to taps, not the
      // 8dp ring around it. A tap sends `PayWithPointsActions.Back` to the caller.
      Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = "Back",
        modifier = Modifier
          .padding(8.dp)
          .clickable { pwpSelection(PayWithPointsActions.Back) },
        tint = Color.DarkGray
      )
    }
  }
}

@Composable
fun BeforeWeStartBottomSheetContent(
  visible: Boolean,
  isOptedIn: Boolean,
  pwpSelection: ((PayWithPointsActions) -> Unit),
) {
  // The `{ it }` offsets equal the content's full width, so the sheet enters from just past the
  // right edge and exits back to the same place.
  AnimatedVisibility(
    visible = visible,
    enter = slideInHorizontally(initialOffsetX = { it }),
    exit = slideOutHorizontally(targetOffsetX = { it })
  ) {
    BeforeWeStartBottomSheetContent(isOptedIn, pwpSelection)
  }
}

/**
 * The whole row is clickable, so tapping the terms text flips the shared state too. Each tap
 * inverts the value, which lets the user untick it again.
 */
@Composable
private fun NotOptedIn(selected: MutableState<Boolean>) {
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = ripple()
      ) { selected.value = !selected.value }
      .padding(horizontal = 8.dp),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top
  ) {
    // The radio's own handler also inverts the value, so it can be unticked like a checkbox. The
    // 25dp box minus 8dp padding on each side leaves 9dp for the radio itself.
    RadioButton(
      selected = selected.value,
      onClick = {
        selected.value = !selected.value
      },
      modifier = Modifier
        .height(25.dp)
        .width(25.dp)
        .padding(8.dp)
    )

    Text(
      text = stringResource(id = StringIds.ENABLE_POINTS_TERMS_AND_CONDITION),
      modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
      style = TypographyHolder.INSTANCE.bodyMedium.copy(
        color = ColorPalette.SurfaceColors.textColor()
      )
    )
  }
}

/**
 * Shows only the enabled-terms text. It has no state and no input.
 */
@Composable
private fun OptedIn() {
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .padding(horizontal = 8.dp),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top,
  ) {
    Text(
      text = stringResource(id = StringIds.ENABLED_POINTS_TC),
      modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
      style = TypographyHolder.INSTANCE.bodyMedium.copy(
        color = ColorPalette.SurfaceColors.textColor()
      )
    )
  }
}
