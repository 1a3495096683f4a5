/*
 * Sets up a Compose bottom sheet for system updates and the button that opens it. The singleton
 * `SunsetBottomSheet` keeps the sheet state and coroutine scope in `lateinit` fields. Those fields
 * are assigned only when the ComposeView first composes its content. The button's click then uses
 * them to animate the sheet open. So `setUpBottomSheet` must run, and the content must compose,
 * before the button can be tapped without an uninitialized-property exception.
 */
package com.raltevo.android.vhbuildertools.sunset

import android.widget.Button
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.raltevo.android.vhbuildertools.datetime.setOnSafeClickListener
import com.raltevo.android.vhbuildertools.datetime.show
import com.raltevo.android.vhbuildertools.dashboard.SystemUpdateBottomSheet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object SunsetBottomSheet {
    /**
     * Assigned from inside composition, so it stays unset until `setContent` has composed at least
     * once.
     */
    private lateinit var bottomSheetState: ModalBottomSheetState
    private lateinit var bottomSheetCoroutineScope: CoroutineScope

    fun setUpBottomSheet(
        androidMinSystemVersionName: String,
        bottomSheet: ComposeView,
        updateToLatestButton: Button,
        onSystemUpdateCtaTapped: () -> Unit
    ) {
        bottomSheet.show()

        // Keeps the composition alive until the view tree's lifecycle is destroyed, rather than
        // disposing it when the view detaches from the window.
        bottomSheet.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        bottomSheet.setContent {
            // Rejects every value change the sheet asks to confirm
            val buildSheetState = remember {
                { _: ModalBottomSheetValue -> false }
            }

            // Runs on every recomposition, but the remembered scope and state stay the same
            // instances, so reassigning the fields is harmless.
            bottomSheetCoroutineScope = rememberCoroutineScope()
            // The sheet starts hidden, and because the half-expanded stop is skipped, `show()`
            // opens it straight to fully expanded.
            bottomSheetState = rememberModalBottomSheetState(
                ModalBottomSheetValue.Hidden,
                confirmValueChange = buildSheetState,
                skipHalfExpanded = true
            )

            SystemUpdateBottomSheet(
                androidMinSystemVersionName = androidMinSystemVersionName,
                sheetState = bottomSheetState,
                onSystemUpdateCtaTapped = onSystemUpdateCtaTapped,
                onDoLaterCtaTapped = {}
            )
        }
        updateToLatestButton.show()
        updateToLatestButton.setOnSafeClickListener {
            showBottomSheet()
        }
    }

    /**
     * Launched in the composition's scope because `show()` is a suspending animation.
     */
    private fun showBottomSheet() {
        bottomSheetCoroutineScope.launch {
            bottomSheetState.show()
        }
    }
}
