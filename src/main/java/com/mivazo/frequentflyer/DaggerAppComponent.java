package com.mivazo.frequentflyer;

import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import com.raltevo.android.vhbuildertools.appwiring.q0;
import com.raltevo.android.vhbuildertools.repository.m0;
import com.raltevo.android.vhbuildertools.app2.k0;
import com.raltevo.android.vhbuildertools.analytics.di.o;
import com.google.gson.Gson;
import com.mivazo.frequentflyer.scenes.deeplinking.DeepLinkProcessor;

/**
 * Builders and component implementations for the app's object graph. Modules go in once through
 * AppComponentBuilder, and scoped builders hang off the resulting AppComponentImpl.
 */
public abstract class DaggerAppComponent {

    /**
     * Collects the Fragment for one fragment-level component. The app and activity components are
     * fixed when this builder is created, so every component it builds shares them.
     */
    private static final class FragmentComponentBuilder implements com.raltevo.android.vhbuildertools.hu.c {
        private Fragment fragment;
        private final AppComponentImpl component;
        private final ActivityComponentImpl activityRetainedComponent;
        private final ActivityComponent activityComponent;

        private FragmentComponentBuilder(AppComponentImpl component, ActivityComponentImpl activityRetainedComponent,
                ActivityComponent activityComponent) {
            this.component = component;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activityComponent = activityComponent;
        }

        /**
         * Each call passes four newly constructed modules into the component, so two components
         * built from one builder never share those module instances. They do share the same
         * Fragment and parent components.
         */
        @Override
        public com.raltevo.android.vhbuildertools.kj.o0 build() {
            // The fragment must have been given through a(...) first; otherwise the field is still
            // null when it reaches this call.
            com.raltevo.android.vhbuildertools.mu.c.a(fragment, Fragment.class);
            return new FragmentComponentImpl(component, activityRetainedComponent, activityComponent,
                    new com.raltevo.android.vhbuildertools.yl.a(),
                    new com.raltevo.android.vhbuildertools.un.b(), new com.raltevo.android.vhbuildertools.fp.d(),
                    new com.raltevo.android.vhbuildertools.fq.n0(), fragment);
        }

        /**
         * Calling this again replaces the earlier fragment; only the last one reaches build().
         */
        @Override
        public FragmentComponentBuilder a(Fragment fragment) {
            this.fragment = (Fragment) com.raltevo.android.vhbuildertools.mu.c.b(fragment);
            return this;
        }
    }

    /**
     * Collects the saved-state holder needed to create an ActivityComponentImpl under the given
     * app component.
     */
    private static final class SavedStateComponentBuilder implements com.raltevo.android.vhbuildertools.hu.b {
        private com.raltevo.android.vhbuildertools.ju.g savedStateHandleHolder;
        private final AppComponentImpl component;

        private SavedStateComponentBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public com.raltevo.android.vhbuildertools.kj.n0 build() {
            // The holder must have been supplied through a(...) first; the field starts out null.
            com.raltevo.android.vhbuildertools.mu.c.a(savedStateHandleHolder,
                    com.raltevo.android.vhbuildertools.ju.g.class);
            return new ActivityComponentImpl(component, savedStateHandleHolder);
        }

