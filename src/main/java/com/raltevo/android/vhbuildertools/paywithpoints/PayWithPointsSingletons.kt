/*
 * Holds composable lambdas that show the pay-with-points bottom sheet, each fixed to one card
 * selection with empty selection and close callbacks, beside one empty lambda. The caller passes
 * in the sheet state, so it keeps control of showing and hiding the sheet.
 */
package com.raltevo.android.vhbuildertools.paywithpoints

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import com.raltevo.android.vhbuildertools.redemption.CardActions

internal object PayWithPointsSingletons {

    /**
     * Takes no arguments and emits nothing.
     */
    val sheetLambda1: @Composable () -> Unit = { }

    /**
     * Shows the sheet with full points chosen.
     */
    val sheetLambda2: @Composable (ModalBottomSheetState) -> Unit = { bottomSheetState ->
        PayWithPointsBottomSheet(
            sheetState = bottomSheetState,
            pwPSelection = CardActions.FullPointsSelection,
            onSelection = { },
            onClose = { }
        )
    }

    val sheetLambda3: @Composable (ModalBottomSheetState) -> Unit = { bottomSheetState ->
        PayWithPointsBottomSheet(
            sheetState = bottomSheetState,
            pwPSelection = CardActions.NoPointsSelection,
            onSelection = { },
            onClose = { }
        )
    }

    /**
     * Partial points with the flag set to true; the next lambda differs only by passing false.
     */
    val sheetLambda4: @Composable (ModalBottomSheetState) -> Unit = { bottomSheetState ->
        PayWithPointsBottomSheet(
            sheetState = bottomSheetState,
            pwPSelection = CardActions.PartialPointsSelection(true),
            onSelection = { },
            onClose = { }
        )
    }

    val sheetLambda5: @Composable (ModalBottomSheetState) -> Unit = { bottomSheetState ->
        PayWithPointsBottomSheet(
            sheetState = bottomSheetState,
            pwPSelection = CardActions.PartialPointsSelection(false),
            onSelection = { },
            onClose = { }
        )
    }
}
