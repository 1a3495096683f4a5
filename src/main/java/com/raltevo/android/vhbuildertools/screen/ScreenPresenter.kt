/*
 * Presenter whose saveState ignores the bundle and only tells the view to refresh.
 */
package com.raltevo.android.vhbuildertools.screen

import android.os.Bundle
import com.raltevo.android.vhbuildertools.base3.BasePresenter

class ScreenPresenter constructor(private val view: ScreenView) : BasePresenter(), ScreenContract {

    override fun saveState(state: Bundle?) {
        view.refresh()
    }
}
