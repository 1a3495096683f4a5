/*
 * Builds the app's remote service clients and exposes repository implementations under their
 * interfaces. Each service provider creates a 5 MiB OkHttp Cache in its own subdirectory of
 * context.cacheDir and passes it, with the OkHttpClient, GsonConverterFactory and AppConfig it is
 * given, to a service constructor inside StrictModeUtils.runWithThreadDiskReads. The remaining
 * providers either return their argument unchanged as an interface or wrap an IpaasRepository in a
 * new object. Several imports are renamed with aliases, so a class named in a signature may be
 * declared under another name in its package.
 */
package com.raltevo.android.vhbuildertools.di

import android.content.Context
import com.raltevo.android.vhbuildertools.address2.AddressRepositoryImpl
import com.raltevo.android.vhbuildertools.address2.ProfileService
import com.raltevo.android.vhbuildertools.aemclient.AemClient
import com.raltevo.android.vhbuildertools.aemclient.AemDataSource
import com.raltevo.android.vhbuildertools.auth3.AuthRepository
import com.raltevo.android.vhbuildertools.authinterceptor.AuthInterceptorFactory
import com.raltevo.android.vhbuildertools.config.ConfigSource
import com.raltevo.android.vhbuildertools.coroutines.LoyaltyRepositoryImpl
import com.raltevo.android.vhbuildertools.coroutines.TokenStore
import com.raltevo.android.vhbuildertools.datasource.FrequentFlyerRepositoryImpl
import com.raltevo.android.vhbuildertools.datasource.MemberDataSource
import com.raltevo.android.vhbuildertools.estore.EStoreRepository
import com.raltevo.android.vhbuildertools.estore.MerchantRepositoryImpl
import com.raltevo.android.vhbuildertools.estore2.EStoreClickSource
import com.raltevo.android.vhbuildertools.estore2.EStoreRepository as EStoreClickSourceImpl
import com.raltevo.android.vhbuildertools.estoreclient.EStoreServiceFactory
import com.raltevo.android.vhbuildertools.estoreclient.FrameWriter
import com.raltevo.android.vhbuildertools.ipaas.IpaasRepository
import com.raltevo.android.vhbuildertools.ipaas.IpaasRepositoryImpl
import com.raltevo.android.vhbuildertools.jwt.JwtProvider
import com.raltevo.android.vhbuildertools.local.LocalDataStore
import com.raltevo.android.vhbuildertools.local.UserDataSource
import com.raltevo.android.vhbuildertools.loyalty.LoyaltyPromotionRepository
import com.raltevo.android.vhbuildertools.loyalty.LoyaltyPromotionRepositoryImpl
import com.raltevo.android.vhbuildertools.loyalty2.LoyaltyPromotionDao
import com.raltevo.android.vhbuildertools.loyalty2.LoyaltyPromotionRepositoryImpl as LoyaltyPromotionLocalStore
import com.raltevo.android.vhbuildertools.network.AppConfig
import com.raltevo.android.vhbuildertools.offers2.OfferRepositoryImpl
import com.raltevo.android.vhbuildertools.offers2.OffersRepository
import com.raltevo.android.vhbuildertools.onboarding2.LocalDataSource as GamifiedOnboardingLocalDataSource
import com.raltevo.android.vhbuildertools.onboarding2.GamifiedOnboardingTaskRepository
import com.raltevo.android.vhbuildertools.onboarding3.OnboardingRepositoryImpl
import com.raltevo.android.vhbuildertools.onboarding3.TripDataSource
import com.raltevo.android.vhbuildertools.localdata.LocalDataSource
import com.raltevo.android.vhbuildertools.localdata.PreferencesStore
import com.raltevo.android.vhbuildertools.prefetch.IpaasFirstNameUseCase
import com.raltevo.android.vhbuildertools.prefetch.OnboardingProvider
import com.raltevo.android.vhbuildertools.prefetch.IpaasOnboardingProvider as OnboardingProviderImpl
import com.raltevo.android.vhbuildertools.remoteconfig.RemoteConfigProvider
import com.raltevo.android.vhbuildertools.reservation.ReservationRepository
import com.raltevo.android.vhbuildertools.ml.ReservationRepositoryImpl
import com.raltevo.android.vhbuildertools.reservationapi.ReservationService
import com.raltevo.android.vhbuildertools.reservationapi.ReservationsRepositoryImpl
import com.raltevo.android.vhbuildertools.cm.StrictModeUtils
import com.raltevo.android.vhbuildertools.user.GetFirstNameUseCase
import com.raltevo.android.vhbuildertools.validation.AddressValidator
import com.raltevo.android.vhbuildertools.validation.ProfileRepository
import com.google.gson.Gson
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File

