/*
 * Declares one call, injectBrandsFragment, which HiltFragment invokes on its generated component.
 */
package com.raltevo.android.vhbuildertools.hilt2;

public interface FragmentInjector {
    void injectBrandsFragment(BrandsFragment brandsFragment);
}
