package com.raltevo.android.vhbuildertools.brandsearch;

/**
 * SearchBaseFragment.inject casts its generated component to this type.
 */
public interface BrandSearchFragmentInjector {
    void inject(BrandSearchFragment brandSearchFragment);
}
