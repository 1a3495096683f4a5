/*
 * Single-method contract through which a component injects dependencies into the brand-detail
 * activity.
 */
package com.raltevo.android.vhbuildertools.branddetail;

import com.mivazo.frequentflyer.scenes.offers.branddetail.BrandDetailActivity;

public interface BrandDetailActivityInjector {
    void injectBrandDetailActivity(BrandDetailActivity brandDetailActivity);
}
