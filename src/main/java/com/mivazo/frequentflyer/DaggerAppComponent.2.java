package com.mivazo.frequentflyer;

import android.app.Service;
import com.raltevo.android.vhbuildertools.analytics.AnalyticsService;
import com.raltevo.android.vhbuildertools.eventdispatch.AnalyticsEventDispatcher;
import com.raltevo.android.vhbuildertools.appwiring.AppInjector;
import com.raltevo.android.vhbuildertools.appwiring.ApplicationComponent;
import com.raltevo.android.vhbuildertools.appwiring.ServiceComponent;
import com.raltevo.android.vhbuildertools.auth3.AuthRepository;
import com.raltevo.android.vhbuildertools.builders.ServiceBuilder;
import com.raltevo.android.vhbuildertools.campaigns.NotificationCampaignProvider;
import com.raltevo.android.vhbuildertools.network.AppConfig;
import com.raltevo.android.vhbuildertools.context.ContextCacheModule;
import com.raltevo.android.vhbuildertools.app2.AppModule;
import com.raltevo.android.vhbuildertools.el.DatabaseEventHandler;
import com.raltevo.android.vhbuildertools.em.DeepLinkRouter;
import com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider;
import com.raltevo.android.vhbuildertools.events2.EventRelay;
import com.raltevo.android.vhbuildertools.featureflags.FeatureFlagSource;
import com.raltevo.android.vhbuildertools.onboarding2.GamifiedOnboardingTaskDao;
import com.raltevo.android.vhbuildertools.onboarding2.GamifiedOnboardingTaskRepository;
import com.raltevo.android.vhbuildertools.onboarding2.LocalDataSource;
import com.raltevo.android.vhbuildertools.inject.CachingProvider;
import com.raltevo.android.vhbuildertools.inject.ModuleMarker;
import com.raltevo.android.vhbuildertools.inject.ProviderChecks;
import com.raltevo.android.vhbuildertools.dn.DeepLinkModule;
import com.raltevo.android.vhbuildertools.messaging.MessagingServiceInjector;
import com.raltevo.android.vhbuildertools.modules.AppAnalyticsModule;
import com.raltevo.android.vhbuildertools.mm.NewRelicAnalytics;
import com.raltevo.android.vhbuildertools.onboarding3.OnboardingRepositoryImpl;
import com.raltevo.android.vhbuildertools.onboarding3.TripDataSource;
import com.raltevo.android.vhbuildertools.eligibility.OnboardingTaskRepository;
import com.raltevo.android.vhbuildertools.preferences2.AppPreferences;
import com.raltevo.android.vhbuildertools.recorder.AnalyticsModule;
import com.raltevo.android.vhbuildertools.analytics.di.RecorderModule;
import com.raltevo.android.vhbuildertools.analytics12.AnalyticManager;
import com.raltevo.android.vhbuildertools.preferences.SecurePreferences;
import com.raltevo.android.vhbuildertools.coroutines.TokenStore;
import com.raltevo.android.vhbuildertools.tracking.AnalyticsTracker;
import com.raltevo.android.vhbuildertools.analytics7.AnalyticsTracker2;
import com.mivazo.frequentflyer.common.provider.notifications.VelocityFirebaseMessagingService;

/**
 * Holds the application's object graph and builds the per-service injector for the messaging
 * service from it.
 */
public abstract class DaggerAppComponent {

    /**
     * Injects a messaging service from the application graph, so every value it receives is the
     * same cached instance the rest of the app uses.
     */
    private static final class FirebaseServiceInjector extends ServiceComponent {
        private final AppComponentImpl component;
        private final FirebaseServiceInjector self = this;

        /**
         * The service argument is accepted only to match what the builder passes.
         */
        private FirebaseServiceInjector(AppComponentImpl appComponent, Service service) {
            this.component = appComponent;
        }

        /**
         * Sets the messaging dependency, the campaign provider and the auth repository on the
         * service, in that order. The values come through the component's static accessors because
         * the provider fields are private to AppComponentImpl. Each get() returns the instance
         * cached inside the component, or creates it on the first call.
         */
        private VelocityFirebaseMessagingService injectService(VelocityFirebaseMessagingService velocityFirebaseMessagingService) {
            MessagingServiceInjector.injectMessagingDependency(velocityFirebaseMessagingService, AppComponentImpl.getMessagingDependency(this.component));
            // The cast must match the binding behind notificationCampaignProviderProvider. If that
            // provider's id is changed to another binding, this line throws ClassCastException
            // when the service is injected.
            MessagingServiceInjector.injectNotificationCampaignProvider(velocityFirebaseMessagingService, (NotificationCampaignProvider) AppComponentImpl.getNotificationCampaignProviderProvider(this.component).get());
            MessagingServiceInjector.injectAuthRepository(velocityFirebaseMessagingService, (AuthRepository) AppComponentImpl.getAuthRepositoryProvider(this.component).get());
            return velocityFirebaseMessagingService;
        }

