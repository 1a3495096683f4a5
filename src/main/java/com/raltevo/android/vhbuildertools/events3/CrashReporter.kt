/*
 * Forwards each NewRelicError result to New Relic as a handled exception, along with its
 * additional attributes.
 */
package com.raltevo.android.vhbuildertools.events3

import com.raltevo.android.vhbuildertools.nm.NewRelicError
import com.newrelic.agent.android.NewRelic

class CrashReporter : ResultListener {
    override fun onResult(error: NewRelicError) {
        NewRelic.recordHandledException(error.exception, error.additionalAttributes)
    }
}
