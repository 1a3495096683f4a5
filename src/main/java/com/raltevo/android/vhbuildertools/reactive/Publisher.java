package com.raltevo.android.vhbuildertools.reactive;

/**
 * The operators' base: a Flowable whose subclasses supply subscribeActual.
 */
public abstract class Publisher extends io.reactivex.Flowable {
}