        /**
         * Entry point the messaging service uses to receive its dependencies. All work is in
         * injectService, which also returns the instance for chaining.
         */
        @Override
        public void injectMembers(VelocityFirebaseMessagingService velocityFirebaseMessagingService) {
            injectService(velocityFirebaseMessagingService);
        }
    }

    /**
     * Collects the Service before build(). One builder belongs to one component; calling service()
     * again replaces the stored value.
     */
    private static final class ServiceComponentBuilder implements ServiceBuilder {
        private final AppComponentImpl component;
        private Service service;

        private ServiceComponentBuilder(AppComponentImpl appComponent) {
            this.component = appComponent;
        }

        @Override
        public ServiceComponent build() {
            // Fails here if service() was never called, so a missing service is reported at build
            // time rather than later.
            ProviderChecks.checkBuilderRequirement(this.service, Service.class);
            return new FirebaseServiceInjector(this.component, this.service);
        }

        @Override
        public ServiceComponentBuilder service(Service service) {
            // A null service is rejected at once, so build() never sees null from this path.
            this.service = (Service) ProviderChecks.checkNotNull(service);
            // Returns the builder so the call can be chained with build().
            return this;
        }
    }

    /**
     * Owns one cached provider per binding. The static get...Provider and get...Module methods
     * expose the private fields to the nested classes, which take the component as an explicit
     * argument. They return the provider itself, not its value, so callers decide when to call
     * get().
     */
    private static final class AppComponentImpl extends ApplicationComponent {
        private ModuleMarker binding24Provider;
        private ModuleMarker binding70Provider;
        private ModuleMarker binding20Provider;
        private ModuleMarker binding73Provider;
        private ModuleMarker binding19Provider;
        private ModuleMarker binding75Provider;
        private ModuleMarker binding26Provider;
        private ModuleMarker binding74Provider;
        private ModuleMarker binding25Provider;
        private ModuleMarker binding72Provider;
        private ModuleMarker binding30Provider;
        private ModuleMarker eventRelayProvider;
        private ModuleMarker binding31Provider;
        private ModuleMarker notificationCampaignProviderProvider;
        private ModuleMarker binding29Provider;
        private ModuleMarker binding78Provider;
        private ModuleMarker binding32Provider;
        private ModuleMarker binding79Provider;
        private ModuleMarker binding28Provider;
        private ModuleMarker dispatcherProviderProvider;
        private ModuleMarker binding27Provider;
        private ModuleMarker binding83Provider;
        private ModuleMarker analyticManagerProvider;
        private ModuleMarker binding82Provider;
        private ModuleMarker analyticsTrackerProvider;
        private ModuleMarker binding81Provider;
        private ModuleMarker analyticsTracker2Provider;
        private ModuleMarker analyticsEventDispatcherProvider;
        private ModuleMarker analyticsServiceProvider;
        private ModuleMarker deepLinkRouterProvider;
        private ModuleMarker binding36Provider;
        private ModuleMarker featureFlagSourceProvider;
        private ModuleMarker binding37Provider;
        private ModuleMarker binding87Provider;
        private ModuleMarker binding41Provider;
        private ModuleMarker binding88Provider;
        private ModuleMarker binding40Provider;
        private ModuleMarker tokenStoreProvider;
        private ModuleMarker binding39Provider;
        private ModuleMarker gamifiedOnboardingTaskDaoProvider;
        private ModuleMarker binding43Provider;
        private ModuleMarker databaseEventHandlerProvider;
        private ModuleMarker binding44Provider;
        private ModuleMarker localDataSourceProvider;
        private ModuleMarker binding48Provider;
        private ModuleMarker tripDataSourceProvider;
        private ModuleMarker binding49Provider;
        private ModuleMarker newRelicAnalyticsProvider;
        private ModuleMarker authRepositoryProvider;
        private ModuleMarker appPreferencesProvider;
        private ModuleMarker binding100Provider;
        private final AppAnalyticsModule appAnalyticsModule;
        private final AppModule appRegistry;
        private final ContextCacheModule contextCache;

