/*
 * Provides the LikedBrandDao from DatabaseModule.INSTANCE.bindAemLocalDataSource, given an
 * AemLocalDataSourceImpl.
 */
package com.raltevo.android.vhbuildertools.di;

import com.raltevo.android.vhbuildertools.injection.ProviderFactory;
import com.raltevo.android.vhbuildertools.injection.ProvisionChecks;
import com.raltevo.android.vhbuildertools.dao.LikedBrandDao;
import com.raltevo.android.vhbuildertools.dao.AemLocalDataSourceImpl;

public abstract class LikedBrandDaoModule implements ProviderFactory {

    public static LikedBrandDao provideLikedBrandDao(
            AemLocalDataSourceImpl database
    ) {
        // checkNotNull runs first. The cast to LikedBrandDao then throws ClassCastException if the
        // bound source is not one.
        return (LikedBrandDao) ProvisionChecks.checkNotNull(DatabaseModule.INSTANCE.bindAemLocalDataSource(database));
    }
}
