/*
 * Callbacks for the outcome of a partner category choice: either a category was picked or the
 * choice was dismissed.
 */
package com.raltevo.android.vhbuildertools.fragments;

import com.mivazo.frequentflyer.common.model.PartnerCategory;

public interface PartnerCategoryListener {
    void onCategorySelected(PartnerCategory category);

    void onDismiss();
}
