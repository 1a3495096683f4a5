package com.raltevo.android.vhbuildertools.merchantdetails.hilt;

import com.mivazo.frequentflyer.scenes.offers.estore.merchantdetails.termsconditions.MerchantDetailsTermsAndConditionsActivity;

/**
 * Hilt_MerchantDetailsTermsAndConditionsActivity casts generatedComponent() to this, so the component must implement it.
 */
public interface MerchantDetailsTermsAndConditionsActivityInjector {
    void injectMerchantDetailsTermsAndConditionsActivity(MerchantDetailsTermsAndConditionsActivity instance);
}