        static AppAnalyticsModule getAppAnalyticsModule(AppComponentImpl appComponent) {
            return appComponent.appAnalyticsModule;
        }

        static ModuleMarker getNewRelicAnalyticsProvider(AppComponentImpl appComponent) {
            return appComponent.newRelicAnalyticsProvider;
        }

        /**
         * Returns a new OnboardingTaskRepository on every call, because nothing here caches it.
         * The five arguments it receives are the shared cached instances from their providers.
         */
        private OnboardingTaskRepository buildOnboardingTaskRepository() {
            return new OnboardingTaskRepository((TripDataSource) this.tripDataSourceProvider.get(), (AuthRepository) this.authRepositoryProvider.get(), (NotificationCampaignProvider) this.notificationCampaignProviderProvider.get(), (AppPreferences) this.appPreferencesProvider.get(), (DispatcherProvider) this.dispatcherProviderProvider.get());
        }

        static ContextCacheModule getContextCache(AppComponentImpl appComponent) {
            return appComponent.contextCache;
        }

        static ModuleMarker getNotificationCampaignProviderProvider(AppComponentImpl appComponent) {
            return appComponent.notificationCampaignProviderProvider;
        }

        /**
         * Not cached: each call gives a new repository around the shared DAO and database event
         * handler.
         */
        private GamifiedOnboardingTaskRepository buildGamifiedOnboardingTaskRepository() {
            return new GamifiedOnboardingTaskRepository((GamifiedOnboardingTaskDao) this.gamifiedOnboardingTaskDaoProvider.get(), (DatabaseEventHandler) this.databaseEventHandlerProvider.get());
        }

        static AppModule getAppRegistry(AppComponentImpl appComponent) {
            return appComponent.appRegistry;
        }

        static ModuleMarker getBinding100Provider(AppComponentImpl appComponent) {
            return appComponent.binding100Provider;
        }

        /**
         * Not cached: each call gives a new OnboardingRepositoryImpl over shared dependencies.
         */
        private OnboardingRepositoryImpl buildOnboardingRepository() {
            return new OnboardingRepositoryImpl((TokenStore) this.tokenStoreProvider.get(), (LocalDataSource) this.localDataSourceProvider.get(), (NewRelicAnalytics) this.newRelicAnalyticsProvider.get(), (AppPreferences) this.appPreferencesProvider.get());
        }

        static ModuleMarker getBinding43Provider(AppComponentImpl appComponent) {
            return appComponent.binding43Provider;
        }

        static ModuleMarker getBinding87Provider(AppComponentImpl appComponent) {
            return appComponent.binding87Provider;
        }

