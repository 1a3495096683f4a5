/*
 * Checks that NewRelicAnalytics sends an action event carrying an exception to the router's error
 * listener rather than its event listener. The error keeps the exception itself and is tagged with
 * its feature.
 */
package com.raltevo.android.vhbuildertools.mm

import com.raltevo.android.vhbuildertools.analytics10.ActionEvent
import com.raltevo.android.vhbuildertools.analytics10.FeatureEventType
import com.raltevo.android.vhbuildertools.eventrouting.AnalyticsEventRouter
import com.raltevo.android.vhbuildertools.events3.ResultListener
import com.raltevo.android.vhbuildertools.events4.EventListener
import com.raltevo.android.vhbuildertools.nm.NewRelicError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.fail
import org.junit.Test

class NewRelicAnalyticsTest {

    @Test
    fun aFeatureFailureReachesTheErrorRecorderWithItsFeature() {
        val errors = mutableListOf<NewRelicError>()
        // The event listener fails the test if called, so the failure must not also go out as an
        // event.
        val router = AnalyticsEventRouter(EventListener { fail("sent as an event") }, ResultListener { errors += it })
        val failure = IllegalStateException("tasks failed")

        NewRelicAnalytics(router).trackEvent(ActionEvent(eventType = FeatureEventType.GamifiedOnboarding, exception = failure))

        // assertSame requires the very same exception object to be passed through.
        assertSame(failure, errors.single().exception)
        // The feature type itself, not a string, is stored under Feature_Identifier.
        assertEquals(FeatureEventType.GamifiedOnboarding, errors.single().additionalAttributes["Feature_Identifier"])
    }
}
