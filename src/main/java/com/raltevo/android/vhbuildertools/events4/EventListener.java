/*
 * A single-method callback that receives a NewRelicEvent through onEvent.
 */
package com.raltevo.android.vhbuildertools.events4;

import com.raltevo.android.vhbuildertools.nm.NewRelicEvent;

public interface EventListener {
    void onEvent(NewRelicEvent event);
}
