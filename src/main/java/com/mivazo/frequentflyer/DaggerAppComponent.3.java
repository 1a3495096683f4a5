package com.mivazo.frequentflyer;

import android.app.Service;
import com.raltevo.android.vhbuildertools.address.AddressRepository;
import com.raltevo.android.vhbuildertools.analytics42.AnalyticsTracker;
import com.raltevo.android.vhbuildertools.app2.AppModule;
import com.raltevo.android.vhbuildertools.appmodule.AppModuleClientFactory;
import com.raltevo.android.vhbuildertools.appwiring.AppActivityRetainedComponent;
import com.raltevo.android.vhbuildertools.appwiring.AppServiceComponent;
import com.raltevo.android.vhbuildertools.appwiring.AppSingletonComponent;
import com.raltevo.android.vhbuildertools.auth3.AuthRepository;
import com.raltevo.android.vhbuildertools.campaigns.NotificationCampaignProvider;
import com.raltevo.android.vhbuildertools.client.ClientConfig;
import com.raltevo.android.vhbuildertools.common.CommonDataSource;
import com.raltevo.android.vhbuildertools.config.ConfigSource;
import com.raltevo.android.vhbuildertools.dao.NbaOfferDao;
import com.raltevo.android.vhbuildertools.repository.DashboardRepository;
import com.raltevo.android.vhbuildertools.dn.DeepLinkModule;
import com.raltevo.android.vhbuildertools.deeplink.DeepLinkModuleHandlerFactory;
import com.raltevo.android.vhbuildertools.dn.NotificationDeepLinkHandler;
import com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider;
import com.raltevo.android.vhbuildertools.estore.EStoreRepository;
import com.raltevo.android.vhbuildertools.estoreclient.FrameWriter;
import com.raltevo.android.vhbuildertools.events2.EventRelay;
import com.raltevo.android.vhbuildertools.ipaas.IpaasRepository;
import com.raltevo.android.vhbuildertools.ipaas.IpaasRepositoryContract;
import com.raltevo.android.vhbuildertools.localdata.LocalDataSource;
import com.raltevo.android.vhbuildertools.loyalty.LoyaltyCache;
import com.raltevo.android.vhbuildertools.loyalty.LoyaltyDataSource;
import com.raltevo.android.vhbuildertools.loyalty.LoyaltyRepository;
import com.raltevo.android.vhbuildertools.member.MemberRepository;
import com.raltevo.android.vhbuildertools.member.MemberRepositoryImpl;
import com.raltevo.android.vhbuildertools.datasource.MemberDataSource;
import com.raltevo.android.vhbuildertools.nba.NbaOfferSource;
import com.raltevo.android.vhbuildertools.auth4.AuthInterceptor;
import com.raltevo.android.vhbuildertools.offers2.OffersRepository;
import com.raltevo.android.vhbuildertools.offers.OffersRepositoryImpl;
import com.raltevo.android.vhbuildertools.offersdata.OffersDataSource;
import com.raltevo.android.vhbuildertools.preferences2.AppPreferences;
import com.raltevo.android.vhbuildertools.promotions.PromotionRepository;
import com.raltevo.android.vhbuildertools.promotions.PromotionRepositoryImpl;
import com.raltevo.android.vhbuildertools.remotedata.ReservationRemoteDataSource;
import com.raltevo.android.vhbuildertools.reservation.ReservationRepository;
import com.raltevo.android.vhbuildertools.ml.ReservationRepositoryImpl;
import com.raltevo.android.vhbuildertools.resources2.ResourceProvider;
import com.raltevo.android.vhbuildertools.preferences.SecurePreferences;
import com.raltevo.android.vhbuildertools.security.TextTransform;
import com.raltevo.android.vhbuildertools.analytics22.StateSource;
import com.raltevo.android.vhbuildertools.local.UserDataSource;
import java.util.Set;

// Generated Hilt/Dagger component for the application.
public abstract class DaggerAppComponent {

    /**
     * Builder for the service-level component. Each instance starts empty and binds one Service.
     * build() pairs that service with the singleton component passed in at construction, so every
     * service component shares the same application-wide bindings.
     */
    private static final class ServiceBuilder implements com.raltevo.android.vhbuildertools.hu.d {
        private Service service;
        private final AppComponentImpl component;