        // Each binding is created once on first use and reused afterwards.
        private void initializeFirstBindings(AnalyticsModule analyticsModule, AppAnalyticsModule appAnalyticsModule, RecorderModule recorderModule, ContextCacheModule contextCacheModule, AppModule appModule, DeepLinkModule deepLinkModule) {
            // The integer passed to SwitchingProvider picks which binding it creates. Most fields
            // carry their own number, so binding24Provider uses 24, but named fields do not:
            // appConfigProvider uses 0, analyticManagerProvider uses 18 and authRepositoryProvider
            // uses 42. Each id must stay on exactly one field across both initialize methods. A
            // repeated id would give two separate cached instances of one binding. A wrong id
            // makes the casts at the get() sites throw ClassCastException.
            this.gsonProvider = CachingProvider.wrap(new SwitchingProvider(this.self, 1));
            // The order of these assignments is not the order of creation. Wrapping calls no
            // get(), so nothing is built here. Every field only has to be assigned before the
            // first get(), because a provider reached through a still-null field throws
            // NullPointerException.
            this.appConfigProvider = CachingProvider.wrap(new SwitchingProvider(this.self, 0));
            this.binding4Provider = CachingProvider.wrap(new SwitchingProvider(this.self, 4));
            this.sharedPreferencesProvider = CachingProvider.wrap(new SwitchingProvider(this.self, 7));
            this.binding9Provider = CachingProvider.wrap(new SwitchingProvider(this.self, 9));
            this.binding8Provider = CachingProvider.wrap(new SwitchingProvider(this.self, 8));
            this.binding11Provider = CachingProvider.wrap(new SwitchingProvider(this.self, 11));
            this.binding10Provider = CachingProvider.wrap(new SwitchingProvider(this.self, 10));
            this.binding13Provider = CachingProvider.wrap(new SwitchingProvider(this.self, 13));
            this.securePreferencesProvider = CachingProvider.wrap(new SwitchingProvider(this.self, 12));
            this.binding6Provider = CachingProvider.wrap(new SwitchingProvider(this.self, 6));
            this.binding5Provider = CachingProvider.wrap(new SwitchingProvider(this.self, 5));
            this.binding16Provider = CachingProvider.wrap(new SwitchingProvider(this.self, 16));
            this.binding17Provider = CachingProvider.wrap(new SwitchingProvider(this.self, 17));
            this.binding15Provider = CachingProvider.wrap(new SwitchingProvider(this.self, 15));
            this.binding14Provider = CachingProvider.wrap(new SwitchingProvider(this.self, 14));
            this.binding23Provider = CachingProvider.wrap(new SwitchingProvider(this.self, 23));
            this.binding22Provider = CachingProvider.wrap(new SwitchingProvider(this.self, 22));
            this.binding21Provider = CachingProvider.wrap(new SwitchingProvider(this.self, 21));
            // binding24Provider has a static accessor, so code outside this class can hold it. It
            // must be assigned before such code asks for it.
            this.binding24Provider = CachingProvider.wrap(new SwitchingProvider(this.self, 24));
            this.binding20Provider = CachingProvider.wrap(new SwitchingProvider(this.self, 20));
            this.binding19Provider = CachingProvider.wrap(new SwitchingProvider(this.self, 19));
            this.binding26Provider = CachingProvider.wrap(new SwitchingProvider(this.self, 26));
            this.binding25Provider = CachingProvider.wrap(new SwitchingProvider(this.self, 25));
            this.binding30Provider = CachingProvider.wrap(new SwitchingProvider(this.self, 30));
            this.binding31Provider = CachingProvider.wrap(new SwitchingProvider(this.self, 31));
            this.binding29Provider = CachingProvider.wrap(new SwitchingProvider(this.self, 29));
            this.binding32Provider = CachingProvider.wrap(new SwitchingProvider(this.self, 32));
            this.binding28Provider = CachingProvider.wrap(new SwitchingProvider(this.self, 28));
            this.binding27Provider = CachingProvider.wrap(new SwitchingProvider(this.self, 27));
            this.analyticManagerProvider = CachingProvider.wrap(new SwitchingProvider(this.self, 18));
            this.analyticsTrackerProvider = CachingProvider.wrap(new SwitchingProvider(this.self, 3));
            this.analyticsTracker2Provider = CachingProvider.wrap(new SwitchingProvider(this.self, 2));
            this.analyticsServiceProvider = CachingProvider.wrap(new SwitchingProvider(this.self, 33));
            this.binding36Provider = CachingProvider.wrap(new SwitchingProvider(this.self, 36));
            this.binding37Provider = CachingProvider.wrap(new SwitchingProvider(this.self, 37));
            this.binding41Provider = CachingProvider.wrap(new SwitchingProvider(this.self, 41));
            this.binding40Provider = CachingProvider.wrap(new SwitchingProvider(this.self, 40));
            this.binding39Provider = CachingProvider.wrap(new SwitchingProvider(this.self, 39));
            this.binding43Provider = CachingProvider.wrap(new SwitchingProvider(this.self, 43));
            this.binding44Provider = CachingProvider.wrap(new SwitchingProvider(this.self, 44));
            this.binding48Provider = CachingProvider.wrap(new SwitchingProvider(this.self, 48));
            this.binding49Provider = CachingProvider.wrap(new SwitchingProvider(this.self, 49));
            this.binding47Provider = CachingProvider.wrap(new SwitchingProvider(this.self, 47));
            this.newRelicAnalyticsProvider = CachingProvider.wrap(new SwitchingProvider(this.self, 46));
            this.binding45Provider = CachingProvider.wrap(new SwitchingProvider(this.self, 45));
            // authRepositoryProvider is also read by the messaging service injector and by
            // buildOnboardingTaskRepository. All three therefore share one AuthRepository.
            this.authRepositoryProvider = CachingProvider.wrap(new SwitchingProvider(this.self, 42));
            this.appPreferencesProvider = CachingProvider.wrap(new SwitchingProvider(this.self, 50));
            this.binding38Provider = CachingProvider.wrap(new SwitchingProvider(this.self, 38));
            this.binding35Provider = CachingProvider.wrap(new SwitchingProvider(this.self, 35));
            this.binding52Provider = CachingProvider.wrap(new SwitchingProvider(this.self, 52));
            this.binding51Provider = CachingProvider.wrap(new SwitchingProvider(this.self, 51));
            this.binding55Provider = CachingProvider.wrap(new SwitchingProvider(this.self, 55));
            this.binding54Provider = CachingProvider.wrap(new SwitchingProvider(this.self, 54));
            this.binding56Provider = CachingProvider.wrap(new SwitchingProvider(this.self, 56));
            this.binding53Provider = CachingProvider.wrap(new SwitchingProvider(this.self, 53));
            this.binding34Provider = CachingProvider.wrap(new SwitchingProvider(this.self, 34));
            this.binding58Provider = CachingProvider.wrap(new SwitchingProvider(this.self, 58));
            this.binding57Provider = CachingProvider.wrap(new SwitchingProvider(this.self, 57));
            this.binding61Provider = CachingProvider.wrap(new SwitchingProvider(this.self, 61));
            this.binding60Provider = CachingProvider.wrap(new SwitchingProvider(this.self, 60));
            this.binding62Provider = CachingProvider.wrap(new SwitchingProvider(this.self, 62));
            this.binding59Provider = CachingProvider.wrap(new SwitchingProvider(this.self, 59));
            this.binding64Provider = CachingProvider.wrap(new SwitchingProvider(this.self, 64));
            this.binding66Provider = CachingProvider.wrap(new SwitchingProvider(this.self, 66));
            this.binding67Provider = CachingProvider.wrap(new SwitchingProvider(this.self, 67));
            this.binding65Provider = CachingProvider.wrap(new SwitchingProvider(this.self, 65));
            this.binding69Provider = CachingProvider.wrap(new SwitchingProvider(this.self, 69));
            this.binding68Provider = CachingProvider.wrap(new SwitchingProvider(this.self, 68));
            this.binding63Provider = CachingProvider.wrap(new SwitchingProvider(this.self, 63));
            this.binding71Provider = CachingProvider.wrap(new SwitchingProvider(this.self, 71));
            this.binding70Provider = CachingProvider.wrap(new SwitchingProvider(this.self, 70));
            this.binding73Provider = CachingProvider.wrap(new SwitchingProvider(this.self, 73));
            this.binding75Provider = CachingProvider.wrap(new SwitchingProvider(this.self, 75));
            this.binding74Provider = CachingProvider.wrap(new SwitchingProvider(this.self, 74));
            this.binding72Provider = CachingProvider.wrap(new SwitchingProvider(this.self, 72));
            this.eventRelayProvider = CachingProvider.wrap(new SwitchingProvider(this.self, 76));
            // notificationCampaignProviderProvider reaches three places: the app, the messaging
            // service and OnboardingTaskRepository. It must stay cached so they all see one
            // provider.
            this.notificationCampaignProviderProvider = CachingProvider.wrap(new SwitchingProvider(this.self, 77));
            this.binding78Provider = CachingProvider.wrap(new SwitchingProvider(this.self, 78));
            this.binding79Provider = CachingProvider.wrap(new SwitchingProvider(this.self, 79));
            this.dispatcherProviderProvider = CachingProvider.wrap(new SwitchingProvider(this.self, 80));
            this.binding83Provider = CachingProvider.wrap(new SwitchingProvider(this.self, 83));
            this.binding82Provider = CachingProvider.wrap(new SwitchingProvider(this.self, 82));
            this.binding81Provider = CachingProvider.wrap(new SwitchingProvider(this.self, 81));
            this.analyticsEventDispatcherProvider = CachingProvider.wrap(new SwitchingProvider(this.self, 84));
            this.deepLinkRouterProvider = CachingProvider.wrap(new SwitchingProvider(this.self, 85));
            this.featureFlagSourceProvider = CachingProvider.wrap(new SwitchingProvider(this.self, 86));
            this.binding87Provider = CachingProvider.wrap(new SwitchingProvider(this.self, 87));
            this.binding88Provider = CachingProvider.wrap(new SwitchingProvider(this.self, 88));
            this.tokenStoreProvider = CachingProvider.wrap(new SwitchingProvider(this.self, 91));
            this.gamifiedOnboardingTaskDaoProvider = CachingProvider.wrap(new SwitchingProvider(this.self, 93));
            this.databaseEventHandlerProvider = CachingProvider.wrap(new SwitchingProvider(this.self, 94));
            this.localDataSourceProvider = CachingProvider.wrap(new SwitchingProvider(this.self, 92));
            this.tripDataSourceProvider = CachingProvider.wrap(new SwitchingProvider(this.self, 90));
            this.binding89Provider = CachingProvider.wrap(new SwitchingProvider(this.self, 89));
            this.binding95Provider = CachingProvider.wrap(new SwitchingProvider(this.self, 95));
            this.binding96Provider = CachingProvider.wrap(new SwitchingProvider(this.self, 96));
            this.binding97Provider = CachingProvider.wrap(new SwitchingProvider(this.self, 97));
            this.binding98Provider = CachingProvider.wrap(new SwitchingProvider(this.self, 98));
            this.binding99Provider = CachingProvider.wrap(new SwitchingProvider(this.self, 99));
        }

