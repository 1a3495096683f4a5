/*
 * Hands out the booking presenter as its view interface and casts the activity to `BookingScreen`.
 */
package com.raltevo.android.vhbuildertools.injection.booking

import android.app.Activity

internal class PresenterProvider {

    fun presenter(presenterO: RetrieveBookingPresenter): BookingActivityView = presenterO

    /**
     * Throws `ClassCastException` if the activity does not implement `BookingScreen`.
     */
    fun view(activity: Activity): BookingScreen = activity as BookingScreen
}
