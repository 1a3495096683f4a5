/*
 * Assigns imageResourceLoader directly onto the fragment, with no null check. A second call
 * replaces the earlier loader, and the field must be reachable from this package.
 */
package com.raltevo.android.vhbuildertools.merchantdetails.hilt;

import com.raltevo.android.vhbuildertools.images.ImageResourceLoader;
import com.mivazo.frequentflyer.scenes.offers.estore.merchantdetails.MerchantDetailsFragment;

public abstract class MerchantDetailsFieldInjector {
  public static void injectMerchantDetailsField(MerchantDetailsFragment instance,
      ImageResourceLoader imageResourceLoader) {
    instance.imageResourceLoader = imageResourceLoader;
  }
}
