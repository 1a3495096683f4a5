package com.mivazo.frequentflyer;

import android.content.SharedPreferences;
import androidx.fragment.app.Fragment;
import com.raltevo.android.vhbuildertools.appwiring.VelocityAppComponent;
import com.google.gson.Gson;
import com.mivazo.frequentflyer.scenes.deeplinking.DeepLinkProcessor;
import android.app.Service;
import com.raltevo.android.vhbuildertools.eventdispatch.AnalyticsEventDispatcher;
import com.raltevo.android.vhbuildertools.appwiring.AppInjector;
import dagger.hilt.android.components.ServiceComponent;
import com.raltevo.android.vhbuildertools.auth3.AuthRepository;
import com.raltevo.android.vhbuildertools.dr.NotificationCampaignProvider;
import com.raltevo.android.vhbuildertools.network.AppConfig;
import com.raltevo.android.vhbuildertools.app2.AppModule;
import com.raltevo.android.vhbuildertools.el.DatabaseEventHandler;
import com.raltevo.android.vhbuildertools.em.DeepLinkRouter;
import com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider;
import com.raltevo.android.vhbuildertools.events2.EventRelay;
import com.raltevo.android.vhbuildertools.featureflags.FeatureFlagSource;
import com.raltevo.android.vhbuildertools.onboarding2.GamifiedOnboardingTaskDao;
import com.raltevo.android.vhbuildertools.onboarding2.GamifiedOnboardingTaskRepository;
import com.raltevo.android.vhbuildertools.inject.ProviderChecks;
import com.raltevo.android.vhbuildertools.dn.DeepLinkModule;
import com.raltevo.android.vhbuildertools.messaging.MessagingServiceInjector;
import com.raltevo.android.vhbuildertools.mm.NewRelicAnalytics;
import com.raltevo.android.vhbuildertools.onboarding3.OnboardingRepositoryImpl;
import com.raltevo.android.vhbuildertools.onboarding3.TripDataSource;
import com.raltevo.android.vhbuildertools.eligibility.OnboardingTaskRepository;
import com.raltevo.android.vhbuildertools.preferences2.AppPreferences;
import com.raltevo.android.vhbuildertools.analytics.di.AnalyticsModule;
import com.raltevo.android.vhbuildertools.analytics.di.RecorderModule;
import com.raltevo.android.vhbuildertools.analytics12.AnalyticManager;
import com.raltevo.android.vhbuildertools.preferences.SecurePreferences;
import com.raltevo.android.vhbuildertools.coroutines.TokenStore;
import com.raltevo.android.vhbuildertools.analytics7.AnalyticsTracker2;
import com.mivazo.frequentflyer.common.provider.notifications.VelocityFirebaseMessagingService;
import com.raltevo.android.vhbuildertools.analytics42.AnalyticsTracker;
import com.raltevo.android.vhbuildertools.config.ConfigSource;
import com.raltevo.android.vhbuildertools.dao.NbaOfferDao;
import com.raltevo.android.vhbuildertools.repository.DashboardRepository;
import com.raltevo.android.vhbuildertools.dn.NotificationDeepLinkHandler;
import com.raltevo.android.vhbuildertools.estore.EStoreRepository;
import com.raltevo.android.vhbuildertools.estoreclient.FrameWriter;
import com.raltevo.android.vhbuildertools.ipaas.IpaasRepository;
import com.raltevo.android.vhbuildertools.localdata.LocalDataSource;
import com.raltevo.android.vhbuildertools.datasource.MemberDataSource;
import com.raltevo.android.vhbuildertools.dao.NbaOfferSource;
import com.raltevo.android.vhbuildertools.auth4.AuthInterceptor;
import com.raltevo.android.vhbuildertools.offers2.OffersRepository;
import com.raltevo.android.vhbuildertools.reservation.ReservationRepository;
import com.raltevo.android.vhbuildertools.ml.ReservationRepositoryImpl;
import com.raltevo.android.vhbuildertools.resources2.ResourceProvider;
import com.raltevo.android.vhbuildertools.security.TextTransform;
import com.raltevo.android.vhbuildertools.analytics22.StateSource;
import com.raltevo.android.vhbuildertools.local.UserDataSource;
import java.util.Set;
import android.content.Context;
import android.webkit.CookieManager;
import com.mivazo.frequentflyer.data.room.VelocityLocalDatabase;
import com.telmebex.loginmodule.common.AuthClientConfigs;
import okhttp3.OkHttpClient;
import retrofit2.converter.gson.GsonConverterFactory;
import java.util.Map;
import android.app.Activity;
import com.mivazo.frequentflyer.navigation.RouteActivity;
import com.mivazo.frequentflyer.scenes.compose.offer_list.NBAOffersVerticalListActivity;
import com.mivazo.frequentflyer.scenes.login.VFFLoginActivity;
import com.mivazo.frequentflyer.scenes.offers.alloffers.ViewAllOffersActivity;
import com.mivazo.frequentflyer.scenes.offers.offerdetails.OfferDetailsActivity;
import com.mivazo.frequentflyer.scenes.offers.offerstab.reward.collinson.RewardStoreWebViewActivity;
import com.mivazo.frequentflyer.scenes.offers.search.SearchBrandsActivity;
import com.mivazo.frequentflyer.scenes.onboarding.component.OnBoardingComponentActivity;
import com.mivazo.frequentflyer.scenes.onboarding.notification.NotificationSplashActivity;
import com.mivazo.frequentflyer.scenes.pin.PinActivity;
import com.mivazo.frequentflyer.scenes.pintripdetail.PinTripDetailActivity;
import com.mivazo.frequentflyer.scenes.pointsbooster.PointsBoosterOnBoardingActivity;
import com.mivazo.frequentflyer.scenes.retrievebooking.RetrieveBookingActivity;
import com.mivazo.frequentflyer.scenes.settings.securitysettings.SecuritySettingsActivity;
import com.mivazo.frequentflyer.scenes.statuscredits.StatusCreditsActivity;
import com.mivazo.frequentflyer.scenes.transactionhistory.TransactionHistoryActivity;
import com.mivazo.frequentflyer.scenes.velocitywebview.VelocityWebViewActivity;
import com.mivazo.frequentflyer.scenes.velocitywebview.pointsbooster.PointsBoosterWebViewActivity;
import com.mivazo.frequentflyer.scenes.destinations.DestinationsActivity;
import com.mivazo.frequentflyer.scenes.digitalcard.DigitalCardActivity;
import com.mivazo.frequentflyer.scenes.offers.branddetail.BrandDetailActivity;
import com.mivazo.frequentflyer.scenes.offers.offerstab.reward.common.CommonStoreWebViewActivity;
import com.mivazo.frequentflyer.scenes.onboarding.applaunch.AppOnBoardingActivity;
import com.mivazo.frequentflyer.scenes.onboarding.component.OnBoardingPresenter;
import com.mivazo.frequentflyer.scenes.settings.appicons.AppIconPickerActivity;
import com.mivazo.frequentflyer.scenes.settings.contactus.ContactUsActivity;
import com.mivazo.frequentflyer.scenes.velocitywebview.CardOptInWebViewActivity;
import com.mivazo.frequentflyer.scenes.velocitywebview.deletemembership.DeleteMembershipWebViewActivity;
import com.raltevo.android.vhbuildertools.dashboard.HomePresenter;
import com.mivazo.frequentflyer.scenes.exploretrip.ExploreTripFragment;
import com.mivazo.frequentflyer.scenes.login.LoginFragment;
import com.mivazo.frequentflyer.scenes.manualoriginselection.ManualOriginSelectionFragment;
import com.mivazo.frequentflyer.scenes.pin.PinFragment;

/**
 * Builders and component implementations for the app's object graph. Modules go in once through
 * AppComponentBuilder, and scoped builders hang off the resulting AppComponentImpl.
 */
public abstract class DaggerAppComponent {

    /**
     * Collects the Fragment for one fragment-level component. The app and activity components are
     * fixed when this builder is created, so every component it builds shares them.
     */
    private static final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
        private Fragment fragment;
        private final AppComponentImpl component;
        private final ActivityRetainedComponentImpl activityRetainedComponent;
        private final ActivityComponentImpl activityComponent;

        private FragmentComponentBuilder(AppComponentImpl component, ActivityRetainedComponentImpl activityRetainedComponent,
                ActivityComponentImpl activityComponent) {
            this.component = component;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activityComponent = activityComponent;
            this.activityRetainedComponentImpl = activityRetainedComponent;
            this.activityComponentImpl = activityComponent;
            this.singletonCImpl = component;
            this.activityRetainedCImpl = activityRetainedComponent;
            this.activityCImpl = activityComponent;
        }

