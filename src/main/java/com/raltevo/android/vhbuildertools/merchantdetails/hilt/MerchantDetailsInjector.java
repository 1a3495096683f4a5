/*
 * The generated component must implement this, because MerchantDetailsHiltFragment casts to it
 * before injecting.
 */
package com.raltevo.android.vhbuildertools.merchantdetails.hilt;

import com.mivazo.frequentflyer.scenes.offers.estore.merchantdetails.MerchantDetailsFragment;

public interface MerchantDetailsInjector {
    void injectMerchantDetails(MerchantDetailsFragment merchantDetailsFragment);
}
