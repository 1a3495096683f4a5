package com.raltevo.android.vhbuildertools.linkpassenger

import com.raltevo.android.vhbuildertools.linkbooking.LinkBookingAdapterDelegate

/**
 * A row of the link-booking passenger list: it asks the delegate for its own view type.
 */
abstract class LinkPassengerType {
    abstract fun accept(linkPassengerTypesFactory: LinkBookingAdapterDelegate): Int
}
