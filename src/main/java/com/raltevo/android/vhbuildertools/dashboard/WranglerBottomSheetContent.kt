/*
 * Shows the pay-with-points bottom sheet for the current selection, collected from a StateFlow
 * with lifecycle awareness. It hands the fragment this composition's coroutine scope and sheet
 * state so the sheet can be driven from outside. Selection changes go to the presenter, and
 * closing calls the fragment's refreshPwp.
 */
package com.raltevo.android.vhbuildertools.dashboard

import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.raltevo.android.vhbuildertools.paywithpoints.PayWithPointsBottomSheet
import com.raltevo.android.vhbuildertools.redemption.CardActions as PwPSelection
import kotlinx.coroutines.flow.StateFlow

@Composable
fun WranglerBottomSheetContent(
    selectionFlow: StateFlow<PwPSelection>,
    fragment: VelocityFragment
) {
    val stateSingleOffer by selectionFlow.collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()
    // rememberCoroutineScope keeps the same scope across recompositions, so the fragment holds the
    // scope tied to this composition.
    fragment.wranglerBottomSheetCoroutineScope = scope

    // Starts hidden and skips the half-expanded stop; confirmValueChange returning false vetoes
    // every change it is asked to confirm.
    val state =
        rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            confirmValueChange = { false },
            skipHalfExpanded = true
        )
    fragment.wranglerBottomSheetState = state

    // Reads back the state stored just above.
    PayWithPointsBottomSheet(
        sheetState = fragment.wranglerBottomSheetState,
        pwPSelection = stateSingleOffer,
        onSelection = fragment.presenter::onPwpSelectionChanged,
        onClose = fragment::refreshPwp
    )
}
