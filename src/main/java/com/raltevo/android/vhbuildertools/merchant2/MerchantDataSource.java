/*
 * Declares merchant storage calls that take and return raw Lists: bulk insert, delete all, reads
 * of all rows, rows by id and special offers, and one lookup returning a MerchantEntity.
 */
package com.raltevo.android.vhbuildertools.merchant2;

import com.mivazo.frequentflyer.data.estore.local.entities.MerchantEntity;

import java.util.List;

public interface MerchantDataSource {
    void insertMerchants(List merchants);

    void deleteAll();

    List getAll();

    List getByIds(List ids);

    List getSpecialOffers();

    MerchantEntity getById(String merchantId);
}
