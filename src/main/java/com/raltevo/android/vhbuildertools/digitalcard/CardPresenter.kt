package com.raltevo.android.vhbuildertools.digitalcard

import com.raltevo.android.vhbuildertools.base3.ActivityLifecycleListener

/**
 * The digital card screen's presenter: it loads the card when the screen is created.
 */
interface CardPresenter : ActivityLifecycleListener