object RepositoryModule {
    fun provideAemService(
        okHttpClient: OkHttpClient,
        gsonConverterFactory: GsonConverterFactory,
        config: AppConfig,
        authRepository: AuthRepository,
        context: Context,
        gson: Gson
    ): AemClient {
        // context.cacheDir can create the cache directory on disk, so the Cache and the service
        // are built inside runWithThreadDiskReads, and the block's last expression, the
        // AemDataSource, is its result.
        return StrictModeUtils.runWithThreadDiskReads {
            // 5 * 1024 * 1024L is 5,242,880 bytes, the size OkHttp keeps the cache under by
            // evicting entries; the L makes the product a Long. Each service uses its own
            // directory name because one OkHttp cache directory must not be shared by two Cache
            // instances, so keep these names unique.
            val cache = Cache(File(context.cacheDir, "aem-cache"), 5 * 1024 * 1024L)
            // AemDataSource receives AuthRepository rather than the AuthInterceptorFactory that
            // the EStore, onboarding, Ipaas, Vait and Vff services get.
            AemDataSource(config, okHttpClient, gsonConverterFactory, authRepository, cache, gson)
        }
    }

    /**
     * Returns the argument unchanged, so the implementation and the interface name one object; the
     * other providers of this shape below work the same way.
     */
    fun provideAemRepository(aemRepositoryImpl: OfferRepositoryImpl): OffersRepository {
        return aemRepositoryImpl
    }

    fun provideEStoreService(
        okHttpClient: OkHttpClient,
        gsonConverterFactory: GsonConverterFactory,
        config: AppConfig,
        context: Context,
        vffInterceptorsProvider: AuthInterceptorFactory
    ): EStoreClickSource {

        return StrictModeUtils.runWithThreadDiskReads {
            val cache = Cache(File(context.cacheDir, "estore-cache"), 5 * 1024 * 1024L)
            // EStoreClickSourceImpl is the import alias for estore2.EStoreRepository; its
            // constructor takes the cache before the converter factory, unlike every other service
            // here.
            EStoreClickSourceImpl(config, okHttpClient, cache, gsonConverterFactory, vffInterceptorsProvider)
        }
    }

    fun provideEStoreRepository(eStoreRepositoryImpl: MerchantRepositoryImpl): EStoreRepository {
        return eStoreRepositoryImpl
    }

    /**
     * Unlike the bind-style providers, this builds a new IpaasFirstNameUseCase around the
     * repository on every call.
     */
    fun provideIpaasDataProvider(ipaasRepository: IpaasRepository): GetFirstNameUseCase {
        return IpaasFirstNameUseCase(ipaasRepository)
    }

    /**
     * GamifiedOnboardingLocalDataSource is the alias for onboarding2.LocalDataSource, a different
     * type from the localdata.LocalDataSource returned by provideVaitLocalStore.
     */
    fun provideGamifiedOnboardingLocalSource(gamifiedOnboardingLocalDataSource: GamifiedOnboardingTaskRepository): GamifiedOnboardingLocalDataSource {
        return gamifiedOnboardingLocalDataSource
    }

    fun provideGamifiedOnboardingService(
        config: AppConfig,
        okHttpClient: OkHttpClient,
        gsonConverterFactory: GsonConverterFactory,
        context: Context,
        gson: Gson,
        vffInterceptorsProvider: AuthInterceptorFactory
    ): TokenStore {
        return StrictModeUtils.runWithThreadDiskReads {
            val cache = Cache(
                File(context.cacheDir, "gamified-onboarding-cache"),
                5 * 1024 * 1024L
            )
            // The result is a LoyaltyRepositoryImpl typed as TokenStore; its constructor takes
            // gson after the cache.
            LoyaltyRepositoryImpl(
                config,
                okHttpClient,
                gsonConverterFactory,
                cache,
                gson,
                vffInterceptorsProvider
            )
        }
    }

    fun provideGamifiedOnboardingRepository(gamifiedOnboardingRepositoryImpl: OnboardingRepositoryImpl): TripDataSource {
        return gamifiedOnboardingRepositoryImpl
    }

    /**
     * This and provideIpaasLocalCache both return a LocalDataStore unchanged, one as
     * UserDataSource and one as ConfigSource, so one LocalDataStore object can serve both
     * interfaces.
     */
    fun provideIpaasLocalStore(ipaasLocalStore: LocalDataStore): UserDataSource {
        return ipaasLocalStore
    }

    fun provideIpaasLocalCache(ipaasLocalStore: LocalDataStore): ConfigSource {
        return ipaasLocalStore
    }