        /**
         * A later call overwrites the earlier holder, so the last value wins.
         */
        @Override
        public SavedStateComponentBuilder a(com.raltevo.android.vhbuildertools.ju.g holder) {
            savedStateHandleHolder = (com.raltevo.android.vhbuildertools.ju.g) com.raltevo.android.vhbuildertools.mu.c
                    .b(holder);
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
     * Only setConfigModule assigns a module from outside. The other five fields are private with
     * no setter here, so build() always constructs them itself.
     */
    public static final class AppComponentBuilder {
        private com.raltevo.android.vhbuildertools.xr.a networkModule;
        private com.raltevo.android.vhbuildertools.vl.a databaseModule;
        private o scenesModule;
        private com.raltevo.android.vhbuildertools.ku.a configModule;
        private com.raltevo.android.vhbuildertools.xl.a storageModule;
        private com.raltevo.android.vhbuildertools.dn.b deepLinkModule;

        private AppComponentBuilder() {}

        /**
         * The config module has no default in build(), so this must be called before build(). A
         * second call replaces the first value.
         */
        public AppComponentBuilder setConfigModule(com.raltevo.android.vhbuildertools.ku.a configModule) {
            this.configModule = (com.raltevo.android.vhbuildertools.ku.a) com.raltevo.android.vhbuildertools.mu.c
                    .b(configModule);
            return this;
        }

        /**
         * Modules created here are stored back into the builder's fields. Calling build() twice
         * therefore hands the same module objects to both AppComponentImpl instances, but each
         * instance runs its own initialization and gets its own provider fields.
         */
        public q0 build() {
            if (networkModule == null) {
                networkModule = new com.raltevo.android.vhbuildertools.xr.a();
            }
            if (databaseModule == null) {
                databaseModule = new com.raltevo.android.vhbuildertools.vl.a();
            }
            if (scenesModule == null) {
                scenesModule = new o();
            }
            // Unlike the other modules, configModule is passed here with its class instead of
            // being defaulted when null.
            com.raltevo.android.vhbuildertools.mu.c.a(configModule, com.raltevo.android.vhbuildertools.ku.a.class);
            if (storageModule == null) {
                storageModule = new com.raltevo.android.vhbuildertools.xl.a();
            }
            if (deepLinkModule == null) {
                deepLinkModule = new com.raltevo.android.vhbuildertools.dn.b();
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
    private static final class AppComponentImpl extends q0 {
        private com.raltevo.android.vhbuildertools.mu.d providerA;
        private com.raltevo.android.vhbuildertools.mu.d providerA0;
        private com.raltevo.android.vhbuildertools.mu.d providerB;
        private com.raltevo.android.vhbuildertools.mu.d providerB0;
        private com.raltevo.android.vhbuildertools.mu.d providerC;
        private com.raltevo.android.vhbuildertools.mu.d providerC0;
        private com.raltevo.android.vhbuildertools.mu.d providerD;
        private com.raltevo.android.vhbuildertools.mu.d providerD0;
        private com.raltevo.android.vhbuildertools.mu.d providerE;
        private com.raltevo.android.vhbuildertools.mu.d providerE0;
        private com.raltevo.android.vhbuildertools.mu.d providerF;
        private com.raltevo.android.vhbuildertools.mu.d providerF0;
        private com.raltevo.android.vhbuildertools.mu.d providerG;
        private com.raltevo.android.vhbuildertools.mu.d providerG0;
        private com.raltevo.android.vhbuildertools.mu.d providerH;
        private com.raltevo.android.vhbuildertools.mu.d providerH0;
        private com.raltevo.android.vhbuildertools.mu.d providerI;
        private com.raltevo.android.vhbuildertools.mu.d providerI0;
        private com.raltevo.android.vhbuildertools.mu.d providerJ;
        private com.raltevo.android.vhbuildertools.mu.d providerJ0;
        private com.raltevo.android.vhbuildertools.mu.d providerK;
        private com.raltevo.android.vhbuildertools.mu.d providerK0;
        private com.raltevo.android.vhbuildertools.mu.d providerL;
        private com.raltevo.android.vhbuildertools.mu.d providerL0;
        private com.raltevo.android.vhbuildertools.mu.d providerM;
        private com.raltevo.android.vhbuildertools.mu.d providerM0;
        private com.raltevo.android.vhbuildertools.mu.d providerN;
        private com.raltevo.android.vhbuildertools.mu.d providerN0;
        private com.raltevo.android.vhbuildertools.mu.d providerO;
        private com.raltevo.android.vhbuildertools.mu.d providerO0;
        private com.raltevo.android.vhbuildertools.mu.d providerP;
        private com.raltevo.android.vhbuildertools.mu.d providerP0;
        private com.raltevo.android.vhbuildertools.mu.d providerQ;
        private com.raltevo.android.vhbuildertools.mu.d providerQ0;
        private com.raltevo.android.vhbuildertools.mu.d providerR;
        private com.raltevo.android.vhbuildertools.mu.d providerR0;
        private com.raltevo.android.vhbuildertools.mu.d providerS;
        private com.raltevo.android.vhbuildertools.mu.d providerS0;
        private com.raltevo.android.vhbuildertools.mu.d providerT;
        private com.raltevo.android.vhbuildertools.mu.d providerT0;
        private com.raltevo.android.vhbuildertools.mu.d providerU;
        private com.raltevo.android.vhbuildertools.mu.d providerU0;
        private com.raltevo.android.vhbuildertools.mu.d providerV;
        private com.raltevo.android.vhbuildertools.mu.d providerV0;
        private com.raltevo.android.vhbuildertools.mu.d providerW;
        private com.raltevo.android.vhbuildertools.mu.d providerW0;
        private com.raltevo.android.vhbuildertools.mu.d providerX;
        private com.raltevo.android.vhbuildertools.mu.d providerX0;
        private com.raltevo.android.vhbuildertools.mu.d providerY;
        private com.raltevo.android.vhbuildertools.mu.d providerY0;
        private com.raltevo.android.vhbuildertools.mu.d providerZ;
        private com.raltevo.android.vhbuildertools.mu.d providerZ0;
        private com.raltevo.android.vhbuildertools.mu.d providerA0Two;
        private com.raltevo.android.vhbuildertools.mu.d providerA1Two;
        private com.raltevo.android.vhbuildertools.mu.d providerB02;
        private com.raltevo.android.vhbuildertools.mu.d providerB1;
        private com.raltevo.android.vhbuildertools.mu.d providerC02;
        private com.raltevo.android.vhbuildertools.mu.d providerC1;
        private com.raltevo.android.vhbuildertools.mu.d providerD0Two;
        private com.raltevo.android.vhbuildertools.mu.d providerD1;
        private com.raltevo.android.vhbuildertools.mu.d providerE0Two;
        private com.raltevo.android.vhbuildertools.mu.d providerE1;
        private com.raltevo.android.vhbuildertools.mu.d nkCProvider;
        private com.raltevo.android.vhbuildertools.mu.d providerF1;
        private com.raltevo.android.vhbuildertools.mu.d providerG0Two;
        private com.raltevo.android.vhbuildertools.mu.d providerG1;
        private com.raltevo.android.vhbuildertools.mu.d gsonProvider;
        private com.raltevo.android.vhbuildertools.mu.d providerH0Two;
        private com.raltevo.android.vhbuildertools.mu.d yqProvider;
        private com.raltevo.android.vhbuildertools.mu.d providerI0Two;
        private com.raltevo.android.vhbuildertools.mu.d providerJTwo;
        private com.raltevo.android.vhbuildertools.mu.d providerJ0Two;
        private com.raltevo.android.vhbuildertools.mu.d sharedPreferencesProvider;
        private com.raltevo.android.vhbuildertools.mu.d providerK0Two;
        private com.raltevo.android.vhbuildertools.mu.d providerLTwo;
        private com.raltevo.android.vhbuildertools.mu.d providerL0Two;
        private com.raltevo.android.vhbuildertools.mu.d jkBProvider;
        private com.raltevo.android.vhbuildertools.mu.d providerM0Two;
        private com.raltevo.android.vhbuildertools.mu.d providerNTwo;
        private com.raltevo.android.vhbuildertools.mu.d providerN0Two;
        private com.raltevo.android.vhbuildertools.mu.d providerOTwo;
        private com.raltevo.android.vhbuildertools.mu.d providerO0Two;
        private com.raltevo.android.vhbuildertools.mu.d providerPTwo;
        private com.raltevo.android.vhbuildertools.mu.d providerP0Two;
        private com.raltevo.android.vhbuildertools.mu.d providerQTwo;
        private com.raltevo.android.vhbuildertools.mu.d providerQ0Two;
        private com.raltevo.android.vhbuildertools.mu.d providerRTwo;
        private com.raltevo.android.vhbuildertools.mu.d providerR0Two;
        private com.raltevo.android.vhbuildertools.mu.d providerSTwo;
        private com.raltevo.android.vhbuildertools.mu.d mkDProvider;
        private com.raltevo.android.vhbuildertools.mu.d providerTTwo;
        private com.raltevo.android.vhbuildertools.mu.d nkLProvider;
        private com.raltevo.android.vhbuildertools.mu.d providerUTwo;
        private com.raltevo.android.vhbuildertools.mu.d ekAProvider;
        private com.raltevo.android.vhbuildertools.mu.d providerVTwo;
        private com.raltevo.android.vhbuildertools.mu.d nkAProvider;
        private com.raltevo.android.vhbuildertools.mu.d providerWTwo;
        private com.raltevo.android.vhbuildertools.mu.d providerW0Two;
        private com.raltevo.android.vhbuildertools.mu.d providerXTwo;
        private com.raltevo.android.vhbuildertools.mu.d nkJProvider;
        private com.raltevo.android.vhbuildertools.mu.d hrAProvider;
        private com.raltevo.android.vhbuildertools.mu.d providerY0Two;
        private com.raltevo.android.vhbuildertools.mu.d providerZTwo;
        private com.raltevo.android.vhbuildertools.mu.d providerZ0Alt;
        /**
         * Instance initializers run before the constructor body, so self already refers to this
         * object when the initialization methods run.
         */
        private final AppComponentImpl self = this;
        private final com.raltevo.android.vhbuildertools.xl.a appRegistry;
        private final com.raltevo.android.vhbuildertools.ku.a contextCache;
        private final com.raltevo.android.vhbuildertools.xr.a networkModule;
        private final o scenesModule;
        private final com.raltevo.android.vhbuildertools.vl.a databaseModule;
        private final com.raltevo.android.vhbuildertools.dn.b deepLinkModule;

        private AppComponentImpl(com.raltevo.android.vhbuildertools.xr.a networkModule,
                com.raltevo.android.vhbuildertools.vl.a databaseModule, o scenesModule,
                com.raltevo.android.vhbuildertools.ku.a contextCache, com.raltevo.android.vhbuildertools.xl.a appRegistry,
                com.raltevo.android.vhbuildertools.dn.b deepLinkModule) {
            // The module fields are set before either initialization method, so anything reading
            // them during initialization sees the final values, not null.
            this.appRegistry = appRegistry;
            this.contextCache = contextCache;
            this.networkModule = networkModule;
            this.scenesModule = scenesModule;
            this.databaseModule = databaseModule;
            this.deepLinkModule = deepLinkModule;
            // The first batch runs before the second. Bindings made in the second may use
            // providers created in the first, so changing the order can leave fields null while
            // they are still in use.
            initializeFirstBindings(networkModule, databaseModule, scenesModule, contextCache, appRegistry, deepLinkModule);
            initializeSecondBindings(networkModule, databaseModule, scenesModule, contextCache, appRegistry, deepLinkModule);
        }

        // Static accessors used by the nested component classes.

        static com.raltevo.android.vhbuildertools.mu.d getProviderXTwo(AppComponentImpl component) {
            // These accessors return the provider object itself, not a value taken from it.
            // Whether repeated get() calls on it return one shared instance depends on that
            // provider, not on this class.
            return component.providerXTwo;
        }

        static com.raltevo.android.vhbuildertools.mu.d getProviderK(AppComponentImpl component) {
            return component.providerK;
        }

        static com.raltevo.android.vhbuildertools.mu.d getProviderS(AppComponentImpl component) {
            return component.providerS;
        }

        static com.raltevo.android.vhbuildertools.mu.d getProviderJ0Two(AppComponentImpl component) {
            return component.providerJ0Two;
        }

        static com.raltevo.android.vhbuildertools.mu.d getProviderT(AppComponentImpl component) {
            return component.providerT;
        }

        static com.raltevo.android.vhbuildertools.mu.d getProviderC(AppComponentImpl component) {
            return component.providerC;
        }

        static com.raltevo.android.vhbuildertools.mu.d getYqProvider(AppComponentImpl component) {
            return component.yqProvider;
        }

        static com.raltevo.android.vhbuildertools.mu.d getProviderC02(AppComponentImpl component) {
            return component.providerC02;
        }

        static com.raltevo.android.vhbuildertools.mu.d getProviderV(AppComponentImpl component) {
            return component.providerV;
        }

        static com.raltevo.android.vhbuildertools.mu.d getProviderO0Two(AppComponentImpl component) {
            return component.providerO0Two;
        }

        static com.raltevo.android.vhbuildertools.mu.d getProviderJ0(AppComponentImpl component) {
            return component.providerJ0;
        }

        static com.raltevo.android.vhbuildertools.mu.d getProviderLTwo(AppComponentImpl component) {
            return component.providerLTwo;
        }

        static com.raltevo.android.vhbuildertools.mu.d getProviderK0(AppComponentImpl component) {
            return component.providerK0;
        }

        /**
         * Each call builds a new reporter, because analyticsReporter() uses new on every call.
         */
        static com.raltevo.android.vhbuildertools.pr.b accessAnalyticsReporter(AppComponentImpl component) {
            return component.analyticsReporter();
        }

        static com.raltevo.android.vhbuildertools.mu.d getProviderC1(AppComponentImpl component) {
            return component.providerC1;
        }

        static com.raltevo.android.vhbuildertools.nk.b accessContentCacheRepository(AppComponentImpl component) {
            return component.contentCacheRepository();
        }

        static com.raltevo.android.vhbuildertools.mu.d getProviderI(AppComponentImpl component) {
            return component.providerI;
        }

        static com.raltevo.android.vhbuildertools.lk.b accessAccountRepository(AppComponentImpl component) {
            return component.accountRepository();
        }

        static com.raltevo.android.vhbuildertools.mu.d getProviderL(AppComponentImpl component) {
            return component.providerL;
        }

        static com.raltevo.android.vhbuildertools.qk.c accessPreferencesStorage(AppComponentImpl component) {
            return component.preferencesStorage();
        }

        static com.raltevo.android.vhbuildertools.mu.d getProviderU0(AppComponentImpl component) {
            return component.providerU0;
        }

        static net.openid.appauth.g accessAuthorizationService(AppComponentImpl component) {
            return component.authorizationService();
        }

        static com.raltevo.android.vhbuildertools.mu.d getProviderP(AppComponentImpl component) {
            return component.providerP;
        }

        static DeepLinkProcessor accessDeepLinkProcessor(AppComponentImpl component) {
            return component.deepLinkProcessor();
        }

        static com.raltevo.android.vhbuildertools.mu.d getProviderA1Two(AppComponentImpl component) {
            return component.providerA1Two;
        }

        static com.raltevo.android.vhbuildertools.tk.d accessRemoteService(AppComponentImpl component) {
            return component.remoteService();
        }

        static com.raltevo.android.vhbuildertools.mu.d getProviderP0(AppComponentImpl component) {
            return component.providerP0;
        }

        static com.raltevo.android.vhbuildertools.rk.b accessSyncRepository(AppComponentImpl component) {
            return component.syncRepository();
        }

        static com.raltevo.android.vhbuildertools.mu.d getProviderH0Two(AppComponentImpl component) {
            return component.providerH0Two;
        }

        static com.raltevo.android.vhbuildertools.zl.b accessFeatureRepository(AppComponentImpl component) {
            return component.featureRepository();
        }

        static com.raltevo.android.vhbuildertools.mu.d getProviderB1(AppComponentImpl component) {
            return component.providerB1;
        }

        static com.raltevo.android.vhbuildertools.dl.c accessContentRepository(AppComponentImpl component) {
            return component.contentRepository();
        }

        static com.raltevo.android.vhbuildertools.mu.d getProviderX0(AppComponentImpl component) {
            return component.providerX0;
        }

        static com.raltevo.android.vhbuildertools.kk.c accessConfigRepository(AppComponentImpl component) {
            return component.configRepository();
        }

        static com.raltevo.android.vhbuildertools.mu.d getGsonProvider(AppComponentImpl component) {
            return component.gsonProvider;
        }

        static com.raltevo.android.vhbuildertools.yk.b accessProfileRepository(AppComponentImpl component) {
            return component.profileRepository();
        }

        static com.raltevo.android.vhbuildertools.mu.d getProviderQ(AppComponentImpl component) {
            return component.providerQ;
        }

        static com.raltevo.android.vhbuildertools.ck.c accessSessionRepository(AppComponentImpl component) {
            return component.sessionRepository();
        }

        static com.raltevo.android.vhbuildertools.mu.d getProviderTTwo(AppComponentImpl component) {
            return component.providerTTwo;
        }

        static com.raltevo.android.vhbuildertools.nk.k accessMemberRepository(AppComponentImpl component) {
            return component.memberRepository();
        }

        static com.raltevo.android.vhbuildertools.mu.d getProviderUTwo(AppComponentImpl component) {
            return component.providerUTwo;
        }

        static com.raltevo.android.vhbuildertools.ml.b accessReservationRepository(AppComponentImpl component) {
            return component.reservationRepository();
        }

        static com.raltevo.android.vhbuildertools.mu.d getProviderG(AppComponentImpl component) {
            return component.providerG;
        }

        static com.raltevo.android.vhbuildertools.pl.b accessPartnerRepository(AppComponentImpl component) {
            return component.partnerRepository();
        }

        static com.raltevo.android.vhbuildertools.mu.d getProviderF(AppComponentImpl component) {
            return component.providerF;
        }

        static m0 accessDashboardRepository(AppComponentImpl component) {
            return component.dashboardRepository();
        }

        static com.raltevo.android.vhbuildertools.mu.d getProviderR0(AppComponentImpl component) {
            return component.providerR0;
        }

        static com.raltevo.android.vhbuildertools.tl.b accessOfferRepository(AppComponentImpl component) {
            return component.offerRepository();
        }

        static com.raltevo.android.vhbuildertools.mu.d getProviderSTwo(AppComponentImpl component) {
            return component.providerSTwo;
        }

        static com.raltevo.android.vhbuildertools.rl.b accessRewardRepository(AppComponentImpl component) {
            return component.rewardRepository();
        }

        static com.raltevo.android.vhbuildertools.mu.d getProviderN0Two(AppComponentImpl component) {
            return component.providerN0Two;
        }

        /**
         * A new reporter is built on each call from the current values of three providers. If a
         * provider yields an object of another type, the cast throws ClassCastException here, not
         * when the component is built.
         */
        private com.raltevo.android.vhbuildertools.pr.b analyticsReporter() {
            return new com.raltevo.android.vhbuildertools.pr.b((com.raltevo.android.vhbuildertools.zr.b) providerD.get(),
                    (com.raltevo.android.vhbuildertools.hr.a) hrAProvider.get(),
                    (com.raltevo.android.vhbuildertools.mr.a) providerA.get());
        }

        static com.raltevo.android.vhbuildertools.mu.d getProviderE1(AppComponentImpl component) {
            return component.providerE1;
        }

        /**
         * New repository per call. Its four dependencies are read from providers at call time,
         * including the Gson instance from gsonProvider.
         */
        private com.raltevo.android.vhbuildertools.nk.b contentCacheRepository() {
            return new com.raltevo.android.vhbuildertools.nk.b((com.raltevo.android.vhbuildertools.nk.c) nkCProvider.get(),
                    (com.raltevo.android.vhbuildertools.nk.l) nkLProvider.get(),
                    (com.raltevo.android.vhbuildertools.ek.a) ekAProvider.get(), (Gson) gsonProvider.get());
        }

        static com.raltevo.android.vhbuildertools.mu.d getProviderM0(AppComponentImpl component) {
            return component.providerM0;
        }

        /**
         * Four dependencies come from providers. The fourth argument is computed directly from
         * appRegistry (the storage module) on every call, not through a stored provider.
         */
        private com.raltevo.android.vhbuildertools.lk.b accountRepository() {
            return new com.raltevo.android.vhbuildertools.lk.b((com.raltevo.android.vhbuildertools.mk.d) mkDProvider.get(),
                    (com.raltevo.android.vhbuildertools.yq.a) yqProvider.get(),
                    (com.raltevo.android.vhbuildertools.nk.a) nkAProvider.get(), k0.a(appRegistry),
                    (com.raltevo.android.vhbuildertools.nk.j) nkJProvider.get());
        }

        static com.raltevo.android.vhbuildertools.mu.d getProviderH(AppComponentImpl component) {
            return component.providerH;
        }

        /**
         * New storage per call, wrapping whatever SharedPreferences object
         * sharedPreferencesProvider yields at that moment.
         */
        private com.raltevo.android.vhbuildertools.qk.c preferencesStorage() {
            return new com.raltevo.android.vhbuildertools.qk.c((SharedPreferences) sharedPreferencesProvider.get(),
                    (com.raltevo.android.vhbuildertools.jk.b) jkBProvider.get());
        }

        static com.raltevo.android.vhbuildertools.mu.d getProviderY(AppComponentImpl component) {
            return component.providerY;
        }

        /**
         * Built from the config module held as contextCache. No provider field sits between them,
         * so each call goes through both static calls again.
         */
        private net.openid.appauth.g authorizationService() {
            return com.raltevo.android.vhbuildertools.vl.i.a(com.raltevo.android.vhbuildertools.ku.c.a(contextCache));
        }

        static com.raltevo.android.vhbuildertools.mu.d getProviderM(AppComponentImpl component) {
            return component.providerM;
        }

        static com.raltevo.android.vhbuildertools.mu.d getProviderX(AppComponentImpl component) {
            return component.providerX;
        }

        /**
         * deepLinkRouter() is called on each call here, so no router is kept between calls in this
         * method.
         */
        private DeepLinkProcessor deepLinkProcessor() {
            return com.raltevo.android.vhbuildertools.dn.d.a(deepLinkModule, deepLinkRouter());
        }

        /**
         * Returns the module object the component was built with, the same instance the builder
         * holds.
         */
        static com.raltevo.android.vhbuildertools.xr.a getNetworkModule(AppComponentImpl component) {
            return component.networkModule;
        }

        static com.raltevo.android.vhbuildertools.mu.d getProviderW(AppComponentImpl component) {
            return component.providerW;
        }

        /**
         * New wrapper per call around the current value of providerC0.
         */
        private com.raltevo.android.vhbuildertools.tk.d remoteService() {
            return new com.raltevo.android.vhbuildertools.tk.d((com.raltevo.android.vhbuildertools.tk.a) providerC0.get());
        }

        /**
         * Returns the scenes module given to the constructor, shared with the builder that created
         * this component.
         */
        static o getScenesModule(AppComponentImpl component) {
            return component.scenesModule;
        }

        static com.raltevo.android.vhbuildertools.mu.d getProviderG1(AppComponentImpl component) {
            return component.providerG1;
        }

        /**
         * New repository per call, combining the current values of providerB0 and providerD0. Both
         * casts are checked only when this runs.
         */
        private com.raltevo.android.vhbuildertools.rk.b syncRepository() {
            return new com.raltevo.android.vhbuildertools.rk.b((com.raltevo.android.vhbuildertools.sk.c) providerB0.get(),
                    (com.raltevo.android.vhbuildertools.tk.c) providerD0.get());
        }
    }
}
