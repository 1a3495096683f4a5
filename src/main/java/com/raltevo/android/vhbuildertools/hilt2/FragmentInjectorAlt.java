/*
 * Declares one call, injectRejigBrandsFragment, which HiltFragmentAlt invokes on its generated
 * component.
 */
package com.raltevo.android.vhbuildertools.hilt2;

public interface FragmentInjectorAlt {
    void injectRejigBrandsFragment(RejigBrandsFragment rejigBrandsFragment);
}
