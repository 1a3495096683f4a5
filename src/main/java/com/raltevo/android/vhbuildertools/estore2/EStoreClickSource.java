/*
 * Declares a source with two calls: getClicks returns a list of Merchant, and createClick turns a
 * CreateUserClickRequest into an EStoreClick.
 */
package com.raltevo.android.vhbuildertools.estore2;

import com.mivazo.frequentflyer.common.model.EStoreClick;
import com.mivazo.frequentflyer.common.model.Merchant;
import com.mivazo.frequentflyer.data.estore.api.model.CreateUserClickRequest;

import java.util.List;

public interface EStoreClickSource {

    List<Merchant> getClicks();

    EStoreClick createClick(CreateUserClickRequest click);
}
