package com.raltevo.android.vhbuildertools.promotion2

import android.view.View

/**
 * State is fixed when the handler is built, so a new state needs a new handler.
 */
class ViewClickHandler(
    private val state: PromotionState?,
    private val fragment: LibraryFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        // A null state makes the click do nothing.
        state?.let {
            fragment.viewModel.onEvent(it)
        }
    }
}
