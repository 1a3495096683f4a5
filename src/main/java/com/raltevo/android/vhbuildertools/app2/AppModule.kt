package com.raltevo.android.vhbuildertools.app2

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.webkit.CookieManager
import com.raltevo.android.vhbuildertools.analytics7.AnalyticsTracker
import com.raltevo.android.vhbuildertools.analytics7.AnalyticsTracker2
import com.raltevo.android.vhbuildertools.auth4.AuthInterceptor
import com.raltevo.android.vhbuildertools.auth3.AuthRepository
import com.raltevo.android.vhbuildertools.auth3.AuthStorage
import com.raltevo.android.vhbuildertools.authentication.ClientAuthenticationConfig
import com.raltevo.android.vhbuildertools.auth.flow.TokenAuthInterceptor
import com.raltevo.android.vhbuildertools.authinterceptor.AuthInterceptorFactory
import com.raltevo.android.vhbuildertools.dr.NotificationCampaignProvider
import com.raltevo.android.vhbuildertools.network.AppConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import com.raltevo.android.vhbuildertools.countries.CountryConfig
import com.raltevo.android.vhbuildertools.app.CountryList
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider
import com.raltevo.android.vhbuildertools.eventdispatch.AnalyticsEventDispatcher
import com.raltevo.android.vhbuildertools.recorders.EventRecorderImpl as EventDispatchHandler
import com.raltevo.android.vhbuildertools.recorders.ErrorRecorderImpl as EventDispatchListener
import com.raltevo.android.vhbuildertools.events2.EventRelay
import com.raltevo.android.vhbuildertools.featureflags.FeatureFlagRepositoryImpl
import com.raltevo.android.vhbuildertools.featureflags.FeatureFlagSource
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings as RemoteConfigSettings
import com.raltevo.android.vhbuildertools.images.ImageResourceLoader
import com.raltevo.android.vhbuildertools.images.ImageResourceLoaderImpl
import com.raltevo.android.vhbuildertools.jwt.JwtProvider
import com.raltevo.android.vhbuildertools.jwt.JwtTokenIssuer
import com.raltevo.android.vhbuildertools.keycloak.KeycloakWebLogin
import com.raltevo.android.vhbuildertools.gk.AndroidLinkChecker
import com.raltevo.android.vhbuildertools.gk.LinkChecker
import com.raltevo.android.vhbuildertools.mn.LocationProvider
import com.raltevo.android.vhbuildertools.mn.LocationProviderImpl
import com.raltevo.android.vhbuildertools.login4.LoginService
import com.raltevo.android.vhbuildertools.nba.NbaCarouselViewModel
import com.raltevo.android.vhbuildertools.analytics.AmountCallback
import com.raltevo.android.vhbuildertools.analytics.LoadTimeReporter
import com.raltevo.android.vhbuildertools.ck.CampaignOptInManager
import com.raltevo.android.vhbuildertools.ck.NotificationTokenFetcher
import com.raltevo.android.vhbuildertools.messaging.MessagingRegistrationProvider as NotificationTokenSource
import com.raltevo.android.vhbuildertools.gm.DismissedOffersRepository
import com.raltevo.android.vhbuildertools.gm.DismissedOffersStore
import com.raltevo.android.vhbuildertools.permissionaccess.PermissionRequester as AndroidPermissionRequester
import com.raltevo.android.vhbuildertools.permissionaccess.PermissionRequest as PermissionRequester
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.raltevo.android.vhbuildertools.ek.ContextFileReader
import com.raltevo.android.vhbuildertools.ek.FileReader
import com.raltevo.android.vhbuildertools.ek.ResourceProvider as ResourceProviderImpl
import com.raltevo.android.vhbuildertools.preferences2.AppPreferences
import com.raltevo.android.vhbuildertools.remoteconfig.RemoteConfigProvider
import com.raltevo.android.vhbuildertools.remoteconfig.RemoteConfigSource
import com.raltevo.android.vhbuildertools.mm.NewRelicAnalytics
import com.raltevo.android.vhbuildertools.appwiring.IntegerIds
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.resources2.ResourceProvider
import com.raltevo.android.vhbuildertools.schedulers2.SchedulerProvider
import com.raltevo.android.vhbuildertools.schedulers2.SchedulerProviderImpl
import com.raltevo.android.vhbuildertools.schedulers2.SchedulerSource
import com.raltevo.android.vhbuildertools.security.TextTransform
import com.raltevo.android.vhbuildertools.preferences.SecurePreferences
import com.raltevo.android.vhbuildertools.datetime.ContextHelper
import com.raltevo.android.vhbuildertools.cm.StrictModeUtils
import com.raltevo.android.vhbuildertools.analytics22.StateSource
import com.raltevo.android.vhbuildertools.analytics22.TargetOffersRepository
import com.raltevo.android.vhbuildertools.time.DateProvider
import com.raltevo.android.vhbuildertools.analytics42.AnalyticsTracker as EventTracker
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.telmebex.loginmodule.common.AuthClientConfigs
import dagger.Module
import dagger.Provides
import dagger.Reusable
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.io.File
import java.util.concurrent.Executors
import javax.inject.Singleton
import net.openid.appauth.AuthorizationService
import okhttp3.Cache
import okhttp3.OkHttpClient

