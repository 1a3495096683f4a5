/*
 * Receives an OffersFragment so its dependencies can be injected into it.
 */
package com.raltevo.android.vhbuildertools.fragments;

public interface FragmentInjector {

    void inject(OffersFragment fragment);
}
