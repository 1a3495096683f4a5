package com.raltevo.android.vhbuildertools.base

import android.os.Bundle
import android.view.View
import com.raltevo.android.vhbuildertools.fragments2.BaseFragment2

/**
 * A hosted fragment that sets up its views, then observes its view model's events, each time its
 * view is created.
 */
abstract class BaseFragment : BaseFragment2() {

    abstract fun onInitViews()

    abstract override fun observeEvents()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        onInitViews()
        super.onViewCreated(view, savedInstanceState)
    }

}
