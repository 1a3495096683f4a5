package com.raltevo.android.vhbuildertools.featureflags;

import com.raltevo.android.vhbuildertools.vv.f;

import kotlin.coroutines.Continuation;

public interface FeatureFlagSource {

    /**
     * This is a suspending call in Kotlin form. The caller passes a Continuation, and the Object
     * returned is either the result or a suspension marker.
     */
    Object fetchFlag(String name, Continuation $completion);

    f observeAllFlags();

    f observeFlag(String name);

    f observeRemoteFlag(String name);

    /**
     * This follows the same suspending convention as fetchFlag.
     */
    Object setFlag(String name, boolean isEnabled, Continuation $completion);

    boolean isFeatureEnabled(String name);
}
