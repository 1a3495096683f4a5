package com.mivazo.frequentflyer;

import android.app.Service;
import android.content.Context;

import androidx.fragment.app.Fragment;
import com.raltevo.android.vhbuildertools.appwiring.q0;
import com.raltevo.android.vhbuildertools.app2.k0;
import com.google.gson.Gson;
import com.mivazo.frequentflyer.common.provider.notifications.VelocityFirebaseMessagingService;

import java.util.Map;

// Generated dependency-injection component: nested builders and component implementations.
public abstract class DaggerAppComponent {

    /**
     * Builder for ServiceCImpl. service stays null until a is called. build hands that field, with
     * Service.class, to mu.c.a before creating the component, so a must be called first.
     */
    private static final class ServiceComponentBuilder implements com.raltevo.android.vhbuildertools.hu.d {
        private final AppComponentImpl component;
        private Service service;

        private ServiceComponentBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public com.raltevo.android.vhbuildertools.kj.p0 build() {
            com.raltevo.android.vhbuildertools.mu.c.a(service, Service.class);
            return new ServiceCImpl(component, service);
        }

        @Override
        public ServiceComponentBuilder a(Service service) {
            // This stores the value returned by mu.c.b, cast back to Service, and returns this so
            // calls can be chained.
            this.service = (Service) com.raltevo.android.vhbuildertools.mu.c.b(service);
            return this;
        }
    }

    /**
     * Builder for FragmentCImpl. It keeps the application, activity-retained and activity
     * components it was created with, so every fragment component it builds shares those parents.
     */
    private static final class FragmentComponentBuilder implements com.raltevo.android.vhbuildertools.hu.c {
        private final AppComponentImpl component;
        private final ActivityRetainedComponentImpl activityRetainedComponent;
        private final ActivityComponentImpl activityComponent;
        private Fragment fragment;

        private FragmentComponentBuilder(AppComponentImpl component, ActivityRetainedComponentImpl activityRetainedComponent,
                ActivityComponentImpl activityComponent) {
            this.component = component;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public com.raltevo.android.vhbuildertools.kj.o0 build() {
            // fragment is still null if a was never called. It is passed to mu.c.a with
            // Fragment.class before construction.
            com.raltevo.android.vhbuildertools.mu.c.a(fragment, Fragment.class);
            // Four module objects are created with new on every build, so no two fragment
            // components share them. Only the fragment comes from the caller.
            return new FragmentCImpl(component, activityRetainedComponent, activityComponent,
                    new com.raltevo.android.vhbuildertools.yl.a(), new com.raltevo.android.vhbuildertools.un.b(),
                    new com.raltevo.android.vhbuildertools.fp.d(), new com.raltevo.android.vhbuildertools.fq.n0(),
                    fragment);
        }

        @Override
        public FragmentComponentBuilder a(Fragment fragment) {
            this.fragment = (Fragment) com.raltevo.android.vhbuildertools.mu.c.b(fragment);
            return this;
        }
    }

    /**
     * Builder for ActivityRetainedComponentImpl. The value given to a is stored as module and
     * passed to the component's constructor in build.
     */
    private static final class ActivityRetainedComponentBuilder implements com.raltevo.android.vhbuildertools.hu.b {
        private final AppComponentImpl component;
        private com.raltevo.android.vhbuildertools.ju.g module;

        private ActivityRetainedComponentBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public com.raltevo.android.vhbuildertools.kj.n0 build() {
            // module stays null until a is called. It goes to mu.c.a with its class before the
            // component is constructed.
            com.raltevo.android.vhbuildertools.mu.c.a(module, com.raltevo.android.vhbuildertools.ju.g.class);
            return new ActivityRetainedComponentImpl(component, module);
        }

        @Override
        public ActivityRetainedComponentBuilder a(com.raltevo.android.vhbuildertools.ju.g savedStateHandleHolder) {
            this.module = (com.raltevo.android.vhbuildertools.ju.g) com.raltevo.android.vhbuildertools.mu.c.b(savedStateHandleHolder);
            return this;
        }
    }

    /**
     * Application-level component. Providers below read appModule and applicationContextModule
     * through static accessors on this class.
     */
    private static final class AppComponentImpl extends q0 {
        private final com.raltevo.android.vhbuildertools.xl.a appModule;
        private final com.raltevo.android.vhbuildertools.ku.a applicationContextModule;

