package com.raltevo.android.vhbuildertools.fragments2

import android.os.Bundle
import android.view.View

/**
 * The fragment that a VMBaseViewBindingActivity hosts: it starts observing its view model once its
 * view exists, and may take the back press before its activity does.
 */
abstract class BaseFragment2 : BaseFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }

    /** Subscribes the view to the view model's state; runs on each new view. */
    protected open fun observeViewModel() {}

    /** Returns true when the fragment handled the back press itself. */
    open fun onBackPressed(): Boolean = false
}
