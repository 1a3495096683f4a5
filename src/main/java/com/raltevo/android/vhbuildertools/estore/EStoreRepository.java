/*
 * Contract for e-store data. It records a user's merchant click, serves merchant lists and lookups
 * by store id, reports whether the store is enabled, and can drop its cached data.
 */
package com.raltevo.android.vhbuildertools.estore;

import com.mivazo.frequentflyer.common.model.EStoreClick;
import com.mivazo.frequentflyer.common.model.Merchant;
import com.mivazo.frequentflyer.data.estore.api.model.CreateUserClickRequest;

import java.util.List;

public interface EStoreRepository {

    EStoreClick createUserClick(CreateUserClickRequest body);

    List<Merchant> getUserClicks();

    Merchant getMerchant(String storeId);

    List<Merchant> getMerchants();

    List<Merchant> getMerchantsByIds(List<String> storeIds);

    boolean isEnabled();

    void clearCache();
}
