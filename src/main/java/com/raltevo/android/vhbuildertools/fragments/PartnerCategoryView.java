/*
 * Display contract for a partner category screen: it shows a category or an error, and it hides
 * the progress indicator.
 */
package com.raltevo.android.vhbuildertools.fragments;

import com.mivazo.frequentflyer.common.model.PartnerCategory;

public interface PartnerCategoryView {
    void showCategory(PartnerCategory category);

    void showError();

    void hideProgress();
}
