/*
 * Callback contract whose single method receives a TrackEvent.
 */
package com.raltevo.android.vhbuildertools.analytics9;

import com.raltevo.android.vhbuildertools.analytics3.TrackEvent;

public interface Listener {
    void onEvent(TrackEvent trackEvent);
}
