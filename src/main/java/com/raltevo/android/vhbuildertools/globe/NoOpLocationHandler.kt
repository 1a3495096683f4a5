package com.raltevo.android.vhbuildertools.globe

import com.mivazo.frequentflyer.common.model.Location

/**
 * Location callback handed to the repository when loading globe data.
 * The globe screen does not react to location changes, so it does nothing.
 */
internal object NoOpLocationHandler {
    /**
     * The parameter is kept so the function reference matches the location callback type.
     */
    @Suppress("UNUSED_PARAMETER")
    fun ignoreLocation(location: Location) = Unit
}
