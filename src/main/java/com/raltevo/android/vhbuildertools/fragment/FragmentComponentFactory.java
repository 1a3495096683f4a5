/*
 * Provider method that asks the presenter factory to build a presenter for the given fragment,
 * passes the result through ProviderChecks.checkNotNull and returns it cast to
 * ObservableDispatcher.
 */
package com.raltevo.android.vhbuildertools.fragment;

import androidx.fragment.app.Fragment;

import com.raltevo.android.vhbuildertools.inject.ModuleMarker;
import com.raltevo.android.vhbuildertools.inject.ProviderChecks;
import com.raltevo.android.vhbuildertools.dispatch.ObservableDispatcher;

public abstract class FragmentComponentFactory implements ModuleMarker {

    public static ObservableDispatcher createComponent(final FragmentPresenterFactory FragmentPresenterFactory, final Fragment fragment){
        return (ObservableDispatcher) ProviderChecks.checkNotNull(FragmentPresenterFactory.createPresenter(fragment));
    }
}
