/*
 * Makes an observable deliver its items on the main thread, and only while the fragment is added
 * to its host.
 */
package com.raltevo.android.vhbuildertools.dispatcher

import androidx.fragment.app.Fragment
import com.raltevo.android.vhbuildertools.dispatch.ObservableDispatcher
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/** Delivers on the main thread while the fragment is attached. */
class FragmentObservableDispatcher(private val fragment: Fragment) : ObservableDispatcher {
    /**
     * observeOn comes first, so isAdded is read on the main thread; items arriving while detached
     * are dropped, not held, and errors and completion pass unfiltered.
     */
    override fun <T> dispatch(observable: Observable<T>): Observable<T> =
        observable.observeOn(AndroidSchedulers.mainThread()).filter { fragment.isAdded }
}
