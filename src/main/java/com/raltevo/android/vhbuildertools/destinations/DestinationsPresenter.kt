package com.raltevo.android.vhbuildertools.destinations

import com.raltevo.android.vhbuildertools.base3.ActivityLifecycleListener

/**
 * Presenter of the destinations screen: its lifecycle callbacks.
 */
interface DestinationsPresenter : ActivityLifecycleListener
