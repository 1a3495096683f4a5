/*
 * Single suspend-style operation taking a Kotlin continuation, returning an untyped result.
 */
package com.raltevo.android.vhbuildertools.coroutine;

import kotlin.coroutines.Continuation;

public interface Suspendable {
    Object await(final Continuation continuation);
}
