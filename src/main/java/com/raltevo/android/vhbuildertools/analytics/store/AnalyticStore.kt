/*
 * Routes AdobeTracker events by their type: an AdobeAction goes to the ActionHandler and an
 * AdobeState goes to the StateHandler.
 */
package com.raltevo.android.vhbuildertools.analytics.store

import com.raltevo.android.vhbuildertools.adobe.AdobeAction
import com.raltevo.android.vhbuildertools.adobe.AdobeState
import com.raltevo.android.vhbuildertools.analytics.AdobeTrackingEvent
import com.raltevo.android.vhbuildertools.cs.ActionHandler
import com.raltevo.android.vhbuildertools.cs.StateHandler
import com.raltevo.android.vhbuildertools.tracking.AdobeTracker

/** Hands each Adobe event to the handler of its kind. */
class AnalyticStore(
    private val actionHandler: ActionHandler,
    private val stateHandler: StateHandler
) : AdobeTracker {

    override fun track(event: AdobeTrackingEvent) {
        // Any other AdobeTrackingEvent subclass matches neither branch and is dropped without
        // notice.
        when (event) {
            is AdobeAction -> actionHandler.handleAction(event)
            is AdobeState -> stateHandler.handleState(event)
        }
    }
}