        static ModuleMarker getAuthRepositoryProvider(AppComponentImpl appComponent) {
            return appComponent.authRepositoryProvider;
        }

        static ModuleMarker getBinding54Provider(AppComponentImpl appComponent) {
            return appComponent.binding54Provider;
        }

        /**
         * Continues the numbering with ids 100 to 103, so the two methods together cover ids 0 to
         * 103. New ids go here or into the first method, but each id may appear only once.
         */
        private void initializeSecondBindings(AnalyticsModule analyticsModule, AppAnalyticsModule appAnalyticsModule, RecorderModule recorderModule, ContextCacheModule contextCacheModule, AppModule appModule, DeepLinkModule deepLinkModule) {
            // binding100Provider is exposed through getBinding100Provider.
            this.binding100Provider = CachingProvider.wrap(new SwitchingProvider(this.self, 100));
            this.binding101Provider = CachingProvider.wrap(new SwitchingProvider(this.self, 101));
            this.binding103Provider = CachingProvider.wrap(new SwitchingProvider(this.self, 103));
            this.binding102Provider = CachingProvider.wrap(new SwitchingProvider(this.self, 102));
        }

        static ModuleMarker getBinding21Provider(AppComponentImpl appComponent) {
            return appComponent.binding21Provider;
        }

        static ModuleMarker getBinding96Provider(AppComponentImpl appComponent) {
            return appComponent.binding96Provider;
        }

