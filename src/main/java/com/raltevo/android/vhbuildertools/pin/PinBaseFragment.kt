package com.raltevo.android.vhbuildertools.pin

import android.os.Bundle
import android.view.View
import com.raltevo.android.vhbuildertools.fragments2.BaseFragment

/**
 * The base of the PIN screen's fragment: once its view exists it sets the screen up, then starts
 * observing the view model's effects.
 */
abstract class PinBaseFragment : BaseFragment() {

    abstract fun onSetup()

    abstract fun observeEvents()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onSetup()
        observeEvents()
    }
}