    fun provideIpaasService(
        okHttpClient: OkHttpClient,
        gsonConverterFactory: GsonConverterFactory,
        config: AppConfig,
        context: Context,
        remoteConfigProvider: RemoteConfigProvider,
        gson: Gson,
        jwtProvider: JwtProvider,
        vffInterceptorsProvider: AuthInterceptorFactory
    ): MemberDataSource {
        return StrictModeUtils.runWithThreadDiskReads {
            val cache = Cache(File(context.cacheDir, "ipaas-cache"), 5 * 1024 * 1024L)
            // FrequentFlyerRepositoryImpl is the only service here given RemoteConfigProvider and
            // JwtProvider, passed after gson and before the interceptor factory.
            FrequentFlyerRepositoryImpl(
                config,
                okHttpClient,
                gsonConverterFactory,
                cache,
                gson,
                remoteConfigProvider,
                jwtProvider,
                vffInterceptorsProvider
            )
        }
    }

    fun provideIpaasRepository(ipaasRepositoryImpl: IpaasRepositoryImpl): IpaasRepository {
        return ipaasRepositoryImpl
    }

    /**
     * Builds a new IpaasOnboardingProvider, imported as OnboardingProviderImpl, on every call,
     * over the same IpaasRepository type that provideIpaasDataProvider wraps.
     */
    fun provideIpaasDataSource(ipaasRepository: IpaasRepository): OnboardingProvider {
        return OnboardingProviderImpl(ipaasRepository)
    }

    fun provideVaitLocalStore(vaitLocalStore: PreferencesStore): LocalDataSource {
        return vaitLocalStore
    }

    fun provideVaitService(
        okHttpClient: OkHttpClient,
        gsonConverterFactory: GsonConverterFactory,
        config: AppConfig,
        context: Context,
        gson: Gson,
        vffInterceptorsProvider: AuthInterceptorFactory
    ): ReservationService {
        return StrictModeUtils.runWithThreadDiskReads {
            val cache = Cache(File(context.cacheDir, "vait-cache"), 5 * 1024 * 1024L)
            ReservationsRepositoryImpl(
                config,
                okHttpClient,
                gsonConverterFactory,
                cache,
                gson,
                vffInterceptorsProvider
            )
        }
    }

    /**
     * This binds ml.ReservationRepositoryImpl, not the reservationapi.ReservationsRepositoryImpl
     * built in provideVaitService; the two names differ by one letter.
     */
    fun provideVaitRepository(vaitRepositoryImpl: ReservationRepositoryImpl): ReservationRepository {
        return vaitRepositoryImpl
    }

    fun provideValidationService(
        okHttpClient: OkHttpClient,
        gsonConverterFactory: GsonConverterFactory,
        config: AppConfig,
        context: Context
    ): ProfileRepository {
        return StrictModeUtils.runWithThreadDiskReads {
            val cache = Cache(File(context.cacheDir, "validation-cache"), 5 * 1024 * 1024L)
            // AddressValidator gets no Gson and no AuthInterceptorFactory, only the config,
            // client, converter factory and its own cache.
            AddressValidator(config, okHttpClient, gsonConverterFactory, cache)
        }
    }

    fun provideValidationRepository(validationRepositoryImpl: AddressRepositoryImpl): ProfileService {
        return validationRepositoryImpl
    }

    /**
     * LoyaltyPromotionLocalStore aliases loyalty2.LoyaltyPromotionRepositoryImpl, a different
     * class from the loyalty.LoyaltyPromotionRepositoryImpl bound in provideVffRepository.
     */
    fun provideVffLocalStore(vffLocalStore: LoyaltyPromotionLocalStore): LoyaltyPromotionDao {
        return vffLocalStore
    }

    fun provideVffService(
        okHttpClient: OkHttpClient,
        gsonConverterFactory: GsonConverterFactory,
        config: AppConfig,
        context: Context,
        gson: Gson,
        vffInterceptorsProvider: AuthInterceptorFactory
    ): FrameWriter {
        return StrictModeUtils.runWithThreadDiskReads {
            val cache = Cache(File(context.cacheDir, "vff-cache"), 5 * 1024 * 1024L)
            // EStoreServiceFactory takes gson before the cache, the reverse of
            // LoyaltyRepositoryImpl, FrequentFlyerRepositoryImpl and ReservationsRepositoryImpl;
            // the result is typed as FrameWriter.
            EStoreServiceFactory(
                config,
                okHttpClient,
                gsonConverterFactory,
                gson,
                cache,
                vffInterceptorsProvider
            )
        }
    }

    fun provideVffRepository(vffRepositoryImpl: LoyaltyPromotionRepositoryImpl): LoyaltyPromotionRepository {
        return vffRepositoryImpl
    }
}
