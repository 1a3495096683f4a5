package com.raltevo.android.vhbuildertools.analytics22;

import com.raltevo.android.vhbuildertools.ou.l;

/**
 * Source of state streams: fixed ones through their own accessors, any other through getStateFor
 * by name.
 */
public interface StateSource {
    l getOfferState();

    l getRewardState();

    l getCardState();

    /**
     * Returns the state stream for the provided [name].
     */
    l getStateFor(String name);

    l getDefaultState();
}
