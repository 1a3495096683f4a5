package com.raltevo.android.vhbuildertools.analytics

/** An event for Adobe: an AdobeAction or an AdobeState. */
abstract class AdobeTrackingEvent