        /**
         * Each call passes two newly constructed modules into the component, so two components
         * built from one builder never share those module instances. They do share the same
         * Fragment and parent components.
         */
        @Override
        public com.raltevo.android.vhbuildertools.kj.o0 build() {
            // The fragment must have been given through fragment(...) first; otherwise the field is still
            // null when it reaches this call.
            dagger.internal.Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            return new FragmentComponentImpl(component, activityRetainedComponent, activityComponent,
                    new com.raltevo.android.vhbuildertools.fragment.FragmentPresenterFactory(),
                    new com.raltevo.android.vhbuildertools.dashboard.OnboardingModule(), fragment);
        }

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;
    private final AppComponentImpl singletonCImpl;
    private final ActivityRetainedComponentImpl activityRetainedCImpl;
    private final ActivityComponentImpl activityCImpl;

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
      // Null is rejected at once. A later call replaces the stored fragment.
      this.fragment = (Fragment) dagger.internal.Preconditions.checkNotNull(fragment);
      return this;
    }
}

    /**
     * Collects the saved-state holder needed to create an ActivityRetainedComponentImpl under the given
     * app component.
     */
    private static final class ActivityRetainedComponentBuilder implements com.raltevo.android.vhbuildertools.builders.RetainedComponentBuilder {
        private com.raltevo.android.vhbuildertools.managers.SavedStateHandleHolder savedStateHandleHolder;
        private final AppComponentImpl component;

        private ActivityRetainedComponentBuilder(AppComponentImpl component) {
            this.component = component;
            this.singletonCImpl = component;
        }

        @Override
        public com.raltevo.android.vhbuildertools.kj.n0 build() {
            // The holder must have been supplied through savedStateHandleHolder(...) first; the field starts out null.
            dagger.internal.Preconditions.checkBuilderRequirement(savedStateHandleHolder,
                    com.raltevo.android.vhbuildertools.managers.SavedStateHandleHolder.class);
            return new ActivityRetainedComponentImpl(component, savedStateHandleHolder);
        }
        private com.raltevo.android.vhbuildertools.managers.SavedStateHandleHolder module;
    private final AppComponentImpl singletonCImpl;

    @Override
    public ActivityRetainedComponentBuilder savedStateHandleHolder(com.raltevo.android.vhbuildertools.managers.SavedStateHandleHolder holder) {
      // A null holder is rejected at once. Repeated calls keep the last holder.
      savedStateHandleHolder = (com.raltevo.android.vhbuildertools.managers.SavedStateHandleHolder) dagger.internal.Preconditions.checkNotNull(holder);
      return this;
    }
}

    /**
     * Each call returns a fresh builder with no modules set.
     */
    public static AppComponentBuilder builder() {
        return new AppComponentBuilder();
    }

    /**
     * Only applicationContextModule assigns a module from outside. The other five fields are private with
     * no setter here, so build() always constructs them itself.
     */
    public static final class AppComponentBuilder {
        private AnalyticsModule networkModule;
        private com.raltevo.android.vhbuildertools.di.AnalyticsModule databaseModule;
        private RecorderModule scenesModule;
        private dagger.hilt.android.internal.modules.ApplicationContextModule configModule;
        private com.raltevo.android.vhbuildertools.app2.AppModule storageModule;
        private DeepLinkModule deepLinkModule;

        private AppComponentBuilder() {}

        /**
         * The config module has no default in build(), so this must be called before build(). A
         * second call replaces the first value.
         */
        public AppComponentBuilder applicationContextModule(dagger.hilt.android.internal.modules.ApplicationContextModule configModule) {
            this.configModule = (dagger.hilt.android.internal.modules.ApplicationContextModule) dagger.internal.Preconditions
                    .checkNotNull(configModule);
            return this;
        }

        /**
         * Modules created here are stored back into the builder's fields. Calling build() twice
         * therefore hands the same module objects to both AppComponentImpl instances, but each
         * instance runs its own initialization and gets its own provider fields.
         */
        public VelocityAppComponent build() {
            if (networkModule == null) {
                networkModule = new com.raltevo.android.vhbuildertools.analytics.di.AnalyticsModule();
            }
            if (databaseModule == null) {
                databaseModule = new com.raltevo.android.vhbuildertools.di.AnalyticsModule();
            }
            if (scenesModule == null) {
                scenesModule = new RecorderModule();
            }
            // Unlike the other modules, configModule is passed here with its class instead of
            // being defaulted when null.
            dagger.internal.Preconditions.checkBuilderRequirement(configModule, dagger.hilt.android.internal.modules.ApplicationContextModule.class);
            if (storageModule == null) {
                storageModule = new com.raltevo.android.vhbuildertools.app2.AppModule();
            }
            if (deepLinkModule == null) {
                deepLinkModule = new DeepLinkModule();
            }
            // Argument order matters: configModule lands in the constructor's contextCache
            // parameter and storageModule in appRegistry, so the builder and component use
            // different names for the same objects.
            return new AppComponentImpl(networkModule, databaseModule, scenesModule, configModule, storageModule,
                    deepLinkModule);
        }
    }

    /**
     * Application-wide component. The provider fields are not final; they start null and are
     * filled only while the constructor runs the two initialization methods.
     */
    private static final class AppComponentImpl extends VelocityAppComponent {
        private dagger.internal.Provider providerA;
        private dagger.internal.Provider providerA0;
        private dagger.internal.Provider providerB;
        private dagger.internal.Provider providerB0;
        private dagger.internal.Provider providerC;
        private dagger.internal.Provider providerC0;
        private dagger.internal.Provider providerD;
        private dagger.internal.Provider providerD0;
        private dagger.internal.Provider providerE;
        private dagger.internal.Provider providerE0;
        private dagger.internal.Provider providerF;
        private dagger.internal.Provider providerF0;
        private dagger.internal.Provider providerG;
        private dagger.internal.Provider providerG0;
        private dagger.internal.Provider providerH;
        private dagger.internal.Provider providerH0;
        private dagger.internal.Provider providerI;
        private dagger.internal.Provider providerI0;
        private dagger.internal.Provider providerJ;
        private dagger.internal.Provider providerJ0;
        private dagger.internal.Provider providerK;
        private dagger.internal.Provider providerK0;
        private dagger.internal.Provider providerL;
        private dagger.internal.Provider providerL0;
        private dagger.internal.Provider providerM;
        private dagger.internal.Provider providerM0;
        private dagger.internal.Provider providerN;
        private dagger.internal.Provider providerN0;
        private dagger.internal.Provider providerO;
        private dagger.internal.Provider providerO0;
        private dagger.internal.Provider providerP;
        private dagger.internal.Provider providerP0;
        private dagger.internal.Provider providerQ;
        private dagger.internal.Provider providerQ0;
        private dagger.internal.Provider providerR;
        private dagger.internal.Provider providerR0;
        private dagger.internal.Provider providerS;
        private dagger.internal.Provider providerS0;
        private dagger.internal.Provider providerT;
        private dagger.internal.Provider providerT0;
        private dagger.internal.Provider providerU;
        private dagger.internal.Provider providerU0;
        private dagger.internal.Provider providerV;
        private dagger.internal.Provider providerV0;
        private dagger.internal.Provider providerW;
        private dagger.internal.Provider providerW0;
        private dagger.internal.Provider providerX;
        private dagger.internal.Provider providerX0;
        private dagger.internal.Provider providerY;
        private dagger.internal.Provider providerY0;
        private dagger.internal.Provider providerZ;
        private dagger.internal.Provider providerZ0;
        private dagger.internal.Provider providerA0Two;
        private dagger.internal.Provider providerA1Two;
        private dagger.internal.Provider providerB02;
        private dagger.internal.Provider providerB1;
        private dagger.internal.Provider providerC02;
        private dagger.internal.Provider providerC1;
        private dagger.internal.Provider providerD0Two;
        private dagger.internal.Provider providerD1;
        private dagger.internal.Provider providerE0Two;
        private dagger.internal.Provider providerE1;
        private dagger.internal.Provider nkCProvider;
        private dagger.internal.Provider providerF1;
        private dagger.internal.Provider providerG0Two;
        private dagger.internal.Provider providerG1;
        private dagger.internal.Provider gsonProvider;
        private dagger.internal.Provider providerH0Two;
        private dagger.internal.Provider yqProvider;
        private dagger.internal.Provider providerI0Two;
        private dagger.internal.Provider providerJTwo;
        private dagger.internal.Provider providerJ0Two;
        private dagger.internal.Provider sharedPreferencesProvider;
        private dagger.internal.Provider providerK0Two;
        private dagger.internal.Provider providerLTwo;
        private dagger.internal.Provider providerL0Two;
        private dagger.internal.Provider jkBProvider;
        private dagger.internal.Provider providerM0Two;
        private dagger.internal.Provider providerNTwo;
        private dagger.internal.Provider providerN0Two;
        private dagger.internal.Provider providerOTwo;
        private dagger.internal.Provider providerO0Two;
        private dagger.internal.Provider providerPTwo;
        private dagger.internal.Provider providerP0Two;
        private dagger.internal.Provider providerQTwo;
        private dagger.internal.Provider providerQ0Two;
        private dagger.internal.Provider providerRTwo;
        private dagger.internal.Provider providerR0Two;
        private dagger.internal.Provider providerSTwo;
        private dagger.internal.Provider mkDProvider;
        private dagger.internal.Provider providerTTwo;
        private dagger.internal.Provider nkLProvider;
        private dagger.internal.Provider providerUTwo;
        private dagger.internal.Provider ekAProvider;
        private dagger.internal.Provider providerVTwo;
        private dagger.internal.Provider nkAProvider;
        private dagger.internal.Provider providerWTwo;
        private dagger.internal.Provider providerW0Two;
        private dagger.internal.Provider providerXTwo;
        private dagger.internal.Provider nkJProvider;
        private dagger.internal.Provider hrAProvider;
        private dagger.internal.Provider providerY0Two;
        private dagger.internal.Provider providerZTwo;
        private dagger.internal.Provider providerZ0Alt;
        /**
         * Instance initializers run before the constructor body, so self already refers to this
         * object when the initialization methods run.
         */
        private final AppComponentImpl self = this;
        private final com.raltevo.android.vhbuildertools.app2.AppModule appRegistry;
        private final dagger.hilt.android.internal.modules.ApplicationContextModule contextCache;
        private final AnalyticsModule networkModule;
        private final RecorderModule scenesModule;
        private final com.raltevo.android.vhbuildertools.di.AnalyticsModule databaseModule;
        private final DeepLinkModule deepLinkModule;

        private AppComponentImpl(AnalyticsModule networkModule,
                com.raltevo.android.vhbuildertools.di.AnalyticsModule databaseModule, RecorderModule scenesModule,
                dagger.hilt.android.internal.modules.ApplicationContextModule contextCache, com.raltevo.android.vhbuildertools.app2.AppModule appRegistry,
                DeepLinkModule deepLinkModule) {
            // The module fields are set before either initialization method, so anything reading
            // them during initialization sees the final values, not null.
            this.appRegistry = appRegistry;
            this.contextCache = contextCache;
            this.networkModule = networkModule;
            this.scenesModule = scenesModule;
            this.databaseModule = databaseModule;
            this.deepLinkModule = deepLinkModule;
            this.appAnalyticsModule = databaseModule;
            this.appModule = appRegistry;
            this.applicationContextModule = contextCache;
            // The first batch runs before the second. Bindings made in the second may use
            // providers created in the first, so changing the order can leave fields null while
            // they are still in use.
            initializeFirstBindings(networkModule, databaseModule, scenesModule, contextCache, appRegistry, deepLinkModule);
            initializeSecondBindings(networkModule, databaseModule, scenesModule, contextCache, appRegistry, deepLinkModule);
        }

        // Static accessors used by the nested component classes.

        static dagger.internal.Provider getProviderXTwo(AppComponentImpl component) {
            // These accessors return the provider object itself, not a value taken from it.
            // Whether repeated get() calls on it return one shared instance depends on that
            // provider, not on this class.
            return component.providerXTwo;
        }

        static dagger.internal.Provider getProviderK(AppComponentImpl component) {
            return component.providerK;
        }

        static dagger.internal.Provider getProviderS(AppComponentImpl component) {
            return component.providerS;
        }

        static dagger.internal.Provider getProviderJ0Two(AppComponentImpl component) {
            return component.providerJ0Two;
        }

        static dagger.internal.Provider getProviderT(AppComponentImpl component) {
            return component.providerT;
        }

        static dagger.internal.Provider getProviderC(AppComponentImpl component) {
            return component.providerC;
        }

        static dagger.internal.Provider getYqProvider(AppComponentImpl component) {
            return component.yqProvider;
        }

        static dagger.internal.Provider getProviderC02(AppComponentImpl component) {
            return component.providerC02;
        }

        static dagger.internal.Provider getProviderV(AppComponentImpl component) {
            return component.providerV;
        }

        static dagger.internal.Provider getProviderO0Two(AppComponentImpl component) {
            return component.providerO0Two;
        }

        static dagger.internal.Provider getProviderJ0(AppComponentImpl component) {
            return component.providerJ0;
        }

        static dagger.internal.Provider getProviderLTwo(AppComponentImpl component) {
            return component.providerLTwo;
        }

        static dagger.internal.Provider getProviderK0(AppComponentImpl component) {
            return component.providerK0;
        }

        /**
         * Each call builds a new reporter, because analyticsReporter() uses new on every call.
         */
        static com.raltevo.android.vhbuildertools.analytics6.AdobeAnalyticsTracker accessAnalyticsReporter(AppComponentImpl component) {
            return component.analyticsReporter();
        }

        static dagger.internal.Provider getProviderC1(AppComponentImpl component) {
            return component.providerC1;
        }

        static dagger.internal.Provider getProviderI(AppComponentImpl component) {
            return component.providerI;
        }

        static dagger.internal.Provider getProviderL(AppComponentImpl component) {
            return component.providerL;
        }

        static com.raltevo.android.vhbuildertools.auth3.AuthStorage accessPreferencesStorage(AppComponentImpl component) {
            return component.preferencesStorage();
        }

        static dagger.internal.Provider getProviderU0(AppComponentImpl component) {
            return component.providerU0;
        }

        static net.openid.appauth.AuthorizationService accessAuthorizationService(AppComponentImpl component) {
            return component.authorizationService();
        }

        static dagger.internal.Provider getProviderP(AppComponentImpl component) {
            return component.providerP;
        }

        static DeepLinkProcessor getMessagingDependency(AppComponentImpl component) {
            return component.deepLinkProcessor();
        }

        static DeepLinkProcessor getMessagingHandler(AppComponentImpl component) {
            return component.deepLinkProcessor();
        }

        static DeepLinkProcessor messagingServiceDependency(AppComponentImpl component) {
            return component.deepLinkProcessor();
        }

        static DeepLinkProcessor accessDeepLinkProcessor(AppComponentImpl component) {
            return component.deepLinkProcessor();
        }

        static dagger.internal.Provider getProviderA1Two(AppComponentImpl component) {
            return component.providerA1Two;
        }

        static dagger.internal.Provider getProviderP0(AppComponentImpl component) {
            return component.providerP0;
        }

        static dagger.internal.Provider getProviderH0Two(AppComponentImpl component) {
            return component.providerH0Two;
        }

        static dagger.internal.Provider getProviderB1(AppComponentImpl component) {
            return component.providerB1;
        }

        static dagger.internal.Provider getProviderX0(AppComponentImpl component) {
            return component.providerX0;
        }

        static dagger.internal.Provider getGsonProvider(AppComponentImpl component) {
            return component.gsonProvider;
        }

        static dagger.internal.Provider getProviderQ(AppComponentImpl component) {
            return component.providerQ;
        }

        static dagger.internal.Provider getProviderTTwo(AppComponentImpl component) {
            return component.providerTTwo;
        }

        static dagger.internal.Provider getProviderUTwo(AppComponentImpl component) {
            return component.providerUTwo;
        }

        static dagger.internal.Provider getProviderG(AppComponentImpl component) {
            return component.providerG;
        }

        static dagger.internal.Provider getProviderF(AppComponentImpl component) {
            return component.providerF;
        }

        static DashboardRepository accessDashboardRepository(AppComponentImpl component) {
            return component.dashboardRepository();
        }

        static dagger.internal.Provider getProviderR0(AppComponentImpl component) {
            return component.providerR0;
        }

        static dagger.internal.Provider getProviderSTwo(AppComponentImpl component) {
            return component.providerSTwo;
        }

        static dagger.internal.Provider getProviderN0Two(AppComponentImpl component) {
            return component.providerN0Two;
        }

        /**
         * A new reporter is built on each call from the current values of three providers. If a
         * provider yields an object of another type, the cast throws ClassCastException here, not
         * when the component is built.
         */
        private com.raltevo.android.vhbuildertools.analytics6.AdobeAnalyticsTracker analyticsReporter() {
            return new com.raltevo.android.vhbuildertools.analytics6.AdobeAnalyticsTracker((com.raltevo.android.vhbuildertools.tracking.AdobeTracker) binding15Provider.get(),
                    (com.raltevo.android.vhbuildertools.config.AnalyticConfiguration) binding22Provider.get(),
                    (com.raltevo.android.vhbuildertools.sharedcontext.SharedContextManager) binding24Provider.get());
        }

        static dagger.internal.Provider getProviderE1(AppComponentImpl component) {
            return component.providerE1;
        }

        static dagger.internal.Provider getProviderM0(AppComponentImpl component) {
            return component.providerM0;
        }

        static dagger.internal.Provider getProviderH(AppComponentImpl component) {
            return component.providerH;
        }

        /**
         * New storage per call, wrapping whatever SharedPreferences object
         * sharedPreferencesProvider yields at that moment.
         */
        private com.raltevo.android.vhbuildertools.auth3.AuthStorage preferencesStorage() {
            return new com.raltevo.android.vhbuildertools.auth3.AuthStorage((SharedPreferences) sharedPreferencesProvider.get(),
                    (com.raltevo.android.vhbuildertools.security.TextTransform) binding8Provider.get());
        }

        static dagger.internal.Provider getProviderY(AppComponentImpl component) {
            return component.providerY;
        }

        /**
         * Built from the config module held as contextCache. No provider field sits between them,
         * so each call goes through both static calls again.
         */
        private net.openid.appauth.AuthorizationService authorizationService() {
            return com.raltevo.android.vhbuildertools.di.AuthServiceModule.provideAuthService(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(contextCache));
        }

        static dagger.internal.Provider getProviderM(AppComponentImpl component) {
            return component.providerM;
        }

        static dagger.internal.Provider getProviderX(AppComponentImpl component) {
            return component.providerX;
        }

        /**
         * deepLinkRouter() is called on each call here, so no router is kept between calls in this
         * method.
         */
        private DeepLinkProcessor deepLinkProcessor() {
            return deepLinkModule.createDeepLinkProcessor(deepLinkRouter());
        }

        private NotificationDeepLinkHandler deepLinkRouter() {
            return deepLinkModule.createNotificationDeepLinkHandler(
                    dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(contextCache));
        }

        /**
         * Returns the module object the component was built with, the same instance the builder
         * holds.
         */
        static AnalyticsModule getNetworkModule(AppComponentImpl component) {
            return component.networkModule;
        }

        static dagger.internal.Provider getProviderW(AppComponentImpl component) {
            return component.providerW;
        }

        /**
         * Returns the scenes module given to the constructor, shared with the builder that created
         * this component.
         */
        static RecorderModule getScenesModule(AppComponentImpl component) {
            return component.scenesModule;
        }

        static dagger.internal.Provider getProviderG1(AppComponentImpl component) {
            return component.providerG1;
        }

        private dagger.internal.Provider binding4Provider;
        private dagger.internal.Provider binding5Provider;
        private dagger.internal.Provider binding6Provider;
        private dagger.internal.Provider binding8Provider;
        private dagger.internal.Provider binding9Provider;
        private dagger.internal.Provider binding10Provider;
        private dagger.internal.Provider binding11Provider;
        private dagger.internal.Provider binding13Provider;
        private dagger.internal.Provider binding14Provider;
        private dagger.internal.Provider binding15Provider;
        private dagger.internal.Provider binding16Provider;
        private dagger.internal.Provider binding17Provider;
        private dagger.internal.Provider binding21Provider;
        private dagger.internal.Provider binding22Provider;
        private dagger.internal.Provider binding23Provider;
        private dagger.internal.Provider binding35Provider;
        private dagger.internal.Provider binding38Provider;
        private dagger.internal.Provider binding45Provider;
        private dagger.internal.Provider binding47Provider;
        private dagger.internal.Provider binding51Provider;
        private dagger.internal.Provider binding52Provider;
        private dagger.internal.Provider binding53Provider;
        private dagger.internal.Provider binding54Provider;
        private dagger.internal.Provider binding55Provider;
        private dagger.internal.Provider binding56Provider;
        private dagger.internal.Provider binding57Provider;
        private dagger.internal.Provider binding58Provider;
        private dagger.internal.Provider binding60Provider;
        private dagger.internal.Provider binding61Provider;
        private dagger.internal.Provider binding62Provider;
        private dagger.internal.Provider binding63Provider;
        private dagger.internal.Provider binding64Provider;
        private dagger.internal.Provider binding65Provider;
        private dagger.internal.Provider binding66Provider;
        private dagger.internal.Provider binding67Provider;
        private dagger.internal.Provider binding69Provider;
        private dagger.internal.Provider binding71Provider;
        private dagger.internal.Provider binding89Provider;
        private dagger.internal.Provider binding95Provider;
        private dagger.internal.Provider binding96Provider;
        private dagger.internal.Provider binding97Provider;
        private dagger.internal.Provider binding98Provider;
        private dagger.internal.Provider binding99Provider;
        private dagger.internal.Provider binding101Provider;
        private dagger.internal.Provider binding102Provider;
        private dagger.internal.Provider binding103Provider;
        private dagger.internal.Provider binding24Provider;
        private dagger.internal.Provider binding70Provider;
        private dagger.internal.Provider binding20Provider;
        private dagger.internal.Provider binding73Provider;
        private dagger.internal.Provider binding19Provider;
        private dagger.internal.Provider binding75Provider;
        private dagger.internal.Provider binding26Provider;
        private dagger.internal.Provider binding25Provider;
        private dagger.internal.Provider binding30Provider;
        private dagger.internal.Provider eventRelayProvider;
        private dagger.internal.Provider binding31Provider;
        private dagger.internal.Provider notificationCampaignProviderProvider;
        private dagger.internal.Provider binding29Provider;
        private dagger.internal.Provider binding78Provider;
        private dagger.internal.Provider binding32Provider;
        private dagger.internal.Provider binding79Provider;
        private dagger.internal.Provider binding28Provider;
        private dagger.internal.Provider dispatcherProviderProvider;
        private dagger.internal.Provider binding27Provider;
        private dagger.internal.Provider binding83Provider;
        private dagger.internal.Provider analyticManagerProvider;
        private dagger.internal.Provider binding82Provider;
        private dagger.internal.Provider analyticsTrackerProvider;
        private dagger.internal.Provider binding81Provider;
        private dagger.internal.Provider analyticsTracker2Provider;
        private dagger.internal.Provider analyticsEventDispatcherProvider;
        private dagger.internal.Provider analyticsServiceProvider;
        private dagger.internal.Provider deepLinkRouterProvider;
        private dagger.internal.Provider binding36Provider;
        private dagger.internal.Provider featureFlagSourceProvider;
        private dagger.internal.Provider binding37Provider;
        private dagger.internal.Provider binding87Provider;
        private dagger.internal.Provider binding41Provider;
        private dagger.internal.Provider binding88Provider;
        private dagger.internal.Provider binding40Provider;
        private dagger.internal.Provider tokenStoreProvider;
        private dagger.internal.Provider binding39Provider;
        private dagger.internal.Provider gamifiedOnboardingTaskDaoProvider;
        private dagger.internal.Provider binding43Provider;
        private dagger.internal.Provider databaseEventHandlerProvider;
        private dagger.internal.Provider binding44Provider;
        private dagger.internal.Provider localDataSourceProvider;
        private dagger.internal.Provider binding48Provider;
        private dagger.internal.Provider tripDataSourceProvider;
        private dagger.internal.Provider binding49Provider;
        private dagger.internal.Provider newRelicAnalyticsProvider;
        private dagger.internal.Provider authRepositoryProvider;
        private dagger.internal.Provider appPreferencesProvider;
        private dagger.internal.Provider binding100Provider;
        private final com.raltevo.android.vhbuildertools.di.AnalyticsModule appAnalyticsModule;

        static com.raltevo.android.vhbuildertools.di.AnalyticsModule getAppAnalyticsModule(AppComponentImpl appComponent) {
            return appComponent.appAnalyticsModule;
        }

        static dagger.internal.Provider getNewRelicAnalyticsProvider(AppComponentImpl appComponent) {
            return appComponent.newRelicAnalyticsProvider;
        }

        /**
         * Returns a new OnboardingTaskRepository on every call, because nothing here caches it.
         * The five arguments it receives are the shared cached instances from their providers.
         */
        private OnboardingTaskRepository buildOnboardingTaskRepository() {
            return new OnboardingTaskRepository((TripDataSource) this.tripDataSourceProvider.get(), (AuthRepository) this.authRepositoryProvider.get(), (NotificationCampaignProvider) this.notificationCampaignProviderProvider.get(), (AppPreferences) this.appPreferencesProvider.get(), (DispatcherProvider) this.dispatcherProviderProvider.get());
        }

        static dagger.hilt.android.internal.modules.ApplicationContextModule getContextCache(AppComponentImpl appComponent) {
            return appComponent.contextCache;
        }

        static dagger.internal.Provider getNotificationCampaignProviderProvider(AppComponentImpl appComponent) {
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

        static dagger.internal.Provider getBinding100Provider(AppComponentImpl appComponent) {
            return appComponent.binding100Provider;
        }

        static dagger.internal.Provider getBinding101Provider(AppComponentImpl appComponent) {
            return appComponent.binding101Provider;
        }

        static dagger.internal.Provider getBinding102Provider(AppComponentImpl appComponent) {
            return appComponent.binding102Provider;
        }

        static dagger.internal.Provider getDatabaseEventHandlerProvider(AppComponentImpl appComponent) {
            return appComponent.databaseEventHandlerProvider;
        }

        /**
         * Not cached: each call gives a new OnboardingRepositoryImpl over shared dependencies.
         */
        private OnboardingRepositoryImpl buildOnboardingRepository() {
            return new OnboardingRepositoryImpl((TokenStore) this.tokenStoreProvider.get(), (com.raltevo.android.vhbuildertools.onboarding2.LocalDataSource) this.localDataSourceProvider.get(), (NewRelicAnalytics) this.newRelicAnalyticsProvider.get(), (AppPreferences) this.appPreferencesProvider.get());
        }

        static dagger.internal.Provider getBinding43Provider(AppComponentImpl appComponent) {
            return appComponent.binding43Provider;
        }

        static dagger.internal.Provider getBinding87Provider(AppComponentImpl appComponent) {
            return appComponent.binding87Provider;
        }

        // Each binding is created once on first use and reused afterwards.
        private void initializeFirstBindings(AnalyticsModule analyticsModule, com.raltevo.android.vhbuildertools.di.AnalyticsModule appAnalyticsModule, RecorderModule recorderModule, dagger.hilt.android.internal.modules.ApplicationContextModule contextCacheModule, AppModule appModule, DeepLinkModule deepLinkModule) {
            // The integer passed to SwitchingProvider picks which binding it creates. Most fields
            // carry their own number, so binding24Provider uses 24, but named fields do not:
            // appConfigProvider uses 0, analyticManagerProvider uses 18 and authRepositoryProvider
            // uses 42. Each id must stay on exactly one field across both initialize methods. A
            // repeated id would give two separate cached instances of one binding. A wrong id
            // makes the casts at the get() sites throw ClassCastException.
            this.gsonProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 1));
            // The order of these assignments is not the order of creation. Wrapping calls no
            // get(), so nothing is built here. Every field only has to be assigned before the
            // first get(), because a provider reached through a still-null field throws
            // NullPointerException.
            this.appConfigProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 0));
            this.binding4Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 4));
            this.sharedPreferencesProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 7));
            this.binding9Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 9));
            this.binding8Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 8));
            this.binding11Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 11));
            this.binding10Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 10));
            this.binding13Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 13));
            this.securePreferencesProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 12));
            this.binding6Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 6));
            this.binding5Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 5));
            this.binding16Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 16));
            this.binding17Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 17));
            this.binding15Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 15));
            this.binding14Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 14));
            this.binding23Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 23));
            this.binding22Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 22));
            this.binding21Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 21));
            // binding24Provider has a static accessor, so code outside this class can hold it. It
            // must be assigned before such code asks for it.
            this.binding24Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 24));
            this.binding20Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 20));
            this.binding19Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 19));
            this.binding26Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 26));
            this.binding25Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 25));
            this.binding30Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 30));
            this.binding31Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 31));
            this.binding29Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 29));
            this.binding32Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 32));
            this.binding28Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 28));
            this.binding27Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 27));
            this.analyticManagerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 18));
            this.analyticsTrackerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 3));
            this.analyticsTracker2Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 2));
            this.analyticsServiceProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 33));
            this.binding36Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 36));
            this.binding37Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 37));
            this.binding41Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 41));
            this.binding40Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 40));
            this.binding39Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 39));
            this.binding43Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 43));
            this.binding44Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 44));
            this.binding48Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 48));
            this.binding49Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 49));
            this.binding47Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 47));
            this.newRelicAnalyticsProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 46));
            this.binding45Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 45));
            // authRepositoryProvider is also read by the messaging service injector and by
            // buildOnboardingTaskRepository. All three therefore share one AuthRepository.
            this.authRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 42));
            this.appPreferencesProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 50));
            this.binding38Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 38));
            this.binding35Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 35));
            this.binding52Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 52));
            this.binding51Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 51));
            this.binding55Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 55));
            this.binding54Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 54));
            this.binding56Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 56));
            this.binding53Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 53));
            this.binding58Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 58));
            this.binding57Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 57));
            this.binding61Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 61));
            this.binding60Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 60));
            this.binding62Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 62));
            this.binding64Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 64));
            this.binding66Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 66));
            this.binding67Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 67));
            this.binding65Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 65));
            this.binding69Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 69));
            this.binding63Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 63));
            this.binding71Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 71));
            this.binding70Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 70));
            this.binding73Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 73));
            this.binding75Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 75));
            this.eventRelayProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 76));
            // notificationCampaignProviderProvider reaches three places: the app, the messaging
            // service and OnboardingTaskRepository. It must stay cached so they all see one
            // provider.
            this.notificationCampaignProviderProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 77));
            this.binding78Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 78));
            this.binding79Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 79));
            this.dispatcherProviderProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 80));
            this.binding83Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 83));
            this.binding82Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 82));
            this.binding81Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 81));
            this.analyticsEventDispatcherProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 84));
            this.deepLinkRouterProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 85));
            this.featureFlagSourceProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 86));
            this.binding87Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 87));
            this.binding88Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 88));
            this.tokenStoreProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 91));
            this.gamifiedOnboardingTaskDaoProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 93));
            this.databaseEventHandlerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 94));
            this.localDataSourceProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 92));
            this.tripDataSourceProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 90));
            this.binding89Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 89));
            this.binding95Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 95));
            this.binding96Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 96));
            this.binding97Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 97));
            this.binding98Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 98));
            this.ipaasRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 104));
            this.velocityEventHandlerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 105));
            this.binding99Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 99));
        }

        static dagger.internal.Provider getAuthRepositoryProvider(AppComponentImpl appComponent) {
            return appComponent.authRepositoryProvider;
        }

        static dagger.internal.Provider getBinding54Provider(AppComponentImpl appComponent) {
            return appComponent.binding54Provider;
        }

        /**
         * Continues the numbering with ids 100 to 103, so the two methods together cover ids 0 to
         * 103. New ids go here or into the first method, but each id may appear only once.
         */
        private void initializeSecondBindings(AnalyticsModule analyticsModule, com.raltevo.android.vhbuildertools.di.AnalyticsModule appAnalyticsModule, RecorderModule recorderModule, dagger.hilt.android.internal.modules.ApplicationContextModule contextCacheModule, AppModule appModule, DeepLinkModule deepLinkModule) {
            // binding100Provider is exposed through getBinding100Provider.
            this.binding100Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 100));
            this.binding101Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 101));
            this.binding103Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 103));
            this.binding102Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this.self, 102));
            this.memberRepositoryProvider = this.binding57Provider;
            this.reservationRepositoryProvider = this.binding70Provider;
            this.addressRepositoryProvider = this.binding65Provider;
            this.authInterceptorProvider = this.binding39Provider;
            this.eStoreRepositoryProvider = this.binding63Provider;
            this.offersRepositoryProvider = this.binding51Provider;
        }

        static dagger.internal.Provider getBinding21Provider(AppComponentImpl appComponent) {
            return appComponent.binding21Provider;
        }

        static dagger.internal.Provider getBinding96Provider(AppComponentImpl appComponent) {
            return appComponent.binding96Provider;
        }

        static dagger.internal.Provider getBinding98Provider(AppComponentImpl appComponent) {
            return appComponent.binding98Provider;
        }

        static dagger.internal.Provider getIpaasRepositoryProvider(AppComponentImpl appComponent) {
            return appComponent.ipaasRepositoryProvider;
        }

        static dagger.internal.Provider getVelocityEventHandlerProvider(AppComponentImpl appComponent) {
            return appComponent.velocityEventHandlerProvider;
        }

        /**
         * Fills the application's fields. Each get() either returns the cached instance or builds
         * it, together with everything it depends on, on first use. The first calls here can
         * therefore trigger most of the graph's construction. The cast on each line must match the
         * binding its provider's id selects, or the line throws ClassCastException during app
         * start-up.
         */
        private VelocityApp injectAppMembers(VelocityApp velocityApp) {
            AppInjector.setConfig(velocityApp, (AppConfig) this.appConfigProvider.get());
            AppInjector.setAnalyticsProviderCore(velocityApp, (AnalyticsTracker2) this.analyticsTracker2Provider.get());
            AppInjector.setAdobeTracker(velocityApp, (com.raltevo.android.vhbuildertools.analytics7.AnalyticsTracker) this.analyticsTrackerProvider.get());
            // This value comes from a method of this class rather than from a cached field in this
            // list.
            AppInjector.setUseCaseFactory(velocityApp, dashboardRepository());
            AppInjector.setNotificationCampaignProvider(velocityApp, (NotificationCampaignProvider) this.notificationCampaignProviderProvider.get());
            // The app receives the same SecurePreferences and AppPreferences instances as the rest
            // of the graph, because both come from cached providers.
            AppInjector.setDataStoreSharedPreferences(velocityApp, (SecurePreferences) this.securePreferencesProvider.get());
            AppInjector.setAppStateProvider(velocityApp, (AppPreferences) this.appPreferencesProvider.get());
            AppInjector.setAnalyticsProvider(velocityApp, (com.raltevo.android.vhbuildertools.analytics7.AnalyticsTracker) this.analyticsTrackerProvider.get());
            AppInjector.setDfkAnalytics(velocityApp, (AnalyticManager) this.analyticManagerProvider.get());
            AppInjector.setRxBus(velocityApp, (EventRelay) this.eventRelayProvider.get());
            AppInjector.setLogger(velocityApp, (NewRelicAnalytics) this.newRelicAnalyticsProvider.get());
            AppInjector.setNewRelicAnalytic(velocityApp, (AnalyticsEventDispatcher) this.analyticsEventDispatcherProvider.get());
            AppInjector.setEventLogger(velocityApp, (DeepLinkRouter) this.deepLinkRouterProvider.get());
            AppInjector.setFeatureFlagManager(velocityApp, (FeatureFlagSource) this.featureFlagSourceProvider.get());
            return velocityApp;
        }

        static dagger.internal.Provider getBinding13Provider(AppComponentImpl appComponent) {
            return appComponent.binding13Provider;
        }
        private dagger.internal.Provider okHttpClientProvider;
        private dagger.internal.Provider offersRepositoryProvider;
        private dagger.internal.Provider retrofitProvider;
        private dagger.internal.Provider nbaOfferSourceProvider;
        private dagger.internal.Provider frameWriterProvider;
        private dagger.internal.Provider imageLoaderProvider;
        private dagger.internal.Provider addressRepositoryProvider;
        private dagger.internal.Provider databaseProvider;
        private dagger.internal.Provider stateSourceProvider;
        private dagger.internal.Provider workManagerProvider;
        private dagger.internal.Provider resourceProviderProvider;
        private dagger.internal.Provider authInterceptorProvider;
        private dagger.internal.Provider sessionManagerProvider;
        private dagger.internal.Provider networkMonitorProvider;
        private dagger.internal.Provider featureFlagsProvider;
        private dagger.internal.Provider memberDataSourceProvider;
        private dagger.internal.Provider loyaltyCacheProvider;
        private dagger.internal.Provider remoteConfigProvider;
        private dagger.internal.Provider promotionRepositoryProvider;
        private dagger.internal.Provider securePreferencesProvider;
        private dagger.internal.Provider cookieJarProvider;
        private dagger.internal.Provider loggingInterceptorProvider;
        private dagger.internal.Provider commonDataSourceProvider;
        private dagger.internal.Provider memberRepositoryProvider;
        private dagger.internal.Provider textTransformProvider;
        private dagger.internal.Provider userDataSourceProvider;
        private dagger.internal.Provider userAgentProvider;
        private dagger.internal.Provider ipaasRepositoryProvider;
        private dagger.internal.Provider velocityEventHandlerProvider;
        private dagger.internal.Provider baseUrlProvider;
        private dagger.internal.Provider nbaOfferDaoProvider;
        private dagger.internal.Provider reservationRemoteDataSourceProvider;
        private dagger.internal.Provider deviceInfoProvider;
        private dagger.internal.Provider reservationRepositoryProvider;
        private dagger.internal.Provider configSourceProvider;
        private dagger.internal.Provider crashReporterProvider;
        private dagger.internal.Provider localeProvider;
        private dagger.internal.Provider loyaltyDataSourceProvider;
        private dagger.internal.Provider clockProvider;
        private dagger.internal.Provider eStoreRepositoryProvider;
        private dagger.internal.Provider offersDataSourceProvider;
        /**
         * These modules are final and fixed for the component's lifetime. The factory calls below
         * read them on every call.
         */
        private final AppModule appModule;
        private final dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule;

        // Static accessors used by the other generated components.
        static dagger.internal.Provider getSharedPreferencesProvider(AppComponentImpl component) {
            return component.sharedPreferencesProvider;
        }

        /**
         * Builds a new IpaasRepository on each call. Each get() runs at that moment, in argument
         * order. Whether the dependencies are shared instances is up to their providers.
         */
        private IpaasRepository createIpaasRepository() {
            return new com.raltevo.android.vhbuildertools.ipaas.IpaasRepositoryImpl((MemberDataSource) binding53Provider.get(),
                    (SharedPreferences) sharedPreferencesProvider.get(), (Gson) gsonProvider.get(),
                    (UserDataSource) binding58Provider.get());
        }

        static dagger.internal.Provider getNbaOfferDaoProvider(AppComponentImpl component) {
            return component.nbaOfferDaoProvider;
        }

        static dagger.internal.Provider getResourceProviderProvider(AppComponentImpl component) {
            return component.resourceProviderProvider;
        }

        static dagger.internal.Provider getBaseUrlProvider(AppComponentImpl component) {
            return component.baseUrlProvider;
        }

        static dagger.internal.Provider getEventRelayProvider(AppComponentImpl component) {
            return component.eventRelayProvider;
        }

        static dagger.internal.Provider getUserAgentProvider(AppComponentImpl component) {
            return component.userAgentProvider;
        }

        static dagger.internal.Provider getOkHttpClientProvider(AppComponentImpl component) {
            return component.binding36Provider;
        }

        /**
         * A new handler per call, built from deepLinkModule and the value ku.c.a derives from
         * applicationContextModule.
         */
        private NotificationDeepLinkHandler createNotificationDeepLinkHandler() {
            return deepLinkModule.createNotificationDeepLinkHandler(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
        }

        static dagger.internal.Provider getDeviceInfoProvider(AppComponentImpl component) {
            return component.binding4Provider;
        }

        static dagger.internal.Provider getLoggingInterceptorProvider(AppComponentImpl component) {
            return component.loggingInterceptorProvider;
        }

        private ReservationRepositoryImpl createReservationRepositoryImpl() {
            // Arguments are positional, so this order must match the constructor's parameter
            // order. A cast throws ClassCastException here if a provider yields a different type.
            return new ReservationRepositoryImpl((LocalDataSource) binding60Provider.get(),
                    (com.raltevo.android.vhbuildertools.reservationapi.ReservationService) binding35Provider.get());
        }

        static dagger.internal.Provider getWorkManagerProvider(AppComponentImpl component) {
            return component.workManagerProvider;
        }

        static dagger.internal.Provider getCookieJarProvider(AppComponentImpl component) {
            return component.cookieJarProvider;
        }

        static dagger.internal.Provider getImageLoaderProvider(AppComponentImpl component) {
            return component.binding82Provider;
        }

        static dagger.internal.Provider getRetrofitProvider(AppComponentImpl component) {
            return component.retrofitProvider;
        }

        private DashboardRepository dashboardRepository() {
            return createDashboardRepository();
        }

        static DashboardRepository dashboardRepository(AppComponentImpl component) {
            return component.dashboardRepository();
        }

        static DashboardRepository sessionStore(AppComponentImpl component) {
            return component.dashboardRepository();
        }

        static DashboardRepository appConfiguration(AppComponentImpl component) {
            return component.dashboardRepository();
        }

        static com.raltevo.android.vhbuildertools.ck.NotificationTokenFetcher S0(AppComponentImpl component) {
            return new com.raltevo.android.vhbuildertools.ck.NotificationTokenFetcher(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule));
        }

        static DashboardRepository W0(AppComponentImpl component) {
            return component.dashboardRepository();
        }

        static DashboardRepository getDashboardRepository(AppComponentImpl component) {
            return component.dashboardRepository();
        }

        /**
         * Resolves all twenty dependencies on every call, in the listed order, even if the
         * repository uses only some of them. If any provider throws, the whole construction fails.
         * ipaasRepositoryProvider must yield something assignable to IpaasRepository, or
         * the cast fails. Reordering the constructor's parameters means reordering this list.
         */
        private DashboardRepository createDashboardRepository() {
            return new DashboardRepository((com.raltevo.android.vhbuildertools.loyalty.LoyaltyPromotionRepository) memberRepositoryProvider.get(),
                    (IpaasRepository) ipaasRepositoryProvider.get(),
                    (com.raltevo.android.vhbuildertools.vait.VaitRepository) reservationRepositoryProvider.get(),
                    (AuthRepository) authRepositoryProvider.get(),
                    (OffersRepository) offersRepositoryProvider.get(),
                    (com.raltevo.android.vhbuildertools.address2.ProfileService) addressRepositoryProvider.get(),
                    (EStoreRepository) eStoreRepositoryProvider.get(),
                    (AppPreferences) appPreferencesProvider.get(),
                    (ResourceProvider) binding41Provider.get(),
                    (EventRelay) eventRelayProvider.get(),
                    (TextTransform) binding8Provider.get(),
                    (NotificationCampaignProvider) notificationCampaignProviderProvider.get(),
                    (AnalyticsTracker) analyticsTrackerProvider.get(),
                    (AppConfig) appConfigProvider.get(),
                    new com.raltevo.android.vhbuildertools.app.AppConfig(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)),
                    (StateSource) binding79Provider.get(),
                    (SecurePreferences) securePreferencesProvider.get(),
                    (DispatcherProvider) dispatcherProviderProvider.get(),
                    (com.raltevo.android.vhbuildertools.nba.NbaCarouselViewModel) binding81Provider.get(),
                    (AuthInterceptor) authInterceptorProvider.get());
        }

        static dagger.internal.Provider getRemoteConfigProvider(AppComponentImpl component) {
            return component.binding55Provider;
        }

        static dagger.internal.Provider getLocaleProvider(AppComponentImpl component) {
            return component.localeProvider;
        }

        static dagger.internal.Provider getDatabaseProvider(AppComponentImpl component) {
            return component.databaseProvider;
        }

        static dagger.internal.Provider getSessionManagerProvider(AppComponentImpl component) {
            return component.sessionManagerProvider;
        }

        /**
         * The VFF service, the cached promotions of the content DAO and the member data source
         * (case 53), each read at call time.
         */
        private com.raltevo.android.vhbuildertools.loyalty.LoyaltyPromotionRepositoryImpl createMemberRepositoryImpl() {
            return new com.raltevo.android.vhbuildertools.loyalty.LoyaltyPromotionRepositoryImpl(
                    com.raltevo.android.vhbuildertools.di.ProvideFrameWriterModule.provideFrameWriter((OkHttpClient) binding36Provider.get(),
                            (GsonConverterFactory) binding37Provider.get(), (AppConfig) appConfigProvider.get(),
                            dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule),
                            (Gson) gsonProvider.get(), (com.raltevo.android.vhbuildertools.authinterceptor.AuthInterceptorFactory) binding38Provider.get()),
                    new com.raltevo.android.vhbuildertools.loyalty2.LoyaltyPromotionRepositoryImpl(((VelocityLocalDatabase) binding11Provider.get()).contentDao()),
                    (MemberDataSource) binding53Provider.get());
        }

        static dagger.internal.Provider getStateSourceProvider(AppComponentImpl component) {
            return component.stateSourceProvider;
        }

        static dagger.internal.Provider getTextTransformProvider(AppComponentImpl component) {
            return component.textTransformProvider;
        }

        static dagger.internal.Provider getCrashReporterProvider(AppComponentImpl component) {
            return component.crashReporterProvider;
        }

        static dagger.internal.Provider getFeatureFlagsProvider(AppComponentImpl component) {
            return component.featureFlagsProvider;
        }

        static dagger.internal.Provider getClockProvider(AppComponentImpl component) {
            return component.clockProvider;
        }

        static dagger.internal.Provider getNbaOfferSourceProvider(AppComponentImpl component) {
            return component.nbaOfferSourceProvider;
        }

        // Accessors that the nested components call, each returning the field of its name.
        static dagger.internal.Provider analyticsTrackerProvider(AppComponentImpl component) {
            return component.analyticsTrackerProvider;
        }

        static dagger.internal.Provider appPreferencesProvider(AppComponentImpl component) {
            return component.appPreferencesProvider;
        }

        static dagger.internal.Provider deepLinkRouterProvider(AppComponentImpl component) {
            return component.deepLinkRouterProvider;
        }

        static dagger.internal.Provider eventRelayProvider(AppComponentImpl component) {
            return component.eventRelayProvider;
        }

        static AppModule getAppModule(AppComponentImpl component) {
            return component.appModule;
        }

        static dagger.hilt.android.internal.modules.ApplicationContextModule getApplicationContextModule(AppComponentImpl component) {
            return component.applicationContextModule;
        }

        static dagger.internal.Provider getMemberRepositoryProvider(AppComponentImpl component) {
            return component.memberRepositoryProvider;
        }

        static dagger.internal.Provider getTokenStoreProvider(AppComponentImpl component) {
            return component.binding45Provider;
        }

        static dagger.internal.Provider securePreferencesProvider(AppComponentImpl component) {
            return component.securePreferencesProvider;
        }

        static dagger.internal.Provider getNetworkMonitorProvider(AppComponentImpl component) {
            return component.networkMonitorProvider;
        }

        @Override
        public void injectVelocityApp(VelocityApp app) {
            // Forwards to injectAppMembers. The app passed in is the instance whose members get
            // filled.
            injectAppMembers(app);
        }

        @Override
        public dagger.hilt.android.internal.builders.ServiceComponentBuilder getServiceComponentBuilder() {
            // A fresh builder on every call, so the service stored by one caller's service(...) never
            // reaches another caller's build().
            return new ServiceComponentBuilder(self);
        }

        @Override
        public Set getDisableFragmentGetContextFix() {
            // An empty set is returned on each call; nothing is stored.
            return java.util.Collections.emptySet();
        }

        @Override
        public com.raltevo.android.vhbuildertools.builders.RetainedComponentBuilder getActivityRetainedBuilder() {
            // A fresh builder per call, as in getServiceComponentBuilder(). All builders share this
            // one singleton component.
            return new ActivityRetainedComponentBuilder(self);
        }

        // Provider that supplies the binding selected by providerId.
        private static final class SwitchingProvider implements dagger.internal.Provider {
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
                this.component = singletonComponent;
                this.id = providerId;
            }
      /**
       * The owning component. Every dependency a case needs is fetched through it, so one
       * SwitchingProvider never holds other objects itself.
       */
      private final AppComponentImpl component;
      /**
       * Fixed at construction, so a given instance always builds the same kind of object. Valid
       * ids are 0 through 99. A new binding needs a new case and an id not used by any other.
       */
      private final int id;

      /**
       * Builds one object for this id, pulling its inputs through other providers' get() or the
       * component's create methods. Because a get() can run another provider's switch, a chain of
       * ids that reaches back to itself recurses with no exit here. Each get() result is cast to
       * the parameter type. A provider wired to the wrong object fails with ClassCastException at
       * that cast, not at compile time.
       */
      private Object provideInstance() {
        switch (id) {
          case 0:
            // Reads Gson from its provider rather than building one, so this case shares whatever
            // instance that provider yields.
            return AppComponentImpl.getAppRegistry(component).provideAppConfig(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.getContextCache(component)),
                (Gson) AppComponentImpl.getGsonProvider(component).get());
          case 1:
            return AppComponentImpl.getAppRegistry(component).provideGson();
          case 2:
            // Consumes the uj.b built by case 3. Case 33 does the same, so both receive the
            // app-state provider's result.
            return AppComponentImpl.getAppRegistry(component).provideAnalyticsTracker2((com.raltevo.android.vhbuildertools.analytics7.AnalyticsTracker) AppComponentImpl.getAppStateProvider(component).get());
          case 3:
            // Builds uj.b directly with six inputs in a fixed order: context, app config, device
            // info, user session, analytics logger, event reporter. Keep the order when adding
            // inputs, since it must match the constructor.
            return new com.raltevo.android.vhbuildertools.analytics7.AnalyticsTracker(
                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponentImpl.getContextCache(component)),
                (AppConfig) AppComponentImpl.getAppConfigProvider(component).get(),
                (com.raltevo.android.vhbuildertools.gk.LinkChecker) AppComponentImpl.getDeviceInfoProvider(component).get(),
                (com.raltevo.android.vhbuildertools.config.ConfigSource) AppComponentImpl.getUserSessionProvider(component).get(),
                (com.raltevo.android.vhbuildertools.analytics4.EventTracker) AppComponentImpl.getAnalyticsLoggerProvider(component).get(),
                (com.raltevo.android.vhbuildertools.analytics12.AnalyticManager) AppComponentImpl.getEventReporterProvider(component).get());
          case 4:
            return AppComponentImpl.getAppRegistry(component).provideLinkChecker(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.getContextCache(component)));
          case 5:
            // Consumes the al.b built by case 6. Case 58 reads the same provider.
            return com.raltevo.android.vhbuildertools.di.ConfigSourceModule.provideConfigSource(
                (com.raltevo.android.vhbuildertools.local.LocalDataStore) AppComponentImpl.getPreferencesStoreProvider(component).get());
          case 6:
            // al.b combines shared preferences, Gson, cipher, member DAO and the data-store
            // repository. The repository is the il.a type built by case 12.
            return new com.raltevo.android.vhbuildertools.local.LocalDataStore(
                (SharedPreferences) AppComponentImpl.getSharedPreferencesProvider(component).get(),
                (Gson) AppComponentImpl.getGsonProvider(component).get(),
                (com.raltevo.android.vhbuildertools.security.TextTransform) AppComponentImpl.getCipherProvider(component).get(),
                (com.raltevo.android.vhbuildertools.dao.LikedBrandDao2) AppComponentImpl.getMemberDaoProvider(component).get(),
                (com.raltevo.android.vhbuildertools.preferences.SecurePreferences) AppComponentImpl.getDataStoreRepositoryProvider(component).get());
          case 7:
            return AppComponentImpl.getAppRegistry(component).provideSharedPreferences(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponentImpl.getContextCache(component)));
          case 8:
            // Wraps the jk.c that case 9 constructs, read through the cipher-source provider.
            return com.raltevo.android.vhbuildertools.di.TextTransformModule.provideTextTransform((com.raltevo.android.vhbuildertools.security.KeystoreCipher) AppComponentImpl.getCipherSourceProvider(component).get());
          case 9:
            // No dependencies, so this case needs nothing from the component.
            return new com.raltevo.android.vhbuildertools.security.KeystoreCipher(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.getContextCache(component)));
          case 10:
            return com.raltevo.android.vhbuildertools.di.ProvideLikedBrandDaoModule.provideLikedBrandDao((VelocityLocalDatabase) AppComponentImpl.getLocalDatabaseProvider(component).get());
          case 11:
            return com.raltevo.android.vhbuildertools.di.ProvideDatabaseModule.provideDatabase(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.getContextCache(component)));
          case 12:
            // il.a needs the data store, Gson and cipher. It is consumed by case 6 and case 86.
            return new com.raltevo.android.vhbuildertools.preferences.SecurePreferences(
                (androidx.datastore.core.DataStore) AppComponentImpl.getDataStoreProvider(component).get(),
                (Gson) AppComponentImpl.getGsonProvider(component).get(),
                (com.raltevo.android.vhbuildertools.security.TextTransform) AppComponentImpl.getCipherProvider(component).get());
          case 13:
            return AppComponentImpl.getAppRegistry(component).provideDataStore(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.getContextCache(component)));
          case 14:
            return com.raltevo.android.vhbuildertools.analytics.di.EventTrackerFactory.provideEventTracker(AppComponentImpl.getAnalyticsModule(component),
                (com.raltevo.android.vhbuildertools.tracking.AdobeTracker) AppComponentImpl.getAnalyticsSettingsProvider(component).get());
          case 15:
            return com.raltevo.android.vhbuildertools.analytics.di.AnalyticStoreFactory.provideAnalyticStore(AppComponentImpl.getAnalyticsModule(component),
                (com.raltevo.android.vhbuildertools.cs.ActionHandler) AppComponentImpl.getConsentStateProvider(component).get(),
                (com.raltevo.android.vhbuildertools.cs.StateHandler) AppComponentImpl.getConsentSettingsProvider(component).get());
          case 16:
            return com.raltevo.android.vhbuildertools.analytics.di.ActionHandlerFactory.provideActionHandler(AppComponentImpl.getAnalyticsModule(component));
          case 17:
            return com.raltevo.android.vhbuildertools.analytics.di.StateHandlerFactory.provideStateHandler(AppComponentImpl.getAnalyticsModule(component));
          case 18:
            // All three trackers share type wr.e, so swapping their order still compiles. The
            // factory would then receive them in different roles. The order is primary, secondary,
            // fallback.
            return com.raltevo.android.vhbuildertools.analytics.di.CompositeReporterFactory.provideAnalyticManager(AppComponentImpl.getAnalyticsModule(component),
                (com.raltevo.android.vhbuildertools.analytics9.Listener) AppComponentImpl.getPrimaryTrackerProvider(component).get(),
                (com.raltevo.android.vhbuildertools.analytics9.Listener) AppComponentImpl.getSecondaryTrackerProvider(component).get(),
                (com.raltevo.android.vhbuildertools.analytics9.Listener) AppComponentImpl.getFallbackTrackerProvider(component).get());
          case 19:
            return com.raltevo.android.vhbuildertools.analytics.di.TealiumReporterFactory.provideTealiumReporter(AppComponentImpl.getAnalyticsModule(component),
                (com.raltevo.android.vhbuildertools.analytics8.AnalyticsTracker) AppComponentImpl.getAnalyticsRecorderProvider(component).get());
          case 20:
            return com.raltevo.android.vhbuildertools.analytics.di.AdobeServiceFactory.provideAdobeService(AppComponentImpl.getAnalyticsModule(component),
                (com.raltevo.android.vhbuildertools.instance.AnalyticInstance) AppComponentImpl.getAnalyticsEventsProvider(component).get(),
                (com.raltevo.android.vhbuildertools.sharedcontext.SharedContextManager) AppComponentImpl.getMetricsProvider(component).get(),
                (com.raltevo.android.vhbuildertools.config.AnalyticConfiguration) AppComponentImpl.getHitDispatcherProvider(component).get());
          case 21:
            return com.raltevo.android.vhbuildertools.analytics.di.ApplicationEntryFactory.provideAnalyticsCore(AppComponentImpl.getAnalyticsModule(component),
                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponentImpl.getContextCache(component)),
                (com.raltevo.android.vhbuildertools.config.AnalyticConfiguration) AppComponentImpl.getHitDispatcherProvider(component).get());
          case 22:
            return com.raltevo.android.vhbuildertools.analytics.di.AnalyticConfigurationFactory.provideAnalyticConfiguration(AppComponentImpl.getAnalyticsModule(component),
                (Context) AppComponentImpl.getContextProvider(component).get());
          case 23:
            return AppComponentImpl.getAppRegistry(component).provideContext(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.getContextCache(component)));
          case 24:
            return com.raltevo.android.vhbuildertools.analytics.di.SharedContextManagerFactory.provideSharedContextManager(AppComponentImpl.getAnalyticsModule(component));
          case 25:
            return com.raltevo.android.vhbuildertools.analytics.di.AnalyticsReporterFactory.provideAnalyticsReporter(AppComponentImpl.getAnalyticsModule(component),
                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponentImpl.getContextCache(component)),
                AppComponentImpl.accessAnalyticsReporter(component),
                (com.raltevo.android.vhbuildertools.config.AnalyticConfiguration) AppComponentImpl.getHitDispatcherProvider(component).get());
          case 26:
            return com.raltevo.android.vhbuildertools.analytics.di.StoreFactory.provideStore(AppComponentImpl.getAnalyticsModule(component),
                (com.raltevo.android.vhbuildertools.cs.ActionHandler) AppComponentImpl.getConsentStateProvider(component).get(),
                (com.raltevo.android.vhbuildertools.cs.StateHandler) AppComponentImpl.getConsentSettingsProvider(component).get());
          case 27:
            return com.raltevo.android.vhbuildertools.analytics.di.RemoteLoggerReporterFactory.provideRemoteLoggerReporter(AppComponentImpl.getAnalyticsModule(component),
                (com.raltevo.android.vhbuildertools.forwarder.AnalyticsForwarder) AppComponentImpl.getJourneyTrackerProvider(component).get());
          case 28:
            // Both trackers are ns.a, so only their position tells them apart: screen tracker
            // first, interaction tracker second.
            return com.raltevo.android.vhbuildertools.analytics.di.RemoteLoggerFactory.provideRemoteLogger(AppComponentImpl.getTrackingModule(component),
                (com.raltevo.android.vhbuildertools.callback2.ResultCallback) AppComponentImpl.getScreenTrackerProvider(component).get(),
                (com.raltevo.android.vhbuildertools.callback2.ResultCallback) AppComponentImpl.getInteractionTrackerProvider(component).get());
          case 29:
            // Identity store (is.b) comes before identity source (is.a).
            return com.raltevo.android.vhbuildertools.analytics.di.CrashlyticsFactory.provideCrashlytics(AppComponentImpl.getTrackingModule(component),
                (com.raltevo.android.vhbuildertools.recorders.EventRecorder) AppComponentImpl.getIdentityStoreProvider(component).get(),
                (com.raltevo.android.vhbuildertools.recorders.ErrorRecorder) AppComponentImpl.getIdentitySourceProvider(component).get());
          case 30:
            return com.raltevo.android.vhbuildertools.analytics.di.EventRecorderFactory.provideEventRecorder(AppComponentImpl.getTrackingModule(component));
          case 31:
            return com.raltevo.android.vhbuildertools.analytics.di.ErrorRecorderFactory.provideErrorRecorder(AppComponentImpl.getTrackingModule(component));
          case 32:
            return com.raltevo.android.vhbuildertools.analytics.di.NewRelicAnalyticFactory.provideNewRelicAnalytic(AppComponentImpl.getTrackingModule(component));
          case 33:
            return AppComponentImpl.getAppRegistry(component).provideAnalytics4Tracker((com.raltevo.android.vhbuildertools.analytics7.AnalyticsTracker) AppComponentImpl.getAppStateProvider(component).get());
          case 35:
            // Cases 35, 53, 62, 64, 71 and 73 start with OkHttpClient, GsonConverterFactory, app
            // config. Cases 43 and 91 put app config first. Match each factory's own parameter
            // order.
            return com.raltevo.android.vhbuildertools.di.ReservationServiceModule.provideReservationService((OkHttpClient) AppComponentImpl.getOkHttpClientProvider(component).get(),
                (GsonConverterFactory) AppComponentImpl.getGsonConverterFactoryProvider(component).get(),
                (AppConfig) AppComponentImpl.getAppConfigProvider(component).get(),
                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.getContextCache(component)),
                (Gson) AppComponentImpl.getGsonProvider(component).get(),
                (com.raltevo.android.vhbuildertools.authinterceptor.AuthInterceptorFactory) AppComponentImpl.getNetworkLoggerProvider(component).get());
          case 36:
            return com.raltevo.android.vhbuildertools.di.OkHttpModule.provideOkHttpClient(
                (AppConfig) AppComponentImpl.getAppConfigProvider(component).get(),
                (Context) AppComponentImpl.getContextProvider(component).get());
          case 37:
            return com.raltevo.android.vhbuildertools.di.GsonModule.provideGsonConverterFactory((Gson) AppComponentImpl.getGsonProvider(component).get());
          case 38:
            return AppComponentImpl.getAppRegistry(component).provideAuthInterceptorFactory((AppConfig) AppComponentImpl.getAppConfigProvider(component).get(),
                (com.raltevo.android.vhbuildertools.auth4.AuthInterceptor) AppComponentImpl.getBroadcastManagerProvider(component).get(),
                (com.raltevo.android.vhbuildertools.auth3.AuthRepository) AppComponentImpl.getAuthManagerProvider(component).get(),
                (com.raltevo.android.vhbuildertools.preferences2.AppPreferences) AppComponentImpl.getMemberPreferencesProvider(component).get());
          case 39:
            return AppComponentImpl.getAppRegistry(component).provideAuthManager(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.getContextCache(component)),
                (AuthClientConfigs) AppComponentImpl.getAuthClientConfigsProvider(component).get());
          case 40:
            return AppComponentImpl.getAppRegistry(component).provideAuthClientConfigs((AppConfig) AppComponentImpl.getAppConfigProvider(component).get(),
                (com.raltevo.android.vhbuildertools.resources2.ResourceProvider) AppComponentImpl.getEnvironmentProvider(component).get());
          case 41:
            return AppComponentImpl.getAppRegistry(component).provideResourcesProvider(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.getContextCache(component)));
          case 42:
            // qk.d takes session headers from createSessionHeaders, and case 45 makes its own call
            // as well. The two do not come from a shared provider.
            return new com.raltevo.android.vhbuildertools.auth3.AuthRepository(
                (AppConfig) AppComponentImpl.getAppConfigProvider(component).get(),
                AppComponentImpl.createSessionHeaders(component),
                (com.raltevo.android.vhbuildertools.auth3.AuthApiClient) AppComponentImpl.getAuthApiProvider(component).get(),
                (CookieManager) AppComponentImpl.getCookieManagerProvider(component).get(),
                (com.raltevo.android.vhbuildertools.login4.LoginService) AppComponentImpl.getTokenStoreProvider(component).get(),
                (com.raltevo.android.vhbuildertools.analytics42.AnalyticsTracker) AppComponentImpl.getTokenRefresherProvider(component).get());
          case 43:
            // qk.a takes app config first, then the HTTP client and converter factory.
            return new com.raltevo.android.vhbuildertools.auth3.AuthApiClient(
                (AppConfig) AppComponentImpl.getAppConfigProvider(component).get(),
                (OkHttpClient) AppComponentImpl.getOkHttpClientProvider(component).get(),
                (GsonConverterFactory) AppComponentImpl.getGsonConverterFactoryProvider(component).get());
          case 44:
            // Cases 44, 94 and 95 take no inputs.
            return com.raltevo.android.vhbuildertools.di.CookieModule.provideCookieManager();
          case 45:
            return AppComponentImpl.getAppRegistry(component).provideLoginService((AppConfig) AppComponentImpl.getAppConfigProvider(component).get(),
                AppComponentImpl.accessAuthorizationService(component),
                AppComponentImpl.createSessionHeaders(component),
                (com.raltevo.android.vhbuildertools.resources2.ResourceProvider) AppComponentImpl.getEnvironmentProvider(component).get(),
                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.getContextCache(component)),
                (CookieManager) AppComponentImpl.getCookieManagerProvider(component).get(),
                (com.raltevo.android.vhbuildertools.mm.NewRelicAnalytics) AppComponentImpl.getLoginStateProvider(component).get());
          case 46:
            return com.raltevo.android.vhbuildertools.di.NewRelicAnalyticsModule.provideNewRelicAnalytics(AppComponentImpl.getMessagingModule(component),
                (com.raltevo.android.vhbuildertools.analytics.AnalyticsSink) AppComponentImpl.getPushRegistrarProvider(component).get());
          case 47:
            return com.raltevo.android.vhbuildertools.di.AnalyticsSinkModule.provideAnalyticsSink(AppComponentImpl.getMessagingModule(component),
                (com.raltevo.android.vhbuildertools.events4.EventListener) AppComponentImpl.getMessageHandlerProvider(component).get(),
                (com.raltevo.android.vhbuildertools.events3.ResultListener) AppComponentImpl.getMessageParserProvider(component).get());
          case 48:
            return com.raltevo.android.vhbuildertools.di.EventListenerModule.provideEventListener(AppComponentImpl.getMessagingModule(component));
          case 49:
            return com.raltevo.android.vhbuildertools.di.ResultListenerModule.provideResultListener(AppComponentImpl.getMessagingModule(component));
          case 50:
            // qq.a wraps shared preferences with the cipher. Cases 38, 77 and 85 consume it
            // through the member-preferences provider.
            return new com.raltevo.android.vhbuildertools.preferences2.AppPreferences(
                (SharedPreferences) AppComponentImpl.getSharedPreferencesProvider(component).get(),
                (com.raltevo.android.vhbuildertools.security.TextTransform) AppComponentImpl.getCipherProvider(component).get());
          case 51:
            return com.raltevo.android.vhbuildertools.di.OffersRepositoryModule.provideOffersRepository(new com.raltevo.android.vhbuildertools.offers2.OfferRepositoryImpl(
                (com.raltevo.android.vhbuildertools.aemclient.AemRemoteDataSource) component.binding64Provider.get(),
                (AppConfig) AppComponentImpl.getAppConfigProvider(component).get(),
                new com.raltevo.android.vhbuildertools.dao.AemLocalDataSourceImpl((com.raltevo.android.vhbuildertools.dao.PromotionDao) component.binding52Provider.get(),
                    (com.raltevo.android.vhbuildertools.dao.PartnerCategoryDao) component.binding75Provider.get()),
                AppComponentImpl.getAppModule(component).provideDateProvider(),
                new com.raltevo.android.vhbuildertools.dao.NbaOffersLocalDataSourceImpl((NbaOfferDao) component.binding69Provider.get())));
          case 52:
            return com.raltevo.android.vhbuildertools.di.ProvideAemDaoModule.provideAemDao((VelocityLocalDatabase) AppComponentImpl.getLocalDatabaseProvider(component).get());
          case 53:
            return com.raltevo.android.vhbuildertools.di.MemberDataSourceModule.provideMemberDataSource((OkHttpClient) AppComponentImpl.getOkHttpClientProvider(component).get(),
                (GsonConverterFactory) AppComponentImpl.getGsonConverterFactoryProvider(component).get(),
                (AppConfig) AppComponentImpl.getAppConfigProvider(component).get(),
                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.getContextCache(component)),
                (com.raltevo.android.vhbuildertools.remoteconfig.RemoteConfigProvider) AppComponentImpl.getRequestInterceptorProvider(component).get(),
                (Gson) AppComponentImpl.getGsonProvider(component).get(),
                (com.raltevo.android.vhbuildertools.jwt.JwtProvider) AppComponentImpl.getHeadersProvider(component).get(),
                (com.raltevo.android.vhbuildertools.authinterceptor.AuthInterceptorFactory) AppComponentImpl.getNetworkLoggerProvider(component).get());
          case 54:
            // Typed against the Firebase Remote Config class from its provider.
            return AppComponentImpl.getAppRegistry(component).provideRemoteConfigWrapper((com.google.firebase.remoteconfig.FirebaseRemoteConfig) AppComponentImpl.getRemoteConfigProvider(component).get());
          case 55:
            return AppComponentImpl.getAppRegistry(component).provideRemoteConfig(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.getContextCache(component)));
          case 56:
            return AppComponentImpl.getAppRegistry(component).provideJwtProvider();
          case 57:
            // The loyalty promotion repository, which DashboardRepository reads first.
            return com.raltevo.android.vhbuildertools.di.ProvideLoyaltyPromotionRepositoryModule.provideLoyaltyPromotionRepository(component.createMemberRepositoryImpl());
          case 58:
            return com.raltevo.android.vhbuildertools.di.UserDataSourceModule.provideUserDataSource((com.raltevo.android.vhbuildertools.local.LocalDataStore) AppComponentImpl.getPreferencesStoreProvider(component).get());
          case 60:
            return com.raltevo.android.vhbuildertools.di.PreferencesDataSourceModule.providePreferencesDataSource((com.raltevo.android.vhbuildertools.localdata.PreferencesStore) AppComponentImpl.getOnboardingStoreProvider(component).get());
          case 61:
            return new com.raltevo.android.vhbuildertools.localdata.PreferencesStore(
                (SharedPreferences) AppComponentImpl.getSharedPreferencesProvider(component).get());
          case 62:
            return com.raltevo.android.vhbuildertools.di.ProvideFrameWriterModule.provideFrameWriter(
                (OkHttpClient) AppComponentImpl.getOkHttpClientProvider(component).get(),
                (GsonConverterFactory) AppComponentImpl.getGsonConverterFactoryProvider(component).get(),
                (AppConfig) AppComponentImpl.getAppConfigProvider(component).get(),
                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.getContextCache(component)),
                (Gson) AppComponentImpl.getGsonProvider(component).get(),
                (com.raltevo.android.vhbuildertools.authinterceptor.AuthInterceptorFactory) AppComponentImpl.getNetworkLoggerProvider(component).get());
          case 63:
            return com.raltevo.android.vhbuildertools.di.EStoreRepositoryModule.provideEStoreRepository(new com.raltevo.android.vhbuildertools.estore.MerchantRepositoryImpl(
                (com.raltevo.android.vhbuildertools.estore2.EStoreClickSource) component.binding73Provider.get(),
                com.raltevo.android.vhbuildertools.di.MerchantDaoModule.provideMerchantDao(new com.raltevo.android.vhbuildertools.merchant2.MerchantRepositoryImpl(
                    (com.raltevo.android.vhbuildertools.merchant2.MerchantDao) component.binding66Provider.get()))));
          case 64:
            return com.raltevo.android.vhbuildertools.di.AemRepositoryModule.provideAemRepository((OkHttpClient) AppComponentImpl.getOkHttpClientProvider(component).get(),
                (GsonConverterFactory) AppComponentImpl.getGsonConverterFactoryProvider(component).get(),
                (AppConfig) AppComponentImpl.getAppConfigProvider(component).get(),
                (com.raltevo.android.vhbuildertools.auth3.AuthRepository) AppComponentImpl.getAuthManagerProvider(component).get(),
                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.getContextCache(component)),
                (Gson) AppComponentImpl.getGsonProvider(component).get());
          case 65:
            return com.raltevo.android.vhbuildertools.di.ProvideProfileServiceModule.provideProfileService(new com.raltevo.android.vhbuildertools.address2.AddressRepositoryImpl(
                (com.raltevo.android.vhbuildertools.validation.ProfileRepository) component.binding71Provider.get()));
          case 66:
            return com.raltevo.android.vhbuildertools.di.ProvideMerchantDaoModule.provideMerchantDao((VelocityLocalDatabase) AppComponentImpl.getLocalDatabaseProvider(component).get());
          case 67:
            return AppComponentImpl.getAppRegistry(component).provideFileReader(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.getContextCache(component)));
          case 69:
            return com.raltevo.android.vhbuildertools.di.ProvideNbaOfferDaoModule.provideNbaOfferDao((VelocityLocalDatabase) AppComponentImpl.getLocalDatabaseProvider(component).get());
          case 70:
            return com.raltevo.android.vhbuildertools.di.ProvideReservationRepositoryModule.provideReservationRepository(component.createReservationRepositoryImpl());
          case 71:
            return com.raltevo.android.vhbuildertools.di.ProvideProfileRepositoryModule.provideProfileRepository((OkHttpClient) AppComponentImpl.getOkHttpClientProvider(component).get(),
                (GsonConverterFactory) AppComponentImpl.getGsonConverterFactoryProvider(component).get(),
                (AppConfig) AppComponentImpl.getAppConfigProvider(component).get(),
                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.getContextCache(component)));
          case 73:
            return com.raltevo.android.vhbuildertools.di.EStoreClickSourceModule.provideEStoreClickSource(
                (OkHttpClient) AppComponentImpl.getOkHttpClientProvider(component).get(),
                (GsonConverterFactory) AppComponentImpl.getGsonConverterFactoryProvider(component).get(),
                (AppConfig) AppComponentImpl.getAppConfigProvider(component).get(),
                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.getContextCache(component)),
                (com.raltevo.android.vhbuildertools.authinterceptor.AuthInterceptorFactory) AppComponentImpl.getNetworkLoggerProvider(component).get());
          case 75:
            return com.raltevo.android.vhbuildertools.di.ProvideVffDaoModule.provideVffDao(
                (VelocityLocalDatabase) AppComponentImpl.getLocalDatabaseProvider(component).get());
          case 76:
            return AppComponentImpl.getAppRegistry(component).provideEventRelay();
          case 77:
            return AppComponentImpl.getAppRegistry(component).provideNotificationCampaignProvider(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.getContextCache(component)),
                (com.raltevo.android.vhbuildertools.preferences2.AppPreferences) AppComponentImpl.getMemberPreferencesProvider(component).get(),
                (AnalyticsTracker2) AppComponentImpl.getAppLifecycleProvider(component).get());
          case 78:
            return AppComponentImpl.getAppRegistry(component).provideCountryAppConfig();
          case 79:
            return AppComponentImpl.getAppRegistry(component).provideStateSource((Gson) AppComponentImpl.getGsonProvider(component).get(),
                (AppConfig) AppComponentImpl.getAppConfigProvider(component).get());
          case 80:
            return AppComponentImpl.getAppRegistry(component).provideDispatcherProvider();
          case 81:
            return AppComponentImpl.getAppRegistry(component).provideNbaCarouselViewModel((com.raltevo.android.vhbuildertools.gm.DismissedOffersStore) AppComponentImpl.getImageLoaderProvider(component).get());
          case 82:
            return AppComponentImpl.getAppRegistry(component).provideDismissedOffersStore((androidx.datastore.core.DataStore) AppComponentImpl.getDataStoreProvider(component).get(),
                (Gson) AppComponentImpl.getGsonProvider(component).get(),
                (com.raltevo.android.vhbuildertools.security.TextTransform) AppComponentImpl.getCipherProvider(component).get(),
                (kotlinx.coroutines.CoroutineScope) component.binding83Provider.get());
          case 83:
            return AppComponentImpl.getAppRegistry(component).provideCoroutineScope();
          case 84:
            return AppComponentImpl.getAppRegistry(component).provideAnalyticsEventDispatcher();
          case 85:
            // em.a takes seven inputs. One of them, the deep link processor, comes from a create
            // call rather than provider get().
            return new DeepLinkRouter(
                (com.raltevo.android.vhbuildertools.auth3.AuthRepository) AppComponentImpl.getAuthManagerProvider(component).get(),
                (com.raltevo.android.vhbuildertools.preferences2.AppPreferences) AppComponentImpl.getMemberPreferencesProvider(component).get(),
                component.deepLinkProcessor(),
                (com.raltevo.android.vhbuildertools.auth4.AuthInterceptor) AppComponentImpl.getBroadcastManagerProvider(component).get(),
                (AuthClientConfigs) AppComponentImpl.getAuthClientConfigsProvider(component).get(),
                (IpaasRepository) AppComponentImpl.getIpaasRepositoryProvider(component).get(),
                (com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider) AppComponentImpl.getDeepLinkHandlerProvider(component).get());
          case 86:
            return AppComponentImpl.getAppRegistry(component).provideFeatureFlagSource((AppConfig) AppComponentImpl.getAppConfigProvider(component).get(),
                (com.raltevo.android.vhbuildertools.preferences.SecurePreferences) AppComponentImpl.getDataStoreRepositoryProvider(component).get());
          case 87:
            return AppComponentImpl.getAppRegistry(component).providePicasso((OkHttpClient) AppComponentImpl.getOkHttpClientProvider(component).get(),
                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.getContextCache(component)));
          case 88:
            return AppComponentImpl.getAppRegistry(component).provideImageResourceLoader(
                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.getContextCache(component)));
          case 89:
            return com.raltevo.android.vhbuildertools.di.EligibilityServiceModule.provideEligibilityService(AppComponentImpl.createCardsDataSource(component));
          case 90:
            return com.raltevo.android.vhbuildertools.di.TripDataSourceModule.provideTripDataSource(AppComponentImpl.createContentDataSource(component));
          case 91:
            return com.raltevo.android.vhbuildertools.di.TokenStoreModule.provideTokenStore(
                (AppConfig) AppComponentImpl.getAppConfigProvider(component).get(),
                (OkHttpClient) AppComponentImpl.getOkHttpClientProvider(component).get(),
                (GsonConverterFactory) AppComponentImpl.getGsonConverterFactoryProvider(component).get(),
                dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.getContextCache(component)),
                (Gson) AppComponentImpl.getGsonProvider(component).get(),
                (com.raltevo.android.vhbuildertools.authinterceptor.AuthInterceptorFactory) AppComponentImpl.getNetworkLoggerProvider(component).get());
          case 92:
            return com.raltevo.android.vhbuildertools.di.LocalDataSourceModule.provideLocalDataSource(AppComponentImpl.createProfileDataSource(component));
          case 93:
            return com.raltevo.android.vhbuildertools.di.ProvideOnboardingTaskDaoModule.provideOnboardingTaskDao(
                (VelocityLocalDatabase) AppComponentImpl.getLocalDatabaseProvider(component).get());
          case 94:
            return com.raltevo.android.vhbuildertools.di.EventHandlerModule.provideEventHandler();
          case 95:
            return com.raltevo.android.vhbuildertools.di.PointsRepositoryModule.providePointsRepository();
          case 96:
            return com.raltevo.android.vhbuildertools.di.GetFirstNameUseCaseModule.provideGetFirstNameUseCase(
                (IpaasRepository) AppComponentImpl.getIpaasRepositoryProvider(component).get());
          case 97:
            return AppComponentImpl.getAppRegistry(component).provideSchedulerSource();
          case 98:
            return com.raltevo.android.vhbuildertools.di.OnboardingProviderModule.provideOnboardingProvider(
                (IpaasRepository) AppComponentImpl.getIpaasRepositoryProvider(component).get());
          case 99:
            return AppComponentImpl.getAppRegistry(component).provideCountryList(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.getContextCache(component)),
                (Gson) AppComponentImpl.getGsonProvider(component).get());
          default:
            // Reached only for an id outside 0 through 99. The id becomes the error's message, so
            // id 100 fails with the message "100".
            throw new AssertionError(id);
        }
      }

            /**
             * This handles ids 100 to 105 only. get() routes every id from 100 to 199 here, so ids
             * 106 to 199 fall to the default branch and throw.
             */
            private Object getSecondBlock() {
                switch (id) {
                    case 100:
                        return AppComponentImpl.getAppModule(component).providePermissionRequester(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.getApplicationContextModule(component)));
                    case 101:
                        return AppComponentImpl.getAppModule(component).provideLocationProvider(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.getApplicationContextModule(component)));
                    case 102:
                        return AppComponentImpl.getAppModule(component).provideAmountCallback((com.raltevo.android.vhbuildertools.analytics.LoadTimeReporter) AppComponentImpl.getConfigRepositoryProvider(component).get());
                    case 103:
                        return new com.raltevo.android.vhbuildertools.analytics.LoadTimeReporter(
                                (com.raltevo.android.vhbuildertools.mm.NewRelicAnalytics) AppComponentImpl.getConfigProvider(component).get());
                    case 104:
                        return component.createIpaasRepository();
                    case 105:
                        return new com.raltevo.android.vhbuildertools.events.VelocityEventHandler();
                    default:
                        // The AssertionError carries the id that matched no case.
                        throw new AssertionError(id);
                }
            }

            // Ids are grouped by hundreds; each group is created by its own method.
            @Override
            public Object get() {
                // Java integer division truncates toward zero, so id 102 gives block 1 and reaches
                // getSecondBlock, while id 57 gives block 0 and reaches getFirstBlock. A negative
                // id such as -50 also gives block 0 and goes to getFirstBlock, but -150 gives
                // block -1 and throws. Any id of 200 or more throws an AssertionError carrying
                // that id.
                int block = id / 100;
                if (block != 0) {
                    if (block != 1) {
                        throw new AssertionError(id);
                    }
                    return getSecondBlock();
                }
                return provideInstance();
            }
}
    /**
     * The provider fields below are not final, so each stays null until it is assigned.
     * SwitchingProvider reaches them through the static getters on AppComponentImpl, never by
     * direct field access.
     */
    private dagger.internal.Provider contextProvider;
    private dagger.internal.Provider fallbackTrackerProvider;
    private dagger.internal.Provider authClientConfigsProvider;
    private dagger.internal.Provider headersProvider;
    private dagger.internal.Provider broadcastManagerProvider;
    private dagger.internal.Provider primaryTrackerProvider;
    private dagger.internal.Provider appConfigProvider;
    private dagger.internal.Provider memberPreferencesProvider;
    private dagger.internal.Provider cookieManagerProvider;
    private dagger.internal.Provider onboardingStoreProvider;
    private dagger.internal.Provider deepLinkHandlerProvider;
    private dagger.internal.Provider cipherSourceProvider;
    private dagger.internal.Provider dispatcherProvider;
    private dagger.internal.Provider trackingIdentityProvider;
    private dagger.internal.Provider activityDataSourceProvider;
    private dagger.internal.Provider interactionTrackerProvider;
    private dagger.internal.Provider partnersDataSourceProvider;
    private dagger.internal.Provider eventReporterProvider;
    private dagger.internal.Provider sessionHeadersProvider;
    private dagger.internal.Provider connectivityCheckerProvider;
    private dagger.internal.Provider notificationHelperProvider;
    private dagger.internal.Provider rewardsDataSourceProvider;
    private dagger.internal.Provider notificationsDataSourceProvider;
    private dagger.internal.Provider cardsDataSourceProvider;
    private dagger.internal.Provider profileDataSourceProvider;
    private dagger.internal.Provider contentDataSourceProvider;
    private dagger.internal.Provider gsonConverterFactoryProvider;
    private dagger.internal.Provider consentStateProvider;
    private dagger.internal.Provider benefitsDataSourceProvider;
    private dagger.internal.Provider consentSettingsProvider;
    private dagger.internal.Provider statusDataSourceProvider;
    private dagger.internal.Provider identitySourceProvider;
    private dagger.internal.Provider tripsDataSourceProvider;
    private dagger.internal.Provider identityStoreProvider;
    private dagger.internal.Provider userSessionProvider;
    private dagger.internal.Provider pointsDataSourceProvider;
    private dagger.internal.Provider locationServiceProvider;

        static dagger.internal.Provider C(AppComponentImpl component) {
            return component.binding39Provider;
        }

        static dagger.internal.Provider D(AppComponentImpl component) {
            return component.appConfigProvider;
        }

        static dagger.internal.Provider D0(AppComponentImpl component) {
            return component.appPreferencesProvider;
        }

        static dagger.internal.Provider F(AppComponentImpl component) {
            return component.dispatcherProviderProvider;
        }

        static dagger.internal.Provider N(AppComponentImpl component) {
            return component.featureFlagSourceProvider;
        }

        static dagger.internal.Provider p0(AppComponentImpl component) {
            return component.eventRelayProvider;
        }

        static dagger.internal.Provider v(AppComponentImpl component) {
            return component.analyticsTracker2Provider;
        }

        static dagger.internal.Provider ujGProvider(AppComponentImpl component) {
            return component.analyticsTracker2Provider;
        }

        static dagger.internal.Provider userSessionProvider(AppComponentImpl component) {
            return component.analyticsTracker2Provider;
        }

        static dagger.internal.Provider getAppLifecycleProvider(AppComponentImpl component) {
            return component.analyticsTracker2Provider;
        }

        static dagger.internal.Provider M(AppComponentImpl component) {
            return component.binding97Provider;
        }

        static dagger.internal.Provider vjBProvider(AppComponentImpl component) {
            return component.binding97Provider;
        }

        static dagger.internal.Provider o0(AppComponentImpl component) {
            return component.binding41Provider;
        }

        static dagger.internal.Provider erAProvider(AppComponentImpl component) {
            return component.binding41Provider;
        }

        static dagger.internal.Provider resourceProvider(AppComponentImpl component) {
            return component.binding41Provider;
        }

        static dagger.internal.Provider getResourceProvider(AppComponentImpl component) {
            return component.binding41Provider;
        }

        static dagger.internal.Provider getEnvironmentProvider(AppComponentImpl component) {
            return component.binding41Provider;
        }

        static dagger.internal.Provider preferencesProvider(AppComponentImpl component) {
            return component.binding41Provider;
        }

        static dagger.internal.Provider s0(AppComponentImpl component) {
            return component.binding4Provider;
        }

        static dagger.internal.Provider gkAProvider(AppComponentImpl component) {
            return component.binding4Provider;
        }

        static dagger.internal.Provider z0(AppComponentImpl component) {
            return component.binding45Provider;
        }

        static dagger.internal.Provider b0(AppComponentImpl component) {
            return component.binding81Provider;
        }

        static dagger.internal.Provider hmAProvider(AppComponentImpl component) {
            return component.binding81Provider;
        }

        static dagger.internal.Provider getDataStoreProvider(AppComponentImpl component) {
            return component.binding13Provider;
        }

        static dagger.internal.Provider getContextProvider(AppComponentImpl component) {
            return component.binding23Provider;
        }

        static AnalyticsModule getAnalyticsModule(AppComponentImpl component) {
            return component.networkModule;
        }

        static RecorderModule getTrackingModule(AppComponentImpl component) {
            return component.scenesModule;
        }

        static dagger.internal.Provider getConsentStateProvider(AppComponentImpl component) {
            return component.binding16Provider;
        }

        static dagger.internal.Provider getConsentSettingsProvider(AppComponentImpl component) {
            return component.binding17Provider;
        }

        static dagger.internal.Provider getPrimaryTrackerProvider(AppComponentImpl component) {
            return component.binding19Provider;
        }

        static dagger.internal.Provider getSecondaryTrackerProvider(AppComponentImpl component) {
            return component.binding25Provider;
        }

        static dagger.internal.Provider getFallbackTrackerProvider(AppComponentImpl component) {
            return component.binding27Provider;
        }

        static dagger.internal.Provider getAnalyticsRecorderProvider(AppComponentImpl component) {
            return component.binding20Provider;
        }

        static dagger.internal.Provider getAnalyticsEventsProvider(AppComponentImpl component) {
            return component.binding21Provider;
        }

        static dagger.internal.Provider getMetricsProvider(AppComponentImpl component) {
            return component.binding24Provider;
        }

        static dagger.internal.Provider getHitDispatcherProvider(AppComponentImpl component) {
            return component.binding22Provider;
        }

        static dagger.internal.Provider getJourneyTrackerProvider(AppComponentImpl component) {
            return component.binding28Provider;
        }

        static dagger.internal.Provider getScreenTrackerProvider(AppComponentImpl component) {
            return component.binding29Provider;
        }

        static dagger.internal.Provider getInteractionTrackerProvider(AppComponentImpl component) {
            return component.binding32Provider;
        }

        static dagger.internal.Provider getIdentityStoreProvider(AppComponentImpl component) {
            return component.binding30Provider;
        }

        static dagger.internal.Provider getIdentitySourceProvider(AppComponentImpl component) {
            return component.binding31Provider;
        }

        static dagger.internal.Provider getMessageHandlerProvider(AppComponentImpl component) {
            return component.binding48Provider;
        }

        static dagger.internal.Provider getMessageParserProvider(AppComponentImpl component) {
            return component.binding49Provider;
        }

        static dagger.internal.Provider getPushRegistrarProvider(AppComponentImpl component) {
            return component.binding47Provider;
        }

        static com.raltevo.android.vhbuildertools.di.AnalyticsModule getMessagingModule(AppComponentImpl component) {
            return component.databaseModule;
        }

        static dagger.internal.Provider getGsonConverterFactoryProvider(AppComponentImpl component) {
            return component.binding37Provider;
        }

        static dagger.internal.Provider getCookieManagerProvider(AppComponentImpl component) {
            return component.binding44Provider;
        }

        static dagger.internal.Provider getLoginStateProvider(AppComponentImpl component) {
            return component.newRelicAnalyticsProvider;
        }

        static dagger.internal.Provider getLocalDatabaseProvider(AppComponentImpl component) {
            return component.binding11Provider;
        }

        static dagger.internal.Provider getCipherProvider(AppComponentImpl component) {
            return component.binding8Provider;
        }

        static dagger.internal.Provider getMemberDaoProvider(AppComponentImpl component) {
            return component.binding10Provider;
        }

        static dagger.internal.Provider getAnalyticsSettingsProvider(AppComponentImpl component) {
            return component.binding15Provider;
        }

        static dagger.internal.Provider getUserSessionProvider(AppComponentImpl component) {
            return component.binding5Provider;
        }

        static dagger.internal.Provider getAnalyticsLoggerProvider(AppComponentImpl component) {
            return component.binding14Provider;
        }

        static dagger.internal.Provider getEventReporterProvider(AppComponentImpl component) {
            return component.analyticManagerProvider;
        }

        static dagger.internal.Provider getRequestInterceptorProvider(AppComponentImpl component) {
            return component.binding54Provider;
        }

        static dagger.internal.Provider getHeadersProvider(AppComponentImpl component) {
            return component.binding56Provider;
        }

        static dagger.internal.Provider getNetworkLoggerProvider(AppComponentImpl component) {
            return component.binding38Provider;
        }

        static dagger.internal.Provider getTokenRefresherProvider(AppComponentImpl component) {
            return component.analyticsTrackerProvider;
        }

        static dagger.internal.Provider wmDProvider(AppComponentImpl component) {
            return component.analyticsTrackerProvider;
        }

        static dagger.internal.Provider w(AppComponentImpl component) {
            return component.analyticsTrackerProvider;
        }

        static OnboardingTaskRepository createCardsDataSource(AppComponentImpl component) {
            return component.buildOnboardingTaskRepository();
        }

        static OnboardingRepositoryImpl createContentDataSource(AppComponentImpl component) {
            return component.buildOnboardingRepository();
        }

        static GamifiedOnboardingTaskRepository createProfileDataSource(AppComponentImpl component) {
            return component.buildGamifiedOnboardingTaskRepository();
        }

        static dagger.internal.Provider Q(AppComponentImpl component) {
            return component.binding89Provider;
        }

        static dagger.internal.Provider getAnalyticsProvider(AppComponentImpl component) {
            return component.binding89Provider;
        }

        static dagger.internal.Provider zlAProvider(AppComponentImpl component) {
            return component.binding89Provider;
        }

        static dagger.internal.Provider getProfileServiceProvider(AppComponentImpl component) {
            return component.binding99Provider;
        }

        static com.raltevo.android.vhbuildertools.auth3.AuthStorage createSessionHeaders(AppComponentImpl component) {
            return component.preferencesStorage();
        }

        static dagger.internal.Provider mmAProvider(AppComponentImpl component) {
            return component.newRelicAnalyticsProvider;
        }

        static dagger.internal.Provider getConfigProvider(AppComponentImpl component) {
            return component.newRelicAnalyticsProvider;
        }

        static dagger.internal.Provider akBProvider(AppComponentImpl component) {
            return component.binding88Provider;
        }

        static dagger.internal.Provider deepLinkHandlerProvider(AppComponentImpl component) {
            return component.securePreferencesProvider;
        }

        static dagger.internal.Provider analyticsProvider(AppComponentImpl component) {
            return component.eventRelayProvider;
        }

        static dagger.internal.Provider crAProvider(AppComponentImpl component) {
            return component.dispatcherProviderProvider;
        }

        static dagger.internal.Provider digitalCardRepositoryProvider(AppComponentImpl component) {
            return component.dispatcherProviderProvider;
        }

        static dagger.internal.Provider digitalCardServiceProvider(AppComponentImpl component) {
            return component.featureFlagSourceProvider;
        }

        static dagger.internal.Provider drAProvider(AppComponentImpl component) {
            return component.notificationCampaignProviderProvider;
        }

        static dagger.internal.Provider emAProvider(AppComponentImpl component) {
            return component.deepLinkRouterProvider;
        }

        static dagger.internal.Provider getAccountServiceProvider(AppComponentImpl component) {
            return component.appConfigProvider;
        }

        static dagger.internal.Provider getAppConfigProvider(AppComponentImpl component) {
            return component.appConfigProvider;
        }

        static dagger.internal.Provider getAppStateProvider(AppComponentImpl component) {
            return component.analyticsTrackerProvider;
        }

        static dagger.internal.Provider getAuthApiProvider(AppComponentImpl component) {
            return component.binding43Provider;
        }

        static dagger.internal.Provider getAuthClientConfigsProvider(AppComponentImpl component) {
            return component.binding40Provider;
        }

        static dagger.internal.Provider getAuthManagerProvider(AppComponentImpl component) {
            return component.authRepositoryProvider;
        }

        static dagger.internal.Provider getBroadcastManagerProvider(AppComponentImpl component) {
            return component.binding39Provider;
        }

        static dagger.internal.Provider getCipherSourceProvider(AppComponentImpl component) {
            return component.binding9Provider;
        }

        static dagger.internal.Provider getConfigRepositoryProvider(AppComponentImpl component) {
            return component.binding103Provider;
        }

        static dagger.internal.Provider getDataStoreRepositoryProvider(AppComponentImpl component) {
            return component.securePreferencesProvider;
        }

        static dagger.internal.Provider getDeepLinkHandlerProvider(AppComponentImpl component) {
            return component.dispatcherProviderProvider;
        }

        static dagger.internal.Provider getMemberPreferencesProvider(AppComponentImpl component) {
            return component.appPreferencesProvider;
        }

        static dagger.internal.Provider getNotificationCampaignProvider(AppComponentImpl component) {
            return component.notificationCampaignProviderProvider;
        }

        static dagger.internal.Provider getOnboardingStoreProvider(AppComponentImpl component) {
            return component.binding61Provider;
        }

        static dagger.internal.Provider getPreferencesProvider(AppComponentImpl component) {
            return component.appPreferencesProvider;
        }

        static dagger.internal.Provider getPreferencesStoreProvider(AppComponentImpl component) {
            return component.binding6Provider;
        }

        static dagger.internal.Provider hkAProvider(AppComponentImpl component) {
            return component.eventRelayProvider;
        }

        static dagger.internal.Provider i0(AppComponentImpl component) {
            return component.notificationCampaignProviderProvider;
        }

        static dagger.internal.Provider ikAProvider(AppComponentImpl component) {
            return component.appConfigProvider;
        }

        static dagger.internal.Provider ilAProvider(AppComponentImpl component) {
            return component.securePreferencesProvider;
        }

        static dagger.internal.Provider l(AppComponentImpl component) {
            return component.authRepositoryProvider;
        }

        static dagger.internal.Provider o(AppComponentImpl component) {
            return component.securePreferencesProvider;
        }

        static dagger.internal.Provider qkDProvider(AppComponentImpl component) {
            return component.authRepositoryProvider;
        }

        static dagger.internal.Provider qqAProvider(AppComponentImpl component) {
            return component.appPreferencesProvider;
        }

        static dagger.internal.Provider routerProvider(AppComponentImpl component) {
            return component.deepLinkRouterProvider;
        }

        static dagger.internal.Provider webSessionProvider(AppComponentImpl component) {
            return component.appPreferencesProvider;
        }

        static dagger.internal.Provider wkBProvider(AppComponentImpl component) {
            return component.featureFlagSourceProvider;
        }

        static dagger.internal.Provider yqAProvider(AppComponentImpl component) {
            return component.appConfigProvider;
        }

        static dagger.internal.Provider z(AppComponentImpl component) {
            return component.appConfigProvider;
        }
}

  /**
   * Injector for VelocityFirebaseMessagingService. It is built through ServiceComponentBuilder and
   * reads every dependency from the application component it was given.
   */
  private static final class FirebaseServiceInjector extends com.raltevo.android.vhbuildertools.kj.p0
      implements com.raltevo.android.vhbuildertools.notifications.VelocityFirebaseMessagingServiceInjector {
        private final AppComponentImpl component;
        private final FirebaseServiceInjector self = this;

        /**
         * The service argument is accepted only to match what the builder passes.
         */
        private FirebaseServiceInjector(AppComponentImpl appComponent, Service service) {
            this.component = appComponent;
            this.appComponent = appComponent;
            this.singletonCImpl = appComponent;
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
        public void injectMembers(VelocityFirebaseMessagingService velocityFirebaseMessagingService) {
            injectService(velocityFirebaseMessagingService);
        }
    /**
     * Points at this same instance. No separate per-service object is created.
     */
    private final FirebaseServiceInjector serviceComponentImpl = this;
    private final AppComponentImpl appComponent;

    /**
     * Entry point used to inject a service. The returned instance from injectService is discarded
     * because injection mutates the argument in place.
     */
    @Override
    public void injectVelocityFirebaseMessagingService(VelocityFirebaseMessagingService service) {
      injectService(service);
    }
        private final FirebaseServiceInjector serviceCImpl = this;

        /**
         * Members are set through ck.f in this order: messaging handler, notification campaign
         * value, auth repository value. Each get() runs at injection time, once per call of this
         * method. The method returns the same instance it received.
         */
        private VelocityFirebaseMessagingService injectService2(VelocityFirebaseMessagingService instance) {
            MessagingServiceInjector.injectMessagingDependency(instance, AppComponentImpl.getMessagingHandler(component));
            MessagingServiceInjector.injectNotificationCampaignProvider(
                    instance,
                    (NotificationCampaignProvider) AppComponentImpl.getNotificationCampaignProvider(component).get());
            MessagingServiceInjector.injectAuthRepository(
                    instance,
                    (com.raltevo.android.vhbuildertools.auth3.AuthRepository) AppComponentImpl.getAuthRepositoryProvider(component).get());
            return instance;
        }
    private final FirebaseServiceInjector firebaseServiceInjector = this;

    /**
     * Sets three members through ck.f in the order b, c, a. Each provider's get() runs once per
     * injection, so any scoping of those values is decided by the providers, not here.
     */
    private VelocityFirebaseMessagingService injectVelocityFirebaseMessagingService2(
        VelocityFirebaseMessagingService instance) {
      MessagingServiceInjector.injectMessagingDependency(instance, AppComponentImpl.messagingServiceDependency(component));
      // The casts are checked only at run time. If a provider's bound type changes without this
      // cast changing, injection throws ClassCastException rather than failing to compile.
      MessagingServiceInjector.injectNotificationCampaignProvider(instance,
          (NotificationCampaignProvider) AppComponentImpl.drAProvider(component).get());
      MessagingServiceInjector.injectAuthRepository(instance,
          (com.raltevo.android.vhbuildertools.auth3.AuthRepository) AppComponentImpl.qkDProvider(component).get());
      return instance;
    }
    private final AppComponentImpl singletonCImpl;
}

    /**
     * Builder for the service-level component. Each instance starts empty and binds one Service.
     * build() pairs that service with the singleton component passed in at construction, so every
     * service component shares the same application-wide bindings.
     */
    private static final class ServiceComponentBuilder implements dagger.hilt.android.internal.builders.ServiceComponentBuilder {
        private final AppComponentImpl component;
        private Service service;

        private ServiceComponentBuilder(AppComponentImpl appComponent) {
            this.component = appComponent;
            this.appComponent = appComponent;
            this.singletonCImpl = appComponent;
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
    private final AppComponentImpl appComponent;
    private final AppComponentImpl singletonCImpl;
}

    /**
     * This sits between AppComponentImpl and the activity components. activityComponentBuilder() hands out a new
     * ActivityComponentBuilder on every call.
     */
    private static final class ActivityRetainedComponentImpl extends com.raltevo.android.vhbuildertools.kj.n0 {
        private dagger.internal.Provider cacheProvider;
        /**
         * This is set by a field initializer, so it is non-null by the time the constructor body
         * calls initialize. From there it is handed to ModuleProvider, and later to each
         * ActivityComponentBuilder.
         */
        private final ActivityRetainedComponentImpl self = this;
        private final AppComponentImpl singletonComponent;

        private ActivityRetainedComponentImpl(AppComponentImpl singletonComponent,
                com.raltevo.android.vhbuildertools.managers.SavedStateHandleHolder savedStateHandleHolder) {
            this.singletonComponent = singletonComponent;
            initialize(savedStateHandleHolder);
        }

        private void initialize(final com.raltevo.android.vhbuildertools.managers.SavedStateHandleHolder savedStateHandleHolder) {
            // The ModuleProvider is wrapped once here, and the wrapper is kept in cacheProvider.
            // getViewModelBuilder() always reads through that same wrapper, for the whole life of this component.
            cacheProvider = dagger.internal.DoubleCheck.provider(new ModuleProvider(singletonComponent, self, 0));
        }

        @Override
        public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
            // Both arguments are this component's own references, so every activity component
            // built from any of these builders shares the same parents.
            return new ActivityComponentBuilder(singletonComponent, self);
        }

        @Override
        public dagger.hilt.android.ActivityRetainedLifecycle getViewModelBuilder() {
            return (dagger.hilt.android.ActivityRetainedLifecycle) cacheProvider.get();
        }

        /**
         * This carries both components and a providerId; get() chooses its result by providerId
         * alone.
         */
        private static final class ModuleProvider implements dagger.internal.Provider {
            private final AppComponentImpl singletonComponent;
            private final ActivityRetainedComponentImpl activityRetainedComponent;
            private final int providerId;

            ModuleProvider(AppComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent,
                    int providerId) {
                this.singletonComponent = singletonComponent;
                this.activityRetainedComponent = activityRetainedComponent;
                this.providerId = providerId;
            }

            @Override
            public Object get() {
                // Only providerId 0 has a branch. ActivityRetainedComponentImpl creates this
                // provider only with 0, so any new id needs its own branch here or get() throws.
                if (providerId == 0) {
                    return dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
                }
                throw new AssertionError(providerId);
            }
        }
    }

    /**
     * Per-ViewModel component. a() returns a map from view model keys to the 47 factory providers
     * set up in initialize, ids 0 to 46.
     */
    private static final class ViewModelComponentImpl extends com.raltevo.android.vhbuildertools.kj.r0 {
        private dagger.internal.Provider viewModelProvider40;
        private final AppComponentImpl component;
        private dagger.internal.Provider viewModelProvider0;
        private dagger.internal.Provider viewModelProvider1;
        private dagger.internal.Provider viewModelProvider2;
        private dagger.internal.Provider viewModelProvider3;
        private dagger.internal.Provider viewModelProvider4;
        private dagger.internal.Provider viewModelProvider5;
        private dagger.internal.Provider viewModelProvider6;
        private dagger.internal.Provider viewModelProvider7;
        private dagger.internal.Provider viewModelProvider8;
        private dagger.internal.Provider viewModelProvider9;
        private dagger.internal.Provider viewModelProvider10;
        private dagger.internal.Provider viewModelProvider11;
        private dagger.internal.Provider viewModelProvider12;
        private dagger.internal.Provider viewModelProvider13;
        private dagger.internal.Provider viewModelProvider14;
        private dagger.internal.Provider viewModelProvider60;
        private dagger.internal.Provider viewModelProvider15;
        private dagger.internal.Provider viewModelProvider16;
        private dagger.internal.Provider viewModelProvider17;
        private dagger.internal.Provider viewModelProvider18;
        private dagger.internal.Provider viewModelProvider19;
        private dagger.internal.Provider viewModelProvider20;
        private dagger.internal.Provider viewModelProvider21;
        private dagger.internal.Provider viewModelProvider22;
        private dagger.internal.Provider viewModelProvider23;
        private dagger.internal.Provider viewModelProvider24;
        private dagger.internal.Provider viewModelProvider25;
        private dagger.internal.Provider viewModelProvider26;
        private dagger.internal.Provider viewModelProvider27;
        private dagger.internal.Provider viewModelProvider28;
        private dagger.internal.Provider viewModelProvider29;
        private dagger.internal.Provider viewModelProvider30;
        private dagger.internal.Provider viewModelProvider31;
        private dagger.internal.Provider viewModelProvider32;
        private dagger.internal.Provider viewModelProvider33;
        private dagger.internal.Provider viewModelProvider34;
        private dagger.internal.Provider viewModelProvider35;
        private dagger.internal.Provider viewModelProvider36;
        private dagger.internal.Provider viewModelProvider37;
        private dagger.internal.Provider viewModelProvider38;
        private dagger.internal.Provider viewModelProvider39;
        private dagger.internal.Provider viewModelProvider41;
        private final ActivityRetainedComponentImpl activityRetainedComponent;
        private dagger.internal.Provider viewModelProvider42;
        private dagger.internal.Provider viewModelProvider43;
        private dagger.internal.Provider viewModelProvider44;
        private dagger.internal.Provider viewModelProvider45;
        private dagger.internal.Provider viewModelProvider46;
        /**
         * Field initializers run before the constructor body, so this self-reference is already
         * set when the constructor calls initialize, and every ViewModelFactoryProvider receives a
         * non-null component. If initialize were called from a field initializer declared above
         * this line, it would pass null instead.
         */
        private final ViewModelComponentImpl viewModelComponentImpl = this;
        private final androidx.lifecycle.SavedStateHandle savedStateHandle;

        private ViewModelComponentImpl(
                AppComponentImpl component,
                ActivityRetainedComponentImpl activityRetainedComponent,
                androidx.lifecycle.SavedStateHandle savedStateHandleHolder,
                dagger.hilt.android.ViewModelLifecycle savedStateRegistryOwner) {
            this.component = component;
            this.activityRetainedComponent = activityRetainedComponent;
            this.savedStateHandle = savedStateHandleHolder;
            // initialize must run from the constructor. The provider fields are not final, and a()
            // reads every one of them.
            initialize(savedStateHandleHolder, savedStateRegistryOwner);
        }

        /**
         * Each static getter below calls a private create method that builds its result with new.
         * Every call therefore returns a fresh object, not a shared one.
         */
        static com.raltevo.android.vhbuildertools.appicon.AppIconManager getAppIconManager(ViewModelComponentImpl viewModelComponent) {
            return viewModelComponent.createAppIconManager();
        }

        static com.raltevo.android.vhbuildertools.appmilestones.AppMilestonesInteractor getAppMilestonesInteractor(ViewModelComponentImpl viewModelComponent) {
            return viewModelComponent.createAppMilestonesInteractor();
        }

        static com.raltevo.android.vhbuildertools.onboarding.GamifiedOnboardingAnalytics getGamifiedOnboardingAnalytics(ViewModelComponentImpl viewModelComponent) {
            return viewModelComponent.createGamifiedOnboardingAnalytics();
        }

        static com.raltevo.android.vhbuildertools.notifications.NotificationEligibilityUseCase getNotificationEligibilityUseCase(ViewModelComponentImpl viewModelComponent) {
            return viewModelComponent.createNotificationEligibilityUseCase();
        }

        static com.raltevo.android.vhbuildertools.promotion.PromotionVisibilityChecker getPromotionVisibilityChecker(ViewModelComponentImpl viewModelComponent) {
            return viewModelComponent.createPromotionVisibilityChecker();
        }

        static com.raltevo.android.vhbuildertools.globe2.GlobeFlightSerializer getGlobeFlightSerializer(ViewModelComponentImpl viewModelComponent) {
            return viewModelComponent.createGlobeFlightSerializer();
        }

        /**
         * Unlike the getters, this fills a member of an instance the caller already built, then
         * returns that same instance.
         */
        static com.raltevo.android.vhbuildertools.address.ProfileEditViewModel injectProfileEdit(ViewModelComponentImpl viewModelComponent,
                com.raltevo.android.vhbuildertools.address.ProfileEditViewModel instance) {
            return viewModelComponent.injectProfileEditViewModel(instance);
        }

        static com.raltevo.android.vhbuildertools.promotion.AppVersionWriter getAppVersionWriter(ViewModelComponentImpl viewModelComponent) {
            return viewModelComponent.createAppVersionWriter();
        }

        static com.raltevo.android.vhbuildertools.dashboard.OnboardingItemLoader getOnboardingItemLoader(ViewModelComponentImpl viewModelComponent) {
            return viewModelComponent.createOnboardingItemLoader();
        }

        static com.raltevo.android.vhbuildertools.appmilestones.AppMilestonesInteractor d(ViewModelComponentImpl viewModelComponent) {
            return viewModelComponent.createAppMilestonesInteractor();
        }

        static com.raltevo.android.vhbuildertools.onboarding.GamifiedOnboardingAnalytics e(ViewModelComponentImpl viewModelComponent) {
            return viewModelComponent.createGamifiedOnboardingAnalytics();
        }

        static com.raltevo.android.vhbuildertools.notifications.NotificationEligibilityUseCase f(ViewModelComponentImpl viewModelComponent) {
            return viewModelComponent.createNotificationEligibilityUseCase();
        }

        static com.raltevo.android.vhbuildertools.promotion.PromotionVisibilityChecker g(ViewModelComponentImpl viewModelComponent) {
            return viewModelComponent.createPromotionVisibilityChecker();
        }

        static com.raltevo.android.vhbuildertools.dashboard.OnboardingItemLoader k(ViewModelComponentImpl viewModelComponent) {
            return viewModelComponent.createOnboardingItemLoader();
        }

        /**
         * The context and settings store are taken from AppComponentImpl providers each time this
         * runs, so every manager is built from the values current at that call.
         */
        private com.raltevo.android.vhbuildertools.appicon.AppIconManager createAppIconManager() {
            return new com.raltevo.android.vhbuildertools.appicon.AppIconManager(
                    (Context) AppComponentImpl.getContextProvider(component).get(),
                    (IpaasRepository) AppComponentImpl.getIpaasRepositoryProvider(component).get());
        }

        private com.raltevo.android.vhbuildertools.appmilestones.AppMilestonesScreenSeenStatusUseCase createAppMilestonesScreenSeenStatusUseCase() {
            return new com.raltevo.android.vhbuildertools.appmilestones.AppMilestonesScreenSeenStatusUseCase(
                    (com.raltevo.android.vhbuildertools.preferences2.AppPreferences) AppComponentImpl.getPreferencesProvider(component).get());
        }

        /**
         * A new screen-seen use case is built for each interactor. The app module is passed
         * through k0.a directly rather than through a provider. Java evaluates arguments left to
         * right, so the provider get() calls run in the order listed.
         */
        private com.raltevo.android.vhbuildertools.appmilestones.AppMilestonesInteractor createAppMilestonesInteractor() {
            return new com.raltevo.android.vhbuildertools.appmilestones.AppMilestonesInteractor(
                    (IpaasRepository) AppComponentImpl.getIpaasRepositoryProvider(component).get(),
                    createAppMilestonesScreenSeenStatusUseCase(),
                    (com.raltevo.android.vhbuildertools.preferences.SecurePreferences) AppComponentImpl.securePreferencesProvider(component).get(),
                    (com.raltevo.android.vhbuildertools.preferences2.AppPreferences) AppComponentImpl.getPreferencesProvider(component).get(),
                    AppComponentImpl.getAppModule(component).provideDateProvider(),
                    (com.raltevo.android.vhbuildertools.resources2.ResourceProvider) AppComponentImpl.getResourceProvider(component).get(),
                    (com.raltevo.android.vhbuildertools.mm.NewRelicAnalytics) AppComponentImpl.getConfigProvider(component).get());
        }

        private com.raltevo.android.vhbuildertools.onboarding.GamifiedOnboardingAnalytics createGamifiedOnboardingAnalytics() {
            return new com.raltevo.android.vhbuildertools.onboarding.GamifiedOnboardingAnalytics(
                    (com.raltevo.android.vhbuildertools.eligibility.EligibilityService) AppComponentImpl.getAnalyticsProvider(component).get(),
                    (com.raltevo.android.vhbuildertools.analytics42.AnalyticsTracker) AppComponentImpl.w(component).get(),
                    (com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider) AppComponentImpl.F(component).get());
        }

        private com.raltevo.android.vhbuildertools.notifications.NotificationEligibilityUseCase createNotificationEligibilityUseCase() {
            return new com.raltevo.android.vhbuildertools.notifications.NotificationEligibilityUseCase(
                    (NotificationCampaignProvider) AppComponentImpl.getNotificationCampaignProvider(component).get(),
                    (com.raltevo.android.vhbuildertools.preferences2.AppPreferences) AppComponentImpl.getPreferencesProvider(component).get());
        }

        private com.raltevo.android.vhbuildertools.promotion.AppVersionChecker createAppVersionChecker() {
            return new com.raltevo.android.vhbuildertools.promotion.AppVersionChecker(
                    (com.raltevo.android.vhbuildertools.preferences2.AppPreferences) AppComponentImpl.getPreferencesProvider(component).get());
        }

        /**
         * The version checker and notification eligibility use case are built fresh for this
         * checker. A call to getNotificationEligibilityUseCase gets a separate instance, not this
         * one.
         */
        private com.raltevo.android.vhbuildertools.promotion.PromotionVisibilityChecker createPromotionVisibilityChecker() {
            return new com.raltevo.android.vhbuildertools.promotion.PromotionVisibilityChecker(
                    (com.raltevo.android.vhbuildertools.preferences.SecurePreferences) AppComponentImpl.securePreferencesProvider(component).get(),
                    (com.raltevo.android.vhbuildertools.preferences2.AppPreferences) AppComponentImpl.getPreferencesProvider(component).get(),
                    createAppVersionChecker(), createNotificationEligibilityUseCase());
        }

        private com.raltevo.android.vhbuildertools.globe2.GlobeFlightSerializer createGlobeFlightSerializer() {
            return new com.raltevo.android.vhbuildertools.globe2.GlobeFlightSerializer((Gson) AppComponentImpl.getGsonProvider(component).get());
        }

        private void initialize(final androidx.lifecycle.SavedStateHandle savedStateHandleHolder,
                final dagger.hilt.android.ViewModelLifecycle savedStateRegistryOwner) {
            // Each field viewModelProviderN gets providerId N, for N from 0 to 46, and the map in
            // a() pairs keys with providers by that same index. All 47 fields are assigned here
            // from the constructor, so they are set before a() can read them, whatever their
            // declaration order above.
            viewModelProvider0 = new ViewModelFactoryProvider(component, activityRetainedComponent, viewModelComponentImpl, 0);
            viewModelProvider1 = new ViewModelFactoryProvider(component, activityRetainedComponent, viewModelComponentImpl, 1);
            viewModelProvider2 = new ViewModelFactoryProvider(component, activityRetainedComponent, viewModelComponentImpl, 2);
            viewModelProvider3 = new ViewModelFactoryProvider(component, activityRetainedComponent, viewModelComponentImpl, 3);
            viewModelProvider4 = new ViewModelFactoryProvider(component, activityRetainedComponent, viewModelComponentImpl, 4);
            viewModelProvider5 = new ViewModelFactoryProvider(component, activityRetainedComponent, viewModelComponentImpl, 5);
            viewModelProvider6 = new ViewModelFactoryProvider(component, activityRetainedComponent, viewModelComponentImpl, 6);
            viewModelProvider7 = new ViewModelFactoryProvider(component, activityRetainedComponent, viewModelComponentImpl, 7);
            viewModelProvider8 = new ViewModelFactoryProvider(component, activityRetainedComponent, viewModelComponentImpl, 8);
            viewModelProvider9 = new ViewModelFactoryProvider(component, activityRetainedComponent, viewModelComponentImpl, 9);
            viewModelProvider10 = new ViewModelFactoryProvider(component, activityRetainedComponent, viewModelComponentImpl, 10);
            viewModelProvider11 = new ViewModelFactoryProvider(component, activityRetainedComponent, viewModelComponentImpl, 11);
            viewModelProvider12 = new ViewModelFactoryProvider(component, activityRetainedComponent, viewModelComponentImpl, 12);
            viewModelProvider13 = new ViewModelFactoryProvider(component, activityRetainedComponent, viewModelComponentImpl, 13);
            viewModelProvider14 = new ViewModelFactoryProvider(component, activityRetainedComponent, viewModelComponentImpl, 14);
            viewModelProvider60 = new ViewModelFactoryProvider(component, activityRetainedComponent, viewModelComponentImpl, 60);
            viewModelProvider15 = new ViewModelFactoryProvider(component, activityRetainedComponent, viewModelComponentImpl, 15);
            viewModelProvider16 = new ViewModelFactoryProvider(component, activityRetainedComponent, viewModelComponentImpl, 16);
            viewModelProvider17 = new ViewModelFactoryProvider(component, activityRetainedComponent, viewModelComponentImpl, 17);
            viewModelProvider18 = new ViewModelFactoryProvider(component, activityRetainedComponent, viewModelComponentImpl, 18);
            viewModelProvider19 = new ViewModelFactoryProvider(component, activityRetainedComponent, viewModelComponentImpl, 19);
            viewModelProvider20 = new ViewModelFactoryProvider(component, activityRetainedComponent, viewModelComponentImpl, 20);
            viewModelProvider21 = new ViewModelFactoryProvider(component, activityRetainedComponent, viewModelComponentImpl, 21);
            viewModelProvider22 = new ViewModelFactoryProvider(component, activityRetainedComponent, viewModelComponentImpl, 22);
            viewModelProvider23 = new ViewModelFactoryProvider(component, activityRetainedComponent, viewModelComponentImpl, 23);
            viewModelProvider24 = new ViewModelFactoryProvider(component, activityRetainedComponent, viewModelComponentImpl, 24);
            viewModelProvider25 = new ViewModelFactoryProvider(component, activityRetainedComponent, viewModelComponentImpl, 25);
            viewModelProvider26 = new ViewModelFactoryProvider(component, activityRetainedComponent, viewModelComponentImpl, 26);
            viewModelProvider27 = new ViewModelFactoryProvider(component, activityRetainedComponent, viewModelComponentImpl, 27);
            viewModelProvider28 = new ViewModelFactoryProvider(component, activityRetainedComponent, viewModelComponentImpl, 28);
            viewModelProvider29 = new ViewModelFactoryProvider(component, activityRetainedComponent, viewModelComponentImpl, 29);
            viewModelProvider30 = new ViewModelFactoryProvider(component, activityRetainedComponent, viewModelComponentImpl, 30);
            viewModelProvider31 = new ViewModelFactoryProvider(component, activityRetainedComponent, viewModelComponentImpl, 31);
            viewModelProvider32 = new ViewModelFactoryProvider(component, activityRetainedComponent, viewModelComponentImpl, 32);
            viewModelProvider33 = new ViewModelFactoryProvider(component, activityRetainedComponent, viewModelComponentImpl, 33);
            viewModelProvider34 = new ViewModelFactoryProvider(component, activityRetainedComponent, viewModelComponentImpl, 34);
            viewModelProvider35 = new ViewModelFactoryProvider(component, activityRetainedComponent, viewModelComponentImpl, 35);
            viewModelProvider36 = new ViewModelFactoryProvider(component, activityRetainedComponent, viewModelComponentImpl, 36);
            viewModelProvider37 = new ViewModelFactoryProvider(component, activityRetainedComponent, viewModelComponentImpl, 37);
            viewModelProvider38 = new ViewModelFactoryProvider(component, activityRetainedComponent, viewModelComponentImpl, 38);
            viewModelProvider39 = new ViewModelFactoryProvider(component, activityRetainedComponent, viewModelComponentImpl, 39);
            viewModelProvider40 = new ViewModelFactoryProvider(component, activityRetainedComponent, viewModelComponentImpl, 40);
            viewModelProvider41 = new ViewModelFactoryProvider(component, activityRetainedComponent, viewModelComponentImpl, 41);
            viewModelProvider42 = new ViewModelFactoryProvider(component, activityRetainedComponent, viewModelComponentImpl, 42);
            viewModelProvider43 = new ViewModelFactoryProvider(component, activityRetainedComponent, viewModelComponentImpl, 43);
            viewModelProvider44 = new ViewModelFactoryProvider(component, activityRetainedComponent, viewModelComponentImpl, 44);
            viewModelProvider45 = new ViewModelFactoryProvider(component, activityRetainedComponent, viewModelComponentImpl, 45);
            viewModelProvider46 = new ViewModelFactoryProvider(component, activityRetainedComponent, viewModelComponentImpl, 46);
        }

        private com.raltevo.android.vhbuildertools.address.ProfileEditViewModel injectProfileEditViewModel(
                com.raltevo.android.vhbuildertools.address.ProfileEditViewModel instance) {
            com.raltevo.android.vhbuildertools.address.ProfileEditBindings.setCountryCodeLoader(instance,
                    (com.raltevo.android.vhbuildertools.app.CountryList) AppComponentImpl.getProfileServiceProvider(component).get());
            return instance;
        }

        private com.raltevo.android.vhbuildertools.promotion.AppVersionWriter createAppVersionWriter() {
            return new com.raltevo.android.vhbuildertools.promotion.AppVersionWriter(
                    (com.raltevo.android.vhbuildertools.preferences2.AppPreferences) AppComponentImpl.getPreferencesProvider(component).get());
        }

        /**
         * The dashboard repository comes straight from a static accessor, not through a provider's
         * get() like the other three arguments.
         */
        private com.raltevo.android.vhbuildertools.dashboard.OnboardingItemLoader createOnboardingItemLoader() {
            return new com.raltevo.android.vhbuildertools.dashboard.OnboardingItemLoader(
                    AppComponentImpl.getDashboardRepository(component),
                    new com.raltevo.android.vhbuildertools.app.AppConfig(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.getContextCache(component))),
                    (com.raltevo.android.vhbuildertools.eligibility.EligibilityService) AppComponentImpl.getAnalyticsProvider(component).get(),
                    (com.raltevo.android.vhbuildertools.resources2.ResourceProvider) AppComponentImpl.getResourceProvider(component).get());
        }

        /**
         * The map keys of the view models: each key is the class name of the view model that
         * viewModelProviderN builds.
         */
        private static final class LazyClassKeyProvider {
            static String viewModelKey0 = com.raltevo.android.vhbuildertools.offers4.OffersViewModel.class.getName();
            static String viewModelKey1 = com.raltevo.android.vhbuildertools.appicon.IconPickerViewModel.class.getName();
            static String viewModelKey2 = com.raltevo.android.vhbuildertools.legacy.SingleFeaturePromotionViewModel.class.getName();
            static String viewModelKey3 = com.mivazo.frequentflyer.scenes.offers.branddetail.BrandDetailViewModel.class.getName();
            static String viewModelKey4 = com.raltevo.android.vhbuildertools.hilt2.BrandListViewModel.class.getName();
            static String viewModelKey5 = com.raltevo.android.vhbuildertools.biometricpin.CardOptInViewModel.class.getName();
            static String viewModelKey6 = com.mivazo.frequentflyer.ui.celebrationscreen.CelebrationViewModel.class.getName();
            static String viewModelKey7 = com.raltevo.android.vhbuildertools.webview.bridge.WebSsoViewModel.class.getName();
            static String viewModelKey8 = com.mivazo.frequentflyer.scenes.offers.offerstab.reward.common.CommonStoreViewModel.class.getName();
            static String viewModelKey9 = com.raltevo.android.vhbuildertools.contactdetails.ContactDetailsViewModel.class.getName();
            static String viewModelKey10 = com.mivazo.frequentflyer.scenes.velocitywebview.deletemembership.DeleteMembershipViewModel.class.getName();
            static String viewModelKey11 = com.raltevo.android.vhbuildertools.developeroptions.FeatureFlagViewModel.class.getName();
            static String viewModelKey12 = com.raltevo.android.vhbuildertools.discover.OffersDeepLinkViewModel.class.getName();
            static String viewModelKey13 = com.raltevo.android.vhbuildertools.address.ProfileEditViewModel.class.getName();
            static String viewModelKey14 = com.mivazo.frequentflyer.scenes.explorefilters.ExploreFiltersViewModel.class.getName();
            static String viewModelKey60 = com.mivazo.frequentflyer.scenes.manualoriginselection.ManualOriginSelectionViewModel.class.getName();
            static String viewModelKey15 = com.mivazo.frequentflyer.scenes.exploretrip.ExploreTripViewModel.class.getName();
            static String viewModelKey16 = com.raltevo.android.vhbuildertools.home.PinnedTripsViewModel.class.getName();
            static String viewModelKey17 = com.raltevo.android.vhbuildertools.feature.GamifiedOnboardingViewModel.class.getName();
            static String viewModelKey18 = com.raltevo.android.vhbuildertools.globe.GlobeViewModel.class.getName();
            static String viewModelKey19 = com.mivazo.frequentflyer.scenes.login.LoginViewModel.class.getName();
            static String viewModelKey20 = com.mivazo.frequentflyer.scenes.main.MainViewModel.class.getName();
            static String viewModelKey21 = com.raltevo.android.vhbuildertools.digitalcard2.DigitalCardViewModel.class.getName();
            static String viewModelKey22 = com.mivazo.frequentflyer.scenes.manualoriginselection.ManualOriginSelectionViewModel.class.getName();
            static String viewModelKey23 = com.mivazo.frequentflyer.scenes.offers.estore.merchantdetails.MerchantDetailsViewModel.class.getName();
            static String viewModelKey24 = com.raltevo.android.vhbuildertools.partnerterms.PartnerViewModel.class.getName();
            static String viewModelKey25 = com.mivazo.frequentflyer.scenes.notifications.NotificationViewModel.class.getName();
            static String viewModelKey26 = com.raltevo.android.vhbuildertools.gamifiedonboarding2.GamifiedOnboardingViewModel.class.getName();
            static String viewModelKey27 = com.mivazo.frequentflyer.scenes.offers.offerdetails.OfferDetailsViewModel.class.getName();
            static String viewModelKey28 = com.raltevo.android.vhbuildertools.fragments.DeepLinkOffersViewModel.class.getName();
            static String viewModelKey29 = com.mivazo.frequentflyer.scenes.compose.offer_list.OfferListViewModel.class.getName();
            static String viewModelKey30 = com.mivazo.frequentflyer.scenes.pin.PinViewModel.class.getName();
            static String viewModelKey31 = com.mivazo.frequentflyer.scenes.pintripdetail.PinTripDetailViewModel.class.getName();
            static String viewModelKey32 = com.mivazo.frequentflyer.scenes.velocitywebview.pointsbooster.PointsBoosterViewModel.class.getName();
            static String viewModelKey33 = com.mivazo.frequentflyer.scenes.pointsbooster.EventViewModel.class.getName();
            static String viewModelKey34 = com.raltevo.android.vhbuildertools.rewardsstore.RewardsStorePresenter.class.getName();
            static String viewModelKey35 = com.mivazo.frequentflyer.scenes.offers.offerstab.reward.collinson.RewardStoreViewModel.class.getName();
            static String viewModelKey36 = com.raltevo.android.vhbuildertools.brandsearch.BrandSearchViewModel.class.getName();
            static String viewModelKey37 = com.raltevo.android.vhbuildertools.hilt3.SecuritySettingsViewModel.class.getName();
            static String viewModelKey38 = com.raltevo.android.vhbuildertools.fragment.hilt.SettingsViewModel.class.getName();
            static String viewModelKey39 = com.mivazo.frequentflyer.scenes.statuscredits.StatusCreditsViewModel.class.getName();
            static String viewModelKey40 = com.mivazo.frequentflyer.scenes.velocity.sunset.ExploreCommand.class.getName();
            static String viewModelKey41 = com.raltevo.android.vhbuildertools.flags.TermsAndConditionsViewModel.class.getName();
            static String viewModelKey42 = com.mivazo.frequentflyer.scenes.transactionhistory.TransactionHistoryViewModel.class.getName();
            static String viewModelKey43 = com.mivazo.frequentflyer.scenes.login.LoginViewModel2.class.getName();
            static String viewModelKey44 = com.mivazo.frequentflyer.scenes.velocitywebview.WebViewViewModel.class.getName();
            static String viewModelKey45 = com.mivazo.frequentflyer.scenes.offers.alloffers.AllOffersViewModel.class.getName();
            static String viewModelKey46 = com.raltevo.android.vhbuildertools.hilt4.WhatsNewViewModel.class.getName();
        }

        @Override
        public Map a() {
            // The 47 passed first equals the number of entries that follow, viewModelKey0 through
            // viewModelKey46. Each key N is paired with viewModelProviderN, whose providerId is N.
            // When an entry is added, removed or reordered, keep the count, the key index, the
            // field and the id in step.
            return dagger.internal.LazyClassKeyMap.of(
                    dagger.internal.MapBuilder.<String, Object>newMapBuilder(47)
                            .put(LazyClassKeyProvider.viewModelKey0, viewModelProvider0)
                            .put(LazyClassKeyProvider.viewModelKey1, viewModelProvider1)
                            .put(LazyClassKeyProvider.viewModelKey2, viewModelProvider2)
                            .put(LazyClassKeyProvider.viewModelKey3, viewModelProvider3)
                            .put(LazyClassKeyProvider.viewModelKey4, viewModelProvider4)
                            .put(LazyClassKeyProvider.viewModelKey5, viewModelProvider5)
                            .put(LazyClassKeyProvider.viewModelKey6, viewModelProvider6)
                            .put(LazyClassKeyProvider.viewModelKey7, viewModelProvider7)
                            .put(LazyClassKeyProvider.viewModelKey8, viewModelProvider8)
                            .put(LazyClassKeyProvider.viewModelKey9, viewModelProvider9)
                            .put(LazyClassKeyProvider.viewModelKey10, viewModelProvider10)
                            .put(LazyClassKeyProvider.viewModelKey11, viewModelProvider11)
                            .put(LazyClassKeyProvider.viewModelKey12, viewModelProvider12)
                            .put(LazyClassKeyProvider.viewModelKey13, viewModelProvider13)
                            .put(LazyClassKeyProvider.viewModelKey14, viewModelProvider14)
                            .put(LazyClassKeyProvider.viewModelKey60, viewModelProvider60)
                            .put(LazyClassKeyProvider.viewModelKey15, viewModelProvider15)
                            .put(LazyClassKeyProvider.viewModelKey16, viewModelProvider16)
                            .put(LazyClassKeyProvider.viewModelKey17, viewModelProvider17)
                            .put(LazyClassKeyProvider.viewModelKey18, viewModelProvider18)
                            .put(LazyClassKeyProvider.viewModelKey19, viewModelProvider19)
                            .put(LazyClassKeyProvider.viewModelKey20, viewModelProvider20)
                            .put(LazyClassKeyProvider.viewModelKey21, viewModelProvider21)
                            .put(LazyClassKeyProvider.viewModelKey22, viewModelProvider22)
                            .put(LazyClassKeyProvider.viewModelKey23, viewModelProvider23)
                            .put(LazyClassKeyProvider.viewModelKey24, viewModelProvider24)
                            .put(LazyClassKeyProvider.viewModelKey25, viewModelProvider25)
                            .put(LazyClassKeyProvider.viewModelKey26, viewModelProvider26)
                            .put(LazyClassKeyProvider.viewModelKey27, viewModelProvider27)
                            .put(LazyClassKeyProvider.viewModelKey28, viewModelProvider28)
                            .put(LazyClassKeyProvider.viewModelKey29, viewModelProvider29)
                            .put(LazyClassKeyProvider.viewModelKey30, viewModelProvider30)
                            .put(LazyClassKeyProvider.viewModelKey31, viewModelProvider31)
                            .put(LazyClassKeyProvider.viewModelKey32, viewModelProvider32)
                            .put(LazyClassKeyProvider.viewModelKey33, viewModelProvider33)
                            .put(LazyClassKeyProvider.viewModelKey34, viewModelProvider34)
                            .put(LazyClassKeyProvider.viewModelKey35, viewModelProvider35)
                            .put(LazyClassKeyProvider.viewModelKey36, viewModelProvider36)
                            .put(LazyClassKeyProvider.viewModelKey37, viewModelProvider37)
                            .put(LazyClassKeyProvider.viewModelKey38, viewModelProvider38)
                            .put(LazyClassKeyProvider.viewModelKey39, viewModelProvider39)
                            .put(LazyClassKeyProvider.viewModelKey40, viewModelProvider40)
                            .put(LazyClassKeyProvider.viewModelKey41, viewModelProvider41)
                            .put(LazyClassKeyProvider.viewModelKey42, viewModelProvider42)
                            .put(LazyClassKeyProvider.viewModelKey43, viewModelProvider43)
                            .put(LazyClassKeyProvider.viewModelKey44, viewModelProvider44)
                            .put(LazyClassKeyProvider.viewModelKey45, viewModelProvider45)
                            .put(LazyClassKeyProvider.viewModelKey46, viewModelProvider46)
                            .build());
        }

        @Override
        public Map b() {
            return java.util.Collections.emptyMap();
        }

        /**
         * providerId equals the N of the viewModelProviderN field that holds this instance. All
         * three component references are fixed at construction.
         */
        private static final class ViewModelFactoryProvider implements dagger.internal.Provider {
            private final AppComponentImpl component;
            private final ActivityRetainedComponentImpl activityRetainedComponent;
            private final ViewModelComponentImpl viewModelComponent;
            private final int providerId;

            ViewModelFactoryProvider(
                    AppComponentImpl component,
                    ActivityRetainedComponentImpl activityRetainedComponent,
                    ViewModelComponentImpl viewModelComponent,
                    int providerId) {
                this.component = component;
                this.activityRetainedComponent = activityRetainedComponent;
                this.viewModelComponent = viewModelComponent;
                this.providerId = providerId;
            }

            /**
             * This runs every time a view model is requested. Every branch except id 13 runs a
             * constructor, so two calls return two distinct objects. Dependencies are re-read
             * through .get() on each call, not captured once.
             */
            @Override
            public Object get() {
                // The id alone chooses the branch. Cases run from 0 to 46 with no gaps, and each
                // id must stay paired with the class its case constructs, or a request would
                // return the wrong view model.
                switch (providerId) {
                    case 0:
                        // Each .get() result is cast to the type the constructor expects. A
                        // provider of the wrong type fails with ClassCastException only when this
                        // view model is first requested. W0 is passed without .get(), so its value
                        // is used as returned.
                        return new com.raltevo.android.vhbuildertools.offers4.OffersViewModel((com.raltevo.android.vhbuildertools.resources2.ResourceProvider) AppComponentImpl.o0(component)
                                .get(), AppComponentImpl.W0(component), (AnalyticsTracker2) AppComponentImpl.v(component).get(),
                                (com.raltevo.android.vhbuildertools.analytics42.AnalyticsTracker) AppComponentImpl.w(component).get(),
                                (com.raltevo.android.vhbuildertools.schedulers2.SchedulerSource) AppComponentImpl.M(component).get(),
                                (com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider) AppComponentImpl.F(component).get(), ViewModelComponentImpl.k(viewModelComponent),
                                (com.raltevo.android.vhbuildertools.eligibility.EligibilityService) AppComponentImpl.Q(component).get(),
                                (com.raltevo.android.vhbuildertools.user.GetFirstNameUseCase) AppComponentImpl.getBinding96Provider(component).get());
                    case 1:
                        return new com.raltevo.android.vhbuildertools.appicon.IconPickerViewModel((AnalyticsTracker2) AppComponentImpl.v(component)
                                .get(), (com.raltevo.android.vhbuildertools.preferences2.AppPreferences) AppComponentImpl.D0(component).get(),
                                (com.raltevo.android.vhbuildertools.resources2.ResourceProvider) AppComponentImpl.o0(component).get(),
                                (com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider) AppComponentImpl.F(component).get(), ViewModelComponentImpl.getAppIconManager(viewModelComponent));
                    case 2:
                        return new com.raltevo.android.vhbuildertools.legacy.SingleFeaturePromotionViewModel((com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider) AppComponentImpl.F(component)
                                .get(), (com.raltevo.android.vhbuildertools.analytics7.AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(component).get(), ViewModelComponentImpl.d(viewModelComponent));
                    case 3:
                        // There are eleven component-sourced arguments here, and their positions
                        // must track the constructor of BrandDetailViewModel. Several come from adjacent
                        // providers, so if two of them share a type, a reordering would still
                        // compile but hand over the wrong value.
                        return new com.mivazo.frequentflyer.scenes.offers.branddetail.BrandDetailViewModel(AppComponentImpl.W0(component),
                                (AnalyticsTracker2) AppComponentImpl.v(component).get(),
                                (com.raltevo.android.vhbuildertools.analytics42.AnalyticsTracker) AppComponentImpl.w(component).get(),
                                (com.raltevo.android.vhbuildertools.resources2.ResourceProvider) AppComponentImpl.o0(component).get(),
                                (com.raltevo.android.vhbuildertools.gk.LinkChecker) AppComponentImpl.s0(component).get(),
                                (EventRelay) AppComponentImpl.p0(component).get(),
                                (com.raltevo.android.vhbuildertools.preferences2.AppPreferences) AppComponentImpl.D0(component).get(),
                                (com.raltevo.android.vhbuildertools.schedulers2.SchedulerSource) AppComponentImpl.M(component).get(),
                                (com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider) AppComponentImpl.F(component).get(),
                                (com.raltevo.android.vhbuildertools.eligibility.EligibilityService) AppComponentImpl.Q(component).get(),
                                (com.raltevo.android.vhbuildertools.user.GetFirstNameUseCase) AppComponentImpl.getBinding96Provider(component).get(), viewModelComponent.savedStateHandle);
                    case 4:
                        return new com.raltevo.android.vhbuildertools.hilt2.BrandListViewModel((com.raltevo.android.vhbuildertools.resources2.ResourceProvider) AppComponentImpl.o0(component)
                                .get(), AppComponentImpl.W0(component), (com.raltevo.android.vhbuildertools.analytics7.AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(component).get(),
                                (com.raltevo.android.vhbuildertools.schedulers2.SchedulerSource) AppComponentImpl.M(component).get(),
                                (com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider) AppComponentImpl.F(component).get(),
                                (com.raltevo.android.vhbuildertools.eligibility.EligibilityService) AppComponentImpl.Q(component).get(),
                                (com.raltevo.android.vhbuildertools.user.GetFirstNameUseCase) AppComponentImpl.getBinding96Provider(component).get(),
                                (com.raltevo.android.vhbuildertools.preferences2.AppPreferences) AppComponentImpl.D0(component).get());
                    case 5:
                        return new com.raltevo.android.vhbuildertools.biometricpin.CardOptInViewModel((com.raltevo.android.vhbuildertools.preferences2.AppPreferences) AppComponentImpl.D0(component)
                                .get(), (com.raltevo.android.vhbuildertools.resources2.ResourceProvider) AppComponentImpl.o0(component).get(),
                                (com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider) AppComponentImpl.F(component).get(),
                                (AnalyticsTracker2) AppComponentImpl.v(component).get(),
                                (com.raltevo.android.vhbuildertools.analytics42.AnalyticsTracker) AppComponentImpl.w(component).get());
                    case 6:
                        return new com.mivazo.frequentflyer.ui.celebrationscreen.CelebrationViewModel((com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider) AppComponentImpl.F(component)
                                .get(), (com.raltevo.android.vhbuildertools.resources2.ResourceProvider) AppComponentImpl.o0(component).get(),
                                (com.raltevo.android.vhbuildertools.eligibility.EligibilityService) AppComponentImpl.Q(component).get(),
                                (com.raltevo.android.vhbuildertools.user.GetFirstNameUseCase) AppComponentImpl.getBinding96Provider(component).get(),
                                (com.raltevo.android.vhbuildertools.analytics42.AnalyticsTracker) AppComponentImpl.w(component).get());
                    case 7:
                        // The CookieManager comes from the component's E provider and is cast
                        // here. The view model uses the instance the component supplies rather
                        // than obtaining one itself.
                        return new com.raltevo.android.vhbuildertools.webview.bridge.WebSsoViewModel((AppConfig) AppComponentImpl.D(component)
                                .get(), (AnalyticsTracker2) AppComponentImpl.v(component).get(),
                                (com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider) AppComponentImpl.F(component).get(),
                                (com.raltevo.android.vhbuildertools.auth4.AuthInterceptor) AppComponentImpl.C(component).get(),
                                (CookieManager) AppComponentImpl.getCookieManagerProvider(component).get());
                    case 8:
                        return new com.mivazo.frequentflyer.scenes.offers.offerstab.reward.common.CommonStoreViewModel((com.raltevo.android.vhbuildertools.analytics7.AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(component)
                                .get(), (com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider) AppComponentImpl.F(component).get());
                    case 9:
                        return new com.raltevo.android.vhbuildertools.contactdetails.ContactDetailsViewModel((AnalyticsTracker2) AppComponentImpl.v(component)
                                .get(), (com.raltevo.android.vhbuildertools.resources2.ResourceProvider) AppComponentImpl.o0(component).get(),
                                (com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider) AppComponentImpl.F(component).get());
                    case 10:
                        return new com.mivazo.frequentflyer.scenes.velocitywebview.deletemembership.DeleteMembershipViewModel((com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider) AppComponentImpl.F(component)
                                .get(), (AnalyticsTracker2) AppComponentImpl.v(component).get());
                    case 11:
                        return new com.raltevo.android.vhbuildertools.developeroptions.FeatureFlagViewModel((com.raltevo.android.vhbuildertools.featureflags.FeatureFlagSource) AppComponentImpl.N(component)
                                .get(), (com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider) AppComponentImpl.F(component).get(),
                                (com.raltevo.android.vhbuildertools.analytics42.AnalyticsTracker) AppComponentImpl.w(component).get());
                    case 12:
                        return new com.raltevo.android.vhbuildertools.discover.OffersDeepLinkViewModel((com.raltevo.android.vhbuildertools.resources2.ResourceProvider) AppComponentImpl.o0(component)
                                .get(), AppComponentImpl.W0(component), (AnalyticsTracker2) AppComponentImpl.v(component).get(),
                                (com.raltevo.android.vhbuildertools.analytics42.AnalyticsTracker) AppComponentImpl.w(component).get(),
                                (EventRelay) AppComponentImpl.p0(component).get(),
                                (com.raltevo.android.vhbuildertools.schedulers2.SchedulerSource) AppComponentImpl.M(component).get(),
                                (com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider) AppComponentImpl.F(component).get(), ViewModelComponentImpl.k(viewModelComponent),
                                (com.raltevo.android.vhbuildertools.eligibility.EligibilityService) AppComponentImpl.Q(component).get(),
                                (com.raltevo.android.vhbuildertools.user.GetFirstNameUseCase) AppComponentImpl.getBinding96Provider(component).get(),
                                (com.raltevo.android.vhbuildertools.featureflags.FeatureFlagSource) AppComponentImpl.N(component).get());
                    case 13:
                        // Unlike every other branch, this one returns the result of
                        // ViewModelComponentImpl.i applied to the object made by jn.o0.a. The
                        // value returned is whatever i gives back.
                        return ViewModelComponentImpl.injectProfileEdit(viewModelComponent,
                                new com.raltevo.android.vhbuildertools.address.ProfileEditViewModel(AppComponentImpl.W0(component),
                                (AnalyticsTracker2) AppComponentImpl.v(component).get(),
                                (com.raltevo.android.vhbuildertools.resources2.ResourceProvider) AppComponentImpl.o0(component).get(),
                                (com.raltevo.android.vhbuildertools.schedulers2.SchedulerSource) AppComponentImpl.M(component).get(),
                                (com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider) AppComponentImpl.F(component).get()));
                    case 14:
                        return new com.mivazo.frequentflyer.scenes.explorefilters.ExploreFiltersViewModel(AppComponentImpl.W0(component),
                                (com.raltevo.android.vhbuildertools.analytics7.AnalyticsTracker) AppComponentImpl.v(component).get(),
                                (com.raltevo.android.vhbuildertools.schedulers2.SchedulerSource) AppComponentImpl.M(component).get(),
                                (com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider) AppComponentImpl.F(component).get());
                    case 60:
                        return new com.mivazo.frequentflyer.scenes.manualoriginselection.ManualOriginSelectionViewModel(
                                (com.raltevo.android.vhbuildertools.analytics7.AnalyticsTracker) AppComponentImpl.v(component).get(),
                                AppComponentImpl.W0(component),
                                (com.raltevo.android.vhbuildertools.schedulers2.SchedulerSource) AppComponentImpl.M(component).get(),
                                (com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider) AppComponentImpl.F(component).get());
                    case 15:
                        return new com.mivazo.frequentflyer.scenes.exploretrip.ExploreTripViewModel(AppComponentImpl.W0(component),
                                (AnalyticsTracker2) AppComponentImpl.v(component).get(),
                                (com.raltevo.android.vhbuildertools.analytics42.AnalyticsTracker) AppComponentImpl.w(component).get(),
                                (com.raltevo.android.vhbuildertools.resources2.ResourceProvider) AppComponentImpl.o0(component).get(),
                                (com.raltevo.android.vhbuildertools.preferences2.AppPreferences) AppComponentImpl.D0(component).get(),
                                (com.raltevo.android.vhbuildertools.schedulers2.SchedulerSource) AppComponentImpl.M(component).get(),
                                (com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider) AppComponentImpl.F(component).get(),
                                (com.raltevo.android.vhbuildertools.eligibility.EligibilityService) AppComponentImpl.Q(component).get());
                    case 16:
                        // provideAirportFinder() is a static call made on every get(). Its value is read from
                        // neither component.
                        return new com.raltevo.android.vhbuildertools.home.PinnedTripsViewModel(AppComponentImpl.W0(component),
                                (AnalyticsTracker2) AppComponentImpl.v(component).get(),
                                (com.raltevo.android.vhbuildertools.analytics42.AnalyticsTracker) AppComponentImpl.w(component).get(),
                                (com.raltevo.android.vhbuildertools.permissionaccess.PermissionRequest) AppComponentImpl.getBinding100Provider(component).get(),
                                (com.raltevo.android.vhbuildertools.resources2.ResourceProvider) AppComponentImpl.o0(component).get(),
                                (com.raltevo.android.vhbuildertools.mn.LocationProvider) AppComponentImpl.getBinding101Provider(component).get(),
                                com.raltevo.android.vhbuildertools.di.AirportFinderModule.provideAirportFinder(),
                                (com.raltevo.android.vhbuildertools.schedulers2.SchedulerSource) AppComponentImpl.M(component).get(),
                                (com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider) AppComponentImpl.F(component).get(),
                                (DatabaseEventHandler) AppComponentImpl.getDatabaseEventHandlerProvider(component).get(),
                                (com.raltevo.android.vhbuildertools.eligibility.EligibilityService) AppComponentImpl.Q(component).get(), ViewModelComponentImpl.e(viewModelComponent));
                    case 17:
                        return new com.raltevo.android.vhbuildertools.feature.GamifiedOnboardingViewModel((com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider) AppComponentImpl.F(component)
                                .get(), (com.raltevo.android.vhbuildertools.preferences2.AppPreferences) AppComponentImpl.D0(component).get(), ViewModelComponentImpl.e(viewModelComponent));
                    case 18:
                        return new com.raltevo.android.vhbuildertools.globe.GlobeViewModel(AppComponentImpl.W0(component),
                                (com.raltevo.android.vhbuildertools.resources2.ResourceProvider) AppComponentImpl.o0(component).get(), ViewModelComponentImpl.getGlobeFlightSerializer(viewModelComponent),
                                (AnalyticsTracker2) AppComponentImpl.v(component).get(),
                                (com.raltevo.android.vhbuildertools.schedulers2.SchedulerSource) AppComponentImpl.M(component).get(),
                                (com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider) AppComponentImpl.F(component).get());
                    case 19:
                        // This and case 43 both build classes from scenes.login and differ in a
                        // few arguments. Case 19 takes values from l and z0, while case 43 takes
                        // one from C. Copying arguments between the two branches would not match
                        // these constructors.
                        return new com.mivazo.frequentflyer.scenes.login.LoginViewModel((AppConfig) AppComponentImpl.D(component)
                                .get(), new com.raltevo.android.vhbuildertools.appconfig.AppConfig2(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.getContextCache(component))),
                                (com.raltevo.android.vhbuildertools.resources2.ResourceProvider) AppComponentImpl.o0(component).get(),
                                (AnalyticsTracker2) AppComponentImpl.v(component).get(),
                                (com.raltevo.android.vhbuildertools.analytics42.AnalyticsTracker) AppComponentImpl.w(component).get(),
                                (com.raltevo.android.vhbuildertools.auth3.AuthRepository) AppComponentImpl.l(component).get(),
                                (com.raltevo.android.vhbuildertools.login4.LoginService) AppComponentImpl.z0(component).get(),
                                (com.raltevo.android.vhbuildertools.preferences2.AppPreferences) AppComponentImpl.D0(component).get(), AppComponentImpl.W0(component),
                                (com.raltevo.android.vhbuildertools.schedulers2.SchedulerSource) AppComponentImpl.M(component).get(),
                                (com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider) AppComponentImpl.F(component).get(),
                                (EventRelay) AppComponentImpl.p0(component).get());
                    case 20:
                        // This is the widest branch, and it mixes values from both components.
                        // Three ViewModelComponentImpl accessors are passed side by side, and
                        // their order must follow the constructor of main.d.
                        return new com.mivazo.frequentflyer.scenes.main.MainViewModel((AnalyticsTracker2) AppComponentImpl.v(component)
                                .get(), AppComponentImpl.W0(component), ViewModelComponentImpl.g(viewModelComponent),
                                ViewModelComponentImpl.d(viewModelComponent), ViewModelComponentImpl.f(viewModelComponent),
                                AppComponentImpl.S0(component),
                                (NotificationCampaignProvider) AppComponentImpl.i0(component).get(),
                                (com.raltevo.android.vhbuildertools.auth3.AuthRepository) AppComponentImpl.l(component).get(),
                                (com.raltevo.android.vhbuildertools.preferences2.AppPreferences) AppComponentImpl.D0(component).get(),
                                (com.raltevo.android.vhbuildertools.preferences.SecurePreferences) AppComponentImpl.o(component).get(),
                                (com.raltevo.android.vhbuildertools.schedulers2.SchedulerSource) AppComponentImpl.M(component).get(),
                                (com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider) AppComponentImpl.F(component).get(),
                                (com.raltevo.android.vhbuildertools.eligibility.EligibilityService) AppComponentImpl.Q(component).get(), ViewModelComponentImpl.e(viewModelComponent),
                                (com.raltevo.android.vhbuildertools.featureflags.FeatureFlagSource) AppComponentImpl.N(component).get(),
                                (com.raltevo.android.vhbuildertools.auth4.AuthInterceptor) AppComponentImpl.C(component).get());
                    case 21:
                        return new com.raltevo.android.vhbuildertools.digitalcard2.DigitalCardViewModel((AnalyticsTracker2) AppComponentImpl.v(component)
                                .get(), (com.raltevo.android.vhbuildertools.preferences.SecurePreferences) AppComponentImpl.o(component).get(),
                                (com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider) AppComponentImpl.F(component).get());
                    case 22:
                        return new com.mivazo.frequentflyer.scenes.manualoriginselection.ManualOriginSelectionViewModel((com.raltevo.android.vhbuildertools.analytics7.AnalyticsTracker) AppComponentImpl.v(component)
                                .get(), AppComponentImpl.W0(component), (com.raltevo.android.vhbuildertools.schedulers2.SchedulerSource) AppComponentImpl.M(component).get(),
                                (com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider) AppComponentImpl.F(component).get());
                    case 23:
                        return new com.mivazo.frequentflyer.scenes.offers.estore.merchantdetails.MerchantDetailsViewModel(AppComponentImpl.W0(component),
                                (AnalyticsTracker2) AppComponentImpl.v(component).get(),
                                (com.raltevo.android.vhbuildertools.analytics42.AnalyticsTracker) AppComponentImpl.w(component).get(),
                                (com.raltevo.android.vhbuildertools.resources2.ResourceProvider) AppComponentImpl.o0(component).get(),
                                (com.raltevo.android.vhbuildertools.schedulers2.SchedulerSource) AppComponentImpl.M(component).get(),
                                (com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider) AppComponentImpl.F(component).get(),
                                (com.raltevo.android.vhbuildertools.eligibility.EligibilityService) AppComponentImpl.Q(component).get(),
                                (com.raltevo.android.vhbuildertools.user.GetFirstNameUseCase) AppComponentImpl.getBinding96Provider(component).get());
                    case 24:
                        // This view model depends on one value only. Adding arguments here
                        // requires changing its constructor to match.
                        return new com.raltevo.android.vhbuildertools.partnerterms.PartnerViewModel((AnalyticsTracker2) AppComponentImpl.v(component)
                                .get());
                    case 25:
                        // This branch takes S0 directly and the i0 value through .get(), the same
                        // pairing used in cases 20 and 26. Keep the two in that form if either
                        // provider changes.
                        return new com.mivazo.frequentflyer.scenes.notifications.NotificationViewModel((com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider) AppComponentImpl.F(component)
                                .get(), (com.raltevo.android.vhbuildertools.eligibility.EligibilityService) AppComponentImpl.Q(component).get(), ViewModelComponentImpl.f(viewModelComponent),
                                new com.raltevo.android.vhbuildertools.app.AppConfig(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.getContextCache(component))),
                                (com.raltevo.android.vhbuildertools.preferences2.AppPreferences) AppComponentImpl.D0(component).get(),
                                (com.raltevo.android.vhbuildertools.auth3.AuthRepository) AppComponentImpl.l(component).get(), AppComponentImpl.S0(component),
                                (NotificationCampaignProvider) AppComponentImpl.i0(component).get());
                    case 26:
                        return new com.raltevo.android.vhbuildertools.gamifiedonboarding2.GamifiedOnboardingViewModel((com.raltevo.android.vhbuildertools.preferences2.AppPreferences) AppComponentImpl.D0(component)
                                .get(), (AnalyticsTracker2) AppComponentImpl.v(component).get(),
                                (com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider) AppComponentImpl.F(component).get(),
                                (com.raltevo.android.vhbuildertools.eligibility.EligibilityService) AppComponentImpl.Q(component).get(),
                                (com.raltevo.android.vhbuildertools.analytics42.AnalyticsTracker) AppComponentImpl.w(component).get(),
                                (com.raltevo.android.vhbuildertools.user.GetFirstNameUseCase) AppComponentImpl.getBinding96Provider(component).get(),
                                new com.raltevo.android.vhbuildertools.app.AppConfig(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.getContextCache(component))),
                                (com.raltevo.android.vhbuildertools.resources2.ResourceProvider) AppComponentImpl.o0(component).get(), ViewModelComponentImpl.e(viewModelComponent),
                                (com.raltevo.android.vhbuildertools.auth3.AuthRepository) AppComponentImpl.l(component).get(), AppComponentImpl.S0(component),
                                (NotificationCampaignProvider) AppComponentImpl.i0(component).get());
                    case 27:
                        // The accessor k of this component is passed second here, whereas most
                        // branches that use k pass it later. Positions follow each constructor
                        // separately, not a shared order.
                        return new com.mivazo.frequentflyer.scenes.offers.offerdetails.OfferDetailsViewModel(AppComponentImpl.W0(component), ViewModelComponentImpl.k(viewModelComponent),
                                (com.raltevo.android.vhbuildertools.eligibility.EligibilityService) AppComponentImpl.Q(component).get(),
                                (com.raltevo.android.vhbuildertools.user.GetFirstNameUseCase) AppComponentImpl.getBinding96Provider(component).get(),
                                (AnalyticsTracker2) AppComponentImpl.v(component).get(),
                                (com.raltevo.android.vhbuildertools.analytics42.AnalyticsTracker) AppComponentImpl.w(component).get(),
                                (com.raltevo.android.vhbuildertools.resources2.ResourceProvider) AppComponentImpl.o0(component).get(),
                                (com.raltevo.android.vhbuildertools.gk.LinkChecker) AppComponentImpl.s0(component).get(),
                                (EventRelay) AppComponentImpl.p0(component).get(),
                                (com.raltevo.android.vhbuildertools.preferences2.AppPreferences) AppComponentImpl.D0(component).get(),
                                (com.raltevo.android.vhbuildertools.schedulers2.SchedulerSource) AppComponentImpl.M(component).get(),
                                (com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider) AppComponentImpl.F(component).get(), viewModelComponent.savedStateHandle);
                    case 28:
                        return new com.raltevo.android.vhbuildertools.fragments.DeepLinkOffersViewModel(AppComponentImpl.W0(component),
                                (AnalyticsTracker2) AppComponentImpl.v(component).get(),
                                (com.raltevo.android.vhbuildertools.schedulers2.SchedulerSource) AppComponentImpl.M(component).get(),
                                (com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider) AppComponentImpl.F(component).get());
                    case 29:
                        return new com.mivazo.frequentflyer.scenes.compose.offer_list.OfferListViewModel(AppComponentImpl.W0(component),
                                (com.raltevo.android.vhbuildertools.nba.NbaCarouselViewModel) AppComponentImpl.b0(component).get(),
                                (AnalyticsTracker2) AppComponentImpl.v(component).get(),
                                (com.raltevo.android.vhbuildertools.analytics42.AnalyticsTracker) AppComponentImpl.w(component).get(),
                                (com.raltevo.android.vhbuildertools.resources2.ResourceProvider) AppComponentImpl.o0(component).get(),
                                (com.raltevo.android.vhbuildertools.schedulers2.SchedulerSource) AppComponentImpl.M(component).get(),
                                (com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider) AppComponentImpl.F(component).get());
                    case 30:
                        return new com.mivazo.frequentflyer.scenes.pin.PinViewModel(AppComponentImpl.W0(component),
                                (AnalyticsTracker2) AppComponentImpl.v(component).get(),
                                (com.raltevo.android.vhbuildertools.resources2.ResourceProvider) AppComponentImpl.o0(component).get(),
                                (com.raltevo.android.vhbuildertools.preferences2.AppPreferences) AppComponentImpl.D0(component).get(),
                                (com.raltevo.android.vhbuildertools.schedulers2.SchedulerSource) AppComponentImpl.M(component).get(),
                                (com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider) AppComponentImpl.F(component).get());
                    case 31:
                        return new com.mivazo.frequentflyer.scenes.pintripdetail.PinTripDetailViewModel((com.raltevo.android.vhbuildertools.resources2.ResourceProvider) AppComponentImpl.o0(component)
                                .get(), AppComponentImpl.W0(component), (AnalyticsTracker2) AppComponentImpl.v(component).get(),
                                (com.raltevo.android.vhbuildertools.analytics42.AnalyticsTracker) AppComponentImpl.w(component).get(),
                                (com.raltevo.android.vhbuildertools.preferences2.AppPreferences) AppComponentImpl.D0(component).get(),
                                (com.raltevo.android.vhbuildertools.schedulers2.SchedulerSource) AppComponentImpl.M(component).get(),
                                (com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider) AppComponentImpl.F(component).get());
                    case 32:
                        return new com.mivazo.frequentflyer.scenes.velocitywebview.pointsbooster.PointsBoosterViewModel((AppConfig) AppComponentImpl.D(component)
                                .get(), AppComponentImpl.W0(component), (com.raltevo.android.vhbuildertools.schedulers2.SchedulerSource) AppComponentImpl.M(component).get(),
                                (com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider) AppComponentImpl.F(component).get());
                    case 33:
                        return new com.mivazo.frequentflyer.scenes.pointsbooster.EventViewModel(AppComponentImpl.W0(component),
                                (AnalyticsTracker2) AppComponentImpl.v(component).get(),
                                (com.raltevo.android.vhbuildertools.schedulers2.SchedulerSource) AppComponentImpl.M(component).get(),
                                (com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider) AppComponentImpl.F(component).get());
                    case 34:
                        return new com.raltevo.android.vhbuildertools.rewardsstore.RewardsStorePresenter(AppComponentImpl.W0(component),
                                (com.raltevo.android.vhbuildertools.resources2.ResourceProvider) AppComponentImpl.o0(component).get(),
                                (AnalyticsTracker2) AppComponentImpl.v(component).get(),
                                (com.raltevo.android.vhbuildertools.analytics42.AnalyticsTracker) AppComponentImpl.w(component).get(),
                                (com.raltevo.android.vhbuildertools.preferences2.AppPreferences) AppComponentImpl.D0(component).get(),
                                (com.raltevo.android.vhbuildertools.schedulers2.SchedulerSource) AppComponentImpl.M(component).get(),
                                (com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider) AppComponentImpl.F(component).get());
                    case 35:
                        return new com.mivazo.frequentflyer.scenes.offers.offerstab.reward.collinson.RewardStoreViewModel((AnalyticsTracker2) AppComponentImpl.v(component)
                                .get(), (com.raltevo.android.vhbuildertools.analytics.AmountCallback) AppComponentImpl.getBinding102Provider(component).get(),
                                (com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider) AppComponentImpl.F(component).get());
                    case 36:
                        return new com.raltevo.android.vhbuildertools.brandsearch.BrandSearchViewModel(AppComponentImpl.W0(component),
                                (AnalyticsTracker2) AppComponentImpl.v(component).get(),
                                (com.raltevo.android.vhbuildertools.resources2.ResourceProvider) AppComponentImpl.o0(component).get(),
                                (com.raltevo.android.vhbuildertools.schedulers2.SchedulerSource) AppComponentImpl.M(component).get(),
                                (com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider) AppComponentImpl.F(component).get(),
                                (com.raltevo.android.vhbuildertools.eligibility.EligibilityService) AppComponentImpl.Q(component).get(),
                                (com.raltevo.android.vhbuildertools.user.GetFirstNameUseCase) AppComponentImpl.getBinding96Provider(component).get());
                    case 37:
                        return new com.raltevo.android.vhbuildertools.hilt3.SecuritySettingsViewModel((com.raltevo.android.vhbuildertools.resources2.ResourceProvider) AppComponentImpl.o0(component)
                                .get(), (com.raltevo.android.vhbuildertools.analytics7.AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(component).get(),
                                (com.raltevo.android.vhbuildertools.preferences2.AppPreferences) AppComponentImpl.D0(component).get(),
                                (com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider) AppComponentImpl.F(component).get());
                    case 38:
                        return new com.raltevo.android.vhbuildertools.fragment.hilt.SettingsViewModel(AppComponentImpl.W0(component),
                                (AnalyticsTracker2) AppComponentImpl.v(component).get(),
                                (com.raltevo.android.vhbuildertools.analytics42.AnalyticsTracker) AppComponentImpl.w(component).get(),
                                (com.raltevo.android.vhbuildertools.resources2.ResourceProvider) AppComponentImpl.o0(component).get(),
                                (AppConfig) AppComponentImpl.D(component).get(),
                                (com.raltevo.android.vhbuildertools.network.AppConfig) AppComponentImpl.z(component).get(),
                                (com.raltevo.android.vhbuildertools.preferences2.AppPreferences) AppComponentImpl.D0(component).get(),
                                (com.raltevo.android.vhbuildertools.schedulers2.SchedulerSource) AppComponentImpl.M(component).get(),
                                (com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider) AppComponentImpl.F(component).get());
                    case 39:
                        return new com.mivazo.frequentflyer.scenes.statuscredits.StatusCreditsViewModel(AppComponentImpl.W0(component),
                                (AnalyticsTracker2) AppComponentImpl.v(component).get(),
                                (com.raltevo.android.vhbuildertools.analytics42.AnalyticsTracker) AppComponentImpl.w(component).get(),
                                (com.raltevo.android.vhbuildertools.resources2.ResourceProvider) AppComponentImpl.o0(component).get(),
                                (com.raltevo.android.vhbuildertools.preferences2.AppPreferences) AppComponentImpl.D0(component).get(),
                                (com.raltevo.android.vhbuildertools.schedulers2.SchedulerSource) AppComponentImpl.M(component).get(),
                                (com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider) AppComponentImpl.F(component).get(),
                                (com.raltevo.android.vhbuildertools.featureflags.FeatureFlagSource) AppComponentImpl.N(component).get());
                    case 40:
                        return new com.mivazo.frequentflyer.scenes.velocity.sunset.ExploreCommand(AppComponentImpl.W0(component),
                                (com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider) AppComponentImpl.F(component).get(),
                                (com.raltevo.android.vhbuildertools.schedulers2.SchedulerSource) AppComponentImpl.M(component).get());
                    case 41:
                        return new com.raltevo.android.vhbuildertools.flags.TermsAndConditionsViewModel(AppComponentImpl.W0(component),
                                (com.raltevo.android.vhbuildertools.schedulers2.SchedulerSource) AppComponentImpl.M(component).get(),
                                (com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider) AppComponentImpl.F(component).get());
                    case 42:
                        return new com.mivazo.frequentflyer.scenes.transactionhistory.TransactionHistoryViewModel(AppComponentImpl.W0(component),
                                (AnalyticsTracker2) AppComponentImpl.v(component).get(),
                                (com.raltevo.android.vhbuildertools.analytics42.AnalyticsTracker) AppComponentImpl.w(component).get(),
                                (com.raltevo.android.vhbuildertools.preferences2.AppPreferences) AppComponentImpl.D0(component).get(),
                                (com.raltevo.android.vhbuildertools.preferences.SecurePreferences) AppComponentImpl.o(component).get(),
                                (com.raltevo.android.vhbuildertools.resources2.ResourceProvider) AppComponentImpl.o0(component).get(),
                                (com.raltevo.android.vhbuildertools.schedulers2.SchedulerSource) AppComponentImpl.M(component).get(),
                                (com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider) AppComponentImpl.F(component).get(),
                                (com.raltevo.android.vhbuildertools.featureflags.FeatureFlagSource) AppComponentImpl.N(component).get());
                    case 43:
                        // Same argument layout as case 19, except that the C provider's value
                        // takes the sixth and seventh positions in place of two others. The
                        // constructor of login.h fixes this order.
                        return new com.mivazo.frequentflyer.scenes.login.LoginViewModel2((AppConfig) AppComponentImpl.D(component)
                                .get(), new com.raltevo.android.vhbuildertools.appconfig.AppConfig2(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.getContextCache(component))),
                                (com.raltevo.android.vhbuildertools.resources2.ResourceProvider) AppComponentImpl.o0(component).get(),
                                (AnalyticsTracker2) AppComponentImpl.v(component).get(),
                                (com.raltevo.android.vhbuildertools.analytics42.AnalyticsTracker) AppComponentImpl.w(component).get(),
                                (com.raltevo.android.vhbuildertools.auth4.AuthInterceptor) AppComponentImpl.C(component).get(),
                                (com.raltevo.android.vhbuildertools.preferences2.AppPreferences) AppComponentImpl.D0(component).get(), AppComponentImpl.W0(component),
                                (com.raltevo.android.vhbuildertools.schedulers2.SchedulerSource) AppComponentImpl.M(component).get(),
                                (com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider) AppComponentImpl.F(component).get(),
                                (EventRelay) AppComponentImpl.p0(component).get());
                    case 44:
                        return new com.mivazo.frequentflyer.scenes.velocitywebview.WebViewViewModel((AppConfig) AppComponentImpl.D(component)
                                .get(), AppComponentImpl.W0(component), (AnalyticsTracker2) AppComponentImpl.v(component).get(),
                                (com.raltevo.android.vhbuildertools.schedulers2.SchedulerSource) AppComponentImpl.M(component).get(),
                                (com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider) AppComponentImpl.F(component).get());
                    case 45:
                        return new com.mivazo.frequentflyer.scenes.offers.alloffers.AllOffersViewModel(AppComponentImpl.W0(component),
                                (AnalyticsTracker2) AppComponentImpl.v(component).get(),
                                (com.raltevo.android.vhbuildertools.analytics42.AnalyticsTracker) AppComponentImpl.w(component).get(),
                                (com.raltevo.android.vhbuildertools.resources2.ResourceProvider) AppComponentImpl.o0(component).get(),
                                (com.raltevo.android.vhbuildertools.schedulers2.SchedulerSource) AppComponentImpl.M(component).get(),
                                (com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider) AppComponentImpl.F(component).get(), ViewModelComponentImpl.k(viewModelComponent),
                                (com.raltevo.android.vhbuildertools.eligibility.EligibilityService) AppComponentImpl.Q(component).get(),
                                (com.raltevo.android.vhbuildertools.user.GetFirstNameUseCase) AppComponentImpl.getBinding96Provider(component).get());
                    case 46:
                        // This is the last id in use. A new view model needs the next id, a
                        // matching case above the default, and a provider created with that id.
                        return new com.raltevo.android.vhbuildertools.hilt4.WhatsNewViewModel((com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider) AppComponentImpl.F(component)
                                .get(), (AnalyticsTracker2) AppComponentImpl.v(component).get(),
                                (com.raltevo.android.vhbuildertools.analytics42.AnalyticsTracker) AppComponentImpl.w(component).get(), ViewModelComponentImpl.getAppVersionWriter(viewModelComponent));
                    default:
                        // An id outside 0 to 46 is not rejected when the provider is created. It
                        // throws AssertionError carrying the id on the first get(), so a bad id
                        // shows up only when that view model is requested.
                        throw new AssertionError(providerId);
                }
            }
        }

        private dagger.internal.Provider C;
        private dagger.internal.Provider D;
        private dagger.internal.Provider E;
        private dagger.internal.Provider F;
        private dagger.internal.Provider K;
        private dagger.internal.Provider M;
        private dagger.internal.Provider N;
        private dagger.internal.Provider P;
        private dagger.internal.Provider Q;
        private dagger.internal.Provider d;
        private dagger.internal.Provider e;
        private dagger.internal.Provider f;
        private dagger.internal.Provider g;
        private dagger.internal.Provider h;
        private dagger.internal.Provider i;
        private dagger.internal.Provider k;
        private dagger.internal.Provider n;
        private dagger.internal.Provider p;
        private dagger.internal.Provider q;
        private dagger.internal.Provider r;
        private dagger.internal.Provider v;
        private dagger.internal.Provider w;
        private dagger.internal.Provider y;
        private dagger.internal.Provider z;
        private final ViewModelComponentImpl self = this;

}

  /**
   * Activity-level component. It injects each listed activity type and exposes its modules and
   * providers to child components through the static getters.
   */
  private static final class ActivityComponentImpl extends com.raltevo.android.vhbuildertools.kj.m0 implements
      com.raltevo.android.vhbuildertools.pintrip.PinTripDetailInjector {
    /**
     * These four providers are not final. Every method that calls get() on them needs them
     * assigned on this instance first; a null field throws NullPointerException at the call.
     */
    private dagger.internal.Provider sharedBookingProvider;

    private dagger.internal.Provider pointsBoosterProvider;

    private dagger.internal.Provider scopedDependencyProvider;

    private dagger.internal.Provider tripDataProvider;

    private final AppComponentImpl component;

    /**
     * The module fields are final and are read by child components only through the static getters
     * below.
     */
    private final com.raltevo.android.vhbuildertools.destinations.DestinationsModule screenModule;

    private final Activity activity;

    private final com.raltevo.android.vhbuildertools.digitalcard.DigitalCardModule contentModule;

    private final com.raltevo.android.vhbuildertools.providers.ActivityProviders activityModule;

    private final com.raltevo.android.vhbuildertools.digitalcardonboarding.DigitalCardOnBoardingModule presenterModule;

    private final com.raltevo.android.vhbuildertools.linkbooking.LinkBookingModule viewModelModule;

    /**
     * This activity receives only the analytics dependency. It does not get the shared
     * user-session, configuration and router setup that most activities below receive.
     */
    private NBAOffersVerticalListActivity injectNBAOffersVerticalListActivity2(
        NBAOffersVerticalListActivity activity) {
      activity.rxBus = (EventRelay) AppComponentImpl.analyticsProvider(component).get();
      return activity;
    }

    /**
     * This is the common four-step setup: user session, app configuration, router, then analytics.
     * The same sequence is repeated in most activity injectors, so a change to the shared set must
     * be made in each of them.
     */
    private NotificationSplashActivity injectNotificationSplashActivity2(
        NotificationSplashActivity activity) {
      com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectNavigator(activity,
          (AnalyticsTracker2) AppComponentImpl.userSessionProvider(component).get());
      com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectSessionStore(activity, AppComponentImpl.appConfiguration(component));
      com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectAnalytics(activity,
          (DeepLinkRouter) AppComponentImpl.routerProvider(component).get());
      com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectTracker(activity,
          (EventRelay) AppComponentImpl.analyticsProvider(component).get());
      return activity;
    }

    private OfferDetailsActivity injectOfferDetailsActivity2(OfferDetailsActivity activity) {
      com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectNavigator(activity,
          (AnalyticsTracker2) AppComponentImpl.userSessionProvider(component).get());
      com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectSessionStore(activity, AppComponentImpl.appConfiguration(component));
      com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectAnalytics(activity,
          (DeepLinkRouter) AppComponentImpl.routerProvider(component).get());
      com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectTracker(activity,
          (EventRelay) AppComponentImpl.analyticsProvider(component).get());
      return activity;
    }

    /**
     * The shared four setters run first, and the presenter is added last.
     */
    private OnBoardingComponentActivity injectOnBoardingComponentActivity2(
        OnBoardingComponentActivity activity) {
      com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectNavigator(activity,
          (AnalyticsTracker2) AppComponentImpl.userSessionProvider(component).get());
      com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectSessionStore(activity, AppComponentImpl.appConfiguration(component));
      com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectAnalytics(activity,
          (DeepLinkRouter) AppComponentImpl.routerProvider(component).get());
      com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectTracker(activity,
          (EventRelay) AppComponentImpl.analyticsProvider(component).get());
      // createOnBoardingHelper() is called once per injection, so each activity instance
      // gets whatever that call returns at that moment.
      activity.presenter = createOnBoardingHelper();
      return activity;
    }

    private PinActivity injectPinActivity2(PinActivity activity) {
      com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectNavigator(activity,
          (AnalyticsTracker2) AppComponentImpl.userSessionProvider(component).get());
      com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectSessionStore(activity, AppComponentImpl.appConfiguration(component));
      com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectAnalytics(activity,
          (DeepLinkRouter) AppComponentImpl.routerProvider(component).get());
      com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectTracker(activity,
          (EventRelay) AppComponentImpl.analyticsProvider(component).get());
      return activity;
    }

    /**
     * This activity takes its trip data and shared booking from this activity component's own
     * providers, not from the app component.
     */
    private PinTripDetailActivity injectPinTripDetailActivity2(PinTripDetailActivity activity) {
      com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectNavigator(activity,
          (AnalyticsTracker2) AppComponentImpl.userSessionProvider(component).get());
      com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectSessionStore(activity, AppComponentImpl.appConfiguration(component));
      com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectAnalytics(activity,
          (DeepLinkRouter) AppComponentImpl.routerProvider(component).get());
      com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectTracker(activity,
          (EventRelay) AppComponentImpl.analyticsProvider(component).get());
      // The presenter is set before the trip data and booking objects. All three come from this
      // component, so tripDataProvider and sharedBookingProvider must be assigned before this
      // runs.
      com.raltevo.android.vhbuildertools.pintrip.PinTripDetailBindings.setPresenter(activity, pinTripDetailPresenter());
      com.raltevo.android.vhbuildertools.pintrip.PinTripDetailBindings.setNavigator(activity,
          (com.raltevo.android.vhbuildertools.customtabs2.ChromeTabsProvider) tripDataProvider.get());
      // RetrieveBookingActivity reads the same sharedBookingProvider field, so both activities get
      // their booking object from one provider.
      com.raltevo.android.vhbuildertools.pintrip.PinTripDetailBindings.setLoader(activity,
          (androidx.biometric.BiometricManager) sharedBookingProvider.get());
      return activity;
    }

    private PointsBoosterOnBoardingActivity injectPointsBoosterOnBoardingActivity2(
        PointsBoosterOnBoardingActivity activity) {
      com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectNavigator(activity,
          (AnalyticsTracker2) AppComponentImpl.userSessionProvider(component).get());
      com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectSessionStore(activity, AppComponentImpl.appConfiguration(component));
      com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectAnalytics(activity,
          (DeepLinkRouter) AppComponentImpl.routerProvider(component).get());
      com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectTracker(activity,
          (EventRelay) AppComponentImpl.analyticsProvider(component).get());
      return activity;
    }

    private PointsBoosterWebViewActivity injectPointsBoosterWebViewActivity2(
        PointsBoosterWebViewActivity activity) {
      com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectNavigator(activity,
          (AnalyticsTracker2) AppComponentImpl.userSessionProvider(component).get());
      com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectSessionStore(activity, AppComponentImpl.appConfiguration(component));
      com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectAnalytics(activity,
          (DeepLinkRouter) AppComponentImpl.routerProvider(component).get());
      com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectTracker(activity,
          (EventRelay) AppComponentImpl.analyticsProvider(component).get());
      com.raltevo.android.vhbuildertools.pointsbooster.PointsBoosterWebViewMembersInjector.injectPresenter(activity,
          (com.raltevo.android.vhbuildertools.errors2.ErrorHandler) pointsBoosterProvider.get());
      return activity;
    }

    /**
     * This injector needs the retrieve-booking presenter and the shared booking provider on top of
     * the four common setters.
     */
    private RetrieveBookingActivity injectRetrieveBookingActivity2(RetrieveBookingActivity activity) {
      com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectNavigator(activity,
          (AnalyticsTracker2) AppComponentImpl.userSessionProvider(component).get());
      com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectSessionStore(activity, AppComponentImpl.appConfiguration(component));
      com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectAnalytics(activity,
          (DeepLinkRouter) AppComponentImpl.routerProvider(component).get());
      com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectTracker(activity,
          (EventRelay) AppComponentImpl.analyticsProvider(component).get());
      com.raltevo.android.vhbuildertools.injection.booking.RetrieveBookingInjections.injectBookingView(activity, createBookingRepository());
      com.raltevo.android.vhbuildertools.injection.booking.RetrieveBookingInjections.injectHandler(activity,
          (androidx.biometric.BiometricManager) sharedBookingProvider.get());
      return activity;
    }

    // Static accessors below expose this component's state to the other components of the graph.
    static dagger.internal.Provider zjAProvider(ActivityComponentImpl activityComponent) {
      return activityComponent.analyticsProvider;
    }

    static dagger.internal.Provider xjAProvider(ActivityComponentImpl activityComponent) {
      return activityComponent.mainPresenter;
    }

    static Activity getActivity(ActivityComponentImpl activityComponent) {
      return activityComponent.activity;
    }

    /**
     * The web session comes from the app component, the same provider VelocityWebViewActivity and
     * VFFLoginActivity use.
     */
    private RewardStoreWebViewActivity injectRewardStoreWebViewActivity2(
        RewardStoreWebViewActivity activity) {
      com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectNavigator(activity,
          (AnalyticsTracker2) AppComponentImpl.userSessionProvider(component).get());
      com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectSessionStore(activity, AppComponentImpl.appConfiguration(component));
      com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectAnalytics(activity,
          (DeepLinkRouter) AppComponentImpl.routerProvider(component).get());
      com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectTracker(activity,
          (EventRelay) AppComponentImpl.analyticsProvider(component).get());
      com.raltevo.android.vhbuildertools.injection.webview.WebViewInjections.injectBridge(activity,
          (com.raltevo.android.vhbuildertools.preferences2.AppPreferences) AppComponentImpl.webSessionProvider(component).get());
      return activity;
    }

    static com.raltevo.android.vhbuildertools.providers.ActivityProviders getActivityModule(
        ActivityComponentImpl activityComponent) {
      return activityComponent.activityModule;
    }

    /**
     * The four members that every BaseActivity gets, for the activities below that get nothing
     * else.
     */
    private void injectCommon(com.mivazo.frequentflyer.scenes.base.BaseActivity activity) {
      com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectNavigator(activity,
          (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(component).get());
      com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectSessionStore(activity, AppComponentImpl.sessionStore(component));
      com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectAnalytics(activity,
          (DeepLinkRouter) AppComponentImpl.deepLinkRouterProvider(component).get());
      com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectTracker(activity,
          (EventRelay) AppComponentImpl.eventRelayProvider(component).get());
    }

    @Override
    public void inject(com.mivazo.frequentflyer.scenes.editaccount.EditAccountActivity activity) {
      injectCommon(activity);
    }

    @Override
    public void inject(AppIconPickerActivity activity) {
      injectAppIconPicker(activity);
    }

    @Override
    public void injectBrandDetailActivity(BrandDetailActivity activity) {
      injectBrandDetail(activity);
    }

    @Override
    public void inject(ContactUsActivity activity) {
      injectContactUs(activity);
    }

    @Override
    public void injectDeleteMembership(com.mivazo.frequentflyer.scenes.velocitywebview.deletemembership.DeleteMembershipWebViewActivity activity) {
      injectDeleteMembershipFlowWebView(activity);
    }

    @Override
    public void injectCardOptInWebView(CardOptInWebViewActivity activity) {
      injectCardOptInWebView2(activity);
    }

    @Override
    public void inject(com.mivazo.frequentflyer.scenes.offers.offerstab.reward.common.CommonStoreWebViewActivity activity) {
      injectCommonStoreWebView(activity);
    }

    @Override
    public void injectDigitalCardActivity(DigitalCardActivity activity) {
      injectDigitalCard(activity);
    }

    @Override
    public void injectDigitalCardOnBoardingActivity(com.mivazo.frequentflyer.scenes.digitalcard.onboarding.DigitalCardOnBoardingActivity activity) {
      injectCommon(activity);
      activity.presenter = createLinksHelper();
    }

    @Override
    public void injectRetrieveBooking(RetrieveBookingActivity activity) {
      injectRetrieveBookingActivity2(activity);
    }

    @Override
    public void injectLegalActivity(com.mivazo.frequentflyer.scenes.settings.legal.LegalActivity activity) {
      injectCommon(activity);
      activity.presenter = createSettingsStore();
    }

    @Override
    public void inject(PinTripDetailActivity activity) {
      injectPinTripDetailActivity2(activity);
    }

    @Override
    public void inject(com.mivazo.frequentflyer.scenes.linkbooking.LinkBookingActivity activity) {
      injectCommon(activity);
      activity.listPassengerTypesFactory = viewModelModule.provideLinkNumberSource();
      activity.presenter = viewModelModule.providePresenter(linkBookingViewModel());
    }

    @Override
    public void injectActivity(com.mivazo.frequentflyer.scenes.offers.estore.merchantdetails.MerchantDetailsActivity activity) {
      injectCommon(activity);
    }

    @Override
    public void injectActivity(OfferDetailsActivity activity) {
      injectOfferDetailsActivity2(activity);
    }

    @Override
    public void inject(PointsBoosterOnBoardingActivity activity) {
      injectPointsBoosterOnBoardingActivity2(activity);
    }

    @Override
    public void inject(RewardStoreWebViewActivity activity) {
      injectRewardStoreWebViewActivity2(activity);
    }

    @Override
    public void injectManualOriginSelectionActivity(com.mivazo.frequentflyer.scenes.manualoriginselection.ManualOriginSelectionActivity activity) {
      injectCommon(activity);
    }

    // Screens on VMBaseViewBindingActivity get BaseActivity's four members; the e-store redirect
    // screen also gets its presenter.
    @Override
    public void inject(com.mivazo.frequentflyer.scenes.explorefilters.ExploreFiltersActivity activity) {
      injectCommon(activity);
    }

    @Override
    public void injectActivity(com.mivazo.frequentflyer.scenes.exploretrip.ExploreTripActivity activity) {
      injectCommon(activity);
    }

    @Override
    public void injectMaintenanceActivity(com.mivazo.frequentflyer.scenes.maintenance.MaintenanceActivity activity) {
      injectCommon(activity);
    }

    @Override
    public void injectSearchBrandsActivity(SearchBrandsActivity activity) {
      injectSearchBrandsActivity2(activity);
    }

    @Override
    public void injectMerchantDetailsTermsAndConditionsActivity(
        com.mivazo.frequentflyer.scenes.offers.estore.merchantdetails.termsconditions.MerchantDetailsTermsAndConditionsActivity activity) {
      injectCommon(activity);
    }

    @Override
    public void inject(com.mivazo.frequentflyer.scenes.offers.estore.redirectscreen.EStoreRedirectActivity activity) {
      injectCommon(activity);
      com.raltevo.android.vhbuildertools.estoreredirect.EStoreRedirectMembersInjector.injectPresenter(activity, createRouter());
    }

    @Override
    public void injectRouteActivity(RouteActivity activity) {
      injectRouteActivity2(activity);
    }

    /**
     * RouteActivity skips the common four-step setup. It gets the configuration, the deep-link
     * handler and the router, but no user session or analytics.
     */
    @Override
    public void onMainActivity(com.mivazo.frequentflyer.scenes.main.MainActivity activity) {
      injectMainActivity2(activity);
    }

    @Override
    public void injectLoginActivity(com.mivazo.frequentflyer.scenes.login.LoginActivity activity) {
      injectCommon(activity);
    }

    @Override
    public void injectVFFLoginActivity(VFFLoginActivity activity) {
      injectVFFLoginActivity2(activity);
    }

    @Override
    public void injectDestinationsActivity(DestinationsActivity activity) {
      injectDestinations(activity);
    }

    @Override
    public void injectNBAOffersVerticalListActivity(NBAOffersVerticalListActivity activity) {
      injectNBAOffersVerticalListActivity2(activity);
    }

    @Override
    public void injectStatusCreditsActivity(StatusCreditsActivity activity) {
      injectStatusCreditsActivity2(activity);
    }

    @Override
    public void injectTransactionHistoryActivity(TransactionHistoryActivity activity) {
      injectTransactionHistoryActivity2(activity);
    }

    @Override
    public void inject(SecuritySettingsActivity activity) {
      injectSecuritySettingsActivity2(activity);
    }

    @Override
    public void inject(PointsBoosterWebViewActivity activity) {
      injectPointsBoosterWebViewActivity2(activity);
    }

    @Override
    public void injectVelocityWebView(VelocityWebViewActivity activity) {
      injectVelocityWebViewActivity2(activity);
    }

    @Override
    public void inject(ViewAllOffersActivity activity) {
      injectViewAllOffersActivity2(activity);
    }

    @Override
    public void injectNotificationSplashActivity(NotificationSplashActivity activity) {
      injectNotificationSplashActivity2(activity);
    }

    @Override
    public void injectAppOnBoardingActivity(AppOnBoardingActivity activity) {
      injectAppOnBoarding(activity);
    }

    @Override
    public void injectOnBoardingComponentActivity(OnBoardingComponentActivity activity) {
      injectOnBoardingComponentActivity2(activity);
    }

    @Override
    public void injectPinActivity(PinActivity activity) {
      injectPinActivity2(activity);
    }

    /**
     * Supplies the activity-scoped binding that its id selects; initializeProviders wraps each one
     * in DoubleCheck, so each binding is built once per activity.
     */
    private static final class SwitchingProvider implements dagger.internal.Provider {
      private final AppComponentImpl component;
      private final ActivityRetainedComponentImpl activityRetainedComponent;
      private final ActivityComponentImpl activityComponent;
      private final int id;

      SwitchingProvider(AppComponentImpl component, ActivityRetainedComponentImpl activityRetainedComponent,
          ActivityComponentImpl activityComponent, int id) {
        this.component = component;
        this.activityRetainedComponent = activityRetainedComponent;
        this.activityComponent = activityComponent;
        this.id = id;
      }

      @Override
      public Object get() {
        switch (id) {
          case 0:
            return activityComponent.createDestinationsPresenter();
          case 1:
            return activityComponent.screenModule.provideView(activityComponent.activity);
          case 2:
            return activityComponent.screenModule.provideGlobe();
          case 3:
            return activityComponent.createDigitalCardPresenter();
          case 4:
            return activityComponent.contentModule.provideView(activityComponent.activity);
          case 7:
            return activityComponent.presenterModule.provideView(activityComponent.activity);
          case 5:
            return com.raltevo.android.vhbuildertools.providers.ChannelProvider.provideChannel(activityComponent.activityModule,
                activityComponent.activity);
          case 6:
            return com.raltevo.android.vhbuildertools.providers.CarouselProvider.provideCarousel(activityComponent.activityModule,
                (com.raltevo.android.vhbuildertools.resources2.ResourceProvider) AppComponentImpl.erAProvider(component).get(),
                AppComponentImpl.dashboardRepository(component), activityComponent.activity,
                (DeepLinkRouter) AppComponentImpl.deepLinkRouterProvider(component).get());
          case 9:
            return com.raltevo.android.vhbuildertools.linkbooking.LinkBookingScreenProvider.provideScreen(
                activityComponent.viewModelModule, activityComponent.activity);
          case 11:
            return com.raltevo.android.vhbuildertools.providers.OffersProvider.provideOffers(activityComponent.activityModule,
                activityComponent.activity);
          case 13:
            return androidx.biometric.BiometricManager.from(activityComponent.activity);
          default:
            throw new AssertionError(id);
        }
      }
    }

    @Override
    public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentComponentBuilder(component, activityComponent, this);
    }

    /**
     * The activity's view model factory knows every Hilt view model by its key; the view models
     * themselves come from a new view model component each time.
     */
    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
          dagger.internal.LazyClassKeyMap.of(dagger.internal.MapBuilder.<String, Boolean>newMapBuilder(47)
              .put(ViewModelComponentImpl.LazyClassKeyProvider.viewModelKey0, Boolean.TRUE)
              .put(ViewModelComponentImpl.LazyClassKeyProvider.viewModelKey1, Boolean.TRUE)
              .put(ViewModelComponentImpl.LazyClassKeyProvider.viewModelKey2, Boolean.TRUE)
              .put(ViewModelComponentImpl.LazyClassKeyProvider.viewModelKey3, Boolean.TRUE)
              .put(ViewModelComponentImpl.LazyClassKeyProvider.viewModelKey4, Boolean.TRUE)
              .put(ViewModelComponentImpl.LazyClassKeyProvider.viewModelKey5, Boolean.TRUE)
              .put(ViewModelComponentImpl.LazyClassKeyProvider.viewModelKey6, Boolean.TRUE)
              .put(ViewModelComponentImpl.LazyClassKeyProvider.viewModelKey7, Boolean.TRUE)
              .put(ViewModelComponentImpl.LazyClassKeyProvider.viewModelKey8, Boolean.TRUE)
              .put(ViewModelComponentImpl.LazyClassKeyProvider.viewModelKey9, Boolean.TRUE)
              .put(ViewModelComponentImpl.LazyClassKeyProvider.viewModelKey10, Boolean.TRUE)
              .put(ViewModelComponentImpl.LazyClassKeyProvider.viewModelKey11, Boolean.TRUE)
              .put(ViewModelComponentImpl.LazyClassKeyProvider.viewModelKey12, Boolean.TRUE)
              .put(ViewModelComponentImpl.LazyClassKeyProvider.viewModelKey13, Boolean.TRUE)
              .put(ViewModelComponentImpl.LazyClassKeyProvider.viewModelKey14, Boolean.TRUE)
              .put(ViewModelComponentImpl.LazyClassKeyProvider.viewModelKey60, Boolean.TRUE)
              .put(ViewModelComponentImpl.LazyClassKeyProvider.viewModelKey15, Boolean.TRUE)
              .put(ViewModelComponentImpl.LazyClassKeyProvider.viewModelKey16, Boolean.TRUE)
              .put(ViewModelComponentImpl.LazyClassKeyProvider.viewModelKey17, Boolean.TRUE)
              .put(ViewModelComponentImpl.LazyClassKeyProvider.viewModelKey18, Boolean.TRUE)
              .put(ViewModelComponentImpl.LazyClassKeyProvider.viewModelKey19, Boolean.TRUE)
              .put(ViewModelComponentImpl.LazyClassKeyProvider.viewModelKey20, Boolean.TRUE)
              .put(ViewModelComponentImpl.LazyClassKeyProvider.viewModelKey21, Boolean.TRUE)
              .put(ViewModelComponentImpl.LazyClassKeyProvider.viewModelKey22, Boolean.TRUE)
              .put(ViewModelComponentImpl.LazyClassKeyProvider.viewModelKey23, Boolean.TRUE)
              .put(ViewModelComponentImpl.LazyClassKeyProvider.viewModelKey24, Boolean.TRUE)
              .put(ViewModelComponentImpl.LazyClassKeyProvider.viewModelKey25, Boolean.TRUE)
              .put(ViewModelComponentImpl.LazyClassKeyProvider.viewModelKey26, Boolean.TRUE)
              .put(ViewModelComponentImpl.LazyClassKeyProvider.viewModelKey27, Boolean.TRUE)
              .put(ViewModelComponentImpl.LazyClassKeyProvider.viewModelKey28, Boolean.TRUE)
              .put(ViewModelComponentImpl.LazyClassKeyProvider.viewModelKey29, Boolean.TRUE)
              .put(ViewModelComponentImpl.LazyClassKeyProvider.viewModelKey30, Boolean.TRUE)
              .put(ViewModelComponentImpl.LazyClassKeyProvider.viewModelKey31, Boolean.TRUE)
              .put(ViewModelComponentImpl.LazyClassKeyProvider.viewModelKey32, Boolean.TRUE)
              .put(ViewModelComponentImpl.LazyClassKeyProvider.viewModelKey33, Boolean.TRUE)
              .put(ViewModelComponentImpl.LazyClassKeyProvider.viewModelKey34, Boolean.TRUE)
              .put(ViewModelComponentImpl.LazyClassKeyProvider.viewModelKey35, Boolean.TRUE)
              .put(ViewModelComponentImpl.LazyClassKeyProvider.viewModelKey36, Boolean.TRUE)
              .put(ViewModelComponentImpl.LazyClassKeyProvider.viewModelKey37, Boolean.TRUE)
              .put(ViewModelComponentImpl.LazyClassKeyProvider.viewModelKey38, Boolean.TRUE)
              .put(ViewModelComponentImpl.LazyClassKeyProvider.viewModelKey39, Boolean.TRUE)
              .put(ViewModelComponentImpl.LazyClassKeyProvider.viewModelKey40, Boolean.TRUE)
              .put(ViewModelComponentImpl.LazyClassKeyProvider.viewModelKey41, Boolean.TRUE)
              .put(ViewModelComponentImpl.LazyClassKeyProvider.viewModelKey42, Boolean.TRUE)
              .put(ViewModelComponentImpl.LazyClassKeyProvider.viewModelKey43, Boolean.TRUE)
              .put(ViewModelComponentImpl.LazyClassKeyProvider.viewModelKey44, Boolean.TRUE)
              .put(ViewModelComponentImpl.LazyClassKeyProvider.viewModelKey45, Boolean.TRUE)
              .put(ViewModelComponentImpl.LazyClassKeyProvider.viewModelKey46, Boolean.TRUE)
              .build()),
          new ViewModelCBuilder(component, activityComponent));
    }

    private com.mivazo.frequentflyer.scenes.main.MainActivity injectMainActivity2(com.mivazo.frequentflyer.scenes.main.MainActivity activity) {
      com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectNavigator(activity,
          (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(component).get());
      com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectSessionStore(activity, AppComponentImpl.sessionStore(component));
      com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectAnalytics(activity,
          (DeepLinkRouter) AppComponentImpl.deepLinkRouterProvider(component).get());
      com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectTracker(activity,
          (EventRelay) AppComponentImpl.eventRelayProvider(component).get());
      com.mivazo.frequentflyer.scenes.main.MainActivity_MembersInjector.injectChromeTabsProvider(activity,
          (com.raltevo.android.vhbuildertools.customtabs2.ChromeTabsProvider) mainPresenter.get());
      com.mivazo.frequentflyer.scenes.main.MainActivity_MembersInjector.injectErrorHandler(activity,
          (com.raltevo.android.vhbuildertools.errors2.ErrorHandler) analyticsProvider.get());
      com.mivazo.frequentflyer.scenes.main.MainActivity_MembersInjector.injectResourceProvider(activity,
          (com.raltevo.android.vhbuildertools.resources2.ResourceProvider) AppComponentImpl.o0(component).get());
      return activity;
    }

    private RouteActivity injectRouteActivity2(RouteActivity activity) {
      com.mivazo.frequentflyer.navigation.RouteActivity_MembersInjector.injectSharedPreferences(activity, AppComponentImpl.appConfiguration(component));
      com.mivazo.frequentflyer.navigation.RouteActivity_MembersInjector.injectDataStoreSharedPreferences(activity,
          (com.raltevo.android.vhbuildertools.preferences.SecurePreferences) AppComponentImpl.deepLinkHandlerProvider(component).get());
      com.mivazo.frequentflyer.navigation.RouteActivity_MembersInjector.injectNavigator(activity,
          (DeepLinkRouter) AppComponentImpl.routerProvider(component).get());
      return activity;
    }

    static com.raltevo.android.vhbuildertools.destinations.DestinationsModule getScreenModule(
        ActivityComponentImpl activityComponent) {
      return activityComponent.screenModule;
    }

    private SearchBrandsActivity injectSearchBrandsActivity2(SearchBrandsActivity activity) {
      com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectNavigator(activity,
          (AnalyticsTracker2) AppComponentImpl.userSessionProvider(component).get());
      com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectSessionStore(activity, AppComponentImpl.appConfiguration(component));
      com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectAnalytics(activity,
          (DeepLinkRouter) AppComponentImpl.routerProvider(component).get());
      com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectTracker(activity,
          (EventRelay) AppComponentImpl.analyticsProvider(component).get());
      return activity;
    }

    static com.raltevo.android.vhbuildertools.digitalcard.DigitalCardModule getContentModule(
        ActivityComponentImpl activityComponent) {
      return activityComponent.contentModule;
    }

    private SecuritySettingsActivity injectSecuritySettingsActivity2(
        SecuritySettingsActivity activity) {
      com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectNavigator(activity,
          (AnalyticsTracker2) AppComponentImpl.userSessionProvider(component).get());
      com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectSessionStore(activity, AppComponentImpl.appConfiguration(component));
      com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectAnalytics(activity,
          (DeepLinkRouter) AppComponentImpl.routerProvider(component).get());
      com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectTracker(activity,
          (EventRelay) AppComponentImpl.analyticsProvider(component).get());
      return activity;
    }

    static com.raltevo.android.vhbuildertools.digitalcardonboarding.DigitalCardOnBoardingModule getPresenterModule(
        ActivityComponentImpl activityComponent) {
      return activityComponent.presenterModule;
    }

    private StatusCreditsActivity injectStatusCreditsActivity2(StatusCreditsActivity activity) {
      com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectNavigator(activity,
          (AnalyticsTracker2) AppComponentImpl.userSessionProvider(component).get());
      com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectSessionStore(activity, AppComponentImpl.appConfiguration(component));
      com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectAnalytics(activity,
          (DeepLinkRouter) AppComponentImpl.routerProvider(component).get());
      com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectTracker(activity,
          (EventRelay) AppComponentImpl.analyticsProvider(component).get());
      return activity;
    }

    static com.raltevo.android.vhbuildertools.linkbooking.LinkBookingModule getViewModelModule(
        ActivityComponentImpl activityComponent) {
      return activityComponent.viewModelModule;
    }

    private TransactionHistoryActivity injectTransactionHistoryActivity2(
        TransactionHistoryActivity activity) {
      com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectNavigator(activity,
          (AnalyticsTracker2) AppComponentImpl.userSessionProvider(component).get());
      com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectSessionStore(activity, AppComponentImpl.appConfiguration(component));
      com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectAnalytics(activity,
          (DeepLinkRouter) AppComponentImpl.routerProvider(component).get());
      com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectTracker(activity,
          (EventRelay) AppComponentImpl.analyticsProvider(component).get());
      return activity;
    }

    static dagger.internal.Provider getSharedBookingProvider(
        ActivityComponentImpl activityComponent) {
      return activityComponent.sharedBookingProvider;
    }

    /**
     * The login activity gets only the web session and the router. None of the common
     * user-session, configuration or analytics setters run here.
     */
    private VFFLoginActivity injectVFFLoginActivity2(VFFLoginActivity activity) {
      com.raltevo.android.vhbuildertools.login3.LoginActivityFieldSetters.injectPreferences(activity,
          (com.raltevo.android.vhbuildertools.preferences2.AppPreferences) AppComponentImpl.webSessionProvider(component).get());
      com.raltevo.android.vhbuildertools.login3.LoginActivityFieldSetters.injectNavigator(activity,
          (DeepLinkRouter) AppComponentImpl.routerProvider(component).get());
      return activity;
    }

    static dagger.internal.Provider getTripDataProvider(
        ActivityComponentImpl activityComponent) {
      return activityComponent.tripDataProvider;
    }

    /**
     * The same shared setup as the others, plus the web session, which is set last.
     */
    private VelocityWebViewActivity injectVelocityWebViewActivity2(VelocityWebViewActivity activity) {
      com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectNavigator(activity,
          (AnalyticsTracker2) AppComponentImpl.userSessionProvider(component).get());
      com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectSessionStore(activity, AppComponentImpl.appConfiguration(component));
      com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectAnalytics(activity,
          (DeepLinkRouter) AppComponentImpl.routerProvider(component).get());
      com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectTracker(activity,
          (EventRelay) AppComponentImpl.analyticsProvider(component).get());
      com.raltevo.android.vhbuildertools.injection.webview.WebViewInjections.injectBridge(activity,
          (com.raltevo.android.vhbuildertools.preferences2.AppPreferences) AppComponentImpl.webSessionProvider(component).get());
      return activity;
    }

    static dagger.internal.Provider getPointsBoosterProvider(
        ActivityComponentImpl activityComponent) {
      return activityComponent.pointsBoosterProvider;
    }

    private ViewAllOffersActivity injectViewAllOffersActivity2(ViewAllOffersActivity activity) {
      com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectNavigator(activity,
          (AnalyticsTracker2) AppComponentImpl.userSessionProvider(component).get());
      com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectSessionStore(activity, AppComponentImpl.appConfiguration(component));
      com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectAnalytics(activity,
          (DeepLinkRouter) AppComponentImpl.routerProvider(component).get());
      com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectTracker(activity,
          (EventRelay) AppComponentImpl.analyticsProvider(component).get());
      return activity;
    }

    /**
     * Unlike the field getters, this calls createDestinationsPresenter() each time, so callers get whatever
     * that method returns at the moment of the call.
     */
    static com.raltevo.android.vhbuildertools.destinations.DestinationsPresenterImpl getScreenDependency(
        ActivityComponentImpl activityComponent) {
      return activityComponent.createDestinationsPresenter();
    }

    /**
     * Builds a new presenter on every call. It reads tripDataProvider, so that field must be
     * assigned before this method runs.
     */
    private com.raltevo.android.vhbuildertools.legalprivacy.SettingsLegalPrivacyPresenterImpl featurePresenter() {
      return new com.raltevo.android.vhbuildertools.legalprivacy.SettingsLegalPrivacyPresenterImpl(createSettingsHelper(),
          (AnalyticsTracker2) AppComponentImpl.userSessionProvider(component).get(),
          (com.raltevo.android.vhbuildertools.resources2.ResourceProvider) AppComponentImpl.preferencesProvider(component).get(),
          (com.raltevo.android.vhbuildertools.customtabs2.ChromeTabsProvider) tripDataProvider.get());
    }

    /**
     * Like getScreenDependency, this delegates to a method on each call rather than returning a
     * stored field.
     */
    static com.raltevo.android.vhbuildertools.digitalcard.DigitalCardPresenter getContentDependency(
        ActivityComponentImpl activityComponent) {
      return activityComponent.createDigitalCardPresenter();
    }
        private final ActivityRetainedComponentImpl activityComponent;
        /**
         * Assigned at declaration, so it is already set when initializeProviders passes it to each
         * SwitchingProvider.
         */
        private final ActivityComponentImpl self = this;
        private final com.raltevo.android.vhbuildertools.estoreredirect.PresenterModule pageModule;
        private final com.raltevo.android.vhbuildertools.cp.ActivityViewProvider cpProvider;
        private final com.raltevo.android.vhbuildertools.component.ActivityProvider bindModule;
        private final com.raltevo.android.vhbuildertools.injection.booking.PresenterProvider lpProvider;
        private final com.raltevo.android.vhbuildertools.legalprivacy.SettingsLegalPrivacyModule spProvider;

        private dagger.internal.Provider cardProvider;
        private dagger.internal.Provider accountProvider;
        private dagger.internal.Provider filtersProvider;
        private dagger.internal.Provider bookingProvider;
        private dagger.internal.Provider cacheProvider;
        private dagger.internal.Provider legalProvider;
        private dagger.internal.Provider analyticsProvider;
        private dagger.internal.Provider linkProvider;
        private dagger.internal.Provider bookingPresenter;
        private dagger.internal.Provider eStoreProvider;
        private dagger.internal.Provider bookingSettings;
        private dagger.internal.Provider mainPresenter;
        private dagger.internal.Provider activityProvider;

        /**
         * Returns a new yn.r on every call. Only the provider objects it reads from can be shared
         * between calls.
         */
        private com.raltevo.android.vhbuildertools.linkbooking.LinkBookingPresenter linkBookingViewModel() {
            return new com.raltevo.android.vhbuildertools.linkbooking.LinkBookingPresenter(
                    (com.raltevo.android.vhbuildertools.linkbooking.LinkBookingScreen) eStoreProvider.get(),
                    AppComponentImpl.sessionStore(component),
                    (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(component).get(),
                    (com.raltevo.android.vhbuildertools.dispatch.ObservableDispatcher) legalProvider.get(),
                    (com.raltevo.android.vhbuildertools.resources2.ResourceProvider) AppComponentImpl.resourceProvider(component).get(),
                    (com.raltevo.android.vhbuildertools.errors2.ErrorHandler) analyticsProvider.get()
            );
        }

        /**
         * Static entry point that only forwards to the private instance method.
         * provideActivityHelper follows the same shape.
         */
        static com.raltevo.android.vhbuildertools.linkbooking.LinkBookingPresenter provideLinkBookingViewModel(ActivityComponentImpl instance) {
            return instance.linkBookingViewModel();
        }

        private OnBoardingPresenter createOnBoardingHelper() {
            return new OnBoardingPresenter(createActivityBinder(),
                    (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(component).get());
        }

        private com.raltevo.android.vhbuildertools.pointsbooster2.PointsBoosterNavigator pinTripDetailPresenter() {
            return createActivityHelper();
        }

        static com.raltevo.android.vhbuildertools.pointsbooster2.PointsBoosterNavigator kpDInstance(ActivityComponentImpl instance) {
            return instance.createActivityHelper();
        }

        static com.raltevo.android.vhbuildertools.pointsbooster2.PointsBoosterNavigator provideActivityHelper(ActivityComponentImpl instance) {
            return instance.createActivityHelper();
        }

        private com.raltevo.android.vhbuildertools.pointsbooster2.PointsBoosterNavigator createActivityHelper() {
            return activityModule.providePointsBooster(activity);
        }

        private com.raltevo.android.vhbuildertools.cp.SettingsPresenter createCardManager() {
            return new com.raltevo.android.vhbuildertools.cp.SettingsPresenter(createCardNavigator(),
                    (com.raltevo.android.vhbuildertools.preferences2.AppPreferences) AppComponentImpl.appPreferencesProvider(component).get());
        }

        /**
         * Builds a chain: a new search manager, which itself takes a new route factory made from
         * pageModule and the activity.
         */
        private com.raltevo.android.vhbuildertools.estoreredirect.EStoreRedirectEntryPoint createRouter() {
            return com.raltevo.android.vhbuildertools.estoreredirect.EStoreRedirectEntryPointProvider.provideEntryPoint(pageModule, createSearchManager());
        }

        /**
         * The cast is checked only at run time. If cardProvider yields any type other than en.d,
         * this fails with ClassCastException rather than at compile time.
         */
        private com.raltevo.android.vhbuildertools.destinations.DestinationsPresenterImpl createDestinationsPresenter() {
            return new com.raltevo.android.vhbuildertools.destinations.DestinationsPresenterImpl((com.raltevo.android.vhbuildertools.destinations.DestinationsView) cardProvider.get());
        }

        /**
         * Builds a chain: a new booking API, which takes a new session manager made from
         * lpProvider and the activity.
         */
        private com.raltevo.android.vhbuildertools.injection.booking.BookingActivityView createBookingRepository() {
            return com.raltevo.android.vhbuildertools.injection.booking.BookingViewProvider.provideBookingView(lpProvider, createBookingApi());
        }

        private com.raltevo.android.vhbuildertools.digitalcardonboarding.DigitalCardOnBoardingPresenter createLinksHelper() {
            return new com.raltevo.android.vhbuildertools.digitalcardonboarding.DigitalCardOnBoardingPresenter(
                    (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(component).get());
        }

        private com.raltevo.android.vhbuildertools.legalprivacy.SettingsLegalPrivacyPresenter createSettingsStore() {
            return spProvider.providePresenter(featurePresenter());
        }

        /**
         * The argument order must match the DigitalCardPresenter constructor. Several arguments come from
         * providers typed only as mu.d, so a swap still compiles but fails at the casts.
         */
        private com.raltevo.android.vhbuildertools.digitalcard.DigitalCardPresenter createDigitalCardPresenter() {
            return new com.raltevo.android.vhbuildertools.digitalcard.DigitalCardPresenter(
                    (com.raltevo.android.vhbuildertools.digitalcard.DigitalCardView) cacheProvider.get(),
                    (com.raltevo.android.vhbuildertools.dispatch.ObservableDispatcher) legalProvider.get(),
                    AppComponentImpl.sessionStore(component),
                    (com.raltevo.android.vhbuildertools.resources2.ResourceProvider) AppComponentImpl.resourceProvider(component).get(),
                    (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(component).get(),
                    (com.raltevo.android.vhbuildertools.errors2.ErrorHandler) analyticsProvider.get(),
                    (com.raltevo.android.vhbuildertools.preferences.SecurePreferences) AppComponentImpl.securePreferencesProvider(component).get(),
                    (com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider) AppComponentImpl.digitalCardRepositoryProvider(component).get(),
                    (com.raltevo.android.vhbuildertools.featureflags.FeatureFlagSource) AppComponentImpl.digitalCardServiceProvider(component).get()
            );
        }

        private com.raltevo.android.vhbuildertools.injection.booking.RetrieveBookingPresenter createBookingApi() {
            return new com.raltevo.android.vhbuildertools.injection.booking.RetrieveBookingPresenter(
                    createSessionManager(),
                    AppComponentImpl.sessionStore(component),
                    (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(component).get(),
                    (com.raltevo.android.vhbuildertools.dispatch.ObservableDispatcher) legalProvider.get(),
                    (com.raltevo.android.vhbuildertools.resources2.ResourceProvider) AppComponentImpl.resourceProvider(component).get(),
                    (com.raltevo.android.vhbuildertools.errors2.ErrorHandler) analyticsProvider.get(),
                    (com.raltevo.android.vhbuildertools.customtabs2.ChromeTabsProvider) mainPresenter.get(),
                    (com.raltevo.android.vhbuildertools.preferences2.AppPreferences) AppComponentImpl.appPreferencesProvider(component).get()
            );
        }

        private com.raltevo.android.vhbuildertools.estoreredirect.MerchantDetailPresenter createSearchManager() {
            return new com.raltevo.android.vhbuildertools.estoreredirect.MerchantDetailPresenter(
                    (com.raltevo.android.vhbuildertools.dispatch.ObservableDispatcher) legalProvider.get(),
                    createRouteFactory(),
                    AppComponentImpl.sessionStore(component),
                    (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(component).get(),
                    (com.raltevo.android.vhbuildertools.resources2.ResourceProvider) AppComponentImpl.resourceProvider(component).get()
            );
        }

        private com.raltevo.android.vhbuildertools.estoreredirect.EStoreRedirectNavigator createRouteFactory() {
            return com.raltevo.android.vhbuildertools.estoreredirect.EStoreRedirectNavigatorProvider.provideNavigator(pageModule, activity);
        }

        private com.raltevo.android.vhbuildertools.cp.SettingsView createCardNavigator() {
            return cpProvider.toView(activity);
        }

        private ActivityComponentImpl(AppComponentImpl component, ActivityRetainedComponentImpl activityComponent,
                com.raltevo.android.vhbuildertools.providers.ActivityProviders activityModule, com.raltevo.android.vhbuildertools.cp.ActivityViewProvider cpProvider,
                com.raltevo.android.vhbuildertools.destinations.DestinationsModule screenModule, com.raltevo.android.vhbuildertools.digitalcard.DigitalCardModule contentModule,
                com.raltevo.android.vhbuildertools.digitalcardonboarding.DigitalCardOnBoardingModule presenterModule,
                com.raltevo.android.vhbuildertools.estoreredirect.PresenterModule pageModule,
                com.raltevo.android.vhbuildertools.legalprivacy.SettingsLegalPrivacyModule spProvider,
                com.raltevo.android.vhbuildertools.linkbooking.LinkBookingModule viewModelModule,
                com.raltevo.android.vhbuildertools.component.ActivityProvider bindModule,
                com.raltevo.android.vhbuildertools.injection.booking.PresenterProvider lpProvider, Activity activity) {
            this.component = component;
            this.activityComponent = activityComponent;
            this.activityModule = activityModule;
            this.cpProvider = cpProvider;
            this.screenModule = screenModule;
            this.contentModule = contentModule;
            this.presenterModule = presenterModule;
            this.pageModule = pageModule;
            this.spProvider = spProvider;
            this.viewModelModule = viewModelModule;
            this.bindModule = bindModule;
            this.lpProvider = lpProvider;
            this.activity = activity;
            initializeProviders(activityModule, cpProvider, screenModule, contentModule, presenterModule, pageModule, spProvider,
                    viewModelModule, bindModule, lpProvider, activity);
        }

        /**
         * Wires each provider field to a SwitchingProvider id. Ids 0 to 12 are each used exactly
         * once.
         */
        private void initializeProviders(
                com.raltevo.android.vhbuildertools.providers.ActivityProviders providers,
                com.raltevo.android.vhbuildertools.cp.ActivityViewProvider hnModule,
                com.raltevo.android.vhbuildertools.destinations.DestinationsModule cardModule,
                com.raltevo.android.vhbuildertools.digitalcard.DigitalCardModule positionModule,
                com.raltevo.android.vhbuildertools.digitalcardonboarding.DigitalCardOnBoardingModule activityName,
                com.raltevo.android.vhbuildertools.estoreredirect.PresenterModule viewProvider,
                com.raltevo.android.vhbuildertools.legalprivacy.SettingsLegalPrivacyModule settingsModule,
                com.raltevo.android.vhbuildertools.linkbooking.LinkBookingModule kModule,
                com.raltevo.android.vhbuildertools.component.ActivityProvider analyticsHelperActivityBinder_BindActivityInjectorFactory,
                com.raltevo.android.vhbuildertools.injection.booking.PresenterProvider bookingModule,
                Activity activity) {
            // The id belongs to the field, not to its place in this list. Here cardProvider takes
            // 1 and accountProvider takes 0. When adding or moving a line, keep each field with
            // its own id.
            this.cardProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(component, activityComponent, self, 1));
            this.accountProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(component, activityComponent, self, 0));
            this.filtersProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(component, activityComponent, self, 2));
            this.bookingProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(component, activityComponent, self, 3));
            this.cacheProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(component, activityComponent, self, 4));
            this.legalProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(component, activityComponent, self, 5));
            this.analyticsProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(component, activityComponent, self, 6));
            this.linkProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(component, activityComponent, self, 7));
            this.bookingPresenter = dagger.internal.DoubleCheck.provider(new SwitchingProvider(component, activityComponent, self, 8));
            this.eStoreProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(component, activityComponent, self, 9));
            this.bookingSettings = dagger.internal.DoubleCheck.provider(new SwitchingProvider(component, activityComponent, self, 10));
            this.mainPresenter = dagger.internal.DoubleCheck.provider(new SwitchingProvider(component, activityComponent, self, 11));
            this.activityProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(component, activityComponent, self, 12));
            // The activity-wide bindings the injectors read under their own names: the custom tabs
            // launcher (id 11), the error handler (id 6) and the biometric manager (id 13).
            this.tripDataProvider = this.mainPresenter;
            this.pointsBoosterProvider = this.analyticsProvider;
            this.sharedBookingProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(component, activityComponent, self, 13));
        }

        private com.raltevo.android.vhbuildertools.component.ActivityComponent createActivityBinder() {
            return bindModule.providesActivityComponent(activity);
        }

        /**
         * Fills the four members that every activity in this graph gets through ym.j: the
         * analytics tracker (a), the deep link router (b), the event relay (c) and the session
         * store (d). The same instance is returned.
         */
        private AppIconPickerActivity injectAppIconPicker(AppIconPickerActivity instance) {
            com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectNavigator(instance,
                    (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(component).get());
            com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectSessionStore(instance, AppComponentImpl.sessionStore(component));
            com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectAnalytics(instance,
                    (DeepLinkRouter) AppComponentImpl.deepLinkRouterProvider(component).get());
            com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectTracker(instance,
                    (EventRelay) AppComponentImpl.eventRelayProvider(component).get());
            return instance;
        }

        private com.raltevo.android.vhbuildertools.injection.booking.BookingScreen createSessionManager() {
            return com.raltevo.android.vhbuildertools.injection.booking.ActivityViewProvider.provideActivityView(lpProvider, activity);
        }

        /**
         * Gets the four common members, plus a new card manager as its presenter. That call also
         * builds a new card navigator.
         */
        private AppOnBoardingActivity injectAppOnBoarding(AppOnBoardingActivity instance) {
            com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectNavigator(instance,
                    (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(component).get());
            com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectSessionStore(instance, AppComponentImpl.sessionStore(component));
            com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectAnalytics(instance,
                    (DeepLinkRouter) AppComponentImpl.deepLinkRouterProvider(component).get());
            com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectTracker(instance,
                    (EventRelay) AppComponentImpl.eventRelayProvider(component).get());
            instance.presenter = createCardManager();
            return instance;
        }

        private com.raltevo.android.vhbuildertools.legalprivacy.SettingsLegalPrivacyView createSettingsHelper() {
            return spProvider.provideView(activity);
        }

        private BrandDetailActivity injectBrandDetail(BrandDetailActivity instance) {
            com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectNavigator(instance,
                    (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(component).get());
            com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectSessionStore(instance, AppComponentImpl.sessionStore(component));
            com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectAnalytics(instance,
                    (DeepLinkRouter) AppComponentImpl.deepLinkRouterProvider(component).get());
            com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectTracker(instance,
                    (EventRelay) AppComponentImpl.eventRelayProvider(component).get());
            return instance;
        }

        /**
         * Gets the four common members, plus the app preferences through lq.g.a. The two store and
         * membership web views below follow the same pattern.
         */
        private CardOptInWebViewActivity injectCardOptInWebView2(CardOptInWebViewActivity instance) {
            com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectNavigator(instance,
                    (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(component).get());
            com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectSessionStore(instance, AppComponentImpl.sessionStore(component));
            com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectAnalytics(instance,
                    (DeepLinkRouter) AppComponentImpl.deepLinkRouterProvider(component).get());
            com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectTracker(instance,
                    (EventRelay) AppComponentImpl.eventRelayProvider(component).get());
            com.raltevo.android.vhbuildertools.injection.webview.WebViewInjections.injectBridge(instance,
                    (com.raltevo.android.vhbuildertools.preferences2.AppPreferences) AppComponentImpl.appPreferencesProvider(component).get());
            return instance;
        }

        private CommonStoreWebViewActivity injectCommonStoreWebView(CommonStoreWebViewActivity instance) {
            com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectNavigator(instance,
                    (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(component).get());
            com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectSessionStore(instance, AppComponentImpl.sessionStore(component));
            com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectAnalytics(instance,
                    (DeepLinkRouter) AppComponentImpl.deepLinkRouterProvider(component).get());
            com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectTracker(instance,
                    (EventRelay) AppComponentImpl.eventRelayProvider(component).get());
            com.raltevo.android.vhbuildertools.injection.webview.WebViewInjections.injectBridge(instance,
                    (com.raltevo.android.vhbuildertools.preferences2.AppPreferences) AppComponentImpl.appPreferencesProvider(component).get());
            return instance;
        }

        private ContactUsActivity injectContactUs(ContactUsActivity instance) {
            com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectNavigator(instance,
                    (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(component).get());
            com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectSessionStore(instance, AppComponentImpl.sessionStore(component));
            com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectAnalytics(instance,
                    (DeepLinkRouter) AppComponentImpl.deepLinkRouterProvider(component).get());
            com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectTracker(instance,
                    (EventRelay) AppComponentImpl.eventRelayProvider(component).get());
            return instance;
        }

        /**
         * This DeleteMembershipWebViewActivity is the imported one from scenes.velocitywebview.
         */
        private DeleteMembershipWebViewActivity injectDeleteMembershipWebView(DeleteMembershipWebViewActivity instance) {
            com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectNavigator(instance,
                    (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(component).get());
            com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectSessionStore(instance, AppComponentImpl.sessionStore(component));
            com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectAnalytics(instance,
                    (DeepLinkRouter) AppComponentImpl.deepLinkRouterProvider(component).get());
            com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectTracker(instance,
                    (EventRelay) AppComponentImpl.eventRelayProvider(component).get());
            com.raltevo.android.vhbuildertools.injection.webview.WebViewInjections.injectBridge(instance,
                    (com.raltevo.android.vhbuildertools.preferences2.AppPreferences) AppComponentImpl.appPreferencesProvider(component).get());
            return instance;
        }

        /**
         * This one is a different class with the same simple name, from
         * velocitywebview.deletemembership. It is fully qualified because the simple name is
         * already taken by the import. Only the method names tell the two apart.
         */
        private com.mivazo.frequentflyer.scenes.velocitywebview.deletemembership.DeleteMembershipWebViewActivity injectDeleteMembershipFlowWebView(
                com.mivazo.frequentflyer.scenes.velocitywebview.deletemembership.DeleteMembershipWebViewActivity instance) {
            com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectNavigator(instance,
                    (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(component).get());
            com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectSessionStore(instance, AppComponentImpl.sessionStore(component));
            com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectAnalytics(instance,
                    (DeepLinkRouter) AppComponentImpl.deepLinkRouterProvider(component).get());
            com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectTracker(instance,
                    (EventRelay) AppComponentImpl.eventRelayProvider(component).get());
            com.raltevo.android.vhbuildertools.injection.webview.WebViewInjections.injectBridge(instance,
                    (com.raltevo.android.vhbuildertools.preferences2.AppPreferences) AppComponentImpl.appPreferencesProvider(component).get());
            return instance;
        }

        /**
         * Besides the common four, Destinations reads accountProvider (id 0) into en.b.b, the app
         * preferences into en.b.c and filtersProvider (id 2) into en.b.a.
         */
        private DestinationsActivity injectDestinations(DestinationsActivity instance) {
            com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectNavigator(instance,
                    (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(component).get());
            com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectSessionStore(instance, AppComponentImpl.sessionStore(component));
            com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectAnalytics(instance,
                    (DeepLinkRouter) AppComponentImpl.deepLinkRouterProvider(component).get());
            com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectTracker(instance,
                    (EventRelay) AppComponentImpl.eventRelayProvider(component).get());
            instance.presenter = ((com.raltevo.android.vhbuildertools.destinations.DestinationsPresenter) accountProvider.get());
            instance.appPreferences = (
                    (com.raltevo.android.vhbuildertools.preferences2.AppPreferences) AppComponentImpl.appPreferencesProvider(component).get());
            instance.globe2Fragment = ((com.raltevo.android.vhbuildertools.globe.GlobeFragment) filtersProvider.get());
            return instance;
        }

        /**
         * Besides the common four, DigitalCard reads bookingProvider (id 3) into gn.d.a.
         */
        private DigitalCardActivity injectDigitalCard(DigitalCardActivity instance) {
            com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectNavigator(instance,
                    (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(component).get());
            com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectSessionStore(instance, AppComponentImpl.sessionStore(component));
            com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectAnalytics(instance,
                    (DeepLinkRouter) AppComponentImpl.deepLinkRouterProvider(component).get());
            com.raltevo.android.vhbuildertools.base3.BaseActivityInjector.injectTracker(instance,
                    (EventRelay) AppComponentImpl.eventRelayProvider(component).get());
            instance.presenter = ((com.raltevo.android.vhbuildertools.digitalcard.CardPresenter) bookingProvider.get());
            return instance;
        }
    // Class names used as keys for lazily keyed bindings.
    private abstract static class ClassNames {
      static String zpDHandler = "com.raltevo.android.vhbuildertools.hilt4.WhatsNewViewModel";

      static String apQScreen = "com.raltevo.android.vhbuildertools.brandsearch.BrandSearchViewModel";

      static String brandDetailScreen = "com.mivazo.frequentflyer.scenes.offers.branddetail.BrandDetailViewModel";

      static String celebrationScreen = "com.mivazo.frequentflyer.ui.celebrationscreen.b";

      static String merchantDetailsScreen = "com.mivazo.frequentflyer.scenes.offers.estore.merchantdetails.d";

      static String collinsonRewardScreen = "com.mivazo.frequentflyer.scenes.offers.offerstab.reward.collinson.c";

      static String commonRewardScreen = "com.mivazo.frequentflyer.scenes.offers.offerstab.reward.common.b";

      static String deleteMembershipScreen = "com.mivazo.frequentflyer.scenes.velocitywebview.deletemembership.b";

      static String allOffersScreen = "com.mivazo.frequentflyer.scenes.offers.alloffers.d";

      static String exploreFiltersScreen = "com.mivazo.frequentflyer.scenes.explorefilters.d";

      static String exploreTripScreen = "com.mivazo.frequentflyer.scenes.exploretrip.d";

      static String gpKScreen = "com.raltevo.android.vhbuildertools.gamifiedonboarding2.GamifiedOnboardingViewModel";

      static String jnN0Screen = "com.raltevo.android.vhbuildertools.address.ProfileEditViewModel";

      static String loginDScreen = "com.mivazo.frequentflyer.scenes.login.d";

      static String loginScreen = "com.mivazo.frequentflyer.scenes.login.h";

      static String mainScreen = "com.mivazo.frequentflyer.scenes.main.d";

      static String manualOriginScreen = "com.mivazo.frequentflyer.scenes.manualoriginselection.e";

      static String nqCHandler = "com.raltevo.android.vhbuildertools.webview.bridge.WebSsoViewModel";

      static String notificationsScreen = "com.mivazo.frequentflyer.scenes.notifications.c";

      static String npYScreen = "com.raltevo.android.vhbuildertools.fragment.hilt.SettingsViewModel";

      static String offerDetailsScreen = "com.mivazo.frequentflyer.scenes.offers.offerdetails.d";

      static String offerListScreen = "com.mivazo.frequentflyer.scenes.compose.offer_list.c";

      static String offerUoHandler = "com.raltevo.android.vhbuildertools.offers4.OffersViewModel";

      static String pinScreen = "com.mivazo.frequentflyer.scenes.pin.c";

      static String pinTripDetailScreen = "com.mivazo.frequentflyer.scenes.pintripdetail.c";

      static String pointsBoosterScreen = "com.mivazo.frequentflyer.scenes.pointsbooster.e";

      static String pointsBoosterWebScreen = "com.mivazo.frequentflyer.scenes.velocitywebview.pointsbooster.c";

      static String pointsYpHandler = "com.raltevo.android.vhbuildertools.biometricpin.CardOptInViewModel";

      static String ppHHandler = "com.raltevo.android.vhbuildertools.appicon.IconPickerViewModel";

      static String roJHandler = "com.raltevo.android.vhbuildertools.fragments.DeepLinkOffersViewModel";

      static String rpIScreen = "com.raltevo.android.vhbuildertools.contactdetails.ContactDetailsViewModel";

      static String snHandler = "com.raltevo.android.vhbuildertools.feature.GamifiedOnboardingViewModel";

      static String goHandler = "com.raltevo.android.vhbuildertools.digitalcard2.DigitalCardViewModel";

      static String soRHandler = "com.raltevo.android.vhbuildertools.hilt2.BrandListViewModel";

      static String tnGHandler = "com.raltevo.android.vhbuildertools.flags.TermsAndConditionsViewModel";

      static String statusCreditsScreen = "com.mivazo.frequentflyer.scenes.statuscredits.g";

      static String tpNScreen = "com.raltevo.android.vhbuildertools.hilt3.SecuritySettingsViewModel";

      static String transactionHistoryScreen = "com.mivazo.frequentflyer.scenes.transactionhistory.d";

      static String vnPHandler = "com.raltevo.android.vhbuildertools.globe.GlobeViewModel";

      static String velocitySunsetScreen = "com.mivazo.frequentflyer.scenes.velocity.sunset.ExploreCommand";

      static String velocityWebViewScreen = "com.mivazo.frequentflyer.scenes.velocitywebview.f";

      static String vpDHandler = "com.raltevo.android.vhbuildertools.legacy.SingleFeaturePromotionViewModel";

      static String knB0Handler = "com.raltevo.android.vhbuildertools.home.PinnedTripsViewModel";

      static String ooGHandler = "com.raltevo.android.vhbuildertools.partnerterms.PartnerViewModel";

      static String fnEHandler = "com.raltevo.android.vhbuildertools.developeroptions.FeatureFlagViewModel";

      static String woRHandler = "com.raltevo.android.vhbuildertools.discover.OffersDeepLinkViewModel";

      static String xoIScreen = "com.raltevo.android.vhbuildertools.rewardsstore.RewardsStorePresenter";
    }
}

  /**
   * Per-fragment component that assembles d2 and sets members on the fragment types below. Values
   * come from three sources: the app component (AppComponentImpl accessors), the activity
   * component (ActivityComponentImpl accessors), and the modules and fragment held here.
   */
  private static final class FragmentComponentImpl extends com.raltevo.android.vhbuildertools.kj.o0 implements
      com.raltevo.android.vhbuildertools.statuscredits.StatusCreditsFragment_GeneratedInjector,
      com.raltevo.android.vhbuildertools.transactionhistory.TransactionHistoryFragmentInjector,
      com.raltevo.android.vhbuildertools.offers.AllOffersFragmentInjector,
      com.raltevo.android.vhbuildertools.explorefilters.ExploreFiltersFragmentInjector,
      com.raltevo.android.vhbuildertools.fragment.hilt.FragmentInjector,
      com.raltevo.android.vhbuildertools.address.PinInjector,
      com.raltevo.android.vhbuildertools.home.TripsInjector,
      com.raltevo.android.vhbuildertools.digitalcard2.DigitalCardFragmentInjector,
      com.raltevo.android.vhbuildertools.merchantdetails.hilt.MerchantDetailsInjector,
      com.raltevo.android.vhbuildertools.pointsbooster2.PointsBoosterFragmentInjector,
      com.raltevo.android.vhbuildertools.login3.LoginFragmentInjector,
      com.raltevo.android.vhbuildertools.offers3.OfferDetailsFragmentInjector,
      com.raltevo.android.vhbuildertools.branddetail.BrandDetailFragmentInjector,
      com.raltevo.android.vhbuildertools.discover.Injector,
      com.raltevo.android.vhbuildertools.discover.DialogInjector,
      com.raltevo.android.vhbuildertools.appicon.AppIconPickerFragmentInjector,
      com.raltevo.android.vhbuildertools.brandsearch.BrandSearchFragmentInjector,
      com.raltevo.android.vhbuildertools.hilt2.FragmentInjector,
      com.raltevo.android.vhbuildertools.hilt2.FragmentInjectorAlt,
      com.raltevo.android.vhbuildertools.hilt3.ComponentInjector,
      com.raltevo.android.vhbuildertools.contactdetails.ComponentInjector,
      com.raltevo.android.vhbuildertools.dashboard.ScreenInjector,
      com.raltevo.android.vhbuildertools.fragments.FragmentInjector,
      com.raltevo.android.vhbuildertools.globe.FragmentInjector,
      com.raltevo.android.vhbuildertools.hilt4.HiltInjector,
      com.raltevo.android.vhbuildertools.legacy.FragmentComponentInjector,
      com.raltevo.android.vhbuildertools.rewardsstore.FragmentInjector,
      com.raltevo.android.vhbuildertools.offers4.ActivatedOffersFragmentInjector,
      com.raltevo.android.vhbuildertools.exploretrip.di.ExploreTripFragmentInjector,
      com.mivazo.frequentflyer.scenes.manualoriginselection.ManualOriginSelectionFragment_GeneratedInjector,
      com.mivazo.frequentflyer.scenes.pin.PinFragment_GeneratedInjector,
      com.raltevo.android.vhbuildertools.biometricpin.FragmentInjector,
      com.raltevo.android.vhbuildertools.hiltbase.ViewInjector {
    private final AppComponentImpl component;

    private final ActivityRetainedComponentImpl bindingModule;

    private final ActivityComponentImpl activityComponent;

    private final FragmentComponentImpl self;

    private final Fragment fragment;

    private final com.raltevo.android.vhbuildertools.fragment.FragmentPresenterFactory helper;

    private final com.raltevo.android.vhbuildertools.dashboard.OnboardingModule navigationModule;

    /**
     * The parameter order differs from the field declaration order. Callers must pass FragmentPresenterFactory before
     * OnboardingModule, as FragmentComponentBuilder does.
     */
    private FragmentComponentImpl(AppComponentImpl component, ActivityRetainedComponentImpl bindingModule,
        ActivityComponentImpl activityComponent, com.raltevo.android.vhbuildertools.fragment.FragmentPresenterFactory helper,
        com.raltevo.android.vhbuildertools.dashboard.OnboardingModule navigationModule, Fragment fragment) {
      this.self = this;
      this.component = component;
      this.bindingModule = bindingModule;
      this.activityComponent = activityComponent;
      this.fragment = fragment;
      this.helper = helper;
      this.navigationModule = navigationModule;
      this.singletonCImpl = component;
      this.activityCImpl = activityComponent;
    }

    /**
     * Creates a new d2 on every call. The navigator, context, card service and benefits helper are
     * built fresh each time, while the remaining values come from provider get() calls.
     */
    private HomePresenter createFragmentDependencies() {
      // d2 takes its arguments by position. Any reordering must follow d2's constructor, and two
      // adjacent arguments of the same type would swap without a compile error.
      return new HomePresenter(provideFragmentNavigator(), AppComponentImpl.getDashboardRepository(component), provideFragmentContext(),
          (AnalyticsTracker2) AppComponentImpl.ujGProvider(component).get(),
          (com.raltevo.android.vhbuildertools.analytics42.AnalyticsTracker) AppComponentImpl.wmDProvider(component).get(),
          (com.raltevo.android.vhbuildertools.resources2.ResourceProvider) AppComponentImpl.erAProvider(component).get(),
          (com.raltevo.android.vhbuildertools.customtabs2.ChromeTabsProvider) ActivityComponentImpl.xjAProvider(activityComponent).get(),
          ActivityComponentImpl.kpDInstance(activityComponent),
          (com.raltevo.android.vhbuildertools.errors2.ErrorHandler) ActivityComponentImpl.zjAProvider(activityComponent).get(),
          (com.raltevo.android.vhbuildertools.gk.LinkChecker) AppComponentImpl.gkAProvider(component).get(),
          (EventRelay) AppComponentImpl.hkAProvider(component).get(),
          (com.raltevo.android.vhbuildertools.preferences2.AppPreferences) AppComponentImpl.qqAProvider(component).get(),
          (com.raltevo.android.vhbuildertools.preferences.SecurePreferences) AppComponentImpl.ilAProvider(component).get(),
          provideFragmentPresenter(),
          (com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider) AppComponentImpl.crAProvider(component).get(),
          (com.raltevo.android.vhbuildertools.events.VelocityEventHandler) AppComponentImpl.getVelocityEventHandlerProvider(component).get(),
          (com.raltevo.android.vhbuildertools.eligibility.EligibilityService) AppComponentImpl.zlAProvider(component).get(),
          createCardService(),
          (com.raltevo.android.vhbuildertools.prefetch.OnboardingProvider) AppComponentImpl.getBinding98Provider(component).get(),
          createBenefitsHelper(),
          (com.raltevo.android.vhbuildertools.schedulers2.SchedulerSource) AppComponentImpl.vjBProvider(component).get(),
          (AppConfig) AppComponentImpl.yqAProvider(component).get(),
          (com.raltevo.android.vhbuildertools.nba.NbaCarouselViewModel) AppComponentImpl.hmAProvider(component).get(),
          (com.raltevo.android.vhbuildertools.network.AppConfig) AppComponentImpl.ikAProvider(component).get(),
          (com.raltevo.android.vhbuildertools.featureflags.FeatureFlagSource) AppComponentImpl.wkBProvider(component).get());
    }

    /**
     * Derived from this component's own fq.n0 instance and the fragment it was built for, so it is
     * tied to that one fragment.
     */
    private com.raltevo.android.vhbuildertools.dashboard.PromotionsScreenView provideFragmentNavigator() {
      return navigationModule.asView(fragment);
    }

    /**
     * Derived from this component's FragmentPresenterFactory instance and its fragment.
     */
    private com.raltevo.android.vhbuildertools.dispatch.ObservableDispatcher provideFragmentContext() {
      return helper.createPresenter(fragment);
    }

    /**
     * Returns a new bp.a on every call. It pulls zl.a, wm.d and cr.a through the same provider
     * accessors that createFragmentDependencies also passes to d2 directly.
     */
    private com.raltevo.android.vhbuildertools.onboarding.GamifiedOnboardingAnalytics createBenefitsHelper() {
      return new com.raltevo.android.vhbuildertools.onboarding.GamifiedOnboardingAnalytics(
          (com.raltevo.android.vhbuildertools.eligibility.EligibilityService) AppComponentImpl.zlAProvider(component).get(),
          (com.raltevo.android.vhbuildertools.analytics42.AnalyticsTracker) AppComponentImpl.wmDProvider(component).get(),
          (com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider) AppComponentImpl.crAProvider(component).get());
    }

    /**
     * Returns a new rj.u on every call, wrapping the app-level yk.a.
     */
    private com.raltevo.android.vhbuildertools.base3.KeyboardStateObservable provideYmRepository() {
      return new com.raltevo.android.vhbuildertools.base3.KeyboardStateObservable(activityComponent.activity);
    }

    private com.raltevo.android.vhbuildertools.dashboard.OnboardingItemLoader provideFragmentPresenter() {
      return new com.raltevo.android.vhbuildertools.dashboard.OnboardingItemLoader(AppComponentImpl.getDashboardRepository(component),
          new com.raltevo.android.vhbuildertools.app.AppConfig(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponentImpl.getContextCache(component))),
          (com.raltevo.android.vhbuildertools.eligibility.EligibilityService) AppComponentImpl.zlAProvider(component).get(),
          (com.raltevo.android.vhbuildertools.resources2.ResourceProvider) AppComponentImpl.erAProvider(component).get());
    }

    private com.raltevo.android.vhbuildertools.prefetch.JoinDateProvider createCardService() {
      return new com.raltevo.android.vhbuildertools.prefetch.JoinDateProvider(
          (IpaasRepository) AppComponentImpl.getIpaasRepositoryProvider(component).get());
    }

    /**
     * Each inject method sets members on the instance it receives and returns that same instance.
     */
    private com.raltevo.android.vhbuildertools.hilt2.BrandsFragment injectOffersFragment(
        com.raltevo.android.vhbuildertools.hilt2.BrandsFragment instance) {
      instance.imageResourceLoader =
          (com.raltevo.android.vhbuildertools.images.ImageResourceLoader) AppComponentImpl.akBProvider(component).get();
      return instance;
    }

    private com.raltevo.android.vhbuildertools.appicon.AppIconFragment injectPpC(com.raltevo.android.vhbuildertools.appicon.AppIconFragment instance) {
      instance.resourceProvider =
          (com.raltevo.android.vhbuildertools.resources2.ResourceProvider) AppComponentImpl.erAProvider(component).get();
      return instance;
    }

    /**
     * Mixes app-level values (ak.b, er.a) with activity-level ones (v.e, zj.a). The activity-level
     * values come from the component this fragment component was built with.
     */
    private com.mivazo.frequentflyer.scenes.offers.branddetail.BrandDetailFragment injectBrandDetailFragment2(
        com.mivazo.frequentflyer.scenes.offers.branddetail.BrandDetailFragment instance) {
      com.raltevo.android.vhbuildertools.branddetail.BrandDetailInjections.injectNavigator(instance,
          (com.raltevo.android.vhbuildertools.images.ImageResourceLoader) AppComponentImpl.akBProvider(component).get());
      com.raltevo.android.vhbuildertools.branddetail.BrandDetailInjections.injectAnalytics(instance,
          (com.raltevo.android.vhbuildertools.resources2.ResourceProvider) AppComponentImpl.erAProvider(component).get());
      com.raltevo.android.vhbuildertools.branddetail.BrandDetailInjections.injectHandler(instance,
          (androidx.biometric.BiometricManager) ActivityComponentImpl.getSharedBookingProvider(activityComponent).get());
      com.raltevo.android.vhbuildertools.branddetail.BrandDetailInjections.injectRepository(instance,
          (com.raltevo.android.vhbuildertools.errors2.ErrorHandler) ActivityComponentImpl.zjAProvider(activityComponent).get());
      return instance;
    }

    private com.raltevo.android.vhbuildertools.brandsearch.BrandSearchFragment injectHiltFragment(
        com.raltevo.android.vhbuildertools.brandsearch.BrandSearchFragment instance) {
      instance.imageResourceLoader =
          (com.raltevo.android.vhbuildertools.images.ImageResourceLoader) AppComponentImpl.akBProvider(component).get();
      return instance;
    }

    private com.raltevo.android.vhbuildertools.discover.DiscoverFragment injectWoFragment(com.raltevo.android.vhbuildertools.discover.DiscoverFragment instance) {
      instance.imageResourceLoader =
          (com.raltevo.android.vhbuildertools.images.ImageResourceLoader) AppComponentImpl.akBProvider(component).get();
      instance.errorHandler =
          (com.raltevo.android.vhbuildertools.errors2.ErrorHandler) ActivityComponentImpl.zjAProvider(activityComponent).get();
      return instance;
    }

    private com.raltevo.android.vhbuildertools.address.EditAccountFragment injectAddressSummaryFragment(
        com.raltevo.android.vhbuildertools.address.EditAccountFragment instance) {
      instance.errorsProvider = (com.raltevo.android.vhbuildertools.errors2.ErrorHandler) ActivityComponentImpl.zjAProvider(activityComponent).get();
      return instance;
    }

    /**
     * Both values come from the activity component, not the app component.
     */
    @Override
    public void injectPinFragment(PinFragment instance) {
      instance.errorsProvider = (com.raltevo.android.vhbuildertools.errors2.ErrorHandler) ActivityComponentImpl.zjAProvider(activityComponent).get();
      instance.biometricManager = (androidx.biometric.BiometricManager) ActivityComponentImpl.getSharedBookingProvider(activityComponent).get();
    }

    private com.raltevo.android.vhbuildertools.home.ExploreFragment injectExploreFragment(
        com.raltevo.android.vhbuildertools.home.ExploreFragment instance) {
      instance.errorsProvider = (com.raltevo.android.vhbuildertools.errors2.ErrorHandler) ActivityComponentImpl.zjAProvider(activityComponent).get();
      instance.resourceProvider = (com.raltevo.android.vhbuildertools.resources2.ResourceProvider) AppComponentImpl.erAProvider(component).get();
      instance.picasso = (com.squareup.picasso.Picasso) AppComponentImpl.getBinding87Provider(component).get();
      instance.tracker = (com.raltevo.android.vhbuildertools.preferences2.AppPreferences) AppComponentImpl.qqAProvider(component).get();
      return instance;
    }

    /**
     * kp.d is taken straight from kpDInstance with no provider get() or cast. The other four
     * values go through providers.
     */
    private ExploreTripFragment injectExploreTripFragment(ExploreTripFragment instance) {
      com.raltevo.android.vhbuildertools.exploretrip.di.ExploreTripFieldInjector.injectDispatcher(instance,
          (com.squareup.picasso.Picasso) AppComponentImpl.getBinding87Provider(component).get());
      com.raltevo.android.vhbuildertools.exploretrip.di.ExploreTripFieldInjector.injectNavigator(instance,
          (androidx.biometric.BiometricManager) ActivityComponentImpl.getSharedBookingProvider(activityComponent).get());
      com.raltevo.android.vhbuildertools.exploretrip.di.ExploreTripFieldInjector.injectLogger(instance, ActivityComponentImpl.kpDInstance(activityComponent));
      com.raltevo.android.vhbuildertools.exploretrip.di.ExploreTripFieldInjector.injectPreferences(instance,
          (com.raltevo.android.vhbuildertools.customtabs2.ChromeTabsProvider) ActivityComponentImpl.xjAProvider(activityComponent).get());
      com.raltevo.android.vhbuildertools.exploretrip.di.ExploreTripFieldInjector.injectRemoteConfig(instance,
          (DeepLinkRouter) AppComponentImpl.emAProvider(component).get());
      return instance;
    }

    @Override
    public void injectManualOriginSelectionFragment(ManualOriginSelectionFragment fragment) {
      injectManualOriginSelectionFragment2(fragment);
    }

    private ManualOriginSelectionFragment injectManualOriginSelectionFragment2(
        ManualOriginSelectionFragment instance) {
      instance.errorsProvider = (com.raltevo.android.vhbuildertools.errors2.ErrorHandler) ActivityComponentImpl.zjAProvider(activityComponent).get();
      return instance;
    }

    private com.raltevo.android.vhbuildertools.globe.GlobeFragment injectGlobeFragment(
        com.raltevo.android.vhbuildertools.globe.GlobeFragment instance) {
      com.raltevo.android.vhbuildertools.globe.RequestStateSetter.setRequestState(instance,
          (com.squareup.picasso.Picasso) AppComponentImpl.getBinding87Provider(component).get());
      return instance;
    }

    /**
     * The second member comes from provideYmRepository on this component, and the other two come
     * from the activity and app providers.
     */
    private LoginFragment injectLoginFragment2(LoginFragment instance) {
      com.raltevo.android.vhbuildertools.login3.LoginFragmentFieldSetters.injectChromeTabsProvider(instance,
          (com.raltevo.android.vhbuildertools.customtabs2.ChromeTabsProvider) ActivityComponentImpl.xjAProvider(activityComponent).get());
      com.raltevo.android.vhbuildertools.login3.LoginFragmentFieldSetters.injectKeyboardManager(instance, provideYmRepository());
      com.raltevo.android.vhbuildertools.login3.LoginFragmentFieldSetters.injectEventTracker(instance,
          (com.raltevo.android.vhbuildertools.preferences2.AppPreferences) AppComponentImpl.qqAProvider(component).get());
      return instance;
    }

    private com.raltevo.android.vhbuildertools.digitalcard2.DigitalCardFragment injectDigitalCardFragment2(
        com.raltevo.android.vhbuildertools.digitalcard2.DigitalCardFragment instance) {
      instance.navigator = (DeepLinkRouter) AppComponentImpl.emAProvider(component).get();
      return instance;
    }

    private com.raltevo.android.vhbuildertools.hilt2.RejigBrandsFragment injectUoB(com.raltevo.android.vhbuildertools.hilt2.RejigBrandsFragment instance) {
      instance.imageResourceLoader =
          (com.raltevo.android.vhbuildertools.images.ImageResourceLoader) AppComponentImpl.akBProvider(component).get();
      return instance;
    }

    private com.mivazo.frequentflyer.scenes.offers.offerdetails.OfferDetailsFragment injectOfferDetailsFragment(
        com.mivazo.frequentflyer.scenes.offers.offerdetails.OfferDetailsFragment instance) {
      com.raltevo.android.vhbuildertools.offers3.OfferDetailsFieldInjector.injectAnalytics(instance,
          (com.raltevo.android.vhbuildertools.images.ImageResourceLoader) AppComponentImpl.akBProvider(component).get());
      com.raltevo.android.vhbuildertools.offers3.OfferDetailsFieldInjector.injectNavigator(instance,
          (androidx.biometric.BiometricManager) ActivityComponentImpl.getSharedBookingProvider(activityComponent).get());
      com.raltevo.android.vhbuildertools.offers3.OfferDetailsFieldInjector.injectPreferences(instance,
          (com.raltevo.android.vhbuildertools.errors2.ErrorHandler) ActivityComponentImpl.zjAProvider(activityComponent).get());
      return instance;
    }

    private com.mivazo.frequentflyer.scenes.pointsbooster.PointsBoosterFragment injectPointsBoosterFragment(
        com.mivazo.frequentflyer.scenes.pointsbooster.PointsBoosterFragment instance) {
      // Like injectExploreTripFragment, this uses kpDInstance directly instead of a provider.
      com.raltevo.android.vhbuildertools.pointsbooster2.PointsBoosterInjectors.injectNavigator(instance, ActivityComponentImpl.kpDInstance(activityComponent));
      return instance;
    }

    private com.mivazo.frequentflyer.scenes.offers.estore.merchantdetails.MerchantDetailsFragment injectMerchantDetailsFragment(
        com.mivazo.frequentflyer.scenes.offers.estore.merchantdetails.MerchantDetailsFragment instance) {
      com.raltevo.android.vhbuildertools.merchantdetails.hilt.MerchantDetailsFieldInjector.injectMerchantDetailsField(instance,
          (com.raltevo.android.vhbuildertools.images.ImageResourceLoader) AppComponentImpl.akBProvider(component).get());
      return instance;
    }
    private final AppComponentImpl singletonCImpl;
    private final ActivityComponentImpl activityCImpl;

    private com.mivazo.frequentflyer.scenes.statuscredits.StatusCreditsFragment injectMembers(com.mivazo.frequentflyer.scenes.statuscredits.StatusCreditsFragment fragment) {
      fragment.resourceProvider = (com.raltevo.android.vhbuildertools.resources2.ResourceProvider) AppComponentImpl.erAProvider(singletonCImpl).get();
      fragment.errorsProvider = (com.raltevo.android.vhbuildertools.errors2.ErrorHandler) ActivityComponentImpl.zjAProvider(activityCImpl).get();
      fragment.chromeTabsProvider = (com.raltevo.android.vhbuildertools.customtabs2.ChromeTabsProvider) ActivityComponentImpl.xjAProvider(activityCImpl).get();
      return fragment;
    }

    private com.mivazo.frequentflyer.scenes.transactionhistory.TransactionHistoryFragment injectMembers(com.mivazo.frequentflyer.scenes.transactionhistory.TransactionHistoryFragment fragment) {
      com.raltevo.android.vhbuildertools.transactionhistory.TransactionHistoryFragmentFieldSetters.injectBiometricManager(fragment, (androidx.biometric.BiometricManager) ActivityComponentImpl.getSharedBookingProvider(activityCImpl).get());
      // The navigator comes from a direct call on the activity component rather than from a
      // provider's get().
      com.raltevo.android.vhbuildertools.transactionhistory.TransactionHistoryFragmentFieldSetters.injectErrorsProvider(fragment, (com.raltevo.android.vhbuildertools.errors2.ErrorHandler) ActivityComponentImpl.zjAProvider(activityCImpl).get());
      com.raltevo.android.vhbuildertools.transactionhistory.TransactionHistoryFragmentFieldSetters.injectPointsBoosterNavigator(fragment, ActivityComponentImpl.kpDInstance(activityCImpl));
      return fragment;
    }

    private com.mivazo.frequentflyer.scenes.offers.alloffers.AllOffersFragment injectMembers(com.mivazo.frequentflyer.scenes.offers.alloffers.AllOffersFragment fragment) {
      com.raltevo.android.vhbuildertools.offers.AllOffersInjectors.injectErrorHandler(fragment, (com.raltevo.android.vhbuildertools.errors2.ErrorHandler) ActivityComponentImpl.zjAProvider(activityCImpl).get());
      com.raltevo.android.vhbuildertools.offers.AllOffersInjectors.injectImageResourceLoader(fragment, (com.raltevo.android.vhbuildertools.images.ImageResourceLoader) AppComponentImpl.akBProvider(singletonCImpl).get());
      return fragment;
    }

    public void injectAllOffersFragment(com.mivazo.frequentflyer.scenes.offers.alloffers.AllOffersFragment fragment) {
      injectMembers(fragment);
    }

    /**
     * Delegates to the activity component, so every fragment resolves view model factories through
     * its activity's lookup.
     */
    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public void injectStatusCreditsFragment(com.mivazo.frequentflyer.scenes.statuscredits.StatusCreditsFragment fragment) {
      injectMembers(fragment);
    }

    public void injectSettingsFragment(com.raltevo.android.vhbuildertools.fragment.hilt.SettingsFragment fragment) {
      fragment.chromeTabsProvider = (com.raltevo.android.vhbuildertools.customtabs2.ChromeTabsProvider) ActivityComponentImpl.xjAProvider(activityCImpl).get();
      fragment.config = (AppConfig) AppComponentImpl.D(singletonCImpl).get();
      fragment.errorsProvider = (com.raltevo.android.vhbuildertools.errors2.ErrorHandler) ActivityComponentImpl.zjAProvider(activityCImpl).get();
      fragment.navigator = (DeepLinkRouter) AppComponentImpl.emAProvider(singletonCImpl).get();
      fragment.sharedPreferencesStore = (com.raltevo.android.vhbuildertools.preferences2.AppPreferences) AppComponentImpl.qqAProvider(singletonCImpl).get();
    }

    @Override
    public void injectTransactionHistoryFragment(com.mivazo.frequentflyer.scenes.transactionhistory.TransactionHistoryFragment fragment) {
      injectMembers(fragment);
    }

    // The fragments' Hilt bases cast this component to their injector interfaces.
    @Override
    public void inject(com.raltevo.android.vhbuildertools.hiltbase.OnboardingFragments fragment) {
      com.raltevo.android.vhbuildertools.hiltbase.ViewBindings.bindView(fragment, com.raltevo.android.vhbuildertools.hiltbase.OnboardingViewModule.provideView(
          new com.raltevo.android.vhbuildertools.hiltbase.OnboardingModule(),
          new com.raltevo.android.vhbuildertools.hiltbase.OnboardingPresenter((com.raltevo.android.vhbuildertools.analytics7.AnalyticsTracker2) AppComponentImpl.v(component).get())));
    }

    @Override
    public void inject(com.mivazo.frequentflyer.scenes.offers.alloffers.AllOffersFragment fragment) {
      injectMembers(fragment);
    }

    @Override
    public void inject(com.mivazo.frequentflyer.scenes.explorefilters.ExploreFiltersFragment fragment) {
      injectExploreFiltersFragment(fragment);
    }

    @Override
    public void injectFragment(com.raltevo.android.vhbuildertools.fragment.hilt.SettingsFragment fragment) {
      injectSettingsFragment(fragment);
    }

    @Override
    public void inject(com.raltevo.android.vhbuildertools.address.EditAccountFragment fragment) {
      injectAddressSummaryFragment(fragment);
    }

    @Override
    public void injectFragment(ExploreTripFragment fragment) {
      injectExploreTripFragment(fragment);
    }

    @Override
    public void inject(com.raltevo.android.vhbuildertools.home.ExploreFragment fragment) {
      injectExploreFragment(fragment);
    }

    @Override
    public void injectDigitalCardFragment(com.raltevo.android.vhbuildertools.digitalcard2.DigitalCardFragment fragment) {
      injectDigitalCardFragment2(fragment);
    }

    @Override
    public void injectMerchantDetails(com.mivazo.frequentflyer.scenes.offers.estore.merchantdetails.MerchantDetailsFragment fragment) {
      injectMerchantDetailsFragment(fragment);
    }

    @Override
    public void inject(com.mivazo.frequentflyer.scenes.pointsbooster.PointsBoosterFragment fragment) {
      injectPointsBoosterFragment(fragment);
    }

    @Override
    public void inject(com.raltevo.android.vhbuildertools.biometricpin.BiometricPinFragment fragment) {
      fragment.navigator = (DeepLinkRouter) AppComponentImpl.routerProvider(component).get();
    }

    @Override
    public void injectLoginFragment(LoginFragment fragment) {
      injectLoginFragment2(fragment);
    }

    @Override
    public void injectFragment(com.mivazo.frequentflyer.scenes.offers.offerdetails.OfferDetailsFragment fragment) {
      injectOfferDetailsFragment(fragment);
    }

    @Override
    public void injectBrandDetailFragment(com.mivazo.frequentflyer.scenes.offers.branddetail.BrandDetailFragment fragment) {
      injectBrandDetailFragment2(fragment);
    }

    @Override
    public void inject(com.raltevo.android.vhbuildertools.discover.DiscoverFragment fragment) {
      injectWoFragment(fragment);
    }

    @Override
    public void inject(com.raltevo.android.vhbuildertools.discover.DiscoverOffersFragment fragment) {
      fragment.imageResourceLoader = (com.raltevo.android.vhbuildertools.images.ImageResourceLoader) AppComponentImpl.akBProvider(component).get();
      fragment.errorHandler = (com.raltevo.android.vhbuildertools.errors2.ErrorHandler) ActivityComponentImpl.zjAProvider(activityComponent).get();
    }

    @Override
    public void inject(com.raltevo.android.vhbuildertools.appicon.AppIconFragment fragment) {
      injectPpC(fragment);
    }

    @Override
    public void inject(com.raltevo.android.vhbuildertools.brandsearch.BrandSearchFragment fragment) {
      injectHiltFragment(fragment);
    }

    @Override
    public void injectBrandsFragment(com.raltevo.android.vhbuildertools.hilt2.BrandsFragment fragment) {
      injectOffersFragment(fragment);
    }

    @Override
    public void injectRejigBrandsFragment(com.raltevo.android.vhbuildertools.hilt2.RejigBrandsFragment fragment) {
      injectUoB(fragment);
    }

    @Override
    public void inject(com.raltevo.android.vhbuildertools.hilt3.SecuritySettingsFragment fragment) {
      fragment.navigator = (DeepLinkRouter) AppComponentImpl.emAProvider(component).get();
      fragment.biometricManager = (androidx.biometric.BiometricManager) ActivityComponentImpl.getSharedBookingProvider(activityComponent).get();
    }

    @Override
    public void inject(com.raltevo.android.vhbuildertools.rewardsstore.RewardsStoreFragment fragment) {
      fragment.navigator = (DeepLinkRouter) AppComponentImpl.emAProvider(component).get();
      fragment.imageResourceLoader = (com.raltevo.android.vhbuildertools.images.ImageResourceLoader) AppComponentImpl.akBProvider(component).get();
    }

    // These fragments have no injected members.
    @Override
    public void inject(com.raltevo.android.vhbuildertools.contactdetails.ContactDetailsFragment fragment) {}

    @Override
    public void inject(com.raltevo.android.vhbuildertools.dashboard.VelocityFragment fragment) {
      com.raltevo.android.vhbuildertools.dashboard.InjectionSetters.setTracker(fragment, (androidx.biometric.BiometricManager) ActivityComponentImpl.getSharedBookingProvider(activityComponent).get());
      com.raltevo.android.vhbuildertools.dashboard.InjectionSetters.setLocalization(fragment, (com.raltevo.android.vhbuildertools.preferences.SecurePreferences) AppComponentImpl.ilAProvider(component).get());
      com.raltevo.android.vhbuildertools.dashboard.InjectionSetters.setConfig(fragment, (com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider) AppComponentImpl.crAProvider(component).get());
      com.raltevo.android.vhbuildertools.dashboard.InjectionSetters.setRepository(fragment, (com.raltevo.android.vhbuildertools.images.ImageResourceLoader) AppComponentImpl.akBProvider(component).get());
      com.raltevo.android.vhbuildertools.dashboard.InjectionSetters.setPromoStore(fragment, (com.raltevo.android.vhbuildertools.images.ImageResourceLoader) AppComponentImpl.akBProvider(component).get());
      com.raltevo.android.vhbuildertools.dashboard.InjectionSetters.setExperiments(fragment, (DeepLinkRouter) AppComponentImpl.emAProvider(component).get());
      com.raltevo.android.vhbuildertools.dashboard.InjectionSetters.setImageLoader(fragment, (com.raltevo.android.vhbuildertools.nba.NbaCarouselViewModel) AppComponentImpl.hmAProvider(component).get());
      com.raltevo.android.vhbuildertools.dashboard.InjectionSetters.setRouter(fragment, createFragmentDependencies());
      com.raltevo.android.vhbuildertools.dashboard.InjectionSetters.setSession(fragment, (com.raltevo.android.vhbuildertools.resources2.ResourceProvider) AppComponentImpl.erAProvider(component).get());
    }

    @Override
    public void inject(com.raltevo.android.vhbuildertools.fragments.OffersFragment fragment) {
      fragment.viewModelFactory = (com.raltevo.android.vhbuildertools.images.ImageResourceLoader) AppComponentImpl.akBProvider(component).get();
    }

    @Override
    public void inject(com.raltevo.android.vhbuildertools.offers4.ActivatedOffersFragment fragment) {
      fragment.imageResourceLoader = (com.raltevo.android.vhbuildertools.images.ImageResourceLoader) AppComponentImpl.akBProvider(component).get();
    }

    @Override
    public void inject(com.raltevo.android.vhbuildertools.offers4.EarnTabActivatedOffersFragment fragment) {
      fragment.imageResourceLoader = (com.raltevo.android.vhbuildertools.images.ImageResourceLoader) AppComponentImpl.akBProvider(component).get();
    }

    @Override
    public void inject(com.raltevo.android.vhbuildertools.globe.GlobeFragment fragment) {
      fragment.picasso = (com.squareup.picasso.Picasso) AppComponentImpl.getBinding87Provider(component).get();
    }

    @Override
    public void inject(com.raltevo.android.vhbuildertools.hilt4.WhatsNewFragment fragment) {}

    @Override
    public void inject(com.raltevo.android.vhbuildertools.legacy.FragmentComponent fragment) {}

    /**
     * No members are injected into ExploreFiltersFragment.
     */
    public void injectExploreFiltersFragment(com.mivazo.frequentflyer.scenes.explorefilters.ExploreFiltersFragment fragment) {}

}

  /**
   * Builder for the view model component. Both savedStateHandle and viewModelLifecycle are
   * required. The component hangs off the activity-retained component, so its view models share
   * that parent's bindings.
   */
  private static final class ViewModelCBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    private androidx.lifecycle.SavedStateHandle savedStateHandle;
    private dagger.hilt.android.ViewModelLifecycle viewModelLifecycle;
    private final AppComponentImpl singletonCImpl;
    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    private ViewModelCBuilder(AppComponentImpl singletonCImpl, ActivityRetainedComponentImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public dagger.hilt.android.components.ViewModelComponent build() {
      // The two requirements are checked in this order. When both values are missing, the check on
      // savedStateHandle runs first.
      dagger.internal.Preconditions.checkBuilderRequirement(savedStateHandle, androidx.lifecycle.SavedStateHandle.class);
      dagger.internal.Preconditions.checkBuilderRequirement(viewModelLifecycle, dagger.hilt.android.ViewModelLifecycle.class);
      return new ViewModelComponentImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }

    @Override
    public ViewModelCBuilder savedStateHandle(androidx.lifecycle.SavedStateHandle handle) {
      // Null is rejected when the handle is set. Setting it again replaces the earlier value, and
      // only the last one reaches build().
      savedStateHandle = (androidx.lifecycle.SavedStateHandle) dagger.internal.Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(dagger.hilt.android.ViewModelLifecycle lifecycle) {
      // Same rule as the handle: null is rejected, and the latest non-null lifecycle wins.
      viewModelLifecycle = (dagger.hilt.android.ViewModelLifecycle) dagger.internal.Preconditions.checkNotNull(lifecycle);
      return this;
    }
  }

  /**
   * Builder for ActivityComponentImpl. It holds the singleton and activity-retained components, which are
   * shared across every activity component built from the same retained component.
   */
  private static final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    private Activity activity;
    private final AppComponentImpl singletonCImpl;
    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    private ActivityComponentBuilder(AppComponentImpl singletonCImpl, ActivityRetainedComponentImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
      // Null is rejected at once. Only the last activity set is used by build().
      this.activity = (Activity) dagger.internal.Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public dagger.hilt.android.components.ActivityComponent build() {
      // The activity is the only required value. All ten modules are created new on every build(),
      // so no module state survives from one activity component to the next.
      dagger.internal.Preconditions.checkBuilderRequirement(activity, Activity.class);
      // Each activity component gets fresh instances of its modules.
      return new ActivityComponentImpl(singletonCImpl, activityRetainedCImpl, new com.raltevo.android.vhbuildertools.providers.ActivityProviders(),
          new com.raltevo.android.vhbuildertools.cp.ActivityViewProvider(), new com.raltevo.android.vhbuildertools.destinations.DestinationsModule(),
          new com.raltevo.android.vhbuildertools.digitalcard.DigitalCardModule(), new com.raltevo.android.vhbuildertools.digitalcardonboarding.DigitalCardOnBoardingModule(),
          new com.raltevo.android.vhbuildertools.estoreredirect.PresenterModule(), new com.raltevo.android.vhbuildertools.legalprivacy.SettingsLegalPrivacyModule(),
          new com.raltevo.android.vhbuildertools.linkbooking.LinkBookingModule(), new com.raltevo.android.vhbuildertools.component.ActivityProvider(),
          new com.raltevo.android.vhbuildertools.injection.booking.PresenterProvider(), activity);
    }
  }
}