@Module
@InstallIn(SingletonComponent::class)
class AppModule {

    /**
     * Provides a singleton [Picasso] that uses an OkHttp client with a 15 MB disk cache
     * and registers it as the global Picasso instance.
     *
     * @param defaultOkHttpClient The client the image downloader is derived from.
     * @param context The application context, used for the cache directory.
     * @return A singleton [Picasso] instance.
     */
    @Provides
    @Singleton
    fun providePicasso(
        defaultOkHttpClient: OkHttpClient,
        @ApplicationContext context: Context,
    ): Picasso = StrictModeUtils.runWithThreadDiskReads {
        // 15728640 bytes is 15 × 1024 × 1024, i.e. 15 MB. The cache has its own subdirectory of
        // cacheDir, so renaming it starts Picasso on an empty cache.
        val cache = Cache(File(context.cacheDir, "vff-picasso-cache"), 15728640L)
        // newBuilder copies the default client's configuration, but the disk cache is attached
        // only to the copy Picasso uses. Other users of the default client get no cache from it.
        // Image downloads run on a fixed pool of five threads.
        val picasso = Picasso.Builder(context)
            .downloader(OkHttp3Downloader(defaultOkHttpClient.newBuilder().cache(cache).build()))
            .executor(Executors.newFixedThreadPool(5))
            .build()
        // @Singleton keeps this to one call per component. The globally registered Picasso and the
        // injected one are then the same object, with the same cache and executor.
        Picasso.setSingletonInstance(picasso)
        // The last expression of the allowReads block is its result, so this instance is what the
        // provider returns.
        picasso
    }

    /**
     * Provides a singleton instance of [RemoteConfigProvider].
     *
     * @param firebaseRemoteConfig The Firebase Remote Config instance the provider wraps.
     * @return A singleton [RemoteConfigSource] instance.
     */
    @Provides
    @Singleton
    fun provideRemoteConfigWrapper(firebaseRemoteConfig: FirebaseRemoteConfig): RemoteConfigProvider =
        RemoteConfigSource(firebaseRemoteConfig)

    /**
     * Provides a singleton instance of the [ResourceProvider].
     *
     * This provider is responsible for retrieving application resources.
     *
     * @param context The application context, injected to get a `Resources` object.
     * @return a singleton [ResourceProvider].
     */
    @Singleton
    @Provides
    fun provideResourcesProvider(
        @ApplicationContext context: Context,
    ): ResourceProvider = ResourceProviderImpl(
        context.resources,
        context,
    )

    /**
     * Provides a singleton instance of the [EventRelay].
     *
     * @return a singleton [EventRelay].
     */
    @Provides
    @Singleton
    fun provideEventRelay(): EventRelay = EventRelay()

    /**
     * Provides a singleton instance of [SharedPreferences] using [PreferenceManager].
     * Disk reads are allowed while the preferences are opened.
     *
     * @param application The application context, injected by Hilt.
     * @return A singleton instance of [SharedPreferences].
     */
    @Singleton
    @Provides
    fun provideSharedPreferences(application: Application): SharedPreferences = StrictModeUtils.runWithThreadDiskReads {
        // Opening the default preferences reads the file from disk on the calling thread, which is
        // why the call is wrapped in allowReads.
        PreferenceManager.getDefaultSharedPreferences(application)
    }

    /**
     * One AndroidLinkChecker serves the whole app. It is built on the application context, so it
     * holds no Activity.
     */
    @Provides
    @Singleton
    fun provideLinkChecker(
        @ApplicationContext context: Context,
    ): LinkChecker = AndroidLinkChecker(context)

    /**
     * Provides a singleton instance of AuthInterceptorFactory
     */
    @Provides
    @Singleton
    fun provideAuthInterceptorFactory(
        config: AppConfig,
        authManager: AuthInterceptor,
        authRepository: AuthRepository,
        sharedPreferencesStore: AppPreferences,
    ): AuthInterceptorFactory = AuthInterceptorFactory(
        authManager,
        authRepository,
        config,
        sharedPreferencesStore,
    )

