package com.raltevo.android.vhbuildertools.gj

import com.tealium.core.TealiumConfig as RemoteConfig2

/**
 * Returns the low battery threshold percentage from the config values,
 * or null when it is missing or not an Int.
 */
fun RemoteConfig2.readLowBatteryThreshold(): Int? {
    // Only an Int passes the cast, so a Long or Double value also yields null.
    return (configValues()["low_battery_threshold_percentage"]
    as? Int)
}
