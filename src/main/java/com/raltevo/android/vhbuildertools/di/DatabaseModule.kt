/*
 * Hands out the VelocityLocalDatabase from VelocityLocalDatabase.getInstance and the DAOs it
 * exposes, then binds three local data-source classes to their interfaces. Each DAO provider only
 * calls one accessor on the database it receives, so every DAO comes from that instance. The bind
 * functions return their argument unchanged and build nothing.
 */
package com.raltevo.android.vhbuildertools.di

import android.content.Context
import com.raltevo.android.vhbuildertools.dao.AemContentDao
import com.raltevo.android.vhbuildertools.dao.AemLocalDataSourceImpl
import com.raltevo.android.vhbuildertools.dao.LikedBrandDao
import com.raltevo.android.vhbuildertools.dao.LikedBrandDao2
import com.raltevo.android.vhbuildertools.dao.NbaOfferDao
import com.raltevo.android.vhbuildertools.dao.NbaOfferSource
import com.raltevo.android.vhbuildertools.dao.NbaOffersLocalDataSourceImpl
import com.raltevo.android.vhbuildertools.dao.VffPreferencesDao
import com.raltevo.android.vhbuildertools.merchant2.MerchantDao
import com.raltevo.android.vhbuildertools.merchant2.MerchantLocalDataSource
import com.raltevo.android.vhbuildertools.merchant2.MerchantRepositoryImpl as MerchantLocalDataSourceImpl
import com.raltevo.android.vhbuildertools.onboarding2.GamifiedOnboardingTaskDao
import com.mivazo.frequentflyer.data.room.VelocityLocalDatabase

object DatabaseModule {
    fun provideVelocityDatabase(context: Context): VelocityLocalDatabase {
        return VelocityLocalDatabase.getInstance(context)
    }

    fun provideAemDao(velocityLocalDatabase: VelocityLocalDatabase): AemContentDao {
        return velocityLocalDatabase.contentDao()
    }

    fun provideVffDao(velocityLocalDatabase: VelocityLocalDatabase): VffPreferencesDao {
        return velocityLocalDatabase.preferencesDao()
    }

    /**
     * The database accessor names do not follow the provider names: MerchantDao comes from
     * offersDao(), NbaOfferDao from tasksDao(), LikedBrandDao2 from profileDao() and
     * GamifiedOnboardingTaskDao from trackingDao(), so the return type decides which DAO a caller
     * gets.
     */
    fun provideEStoreDao(velocityLocalDatabase: VelocityLocalDatabase): MerchantDao {
        return velocityLocalDatabase.offersDao()
    }

    fun provideNbaOffersDao(velocityLocalDatabase: VelocityLocalDatabase): NbaOfferDao {
        return velocityLocalDatabase.tasksDao()
    }

    fun provideIpaasDao(velocityLocalDatabase: VelocityLocalDatabase): LikedBrandDao2 {
        return velocityLocalDatabase.profileDao()
    }

    fun provideGamifiedOnboardingDao(velocityLocalDatabase: VelocityLocalDatabase): GamifiedOnboardingTaskDao {
        return velocityLocalDatabase.trackingDao()
    }

    /**
     * AemLocalDataSourceImpl is exposed as LikedBrandDao, a separate type from the LikedBrandDao2
     * taken from the database above.
     */
    fun bindAemLocalDataSource(aemLocalDataSourceImpl: AemLocalDataSourceImpl): LikedBrandDao {
        return aemLocalDataSourceImpl
    }

    /**
     * MerchantLocalDataSourceImpl is the import alias for merchant2.MerchantRepositoryImpl.
     */
    fun bindEStoreLocalDataSource(eStoreLocalDataSourceImpl: MerchantLocalDataSourceImpl): MerchantLocalDataSource {
        return eStoreLocalDataSourceImpl
    }

    fun bindNbaOffersLocalDataSource(nbaOffersLocalDataSourceImpl: NbaOffersLocalDataSourceImpl): NbaOfferSource {
        return nbaOffersLocalDataSourceImpl
    }
}