        private ServiceBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public AppServiceComponent build() {
            // build() uses whatever a(...) last stored. If a(...) was never called, the field is
            // still null here, so a(...) must run first.
            com.raltevo.android.vhbuildertools.mu.c.a(service, Service.class);
            // Every build() call creates a new injector; the builder caches nothing.
            return new FirebaseServiceInjector(component, service);
        }

        @Override
        public ServiceBuilder a(Service service) {
            // A later call replaces the stored service. Returning this lets callers chain
            // a(...).build().
            this.service = com.raltevo.android.vhbuildertools.mu.c.b(service);
            return this;
        }
    }

    /**
     * Same pattern as ServiceBuilder, but it binds a ju.g module for the retained-activity
     * component.
     */
    private static final class ActivityComponentBuilder2 implements com.raltevo.android.vhbuildertools.hu.b {
        private com.raltevo.android.vhbuildertools.ju.g module;
        private final AppComponentImpl component;

        private ActivityComponentBuilder2(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public AppActivityRetainedComponent build() {
            // module is still null here unless a(...) ran before build().
            com.raltevo.android.vhbuildertools.mu.c.a(module, com.raltevo.android.vhbuildertools.ju.g.class);
            return new ActivityComponentImpl(component, module);
        }

        @Override
        public ActivityComponentBuilder2 a(com.raltevo.android.vhbuildertools.ju.g module) {
            // Replaces any module set earlier and returns this for chaining.
            this.module = com.raltevo.android.vhbuildertools.mu.c.b(module);
            return this;
        }
    }

