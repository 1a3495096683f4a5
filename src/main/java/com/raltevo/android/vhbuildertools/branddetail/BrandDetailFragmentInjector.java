package com.raltevo.android.vhbuildertools.branddetail;

import com.mivazo.frequentflyer.scenes.offers.branddetail.BrandDetailFragment;

// Implemented by the generated component; BaseHiltFragment calls it to inject the fragment
public interface BrandDetailFragmentInjector {
    /**
     * BaseHiltFragment calls this at most once per instance, through injectOnce.
     */
    void injectBrandDetailFragment(BrandDetailFragment brandDetailFragment);
}