        /**
         * This provider decides what to build from its id alone. Its component reference lets each
         * case reach other bindings of the same AppComponentImpl.
         */
        private static final class SwitchingProvider implements com.raltevo.android.vhbuildertools.mu.d {
            private final AppComponentImpl component;
            private final int id;

            /**
             * This handles ids 100 to 103 only. get() routes every id from 100 to 199 here, so ids
             * 104 to 199 fall to the default branch and throw.
             */
            private Object getSecondBlock() {
                switch (id) {
                    case 100:
                        return com.raltevo.android.vhbuildertools.xl.a0.a(AppComponentImpl.getAppModule(component),
                                com.raltevo.android.vhbuildertools.ku.c.a(AppComponentImpl.getApplicationContextModule(component)));
                    case 101:
                        return com.raltevo.android.vhbuildertools.xl.v.a(AppComponentImpl.getAppModule(component),
                                com.raltevo.android.vhbuildertools.ku.c.a(AppComponentImpl.getApplicationContextModule(component)));
                    case 102:
                        return com.raltevo.android.vhbuildertools.xl.y.a(AppComponentImpl.getAppModule(component),
                                (com.raltevo.android.vhbuildertools.fk.a) AppComponentImpl.getConfigRepositoryProvider(component).get());
                    case 103:
                        return new com.raltevo.android.vhbuildertools.fk.a(
                                (com.raltevo.android.vhbuildertools.mm.a) AppComponentImpl.getConfigProvider(component).get());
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
                return getFirstBlock();
            }
        }
    }

    /**
     * This component injects members into a VelocityFirebaseMessagingService that already exists;
     * it does not construct the service.
     */
    private static final class ServiceCImpl extends com.raltevo.android.vhbuildertools.kj.p0 {
        private final ServiceCImpl serviceCImpl = this;
        private final AppComponentImpl component;

        private ServiceCImpl(AppComponentImpl component, Service service) {
            this.component = component;
        }

        /**
         * Members are set through ck.f in this order: messaging handler, notification campaign
         * value, auth repository value. Each get() runs at injection time, once per call of this
         * method. The method returns the same instance it received.
         */
        private VelocityFirebaseMessagingService injectService2(VelocityFirebaseMessagingService instance) {
            com.raltevo.android.vhbuildertools.ck.f.b(instance, AppComponentImpl.getMessagingHandler(component));
            com.raltevo.android.vhbuildertools.ck.f.c(
                    instance,
                    (com.raltevo.android.vhbuildertools.dr.a) AppComponentImpl.getNotificationCampaignProvider(component).get());
            com.raltevo.android.vhbuildertools.ck.f.a(
                    instance,
                    (com.raltevo.android.vhbuildertools.qk.d) AppComponentImpl.getAuthRepositoryProvider(component).get());
            return instance;
        }

        @Override
        public void a(VelocityFirebaseMessagingService service) {
            injectService2(service);
        }
    }

    /**
     * This sits between AppComponentImpl and the activity components. a() hands out a new
     * ActivityComponentBuilder on every call.
     */
    private static final class ActivityRetainedComponentImpl extends com.raltevo.android.vhbuildertools.kj.n0 {
        private com.raltevo.android.vhbuildertools.mu.d cacheProvider;
        /**
         * This is set by a field initializer, so it is non-null by the time the constructor body
         * calls initialize. From there it is handed to ModuleProvider, and later to each
         * ActivityComponentBuilder.
         */
        private final ActivityRetainedComponentImpl self = this;
        private final AppComponentImpl singletonComponent;

        private ActivityRetainedComponentImpl(AppComponentImpl singletonComponent,
                com.raltevo.android.vhbuildertools.ju.g savedStateHandleHolder) {
            this.singletonComponent = singletonComponent;
            initialize(savedStateHandleHolder);
        }

        private void initialize(final com.raltevo.android.vhbuildertools.ju.g savedStateHandleHolder) {
            // The ModuleProvider is wrapped once here, and the wrapper is kept in cacheProvider.
            // b() always reads through that same wrapper, for the whole life of this component.
            cacheProvider = com.raltevo.android.vhbuildertools.mu.a.a(new ModuleProvider(singletonComponent, self, 0));
        }

        @Override
        public com.raltevo.android.vhbuildertools.hu.a a() {
            // Both arguments are this component's own references, so every activity component
            // built from any of these builders shares the same parents.
            return new ActivityComponentBuilder(singletonComponent, self);
        }

        @Override
        public com.raltevo.android.vhbuildertools.du.a b() {
            return (com.raltevo.android.vhbuildertools.du.a) cacheProvider.get();
        }