    /**
     * Application-wide component. Each mu.d field holds one binding, and the create methods read
     * these bindings through get(). A field read before it is assigned is null, and calling get()
     * on it throws NullPointerException.
     */
    private static final class AppComponentImpl extends AppSingletonComponent {
        private com.raltevo.android.vhbuildertools.mu.d okHttpClientProvider;
        private com.raltevo.android.vhbuildertools.mu.d offersRepositoryProvider;
        private com.raltevo.android.vhbuildertools.mu.d retrofitProvider;
        private com.raltevo.android.vhbuildertools.mu.d gsonProvider;
        private com.raltevo.android.vhbuildertools.mu.d appPreferencesProvider;
        private com.raltevo.android.vhbuildertools.mu.d eventRelayProvider;
        private com.raltevo.android.vhbuildertools.mu.d notificationCampaignProviderProvider;
        private com.raltevo.android.vhbuildertools.mu.d nbaOfferSourceProvider;
        private com.raltevo.android.vhbuildertools.mu.d frameWriterProvider;
        private com.raltevo.android.vhbuildertools.mu.d sharedPreferencesProvider;
        private com.raltevo.android.vhbuildertools.mu.d dispatcherProviderProvider;
        private com.raltevo.android.vhbuildertools.mu.d imageLoaderProvider;
        private com.raltevo.android.vhbuildertools.mu.d addressRepositoryProvider;
        private com.raltevo.android.vhbuildertools.mu.d databaseProvider;
        private com.raltevo.android.vhbuildertools.mu.d stateSourceProvider;
        private com.raltevo.android.vhbuildertools.mu.d workManagerProvider;
        private com.raltevo.android.vhbuildertools.mu.d resourceProviderProvider;
        private com.raltevo.android.vhbuildertools.mu.d authInterceptorProvider;
        private com.raltevo.android.vhbuildertools.mu.d sessionManagerProvider;
        private com.raltevo.android.vhbuildertools.mu.d networkMonitorProvider;
        private com.raltevo.android.vhbuildertools.mu.d authRepositoryProvider;
        private com.raltevo.android.vhbuildertools.mu.d analyticsTrackerProvider;
        private com.raltevo.android.vhbuildertools.mu.d featureFlagsProvider;
        private com.raltevo.android.vhbuildertools.mu.d memberDataSourceProvider;
        private com.raltevo.android.vhbuildertools.mu.d loyaltyCacheProvider;
        private com.raltevo.android.vhbuildertools.mu.d remoteConfigProvider;
        private com.raltevo.android.vhbuildertools.mu.d promotionRepositoryProvider;
        private com.raltevo.android.vhbuildertools.mu.d securePreferencesProvider;
        private com.raltevo.android.vhbuildertools.mu.d cookieJarProvider;
        private com.raltevo.android.vhbuildertools.mu.d loggingInterceptorProvider;
        private com.raltevo.android.vhbuildertools.mu.d commonDataSourceProvider;
        private com.raltevo.android.vhbuildertools.mu.d memberRepositoryProvider;
        private com.raltevo.android.vhbuildertools.mu.d textTransformProvider;
        private com.raltevo.android.vhbuildertools.mu.d userDataSourceProvider;
        private com.raltevo.android.vhbuildertools.mu.d userAgentProvider;
        private com.raltevo.android.vhbuildertools.mu.d ipaasRepositoryProvider;
        private com.raltevo.android.vhbuildertools.mu.d baseUrlProvider;
        private com.raltevo.android.vhbuildertools.mu.d localDataSourceProvider;
        private com.raltevo.android.vhbuildertools.mu.d nbaOfferDaoProvider;
        private com.raltevo.android.vhbuildertools.mu.d reservationRemoteDataSourceProvider;
        private com.raltevo.android.vhbuildertools.mu.d deviceInfoProvider;
        private com.raltevo.android.vhbuildertools.mu.d reservationRepositoryProvider;
        private com.raltevo.android.vhbuildertools.mu.d configSourceProvider;
        private com.raltevo.android.vhbuildertools.mu.d crashReporterProvider;
        private com.raltevo.android.vhbuildertools.mu.d localeProvider;
        private com.raltevo.android.vhbuildertools.mu.d loyaltyDataSourceProvider;
        private com.raltevo.android.vhbuildertools.mu.d clockProvider;
        private com.raltevo.android.vhbuildertools.mu.d eStoreRepositoryProvider;
        private com.raltevo.android.vhbuildertools.mu.d offersDataSourceProvider;
        /**
         * Captured once so every child builder receives this same instance, never a copy.
         */
        private final AppComponentImpl self = this;
        /**
         * These modules are final and fixed for the component's lifetime. The factory calls below
         * read them on every call.
         */
        private final AppModule appModule;
        private final com.raltevo.android.vhbuildertools.ku.a applicationContextModule;
        private final DeepLinkModule deepLinkModule;

        // Static accessors used by the other generated components.
        static com.raltevo.android.vhbuildertools.mu.d getSharedPreferencesProvider(AppComponentImpl component) {
            return component.sharedPreferencesProvider;
        }

        /**
         * Builds a new IpaasRepository on each call. Each get() runs at that moment, in argument
         * order. Whether the dependencies are shared instances is up to their providers.
         */
        private IpaasRepository createIpaasRepository() {
            return new IpaasRepository((UserDataSource) userDataSourceProvider.get(),
                    (ConfigSource) configSourceProvider.get(),
                    (CommonDataSource) commonDataSourceProvider.get());
        }

        static com.raltevo.android.vhbuildertools.mu.d getNbaOfferDaoProvider(AppComponentImpl component) {
            return component.nbaOfferDaoProvider;
        }

        static com.raltevo.android.vhbuildertools.mu.d getResourceProviderProvider(AppComponentImpl component) {
            return component.resourceProviderProvider;
        }

        private ClientConfig createClientConfig() {
            // The factory is asked again on every call; the config is not stored here.
            return AppModuleClientFactory.provideClientConfig(appModule, com.raltevo.android.vhbuildertools.ku.c.a(applicationContextModule));
        }

        static com.raltevo.android.vhbuildertools.mu.d getBaseUrlProvider(AppComponentImpl component) {
            return component.baseUrlProvider;
        }

        static com.raltevo.android.vhbuildertools.mu.d getEventRelayProvider(AppComponentImpl component) {
            return component.eventRelayProvider;
        }

