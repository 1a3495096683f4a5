/*
 * Builds a new FragmentObservableDispatcher around the given fragment on every call and returns it
 * as an ObservableDispatcher.
 */
package com.raltevo.android.vhbuildertools.fragment

import androidx.fragment.app.Fragment
import com.raltevo.android.vhbuildertools.dispatcher.FragmentObservableDispatcher
import com.raltevo.android.vhbuildertools.dispatch.ObservableDispatcher

class FragmentPresenterFactory {
    fun <V> createPresenter(fragment: Fragment): ObservableDispatcher = FragmentObservableDispatcher(fragment)
}
