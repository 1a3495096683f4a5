/*
 * The one method, injectActivity, takes the MerchantDetailsActivity to fill; any implementing
 * object must supply the body.
 */
package com.raltevo.android.vhbuildertools.merchantdetails.hilt;

import com.mivazo.frequentflyer.scenes.offers.estore.merchantdetails.MerchantDetailsActivity;

public interface MerchantDetailsActivityInjector {
  void injectActivity(MerchantDetailsActivity instance);
}