        /**
         * A new repository per call, wrapping whatever loyaltyDataSourceProvider returns at that
         * moment.
         */
        private LoyaltyRepository createLoyaltyRepository() {
            return new LoyaltyRepository((LoyaltyDataSource) loyaltyDataSourceProvider.get());
        }

        static com.raltevo.android.vhbuildertools.mu.d getUserAgentProvider(AppComponentImpl component) {
            return component.userAgentProvider;
        }

        static com.raltevo.android.vhbuildertools.mu.d getOkHttpClientProvider(AppComponentImpl component) {
            return component.okHttpClientProvider;
        }

        /**
         * A new handler per call, built from deepLinkModule and the value ku.c.a derives from
         * applicationContextModule.
         */
        private NotificationDeepLinkHandler createNotificationDeepLinkHandler() {
            return DeepLinkModuleHandlerFactory.provideHandler(deepLinkModule, com.raltevo.android.vhbuildertools.ku.c.a(applicationContextModule));
        }

        static com.raltevo.android.vhbuildertools.mu.d getDeviceInfoProvider(AppComponentImpl component) {
            return component.deviceInfoProvider;
        }

        static com.raltevo.android.vhbuildertools.mu.d getLoggingInterceptorProvider(AppComponentImpl component) {
            return component.loggingInterceptorProvider;
        }

        private ReservationRepositoryImpl createReservationRepositoryImpl() {
            // Arguments are positional, so this order must match the constructor's parameter
            // order. A cast throws ClassCastException here if a provider yields a different type.
            return new ReservationRepositoryImpl((LocalDataSource) localDataSourceProvider.get(),
                    (ReservationRemoteDataSource) reservationRemoteDataSourceProvider.get());
        }

        static com.raltevo.android.vhbuildertools.mu.d getWorkManagerProvider(AppComponentImpl component) {
            return component.workManagerProvider;
        }

        static com.raltevo.android.vhbuildertools.mu.d getCookieJarProvider(AppComponentImpl component) {
            return component.cookieJarProvider;
        }

        /**
         * A new instance per call; the one dependency is resolved at construction time.
         */
        private OffersRepositoryImpl createOffersRepositoryImpl() {
            return new OffersRepositoryImpl((OffersDataSource) offersDataSourceProvider.get());
        }

        static com.raltevo.android.vhbuildertools.mu.d getImageLoaderProvider(AppComponentImpl component) {
            return component.imageLoaderProvider;
        }

        static com.raltevo.android.vhbuildertools.mu.d getRetrofitProvider(AppComponentImpl component) {
            return component.retrofitProvider;
        }

        /**
         * Resolves all twenty dependencies on every call, in the listed order, even if the
         * repository uses only some of them. If any provider throws, the whole construction fails.
         * ipaasRepositoryProvider must yield something assignable to IpaasRepositoryContract, or
         * the cast fails. Reordering the constructor's parameters means reordering this list.
         */
        private DashboardRepository createDashboardRepository() {
            return new DashboardRepository((MemberRepository) memberRepositoryProvider.get(),
                    (IpaasRepositoryContract) ipaasRepositoryProvider.get(),
                    (ReservationRepository) reservationRepositoryProvider.get(),
                    (AuthRepository) authRepositoryProvider.get(),
                    (EStoreRepository) eStoreRepositoryProvider.get(),
                    (OffersRepository) offersRepositoryProvider.get(),
                    (AppPreferences) appPreferencesProvider.get(),
                    (AnalyticsTracker) analyticsTrackerProvider.get(),
                    (ResourceProvider) resourceProviderProvider.get(),
                    (EventRelay) eventRelayProvider.get(),
                    (TextTransform) textTransformProvider.get(),
                    (NotificationCampaignProvider) notificationCampaignProviderProvider.get(),
                    (StateSource) stateSourceProvider.get(),
                    (SecurePreferences) securePreferencesProvider.get(),
                    (NbaOfferSource) nbaOfferSourceProvider.get(),
                    (FrameWriter) frameWriterProvider.get(),
                    (NbaOfferDao) nbaOfferDaoProvider.get(),
                    (DispatcherProvider) dispatcherProviderProvider.get(),
                    (AddressRepository) addressRepositoryProvider.get(),
                    (AuthInterceptor) authInterceptorProvider.get());
        }