    /**
     * Provides the [LoginService], implemented by [KeycloakWebLogin].
     *
     * @param config The [AppConfig] providing configuration properties relevant to the service.
     * @param authorizationService The [AuthorizationService] required for Keycloak-based authentication.
     * @param context The Android application context, used to initialize the service.
     *
     * @return An instance of [KeycloakWebLogin] that implements the [LoginService] interface.
     */
    @Provides
    @Singleton
    fun provideLoginService(
        config: AppConfig,
        authorizationService: AuthorizationService,
        authLocalDataSource: AuthStorage,
        resourcesProvider: ResourceProvider,
        @ApplicationContext context: Context,
        cookieManager: CookieManager,
        remoteLoggerInteractor: NewRelicAnalytics,
    ): LoginService = KeycloakWebLogin(
        authorizationService,
        config,
        context,
        resourcesProvider,
        authLocalDataSource,
        cookieManager,
        remoteLoggerInteractor,
    )

    /**
     * Provides an instance of [JwtProvider] to be used for handling JSON Web Tokens (JWTs).
     *
     * @return A [JwtTokenIssuer] implementing the [JwtProvider] interface.
     */
    @Provides
    @Singleton
    fun provideJwtProvider(): JwtProvider = JwtTokenIssuer()

    /**
     * Provides a singleton instance of [DateProvider], taken from [DateProvider.now].
     *
     * @return A singleton instance of [DateProvider].
     */
    @Provides
    @Singleton
    fun provideDateProvider(): DateProvider = DateProvider.now()

    /**
     * Provides a singleton instance of [DataStore].
     *
     * @return A singleton instance of `DataStore` initialized using the provided context.
     */
    @Provides
    @Singleton
    fun provideDataStore(@ApplicationContext context: Context): DataStore<Preferences> =
        with(ContextHelper) { context.dataStore }

    /**
     * Provides a singleton instance of the [DismissedOffersStore].
     *
     * @param dataStore The [DataStore] instance used for storage.
     * @param gson The [Gson] instance used for serialization.
     * @return A singleton instance of the [DismissedOffersRepository].
     */
    @Provides
    @Singleton
    fun provideDismissedOffersStore(
        dataStore: DataStore<Preferences>,
        gson: Gson,
        keystore: TextTransform,
        coroutineScope: CoroutineScope,
    ): DismissedOffersStore = DismissedOffersRepository(dataStore, gson, keystore, coroutineScope)

    /**
     * Exposes the Adobe [AnalyticsTracker] as [AnalyticsTracker2].
     *
     * @param adobeTracker The instance of [AnalyticsTracker] that Hilt provides.
     * @return The same [AnalyticsTracker] instance, as [AnalyticsTracker2].
     */
    @Provides
    @Singleton
    fun provideAnalyticsTracker2(
        adobeTracker: AnalyticsTracker,
    ): AnalyticsTracker2 = adobeTracker

    /**
     * Exposes the Adobe [AnalyticsTracker] as [EventTracker].
     *
     * @param adobeTracker The instance of [AnalyticsTracker] that Hilt provides.
     * @return The same [AnalyticsTracker] instance, as [EventTracker].
     */
    @Provides
    @Singleton
    fun provideAnalytics4Tracker(
        adobeTracker: AnalyticsTracker,
    ): EventTracker = adobeTracker

    /**
     * Provides an instance of [TargetOffersRepository] for the interface [StateSource].
     *
     * @param gson Library instance to serialize/deserialize the offers.
     * @param config The [AppConfig] providing configuration properties relevant to the service.
     * @return A singleton [StateSource].
     */
    @Provides
    @Singleton
    fun provideStateSource(
        gson: Gson,
        config: AppConfig,
    ): StateSource = TargetOffersRepository(gson, config)

    /**
     * Provides a singleton instance of [CountryConfig].
     *
     * @return A singleton instance of `CountryConfig`.
     */
    @Provides
    @Singleton
    fun provideCountryAppConfig(): CountryConfig =
        CountryConfig()

    /**
     * Provides an instance of [Context].
     *
     * This provider supplies the application context by requesting it from [ApplicationContext].
     *
     * @return The application-wide [Context] instance.
     */
    @Provides
    fun provideContext(@ApplicationContext context: Context): Context = context

