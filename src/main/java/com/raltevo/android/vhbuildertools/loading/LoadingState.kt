/*
 * Three overlay states: Loading and Complete each carry an overridable string resource id, and
 * None hides the overlay.
 */
package com.raltevo.android.vhbuildertools.loading

import com.raltevo.android.vhbuildertools.resourceids2.StringIds

sealed class LoadingState {

    data class Loading(
        val textRes: Int = StringIds.loading,
    ) : LoadingState()

    data class Complete(
        val textRes: Int = StringIds.component_loading_overlay_completing,
    ) : LoadingState()

    data object None : LoadingState()
}