        /**
         * Fills the application's fields. Each get() either returns the cached instance or builds
         * it, together with everything it depends on, on first use. The first calls here can
         * therefore trigger most of the graph's construction. The cast on each line must match the
         * binding its provider's id selects, or the line throws ClassCastException during app
         * start-up.
         */
        private VelocityApp injectAppMembers(VelocityApp velocityApp) {
            AppInjector.injectAppConfig(velocityApp, (AppConfig) this.appConfigProvider.get());
            AppInjector.injectAnalyticsTracker2(velocityApp, (AnalyticsTracker2) this.analyticsTracker2Provider.get());
            AppInjector.injectAnalyticsService(velocityApp, (AnalyticsService) this.analyticsServiceProvider.get());
            // This value comes from a method of this class rather than from a cached field in this
            // list.
            AppInjector.injectDashboardRepository(velocityApp, dashboardRepository());
            AppInjector.injectNotificationCampaignProvider(velocityApp, (NotificationCampaignProvider) this.notificationCampaignProviderProvider.get());
            // The app receives the same SecurePreferences and AppPreferences instances as the rest
            // of the graph, because both come from cached providers.
            AppInjector.injectSecurePreferences(velocityApp, (SecurePreferences) this.securePreferencesProvider.get());
            AppInjector.injectAppPreferences(velocityApp, (AppPreferences) this.appPreferencesProvider.get());
            AppInjector.injectAnalyticsTracker(velocityApp, (AnalyticsTracker) this.analyticsTrackerProvider.get());
            AppInjector.injectAnalyticManager(velocityApp, (AnalyticManager) this.analyticManagerProvider.get());
            AppInjector.injectEventRelay(velocityApp, (EventRelay) this.eventRelayProvider.get());
            AppInjector.injectNewRelicAnalytics(velocityApp, (NewRelicAnalytics) this.newRelicAnalyticsProvider.get());
            AppInjector.injectAnalyticsEventDispatcher(velocityApp, (AnalyticsEventDispatcher) this.analyticsEventDispatcherProvider.get());
            AppInjector.injectDeepLinkRouter(velocityApp, (DeepLinkRouter) this.deepLinkRouterProvider.get());
            AppInjector.injectFeatureFlagSource(velocityApp, (FeatureFlagSource) this.featureFlagSourceProvider.get());
            return velocityApp;
        }

        static ModuleMarker getBinding13Provider(AppComponentImpl appComponent) {
            return appComponent.binding13Provider;
        }
    }
}
