package com.raltevo.android.vhbuildertools.dispatch

import android.app.Activity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/** Delivers on the main thread while the activity is not finishing. */
class ActivityObservableDispatcher(private val activity: Activity) : ObservableDispatcher {
    override fun <T> dispatch(observable: Observable<T>): Observable<T> =
        observable.observeOn(AndroidSchedulers.mainThread()).filter { !activity.isFinishing }
}