    /**
     * Provides an instance of [FileReader].
     *
     * This provider creates and returns a [ContextFileReader] initialized with the application context.
     *
     * @param context The application context provided by Dagger.
     * @return An instance of [FileReader].
     */
    @Provides
    fun provideFileReader(@ApplicationContext context: Context): FileReader = ContextFileReader(context)

    /**
     * Provides a singleton instance of [AuthClientConfigs] for Ping authentication.
     *
     * Reads configuration values from [AppConfig] and from
     * localised string resources via [ResourceProvider].
     */
    @Provides
    @Singleton
    fun provideAuthClientConfigs(
        config: AppConfig,
        resourcesProvider: ResourceProvider,
    ): AuthClientConfigs = AuthClientConfigs(
        enableLogging = false,
        clientId = config.pingClientId,
        baseUrl = config.pingEndpoint,
        requestedScopeGroup = config.pingRequestedScopeGroup,
        pingSignalEnvironmentId = config.pingSignalEnvironment,
        rememberMe = false,
        newPasswordMessage = resourcesProvider.getString2(StringIds.new_password_message),
        invalidPasswordMessage = resourcesProvider.getString2(StringIds.invalid_password_message),
        maxAttemptsPasswordMessage = resourcesProvider.getString2(StringIds.max_attempts_password_message),
        genericErrorMessage = resourcesProvider.getString2(StringIds.generic_error_message),
        mustCreatePasswordMessage = resourcesProvider.getString2(StringIds.must_create_password_message),
        userAlreadyExistMessage = resourcesProvider.getString2(StringIds.user_already_exist_message),
    )

    /**
     * Provides the singleton Ping-based [AuthInterceptor].
     */
    @Provides
    @Singleton
    fun provideAuthManager(
        @ApplicationContext applicationContext: Context,
        authClientConfigs: AuthClientConfigs,
    ): AuthInterceptor = TokenAuthInterceptor(
        applicationContext,
        ClientAuthenticationConfig(
            clientId = authClientConfigs.clientId,
            baseUrl = authClientConfigs.baseUrl,
            requestedScopeGroup = authClientConfigs.requestedScopeGroup,
            pingSignalEnvironmentId = authClientConfigs.pingSignalEnvironmentId,
            enableLogging = authClientConfigs.enableLogging,
        ),
    )

    /**
     * Provides a singleton instance of [AppConfig].
     *
     * This provider initializes the application configuration using the provided context
     * and a Gson instance for parsing any necessary JSON configuration.
     *
     * @param context The application context, used to initialize the configuration.
     * @param gson A Gson instance for deserializing JSON configuration files.
     * @return A singleton instance of [AppConfig].
     */
    @Provides
    @Singleton
    fun provideAppConfig(
        @ApplicationContext context: Context,
        gson: Gson,
    ): AppConfig {
        // The value returned by initialize is what gets bound, not a bare AppConfig(). Consumers
        // such as AuthInterceptorFactory and the Ping client configs read their keys and endpoints
        // from this initialised instance.
        return AppConfig().initialize(context, gson)
    }

    /**
     * Provides a singleton instance of [DispatcherProvider] for managing Coroutine Dispatchers.
     *
     * @return An instance of [DispatcherProvider].
     */
    @Provides
    @Singleton
    fun provideDispatcherProvider(): DispatcherProvider = SchedulerProvider()

    /**
     * There is no declared return type. The bound type is whatever
     * CoroutineScope(Job()) returns, so changing that call changes what Hilt can
     * inject. As a singleton, every consumer shares this one scope and the job it was given.
     */
    @Singleton
    @Provides
    fun provideCoroutineScope() = CoroutineScope(Job())

    /**
     * Provides a singleton instance of [CountryList] for countries list.
     *
     * @param context The application context, used for reading country files.
     * @param gson A Gson instance for deserializing JSON files.
     * @return A singleton instance of [CountryList].
     */
    @Provides
    @Singleton
    fun provideCountryList(
        @ApplicationContext context: Context,
        gson: Gson,
    ): CountryList = CountryList().loadCountries(context, gson)

    /**
     * Provides a singleton instance of [SchedulerSource].
     *
     * @return A singleton instance of [SchedulerSource].
     */
    @Provides
    @Singleton
    fun provideSchedulerSource(): SchedulerSource = SchedulerProviderImpl()

    /**
     * Provides an instance of [NotificationTokenSource] that fetches notification tokens.
     *
     * @param context The application context.
     * @return An instance of [NotificationTokenFetcher].
     */
    @Reusable
    @Provides
    fun provideNotificationTokenFetcher(@ApplicationContext context: Context): NotificationTokenSource =
        NotificationTokenFetcher(context)

