/*
 * Holds the Compose state for four modal bonus-points bottom sheets in a singleton, so that code
 * outside composition can open and close them. InitWelcomeToAppBonusPoints has to run in
 * composition first. It remembers the loading flags, the banner flag, a coroutine scope and four
 * sheet states, stores them in lateinit fields and renders each sheet through
 * BonusPointsBottomSheets. The show methods then launch animations in that stored scope. Calling
 * any of them before init throws, because the fields are still uninitialized. Each outcome method
 * first closes whichever of the welcome and try-again sheets is loading, then opens the next
 * sheet.
 */
package com.raltevo.android.vhbuildertools.bonuspoints

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object BonusPointsStateKeeper {

    /**
     * Becomes true when continue is tapped on the welcome sheet. hideWelcomeSheet only hides the
     * sheet while this is true, and both it and showWelcomeBottomSheet reset it to false.
     */
    private lateinit var bonusPointsWelcomeLoading: MutableState<Boolean>
    private lateinit var bonusPointsTryAgainLoading: MutableState<Boolean>
    /**
     * Starts true. showTryAgain overwrites it, and tapping the banner's dismiss sets it to false.
     */
    private lateinit var showTryAgainBanner: MutableState<Boolean>

    /**
     * Comes from rememberCoroutineScope, so it is tied to the composition that ran init. Every
     * sheet animation started later runs in it.
     */
    private lateinit var bonusPointsBottomSheetCoroutineScope: CoroutineScope

    private lateinit var bonusPointsWelcomeBottomSheetState: ModalBottomSheetState

    private lateinit var bonusPointsEarnedBottomSheetState: ModalBottomSheetState

    private lateinit var bonusPointsTryAgainBottomSheetState: ModalBottomSheetState

    private lateinit var bonusPointsYouAreInBottomSheetState: ModalBottomSheetState

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun InitWelcomeToAppBonusPoints(
        userName: String,
        onContinueCtaTapped: () -> Unit,
        onReloadCtaTapped: () -> Unit,
        onDismissCtaTapped: () -> Unit,
        onDoneCtaTapped: () -> Unit,
    ) {
        // remember returns the same objects on recomposition, so reassigning the fields is
        // harmless. A fresh composition would replace them with new ones.
        bonusPointsWelcomeLoading = remember { mutableStateOf(false) }
        bonusPointsTryAgainLoading = remember { mutableStateOf(false) }
        showTryAgainBanner = remember { mutableStateOf(true) }

        bonusPointsBottomSheetCoroutineScope = rememberCoroutineScope()
        // Rejects every state change, so the sheets only move when shown or hidden from code
        val confirmValueChange: (ModalBottomSheetValue) -> Boolean = { false }
        bonusPointsWelcomeBottomSheetState = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            confirmValueChange = confirmValueChange,
            skipHalfExpanded = true,
        )
        bonusPointsEarnedBottomSheetState = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            confirmValueChange = confirmValueChange,
            skipHalfExpanded = true,
        )
        bonusPointsTryAgainBottomSheetState = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            confirmValueChange = confirmValueChange,
            skipHalfExpanded = true,
        )
        bonusPointsYouAreInBottomSheetState = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            confirmValueChange = confirmValueChange,
            skipHalfExpanded = true,
        )

        // Tapping continue marks the sheet as loading before the caller's handler runs, so a later
        // outcome call knows to hide it.
        BonusPointsBottomSheets.showWelcomeAppSheet(
            isLoading = bonusPointsWelcomeLoading.value,
            bonusState = bonusPointsWelcomeBottomSheetState,
            onContinueCtaTapped = {
                bonusPointsWelcomeLoading.value = true
                onContinueCtaTapped()
            }
        )

        BonusPointsBottomSheets.showTryAgainSheet(
            isLoading = bonusPointsTryAgainLoading.value,
            showBanner = showTryAgainBanner.value,
            bonusState = bonusPointsTryAgainBottomSheetState,
            onReloadCtaTapped = {
                bonusPointsTryAgainLoading.value = true
                onReloadCtaTapped()
            },
            onDismissCtaTapped = onDismissCtaTapped,
            onDismissBannerTapped = {
                showTryAgainBanner.value = false
            }
        )

        BonusPointsBottomSheets.showEarnedSheet(
            bonusState = bonusPointsEarnedBottomSheetState,
            userName = userName,
            onDoneCtaTapped = {
                bonusPointsBottomSheetCoroutineScope.launch {
                    bonusPointsEarnedBottomSheetState.hide()
                }
                onDoneCtaTapped()
            }
        )

        BonusPointsBottomSheets.showYouAreInSheet(
            bonusState = bonusPointsYouAreInBottomSheetState,
            userName = userName,
            onDoneCtaTapped = {
                bonusPointsBottomSheetCoroutineScope.launch {
                    bonusPointsYouAreInBottomSheetState.hide()
                }
                onDoneCtaTapped()
            }
        )
    }

    @OptIn(ExperimentalMaterialApi::class)
    private suspend fun hideWelcomeSheet() {
        // Hides the sheet only if a request from it is pending. For example, if continue was never
        // tapped, the sheet is left untouched. Either way the flag ends false.
        if (bonusPointsWelcomeLoading.value) {
            bonusPointsWelcomeBottomSheetState.hide()
        }
        bonusPointsWelcomeLoading.value = false
    }

    @OptIn(ExperimentalMaterialApi::class)
    private suspend fun hideTryAgainSheet() {
        if (bonusPointsTryAgainLoading.value) {
            bonusPointsTryAgainBottomSheetState.hide()
        }
        bonusPointsTryAgainLoading.value = false
    }

    @OptIn(ExperimentalMaterialApi::class)
    fun showWelcomeBottomSheet() {
        // Clearing the flag before showing keeps a reopened sheet from showing the previous
        // spinner.
        bonusPointsWelcomeLoading.value = false
        bonusPointsBottomSheetCoroutineScope.launch {
            bonusPointsWelcomeBottomSheetState.show()
        }
    }

    @OptIn(ExperimentalMaterialApi::class)
    fun showEarnedBottomSheet() {
        bonusPointsBottomSheetCoroutineScope.launch {
            // Each hide suspends until its animation ends, so the earned sheet opens only after
            // the loading sheets have closed.
            hideWelcomeSheet()
            hideTryAgainSheet()

            bonusPointsEarnedBottomSheetState.show()
        }
    }

    @OptIn(ExperimentalMaterialApi::class)
    fun showTryAgain(showBanner: Boolean) {
        bonusPointsTryAgainLoading.value = false
        // The flag is passed to showTryAgainSheet as showBanner. For example, showTryAgain(false)
        // hides a loading welcome sheet and then opens the try-again sheet, while
        // showTryAgain(true) only hides the welcome sheet and sets the banner flag.
        showTryAgainBanner.value = showBanner

        bonusPointsBottomSheetCoroutineScope.launch {
            hideWelcomeSheet()
            if (!showBanner) {
                bonusPointsTryAgainBottomSheetState.show()
            }
        }
    }

    @OptIn(ExperimentalMaterialApi::class)
    fun showYouAreInBottomSheet() {
        // Uses the same order as showEarnedBottomSheet: first any loading welcome or try-again
        // sheet is closed, then this sheet opens.
        bonusPointsBottomSheetCoroutineScope.launch {
            hideWelcomeSheet()
            hideTryAgainSheet()

            bonusPointsYouAreInBottomSheetState.show()
        }
    }
}
