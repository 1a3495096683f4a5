/*
 * The generated component implements this to fill the activity's injected members.
 */
package com.raltevo.android.vhbuildertools.brandsearch;

import com.mivazo.frequentflyer.scenes.offers.search.SearchBrandsActivity;

/**
 * Injects [SearchBrandsActivity].
 */
public interface SearchBrandsActivityInjector {

  void injectSearchBrandsActivity(SearchBrandsActivity activity);

}
