package com.raltevo.android.vhbuildertools.fragments2

import android.os.Bundle
import android.os.Parcelable
import android.view.View

/**
 * The fragment that a VMBaseViewBindingActivity hosts: it starts observing its view model once its
 * view exists, and may take the back press before its activity does.
 */
abstract class BaseFragment2 : BaseFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        handleArguments()
        observeEvents()
        observeViewModel()
        handleDeepLinkPayload()
    }

    /** Sets up the new view's widgets; runs first on each new view. */
    protected open fun setupViews() {}

    /** Reads the fragment's arguments; runs on each new view, before observeEvents. */
    open fun handleArguments() {}

    /** Collects the view model's one-off effects; runs on each new view. */
    open fun observeEvents() {}

    /** Subscribes the view to the view model's state; runs on each new view. */
    protected open fun observeViewModel() {}

    /** Hands the payload that the fragment was created with to its view model; runs after observeViewModel. */
    protected open fun handleDeepLinkPayload() {}

    /** The payload that newInstance put in the arguments under "DeepLinkPayload", or null. */
    fun <T : Parcelable> getDeepLinkPayload(): T? = arguments?.getParcelable("DeepLinkPayload")

    /** Returns true when the fragment handled the back press itself. */
    open fun onBackPressed(): Boolean = false
}
