package com.raltevo.android.vhbuildertools.globe;

import com.raltevo.android.vhbuildertools.request.RequestState;

public abstract class RequestStateSetter {
    /**
     * Stores the given RequestState in the fragment's picasso field, replacing any earlier value.
     */
    public static void setRequestState(GlobeFragment globeFragment, RequestState requestState) {
        globeFragment.picasso = requestState;
    }
}