        /**
         * This carries both components and a providerId; get() chooses its result by providerId
         * alone.
         */
        private static final class ModuleProvider implements com.raltevo.android.vhbuildertools.mu.d {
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
                    return com.raltevo.android.vhbuildertools.ju.c.a();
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
        private com.raltevo.android.vhbuildertools.mu.d viewModelProvider40;
        private final AppComponentImpl component;
        private com.raltevo.android.vhbuildertools.mu.d viewModelProvider0;
        private com.raltevo.android.vhbuildertools.mu.d viewModelProvider1;
        private com.raltevo.android.vhbuildertools.mu.d viewModelProvider2;
        private com.raltevo.android.vhbuildertools.mu.d viewModelProvider3;
        private com.raltevo.android.vhbuildertools.mu.d viewModelProvider4;
        private com.raltevo.android.vhbuildertools.mu.d viewModelProvider5;
        private com.raltevo.android.vhbuildertools.mu.d viewModelProvider6;
        private com.raltevo.android.vhbuildertools.mu.d viewModelProvider7;
        private com.raltevo.android.vhbuildertools.mu.d viewModelProvider8;
        private com.raltevo.android.vhbuildertools.mu.d viewModelProvider9;
        private com.raltevo.android.vhbuildertools.mu.d viewModelProvider10;
        private com.raltevo.android.vhbuildertools.mu.d viewModelProvider11;
        private com.raltevo.android.vhbuildertools.mu.d viewModelProvider12;
        private com.raltevo.android.vhbuildertools.mu.d viewModelProvider13;
        private com.raltevo.android.vhbuildertools.mu.d viewModelProvider14;
        private com.raltevo.android.vhbuildertools.mu.d viewModelProvider15;
        private com.raltevo.android.vhbuildertools.mu.d viewModelProvider16;
        private com.raltevo.android.vhbuildertools.mu.d viewModelProvider17;
        private com.raltevo.android.vhbuildertools.mu.d viewModelProvider18;
        private com.raltevo.android.vhbuildertools.mu.d viewModelProvider19;
        private com.raltevo.android.vhbuildertools.mu.d viewModelProvider20;
        private com.raltevo.android.vhbuildertools.mu.d viewModelProvider21;
        private com.raltevo.android.vhbuildertools.mu.d viewModelProvider22;
        private com.raltevo.android.vhbuildertools.mu.d viewModelProvider23;
        private com.raltevo.android.vhbuildertools.mu.d viewModelProvider24;
        private com.raltevo.android.vhbuildertools.mu.d viewModelProvider25;
        private com.raltevo.android.vhbuildertools.mu.d viewModelProvider26;
        private com.raltevo.android.vhbuildertools.mu.d viewModelProvider27;
        private com.raltevo.android.vhbuildertools.mu.d viewModelProvider28;
        private com.raltevo.android.vhbuildertools.mu.d viewModelProvider29;
        private com.raltevo.android.vhbuildertools.mu.d viewModelProvider30;
        private com.raltevo.android.vhbuildertools.mu.d viewModelProvider31;
        private com.raltevo.android.vhbuildertools.mu.d viewModelProvider32;
        private com.raltevo.android.vhbuildertools.mu.d viewModelProvider33;
        private com.raltevo.android.vhbuildertools.mu.d viewModelProvider34;
        private com.raltevo.android.vhbuildertools.mu.d viewModelProvider35;
        private com.raltevo.android.vhbuildertools.mu.d viewModelProvider36;
        private com.raltevo.android.vhbuildertools.mu.d viewModelProvider37;
        private com.raltevo.android.vhbuildertools.mu.d viewModelProvider38;
        private com.raltevo.android.vhbuildertools.mu.d viewModelProvider39;
        private com.raltevo.android.vhbuildertools.mu.d viewModelProvider41;
        private final ActivityRetainedComponentImpl activityRetainedComponent;
        private com.raltevo.android.vhbuildertools.mu.d viewModelProvider42;
        private com.raltevo.android.vhbuildertools.mu.d viewModelProvider43;
        private com.raltevo.android.vhbuildertools.mu.d viewModelProvider44;
        private com.raltevo.android.vhbuildertools.mu.d viewModelProvider45;
        private com.raltevo.android.vhbuildertools.mu.d viewModelProvider46;
        /**
         * Field initializers run before the constructor body, so this self-reference is already
         * set when the constructor calls initialize, and every ViewModelFactoryProvider receives a
         * non-null component. If initialize were called from a field initializer declared above
         * this line, it would pass null instead.
         */
        private final ViewModelComponentImpl viewModelComponentImpl = this;

