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
        // If either the state or the view model is null, the click does nothing.
        state?.let {
            fragment.getViewModel()?.onPromotionClick(it)
        }
    }
}