        static com.raltevo.android.vhbuildertools.mu.d getRemoteConfigProvider(AppComponentImpl component) {
            return component.remoteConfigProvider;
        }

        static com.raltevo.android.vhbuildertools.mu.d getLocaleProvider(AppComponentImpl component) {
            return component.localeProvider;
        }

        /**
         * A new instance per call, holding whatever loyaltyCacheProvider returns at that moment.
         */
        private PromotionRepositoryImpl createPromotionRepositoryImpl() {
            return new PromotionRepositoryImpl((LoyaltyCache) loyaltyCacheProvider.get());
        }

        static com.raltevo.android.vhbuildertools.mu.d getDatabaseProvider(AppComponentImpl component) {
            return component.databaseProvider;
        }

        static com.raltevo.android.vhbuildertools.mu.d getSessionManagerProvider(AppComponentImpl component) {
            return component.sessionManagerProvider;
        }

        /**
         * createIpaasRepository also reads commonDataSourceProvider. Both receive whatever that
         * provider returns at call time.
         */
        private MemberRepositoryImpl createMemberRepositoryImpl() {
            return new MemberRepositoryImpl((MemberDataSource) memberDataSourceProvider.get(),
                    (PromotionRepository) promotionRepositoryProvider.get(),
                    (CommonDataSource) commonDataSourceProvider.get());
        }

        static com.raltevo.android.vhbuildertools.mu.d getStateSourceProvider(AppComponentImpl component) {
            return component.stateSourceProvider;
        }

        static com.raltevo.android.vhbuildertools.mu.d getTextTransformProvider(AppComponentImpl component) {
            return component.textTransformProvider;
        }

        static com.raltevo.android.vhbuildertools.mu.d getCrashReporterProvider(AppComponentImpl component) {
            return component.crashReporterProvider;
        }

        static com.raltevo.android.vhbuildertools.mu.d getFeatureFlagsProvider(AppComponentImpl component) {
            return component.featureFlagsProvider;
        }

        static com.raltevo.android.vhbuildertools.mu.d getClockProvider(AppComponentImpl component) {
            return component.clockProvider;
        }

        static com.raltevo.android.vhbuildertools.mu.d getGsonProvider(AppComponentImpl component) {
            return component.gsonProvider;
        }

        static com.raltevo.android.vhbuildertools.mu.d getNbaOfferSourceProvider(AppComponentImpl component) {
            return component.nbaOfferSourceProvider;
        }

        static com.raltevo.android.vhbuildertools.mu.d getNetworkMonitorProvider(AppComponentImpl component) {
            return component.networkMonitorProvider;
        }

        @Override
        public void injectVelocityApp(VelocityApp app) {
            // Forwards to injectAppMembers. The app passed in is the instance whose members get
            // filled.
            injectAppMembers(app);
        }

        @Override
        public com.raltevo.android.vhbuildertools.hu.d serviceComponentBuilder() {
            // A fresh builder on every call, so the service stored by one caller's a(...) never
            // reaches another caller's build().
            return new ServiceBuilder(self);
        }

        @Override
        public Set getDisableFragmentGetContextFix() {
            // te.q.w() computes the value on each call; nothing is stored.
            return com.raltevo.android.vhbuildertools.te.q.w();
        }

        @Override
        public com.raltevo.android.vhbuildertools.hu.b retainedComponentBuilder() {
            // A fresh builder per call, as in serviceComponentBuilder(). All builders share this
            // one singleton component.
            return new ActivityComponentBuilder2(self);
        }

        // Provider that supplies the binding selected by providerId.
        private static final class SwitchingProvider implements com.raltevo.android.vhbuildertools.mu.d {
            /**
             * Back-reference so that every binding resolves against the one singleton component.
             */
            private final AppComponentImpl singletonComponent;
            /**
             * Fixed for the provider's lifetime. Two providers with the same id select the same
             * binding.
             */
            private final int providerId;

            SwitchingProvider(AppComponentImpl singletonComponent, int providerId) {
                this.singletonComponent = singletonComponent;
                this.providerId = providerId;
            }
        }
    }
}
