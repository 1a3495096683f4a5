package com.raltevo.android.vhbuildertools.analytics7

import com.raltevo.android.vhbuildertools.tracking.TealiumDataSource
import com.raltevo.android.vhbuildertools.tracking.TealiumEvent

class AnalyticsTracker {

    // 1️⃣ TealiumDataSource implementation
    class FixedStringValue(
        private val fixedValue: String
    ) : TealiumDataSource {
        /**
         * Returns the value given at construction on every call.
         */
        override fun getValue(): String = fixedValue
    }

    /**
     * Same constant-value behaviour as FixedStringValue, but exposed as a TealiumEvent rather than
     * a TealiumDataSource.
     */
    class FixedStringValueAlt(
        private val fixedValue: String
    ) : TealiumEvent
    {
        override fun getValue(): String {
            return fixedValue
        }

    }
}