        private ViewModelComponentImpl(
                AppComponentImpl component,
                ActivityRetainedComponentImpl activityRetainedComponent,
                androidx.lifecycle.v savedStateHandleHolder,
                com.raltevo.android.vhbuildertools.du.c savedStateRegistryOwner) {
            this.component = component;
            this.activityRetainedComponent = activityRetainedComponent;
            // initialize must run from the constructor. The provider fields are not final, and a()
            // reads every one of them.
            initialize(savedStateHandleHolder, savedStateRegistryOwner);
        }

        /**
         * Each static getter below calls a private create method that builds its result with new.
         * Every call therefore returns a fresh object, not a shared one.
         */
        static com.raltevo.android.vhbuildertools.pp.g getAppIconManager(ViewModelComponentImpl viewModelComponent) {
            return viewModelComponent.createAppIconManager();
        }

        static com.raltevo.android.vhbuildertools.wp.b getAppMilestonesInteractor(ViewModelComponentImpl viewModelComponent) {
            return viewModelComponent.createAppMilestonesInteractor();
        }

        static com.raltevo.android.vhbuildertools.bp.a getGamifiedOnboardingAnalytics(ViewModelComponentImpl viewModelComponent) {
            return viewModelComponent.createGamifiedOnboardingAnalytics();
        }

        static com.raltevo.android.vhbuildertools.hp.a getNotificationEligibilityUseCase(ViewModelComponentImpl viewModelComponent) {
            return viewModelComponent.createNotificationEligibilityUseCase();
        }

        static com.raltevo.android.vhbuildertools.aq.b getPromotionVisibilityChecker(ViewModelComponentImpl viewModelComponent) {
            return viewModelComponent.createPromotionVisibilityChecker();
        }

        static com.raltevo.android.vhbuildertools.wn.a getGlobeFlightSerializer(ViewModelComponentImpl viewModelComponent) {
            return viewModelComponent.createGlobeFlightSerializer();
        }

        /**
         * Unlike the getters, this fills a member of an instance the caller already built, then
         * returns that same instance.
         */
        static com.raltevo.android.vhbuildertools.jn.n0 injectProfileEdit(ViewModelComponentImpl viewModelComponent,
                com.raltevo.android.vhbuildertools.jn.n0 instance) {
            return viewModelComponent.injectProfileEditViewModel(instance);
        }

        static com.raltevo.android.vhbuildertools.aq.d getAppVersionWriter(ViewModelComponentImpl viewModelComponent) {
            return viewModelComponent.createAppVersionWriter();
        }

        static com.raltevo.android.vhbuildertools.fq.m0 getOnboardingItemLoader(ViewModelComponentImpl viewModelComponent) {
            return viewModelComponent.createOnboardingItemLoader();
        }

        /**
         * The context and settings store are taken from AppComponentImpl providers each time this
         * runs, so every manager is built from the values current at that call.
         */
        private com.raltevo.android.vhbuildertools.pp.g createAppIconManager() {
            return new com.raltevo.android.vhbuildertools.pp.g(
                    (Context) AppComponentImpl.getContextProvider(component).get(),
                    (com.raltevo.android.vhbuildertools.yk.a) AppComponentImpl.getSettingsStoreProvider(component).get());
        }

        private com.raltevo.android.vhbuildertools.wp.a createAppMilestonesScreenSeenStatusUseCase() {
            return new com.raltevo.android.vhbuildertools.wp.a(
                    (com.raltevo.android.vhbuildertools.qq.a) AppComponentImpl.getPreferencesProvider(component).get());
        }

        /**
         * A new screen-seen use case is built for each interactor. The app module is passed
         * through k0.a directly rather than through a provider. Java evaluates arguments left to
         * right, so the provider get() calls run in the order listed.
         */
        private com.raltevo.android.vhbuildertools.wp.b createAppMilestonesInteractor() {
            return new com.raltevo.android.vhbuildertools.wp.b(
                    (com.raltevo.android.vhbuildertools.yk.a) AppComponentImpl.getSettingsStoreProvider(component).get(),
                    createAppMilestonesScreenSeenStatusUseCase(),
                    (com.raltevo.android.vhbuildertools.il.a) AppComponentImpl.getFeatureFlagsProvider(component).get(),
                    (com.raltevo.android.vhbuildertools.qq.a) AppComponentImpl.getPreferencesProvider(component).get(),
                    k0.a(AppComponentImpl.getAppModule(component)),
                    (com.raltevo.android.vhbuildertools.er.a) AppComponentImpl.getResourceProvider(component).get(),
                    (com.raltevo.android.vhbuildertools.mm.a) AppComponentImpl.getConfigProvider(component).get());
        }

