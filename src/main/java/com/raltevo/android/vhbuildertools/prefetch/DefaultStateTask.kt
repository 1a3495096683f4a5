/*
 * Hands back the state source's defaultState observable without subscribing to it, so the caller
 * does the subscribing.
 */
package com.raltevo.android.vhbuildertools.prefetch

import io.reactivex.Observable
import com.raltevo.android.vhbuildertools.analytics22.StateSource
import java.util.concurrent.Callable

class DefaultStateTask(private val adobeTarget: StateSource) : Callable<Observable<*>> {

    override fun call(): Observable<*> {
        return adobeTarget.defaultState
    }
}
