package com.raltevo.android.vhbuildertools.dispatch

import io.reactivex.Observable

/**
 * Hands a repository's work back to the screen: the result arrives on the main thread, and not
 * at all once the screen has gone. dispatch and execute are the same.
 */
interface ObservableDispatcher {
    fun <T> dispatch(observable: Observable<T>): Observable<T>

    fun <T> execute(observable: Observable<T>): Observable<T> = dispatch(observable)
}