        private com.raltevo.android.vhbuildertools.bp.a createGamifiedOnboardingAnalytics() {
            return new com.raltevo.android.vhbuildertools.bp.a(
                    (com.raltevo.android.vhbuildertools.zl.a) AppComponentImpl.getAnalyticsProvider(component).get(),
                    (com.raltevo.android.vhbuildertools.wm.d) AppComponentImpl.getMemberRepositoryProvider(component).get(),
                    (com.raltevo.android.vhbuildertools.cr.a) AppComponentImpl.getDispatcherProvider(component).get());
        }

        private com.raltevo.android.vhbuildertools.hp.a createNotificationEligibilityUseCase() {
            return new com.raltevo.android.vhbuildertools.hp.a(
                    (com.raltevo.android.vhbuildertools.dr.a) AppComponentImpl.getNotificationCampaignProvider(component).get(),
                    (com.raltevo.android.vhbuildertools.qq.a) AppComponentImpl.getPreferencesProvider(component).get());
        }

        private com.raltevo.android.vhbuildertools.aq.a createAppVersionChecker() {
            return new com.raltevo.android.vhbuildertools.aq.a(
                    (com.raltevo.android.vhbuildertools.qq.a) AppComponentImpl.getPreferencesProvider(component).get());
        }

        /**
         * The version checker and notification eligibility use case are built fresh for this
         * checker. A call to getNotificationEligibilityUseCase gets a separate instance, not this
         * one.
         */
        private com.raltevo.android.vhbuildertools.aq.b createPromotionVisibilityChecker() {
            return new com.raltevo.android.vhbuildertools.aq.b(
                    (com.raltevo.android.vhbuildertools.il.a) AppComponentImpl.getFeatureFlagsProvider(component).get(),
                    (com.raltevo.android.vhbuildertools.qq.a) AppComponentImpl.getPreferencesProvider(component).get(),
                    createAppVersionChecker(), createNotificationEligibilityUseCase());
        }

        private com.raltevo.android.vhbuildertools.wn.a createGlobeFlightSerializer() {
            return new com.raltevo.android.vhbuildertools.wn.a((Gson) AppComponentImpl.getGsonProvider(component).get());
        }

