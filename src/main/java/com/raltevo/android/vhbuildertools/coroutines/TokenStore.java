package com.raltevo.android.vhbuildertools.coroutines;

import kotlin.coroutines.Continuation;

/**
 * Suspend-style methods: each takes a Continuation and returns its result or a suspension marker.
 */
public interface TokenStore {
    Object loadState(Continuation continuation);
    Object clearState(Continuation continuation);
    Object saveState(String token, Continuation continuation);
    Object refresh(Continuation continuation);
}