    /**
     * Provides a singleton instance of [FeatureFlagSource].
     *
     * @param config The application's configuration.
     * @param dataStoreSharedPreferences The secure storage for persisting feature flag data.
     * @return A singleton instance of [FeatureFlagSource].
     */
    @Provides
    @Singleton
    fun provideFeatureFlagSource(
        config: AppConfig,
        dataStoreSharedPreferences: SecurePreferences,
    ): FeatureFlagSource {
        // Arguments are passed in the reverse order of this method's parameters: the secure
        // preferences first, then the config.
        return FeatureFlagRepositoryImpl(dataStoreSharedPreferences, config)
    }

    /**
     * Provides a singleton instance of [FirebaseRemoteConfig].
     *
     * This function initializes and configures the Firebase Remote Config instance with a minimum
     * fetch interval, which defines how often the remote config values are fetched from the server.
     *
     * @param context The application context, used to access resources for configuration.
     * @return A configured [FirebaseRemoteConfig] instance.
     */
    @Singleton
    @Provides
    fun provideRemoteConfig(@ApplicationContext context: Context): FirebaseRemoteConfig {
        val remoteConfig = Firebase.remoteConfig
        // The fetch interval comes from an integer resource, so resource qualifiers can vary it.
        // The value is in seconds and is widened to Long for the builder.
        val minimumIntervalInSeconds = context.resources.getInteger(IntegerIds.minimum_fetch_interval_seconds)
        val configSettings = RemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(minimumIntervalInSeconds.toLong())
            .build()
        // The task returned here is not awaited. The provider can hand back the instance before
        // the new fetch settings have been applied.
        remoteConfig.setConfigSettingsAsync(configSettings)
        return remoteConfig
    }

    /**
     * Provides a [Gson] instance for JSON serialization and deserialization,
     * built with a default [GsonBuilder].
     *
     * @return An instance of [Gson].
     */
    @Provides
    fun provideGson(): Gson = GsonBuilder().create()

    /**
     * Provides a singleton instance of [ImageResourceLoader].
     *
     * @param context The application context, provided by Hilt.
     * @return A singleton instance of [ImageResourceLoader].
     */
    @Singleton
    @Provides
    fun provideImageResourceLoader(@ApplicationContext context: Context): ImageResourceLoader =
        ImageResourceLoaderImpl(context)

    /**
     * Provides a singleton instance of [LocationProvider].
     *
     * @param context The Android application [Context].
     * @return A singleton instance of [LocationProvider].
     */
    @Singleton
    @Provides
    fun provideLocationProvider(@ApplicationContext context: Context): LocationProvider = LocationProviderImpl(context)

    /**
     * Provides a new [NbaCarouselViewModel] backed by the [DismissedOffersStore].
     */
    @Provides
    fun provideNbaCarouselViewModel(nbaDataSource: DismissedOffersStore): NbaCarouselViewModel =
        NbaCarouselViewModel(nbaDataSource)

    /**
     * Provides a singleton instance of [AnalyticsEventDispatcher].
     *
     * @return A singleton instance of [AnalyticsEventDispatcher].
     */
    @Singleton
    @Provides
    fun provideAnalyticsEventDispatcher(): AnalyticsEventDispatcher =
        AnalyticsEventDispatcher(EventDispatchHandler(), EventDispatchListener())

    /**
     * Provides a singleton instance of [AmountCallback], backed by the New Relic log implementation.
     * @return A singleton instance of [AmountCallback].
     */
    @Singleton
    @Provides
    fun provideAmountCallback(newRelicLogImpl: LoadTimeReporter): AmountCallback = newRelicLogImpl

    /**
     * Provides a singleton instance of [NotificationCampaignProvider].
     *
     * @param context The application context.
     * @param sharedPreferencesStore The store for managing shared preferences.
     * @param analyticsProvider The provider for analytics tracking.
     * @return A singleton instance of [NotificationCampaignProvider].
     */
    @Singleton
    @Provides
    fun provideNotificationCampaignProvider(
        @ApplicationContext context: Context,
        sharedPreferencesStore: AppPreferences,
        analyticsProvider: AnalyticsTracker2,
    ): NotificationCampaignProvider = CampaignOptInManager(
        context,
        sharedPreferencesStore,
        analyticsProvider,
    )

    /**
     * Provides the implementation for [PermissionRequester].
     *
     * @param context The application context provided by Dagger.
     * @return An implementation of [PermissionRequester].
     */
    @Provides
    fun providePermissionRequester(@ApplicationContext context: Context): PermissionRequester =
        AndroidPermissionRequester(context)
}
