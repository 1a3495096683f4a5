/*
 * Exposes Hilt's default view model factory lookup under several names. Each activity overload
 * ends in getActivityFactory and each fragment overload in getFragmentFactory, and those two pass
 * the screen and the delegate straight to DefaultViewModelFactories. The class keeps no state, and
 * its private constructor stops it from being instantiated.
 */
package com.raltevo.android.vhbuildertools.viewmodel;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * The default view model factories of the Hilt screens, under the names that they call: Hilt's
 * DefaultViewModelFactories makes them from the screen's component.
 */
public final class ViewModelFactories {

    private ViewModelFactories() {
    }

    /**
     * DefaultViewModelFactories builds the factory from the activity's Hilt component, so the
     * activity must be one that Hilt has set up; delegate is handed on as the fallback factory.
     */
    public static ViewModelProvider.Factory getActivityFactory(ComponentActivity activity, ViewModelProvider.Factory delegate) {
        return DefaultViewModelFactories.getActivityFactory(activity, delegate);
    }

    public static ViewModelProvider.Factory createFactory(ComponentActivity activity, ViewModelProvider.Factory delegate) {
        return getActivityFactory(activity, delegate);
    }

    public static ViewModelProvider.Factory createFactory(Fragment fragment, ViewModelProvider.Factory delegate) {
        return getFragmentFactory(fragment, delegate);
    }

    public static ViewModelProvider.Factory create(ComponentActivity activity, ViewModelProvider.Factory delegate) {
        return getActivityFactory(activity, delegate);
    }

    /**
     * Works like the activity path but reads the component through the fragment, so the fragment
     * itself must be one that Hilt has set up.
     */
    public static ViewModelProvider.Factory getFragmentFactory(Fragment fragment, ViewModelProvider.Factory delegate) {
        return DefaultViewModelFactories.getFragmentFactory(fragment, delegate);
    }

    public static ViewModelProvider.Factory createFragmentFactory(Fragment fragment, ViewModelProvider.Factory delegate) {
        return getFragmentFactory(fragment, delegate);
    }

    public static ViewModelProvider.Factory createViewModelFactory(Fragment fragment, ViewModelProvider.Factory delegate) {
        return getFragmentFactory(fragment, delegate);
    }

    public static ViewModelProvider.Factory provideViewModelFactory(Fragment fragment, ViewModelProvider.Factory delegate) {
        return getFragmentFactory(fragment, delegate);
    }

    public static ViewModelProvider.Factory wrapFactory(Fragment fragment, ViewModelProvider.Factory delegate) {
        return getFragmentFactory(fragment, delegate);
    }
}
