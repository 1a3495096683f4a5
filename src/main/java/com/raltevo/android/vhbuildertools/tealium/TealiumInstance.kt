package com.raltevo.android.vhbuildertools.tealium

import com.raltevo.android.vhbuildertools.instance.AnalyticInstance
import com.tealium.core.Tealium

/**
 * The Tealium SDK instance that TealiumTrackerFactory creates; TealiumTracker sends through it.
 */
class TealiumInstance(val config: Tealium) : AnalyticInstance
