package com.raltevo.android.vhbuildertools.analytics22;

import io.reactivex.Observable;

/**
 * Source of state streams: fixed ones through their own accessors, any other through getStateFor
 * by name.
 */
public interface StateSource {
    Observable getOfferState();

    Observable getRewardState();

    Observable getCardState();

    /**
     * Returns the state stream for the provided [name].
     */
    Observable getStateFor(String name);

    Observable getDefaultState();
}