        private void initialize(final androidx.lifecycle.v savedStateHandleHolder,
                final com.raltevo.android.vhbuildertools.du.c savedStateRegistryOwner) {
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

        private com.raltevo.android.vhbuildertools.jn.n0 injectProfileEditViewModel(
                com.raltevo.android.vhbuildertools.jn.n0 instance) {
            com.raltevo.android.vhbuildertools.jn.q0.a(instance,
                    (com.raltevo.android.vhbuildertools.ik.b) AppComponentImpl.getProfileServiceProvider(component).get());
            return instance;
        }

        private com.raltevo.android.vhbuildertools.aq.d createAppVersionWriter() {
            return new com.raltevo.android.vhbuildertools.aq.d(
                    (com.raltevo.android.vhbuildertools.qq.a) AppComponentImpl.getPreferencesProvider(component).get());
        }

        /**
         * The dashboard repository comes straight from a static accessor, not through a provider's
         * get() like the other three arguments.
         */
        private com.raltevo.android.vhbuildertools.fq.m0 createOnboardingItemLoader() {
            return new com.raltevo.android.vhbuildertools.fq.m0(
                    AppComponentImpl.getDashboardRepository(component),
                    (com.raltevo.android.vhbuildertools.ik.a) AppComponentImpl.getAccountServiceProvider(component).get(),
                    (com.raltevo.android.vhbuildertools.zl.a) AppComponentImpl.getAnalyticsProvider(component).get(),
                    (com.raltevo.android.vhbuildertools.er.a) AppComponentImpl.getResourceProvider(component).get());
        }

        @Override
        public Map a() {
            // The 47 passed first equals the number of entries that follow, viewModelKey0 through
            // viewModelKey46. Each key N is paired with viewModelProviderN, whose providerId is N.
            // When an entry is added, removed or reordered, keep the count, the key index, the
            // field and the id in step.
            return com.raltevo.android.vhbuildertools.mu.b.a(
                    com.raltevo.android.vhbuildertools.te.o.a(47)
                            .f(LazyClassKeyProvider.viewModelKey0, viewModelProvider0)
                            .f(LazyClassKeyProvider.viewModelKey1, viewModelProvider1)
                            .f(LazyClassKeyProvider.viewModelKey2, viewModelProvider2)
                            .f(LazyClassKeyProvider.viewModelKey3, viewModelProvider3)
                            .f(LazyClassKeyProvider.viewModelKey4, viewModelProvider4)
                            .f(LazyClassKeyProvider.viewModelKey5, viewModelProvider5)
                            .f(LazyClassKeyProvider.viewModelKey6, viewModelProvider6)
                            .f(LazyClassKeyProvider.viewModelKey7, viewModelProvider7)
                            .f(LazyClassKeyProvider.viewModelKey8, viewModelProvider8)
                            .f(LazyClassKeyProvider.viewModelKey9, viewModelProvider9)
                            .f(LazyClassKeyProvider.viewModelKey10, viewModelProvider10)
                            .f(LazyClassKeyProvider.viewModelKey11, viewModelProvider11)
                            .f(LazyClassKeyProvider.viewModelKey12, viewModelProvider12)
                            .f(LazyClassKeyProvider.viewModelKey13, viewModelProvider13)
                            .f(LazyClassKeyProvider.viewModelKey14, viewModelProvider14)
                            .f(LazyClassKeyProvider.viewModelKey15, viewModelProvider15)
                            .f(LazyClassKeyProvider.viewModelKey16, viewModelProvider16)
                            .f(LazyClassKeyProvider.viewModelKey17, viewModelProvider17)
                            .f(LazyClassKeyProvider.viewModelKey18, viewModelProvider18)
                            .f(LazyClassKeyProvider.viewModelKey19, viewModelProvider19)
                            .f(LazyClassKeyProvider.viewModelKey20, viewModelProvider20)
                            .f(LazyClassKeyProvider.viewModelKey21, viewModelProvider21)
                            .f(LazyClassKeyProvider.viewModelKey22, viewModelProvider22)
                            .f(LazyClassKeyProvider.viewModelKey23, viewModelProvider23)
                            .f(LazyClassKeyProvider.viewModelKey24, viewModelProvider24)
                            .f(LazyClassKeyProvider.viewModelKey25, viewModelProvider25)
                            .f(LazyClassKeyProvider.viewModelKey26, viewModelProvider26)
                            .f(LazyClassKeyProvider.viewModelKey27, viewModelProvider27)
                            .f(LazyClassKeyProvider.viewModelKey28, viewModelProvider28)
                            .f(LazyClassKeyProvider.viewModelKey29, viewModelProvider29)
                            .f(LazyClassKeyProvider.viewModelKey30, viewModelProvider30)
                            .f(LazyClassKeyProvider.viewModelKey31, viewModelProvider31)
                            .f(LazyClassKeyProvider.viewModelKey32, viewModelProvider32)
                            .f(LazyClassKeyProvider.viewModelKey33, viewModelProvider33)
                            .f(LazyClassKeyProvider.viewModelKey34, viewModelProvider34)
                            .f(LazyClassKeyProvider.viewModelKey35, viewModelProvider35)
                            .f(LazyClassKeyProvider.viewModelKey36, viewModelProvider36)
                            .f(LazyClassKeyProvider.viewModelKey37, viewModelProvider37)
                            .f(LazyClassKeyProvider.viewModelKey38, viewModelProvider38)
                            .f(LazyClassKeyProvider.viewModelKey39, viewModelProvider39)
                            .f(LazyClassKeyProvider.viewModelKey40, viewModelProvider40)
                            .f(LazyClassKeyProvider.viewModelKey41, viewModelProvider41)
                            .f(LazyClassKeyProvider.viewModelKey42, viewModelProvider42)
                            .f(LazyClassKeyProvider.viewModelKey43, viewModelProvider43)
                            .f(LazyClassKeyProvider.viewModelKey44, viewModelProvider44)
                            .f(LazyClassKeyProvider.viewModelKey45, viewModelProvider45)
                            .f(LazyClassKeyProvider.viewModelKey46, viewModelProvider46)
                            .a());
        }

        @Override
        public Map b() {
            return com.raltevo.android.vhbuildertools.te.o.g();
        }

        /**
         * providerId equals the N of the viewModelProviderN field that holds this instance. All
         * three component references are fixed at construction.
         */
        private static final class ViewModelFactoryProvider implements com.raltevo.android.vhbuildertools.mu.d {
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
        }
    }
}
