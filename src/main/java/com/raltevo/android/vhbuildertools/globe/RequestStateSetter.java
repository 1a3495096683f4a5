package com.raltevo.android.vhbuildertools.globe;

import com.squareup.picasso.Picasso;

public abstract class RequestStateSetter {
    /**
     * Stores the given image loader in the fragment's picasso field, replacing any earlier value.
     */
    public static void setRequestState(GlobeFragment globeFragment, Picasso requestState) {
        globeFragment.picasso = requestState;
    }
}
