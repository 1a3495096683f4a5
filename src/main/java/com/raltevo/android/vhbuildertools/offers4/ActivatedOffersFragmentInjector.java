package com.raltevo.android.vhbuildertools.offers4;

/**
 * BaseOffersFragment.inject casts its generated component to this type.
 */
public interface ActivatedOffersFragmentInjector {
    void inject(EarnTabActivatedOffersFragment activatedOffersFragment);

    void inject(ActivatedOffersFragment activatedOffersFragment);
}
