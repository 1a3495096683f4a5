package com.mivazo.frequentflyer;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import com.mivazo.frequentflyer.scenes.destinations.DestinationsActivity;
import com.mivazo.frequentflyer.scenes.digitalcard.DigitalCardActivity;
import com.mivazo.frequentflyer.scenes.offers.branddetail.BrandDetailActivity;
import com.mivazo.frequentflyer.scenes.offers.offerstab.reward.common.CommonStoreWebViewActivity;
import com.mivazo.frequentflyer.scenes.onboarding.applaunch.AppOnBoardingActivity;
import com.mivazo.frequentflyer.scenes.onboarding.component.OnBoardingHelper;
import com.mivazo.frequentflyer.scenes.settings.appicons.AppIconPickerActivity;
import com.mivazo.frequentflyer.scenes.settings.contactus.ContactUsActivity;
import com.mivazo.frequentflyer.scenes.velocitywebview.CardOptInWebViewActivity;
import com.mivazo.frequentflyer.scenes.velocitywebview.DeleteMembershipWebViewActivity;

/**
 * Holds the builders and the per-activity graph. Every object handed out here is built from the
 * parent AppComponentImpl and the activity-level state kept below.
 */
public abstract class DaggerAppComponent {

    /**
     * Builder for one fragment's graph. It keeps the three parent graphs unchanged and passes them
     * on, so the fragment graph can reach app-level and activity-level providers.
     */
    private static final class FragmentComponentBuilder implements com.raltevo.android.vhbuildertools.hu.c {
        private final AppComponentImpl component;
        private final ActivityComponentImpl activityRetainedComponent;
        private final ActivityComponent activityComponent;
        /**
         * Not final, because it is set after construction through a(). It stays set after build(),
         * so calling build() again gives a second graph for the same fragment.
         */
        private Fragment fragment;

        private FragmentComponentBuilder(
                AppComponentImpl component,
                ActivityComponentImpl activityRetainedComponent,
                ActivityComponent activityComponent
        ) {
            this.component = component;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public FragmentComponentBuilder a(Fragment fragment) {
            // The fragment goes through mu.c.b before it is stored. Whatever that call returns
            // becomes the field value.
            this.fragment = (Fragment) com.raltevo.android.vhbuildertools.mu.c.b(fragment);
            return this;
        }

        @Override
        public com.raltevo.android.vhbuildertools.kj.o0 build() {
            // The stored fragment and its class go to mu.c.a before any graph object is created.
            // Any check done there runs first, including when a() was never called.
            com.raltevo.android.vhbuildertools.mu.c.a(fragment, Fragment.class);
            // Each build() creates new yl.a, un.b, fp.d and fq.n0 instances. Two fragment graphs
            // never share those module objects, even when they share parents.
            return new FragmentComponentImpl(
                    component,
                    activityRetainedComponent,
                    activityComponent,
                    new com.raltevo.android.vhbuildertools.yl.a(),
                    new com.raltevo.android.vhbuildertools.un.b(),
                    new com.raltevo.android.vhbuildertools.fp.d(),
                    new com.raltevo.android.vhbuildertools.fq.n0(),
                    fragment
            );
        }
    }

    /**
     * Builder for the activity graph. Its only input is the ju.g holder, which must be given
     * through a() before build().
     */
    private static final class ActivityComponentBuilder2 implements com.raltevo.android.vhbuildertools.hu.b {
        private final AppComponentImpl component;
        private com.raltevo.android.vhbuildertools.ju.g module;

        private ActivityComponentBuilder2(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public ActivityComponentBuilder2 a(com.raltevo.android.vhbuildertools.ju.g savedStateHandleHolder) {
            this.module = (com.raltevo.android.vhbuildertools.ju.g) com.raltevo.android.vhbuildertools.mu.c.b(savedStateHandleHolder);
            return this;
        }

        @Override
        public com.raltevo.android.vhbuildertools.kj.n0 build() {
            // Same pattern as the fragment builder: mu.c.a receives the stored holder and its
            // class before ActivityComponentImpl is constructed.
            com.raltevo.android.vhbuildertools.mu.c.a(module, com.raltevo.android.vhbuildertools.ju.g.class);
            return new ActivityComponentImpl(component, module);
        }
    }

    /**
     * Per-activity graph. The mu.d fields below are not final and are assigned only in
     * initializeProviders. Any create or inject method that calls get() on one of them before that
     * point fails with a NullPointerException.
     */
    private static final class ActivityComponent extends com.raltevo.android.vhbuildertools.kj.m0 {
        private final AppComponentImpl component;
        private final ActivityComponentImpl activityComponent;
        /**
         * Assigned at declaration, so it is already set when initializeProviders passes it to each
         * SwitchingProvider.
         */
        private final ActivityComponent self = this;
        private final Activity activity;
        private final com.raltevo.android.vhbuildertools.wl.a activityModule;
        private final com.raltevo.android.vhbuildertools.po.g pageModule;
        private final com.raltevo.android.vhbuildertools.cp.d cpProvider;
        private final com.raltevo.android.vhbuildertools.ep.b bindModule;
        private final com.raltevo.android.vhbuildertools.lp.p lpProvider;
        private final com.raltevo.android.vhbuildertools.sp.e spProvider;

        private com.raltevo.android.vhbuildertools.mu.d cardProvider;
        private com.raltevo.android.vhbuildertools.mu.d accountProvider;
        private com.raltevo.android.vhbuildertools.mu.d filtersProvider;
        private com.raltevo.android.vhbuildertools.mu.d bookingProvider;
        private com.raltevo.android.vhbuildertools.mu.d cacheProvider;
        private com.raltevo.android.vhbuildertools.mu.d legalProvider;
        private com.raltevo.android.vhbuildertools.mu.d analyticsProvider;
        private com.raltevo.android.vhbuildertools.mu.d linkProvider;
        private com.raltevo.android.vhbuildertools.mu.d bookingPresenter;
        private com.raltevo.android.vhbuildertools.mu.d eStoreProvider;
        private com.raltevo.android.vhbuildertools.mu.d bookingSettings;
        private com.raltevo.android.vhbuildertools.mu.d mainPresenter;
        private com.raltevo.android.vhbuildertools.mu.d activityProvider;

        /**
         * Returns a new yn.r on every call. Only the provider objects it reads from can be shared
         * between calls.
         */
        private com.raltevo.android.vhbuildertools.yn.r linkBookingViewModel() {
            return new com.raltevo.android.vhbuildertools.yn.r(
                    (com.raltevo.android.vhbuildertools.yn.j) eStoreProvider.get(),
                    AppComponentImpl.sessionStore(component),
                    (com.raltevo.android.vhbuildertools.uj.g) AppComponentImpl.analyticsTrackerProvider(component).get(),
                    (com.raltevo.android.vhbuildertools.yj.c) legalProvider.get(),
                    (com.raltevo.android.vhbuildertools.er.a) AppComponentImpl.resourceProvider(component).get(),
                    (com.raltevo.android.vhbuildertools.zj.a) analyticsProvider.get()
            );
        }

        /**
         * Static entry point that only forwards to the private instance method.
         * provideActivityHelper follows the same shape.
         */
        static com.raltevo.android.vhbuildertools.yn.r provideLinkBookingViewModel(ActivityComponent instance) {
            return instance.linkBookingViewModel();
        }

        private OnBoardingHelper createOnBoardingHelper() {
            return new OnBoardingHelper(createActivityBinder(),
                    (com.raltevo.android.vhbuildertools.uj.g) AppComponentImpl.analyticsTrackerProvider(component).get());
        }

        static com.raltevo.android.vhbuildertools.kp.d provideActivityHelper(ActivityComponent instance) {
            return instance.createActivityHelper();
        }

        private com.raltevo.android.vhbuildertools.kp.d createActivityHelper() {
            return com.raltevo.android.vhbuildertools.wl.f.a(activityModule, activity);
        }

        private com.raltevo.android.vhbuildertools.cp.f createCardManager() {
            return new com.raltevo.android.vhbuildertools.cp.f(createCardNavigator(),
                    (com.raltevo.android.vhbuildertools.qq.a) AppComponentImpl.appPreferencesProvider(component).get());
        }

        /**
         * Builds a chain: a new search manager, which itself takes a new route factory made from
         * pageModule and the activity.
         */
        private com.raltevo.android.vhbuildertools.po.e createRouter() {
            return com.raltevo.android.vhbuildertools.po.h.a(pageModule, createSearchManager());
        }

        /**
         * The cast is checked only at run time. If cardProvider yields any type other than en.d,
         * this fails with ClassCastException rather than at compile time.
         */
        private com.raltevo.android.vhbuildertools.en.i createDestinationsPresenter() {
            return new com.raltevo.android.vhbuildertools.en.i((com.raltevo.android.vhbuildertools.en.d) cardProvider.get());
        }

        /**
         * Builds a chain: a new booking API, which takes a new session manager made from
         * lpProvider and the activity.
         */
        private com.raltevo.android.vhbuildertools.lp.n createBookingRepository() {
            return com.raltevo.android.vhbuildertools.lp.q.a(lpProvider, createBookingApi());
        }

        private com.raltevo.android.vhbuildertools.hn.f createLinksHelper() {
            return new com.raltevo.android.vhbuildertools.hn.f((com.raltevo.android.vhbuildertools.hn.c) linkProvider.get(),
                    (com.raltevo.android.vhbuildertools.uj.g) AppComponentImpl.analyticsTrackerProvider(component).get());
        }

        private com.raltevo.android.vhbuildertools.sp.c createSettingsStore() {
            return com.raltevo.android.vhbuildertools.sp.f.a(spProvider, buildTripPresenter());
        }

        /**
         * The argument order must match the gn.m constructor. Several arguments come from
         * providers typed only as mu.d, so a swap still compiles but fails at the casts.
         */
        private com.raltevo.android.vhbuildertools.gn.m createDigitalCardPresenter() {
            return new com.raltevo.android.vhbuildertools.gn.m(
                    (com.raltevo.android.vhbuildertools.gn.f) cacheProvider.get(),
                    (com.raltevo.android.vhbuildertools.yj.c) legalProvider.get(),
                    AppComponentImpl.sessionStore(component),
                    (com.raltevo.android.vhbuildertools.er.a) AppComponentImpl.resourceProvider(component).get(),
                    (com.raltevo.android.vhbuildertools.uj.g) AppComponentImpl.analyticsTrackerProvider(component).get(),
                    (com.raltevo.android.vhbuildertools.zj.a) analyticsProvider.get(),
                    (com.raltevo.android.vhbuildertools.il.a) AppComponentImpl.securePreferencesProvider(component).get(),
                    (com.raltevo.android.vhbuildertools.cr.a) AppComponentImpl.digitalCardRepositoryProvider(component).get(),
                    (com.raltevo.android.vhbuildertools.wk.b) AppComponentImpl.digitalCardServiceProvider(component).get()
            );
        }

        private com.raltevo.android.vhbuildertools.lp.b0 createBookingApi() {
            return new com.raltevo.android.vhbuildertools.lp.b0(
                    createSessionManager(),
                    AppComponentImpl.sessionStore(component),
                    (com.raltevo.android.vhbuildertools.uj.g) AppComponentImpl.analyticsTrackerProvider(component).get(),
                    (com.raltevo.android.vhbuildertools.yj.c) legalProvider.get(),
                    (com.raltevo.android.vhbuildertools.er.a) AppComponentImpl.resourceProvider(component).get(),
                    (com.raltevo.android.vhbuildertools.zj.a) analyticsProvider.get(),
                    (com.raltevo.android.vhbuildertools.xj.a) mainPresenter.get(),
                    (com.raltevo.android.vhbuildertools.qq.a) AppComponentImpl.appPreferencesProvider(component).get()
            );
        }

        private com.raltevo.android.vhbuildertools.po.m createSearchManager() {
            return new com.raltevo.android.vhbuildertools.po.m(
                    (com.raltevo.android.vhbuildertools.yj.c) legalProvider.get(),
                    createRouteFactory(),
                    AppComponentImpl.sessionStore(component),
                    (com.raltevo.android.vhbuildertools.uj.g) AppComponentImpl.analyticsTrackerProvider(component).get(),
                    (com.raltevo.android.vhbuildertools.er.a) AppComponentImpl.resourceProvider(component).get()
            );
        }

        private com.raltevo.android.vhbuildertools.po.f createRouteFactory() {
            return com.raltevo.android.vhbuildertools.po.i.a(pageModule, activity);
        }

        private com.raltevo.android.vhbuildertools.cp.c createCardNavigator() {
            return com.raltevo.android.vhbuildertools.cp.e.a(cpProvider, activity);
        }

        /**
         * Wires each provider field to a SwitchingProvider id. Ids 0 to 12 are each used exactly
         * once.
         */
        private void initializeProviders(
                com.raltevo.android.vhbuildertools.wl.a providers,
                com.raltevo.android.vhbuildertools.cp.d hnModule,
                com.raltevo.android.vhbuildertools.en.e cardModule,
                com.raltevo.android.vhbuildertools.gn.g positionModule,
                com.raltevo.android.vhbuildertools.hn.d activityName,
                com.raltevo.android.vhbuildertools.po.g viewProvider,
                com.raltevo.android.vhbuildertools.sp.e settingsModule,
                com.raltevo.android.vhbuildertools.yn.k kModule,
                com.raltevo.android.vhbuildertools.ep.b analyticsHelperActivityBinder_BindActivityInjectorFactory,
                com.raltevo.android.vhbuildertools.lp.p bookingModule,
                Activity activity) {
            // The id belongs to the field, not to its place in this list. Here cardProvider takes
            // 1 and accountProvider takes 0. When adding or moving a line, keep each field with
            // its own id.
            this.cardProvider = com.raltevo.android.vhbuildertools.mu.a.a(new SwitchingProvider(component, activityComponent, self, 1));
            this.accountProvider = com.raltevo.android.vhbuildertools.mu.a.a(new SwitchingProvider(component, activityComponent, self, 0));
            this.filtersProvider = com.raltevo.android.vhbuildertools.mu.a.a(new SwitchingProvider(component, activityComponent, self, 2));
            this.bookingProvider = com.raltevo.android.vhbuildertools.mu.a.a(new SwitchingProvider(component, activityComponent, self, 3));
            this.cacheProvider = com.raltevo.android.vhbuildertools.mu.a.a(new SwitchingProvider(component, activityComponent, self, 4));
            this.legalProvider = com.raltevo.android.vhbuildertools.mu.a.a(new SwitchingProvider(component, activityComponent, self, 5));
            this.analyticsProvider = com.raltevo.android.vhbuildertools.mu.a.a(new SwitchingProvider(component, activityComponent, self, 6));
            this.linkProvider = com.raltevo.android.vhbuildertools.mu.a.a(new SwitchingProvider(component, activityComponent, self, 7));
            this.bookingPresenter = com.raltevo.android.vhbuildertools.mu.a.a(new SwitchingProvider(component, activityComponent, self, 8));
            this.eStoreProvider = com.raltevo.android.vhbuildertools.mu.a.a(new SwitchingProvider(component, activityComponent, self, 9));
            this.bookingSettings = com.raltevo.android.vhbuildertools.mu.a.a(new SwitchingProvider(component, activityComponent, self, 10));
            this.mainPresenter = com.raltevo.android.vhbuildertools.mu.a.a(new SwitchingProvider(component, activityComponent, self, 11));
            this.activityProvider = com.raltevo.android.vhbuildertools.mu.a.a(new SwitchingProvider(component, activityComponent, self, 12));
        }

        private com.raltevo.android.vhbuildertools.ep.a createActivityBinder() {
            return com.raltevo.android.vhbuildertools.ep.c.a(bindModule, activity);
        }

        /**
         * Fills the four members that every activity in this graph gets through ym.j: the
         * analytics tracker (a), the deep link router (b), the event relay (c) and the session
         * store (d). The same instance is returned.
         */
        private AppIconPickerActivity injectAppIconPicker(AppIconPickerActivity instance) {
            com.raltevo.android.vhbuildertools.ym.j.a(instance,
                    (com.raltevo.android.vhbuildertools.uj.g) AppComponentImpl.analyticsTrackerProvider(component).get());
            com.raltevo.android.vhbuildertools.ym.j.d(instance, AppComponentImpl.sessionStore(component));
            com.raltevo.android.vhbuildertools.ym.j.b(instance,
                    (com.raltevo.android.vhbuildertools.em.a) AppComponentImpl.deepLinkRouterProvider(component).get());
            com.raltevo.android.vhbuildertools.ym.j.c(instance,
                    (com.raltevo.android.vhbuildertools.hk.a) AppComponentImpl.eventRelayProvider(component).get());
            return instance;
        }

        private com.raltevo.android.vhbuildertools.lp.o createSessionManager() {
            return com.raltevo.android.vhbuildertools.lp.r.a(lpProvider, activity);
        }

        /**
         * Gets the four common members, plus a new card manager through cp.b. That call also
         * builds a new card navigator.
         */
        private AppOnBoardingActivity injectAppOnBoarding(AppOnBoardingActivity instance) {
            com.raltevo.android.vhbuildertools.ym.j.a(instance,
                    (com.raltevo.android.vhbuildertools.uj.g) AppComponentImpl.analyticsTrackerProvider(component).get());
            com.raltevo.android.vhbuildertools.ym.j.d(instance, AppComponentImpl.sessionStore(component));
            com.raltevo.android.vhbuildertools.ym.j.b(instance,
                    (com.raltevo.android.vhbuildertools.em.a) AppComponentImpl.deepLinkRouterProvider(component).get());
            com.raltevo.android.vhbuildertools.ym.j.c(instance,
                    (com.raltevo.android.vhbuildertools.hk.a) AppComponentImpl.eventRelayProvider(component).get());
            com.raltevo.android.vhbuildertools.cp.b.a(instance, createCardManager());
            return instance;
        }

        private com.raltevo.android.vhbuildertools.sp.d createSettingsHelper() {
            return com.raltevo.android.vhbuildertools.sp.g.a(spProvider, activity);
        }

        private BrandDetailActivity injectBrandDetail(BrandDetailActivity instance) {
            com.raltevo.android.vhbuildertools.ym.j.a(instance,
                    (com.raltevo.android.vhbuildertools.uj.g) AppComponentImpl.analyticsTrackerProvider(component).get());
            com.raltevo.android.vhbuildertools.ym.j.d(instance, AppComponentImpl.sessionStore(component));
            com.raltevo.android.vhbuildertools.ym.j.b(instance,
                    (com.raltevo.android.vhbuildertools.em.a) AppComponentImpl.deepLinkRouterProvider(component).get());
            com.raltevo.android.vhbuildertools.ym.j.c(instance,
                    (com.raltevo.android.vhbuildertools.hk.a) AppComponentImpl.eventRelayProvider(component).get());
            return instance;
        }

        /**
         * Gets the four common members, plus the app preferences through lq.g.a. The two store and
         * membership web views below follow the same pattern.
         */
        private CardOptInWebViewActivity injectCardOptInWebView(CardOptInWebViewActivity instance) {
            com.raltevo.android.vhbuildertools.ym.j.a(instance,
                    (com.raltevo.android.vhbuildertools.uj.g) AppComponentImpl.analyticsTrackerProvider(component).get());
            com.raltevo.android.vhbuildertools.ym.j.d(instance, AppComponentImpl.sessionStore(component));
            com.raltevo.android.vhbuildertools.ym.j.b(instance,
                    (com.raltevo.android.vhbuildertools.em.a) AppComponentImpl.deepLinkRouterProvider(component).get());
            com.raltevo.android.vhbuildertools.ym.j.c(instance,
                    (com.raltevo.android.vhbuildertools.hk.a) AppComponentImpl.eventRelayProvider(component).get());
            com.raltevo.android.vhbuildertools.lq.g.a(instance,
                    (com.raltevo.android.vhbuildertools.qq.a) AppComponentImpl.appPreferencesProvider(component).get());
            return instance;
        }

        private CommonStoreWebViewActivity injectCommonStoreWebView(CommonStoreWebViewActivity instance) {
            com.raltevo.android.vhbuildertools.ym.j.a(instance,
                    (com.raltevo.android.vhbuildertools.uj.g) AppComponentImpl.analyticsTrackerProvider(component).get());
            com.raltevo.android.vhbuildertools.ym.j.d(instance, AppComponentImpl.sessionStore(component));
            com.raltevo.android.vhbuildertools.ym.j.b(instance,
                    (com.raltevo.android.vhbuildertools.em.a) AppComponentImpl.deepLinkRouterProvider(component).get());
            com.raltevo.android.vhbuildertools.ym.j.c(instance,
                    (com.raltevo.android.vhbuildertools.hk.a) AppComponentImpl.eventRelayProvider(component).get());
            com.raltevo.android.vhbuildertools.lq.g.a(instance,
                    (com.raltevo.android.vhbuildertools.qq.a) AppComponentImpl.appPreferencesProvider(component).get());
            return instance;
        }

        private ContactUsActivity injectContactUs(ContactUsActivity instance) {
            com.raltevo.android.vhbuildertools.ym.j.a(instance,
                    (com.raltevo.android.vhbuildertools.uj.g) AppComponentImpl.analyticsTrackerProvider(component).get());
            com.raltevo.android.vhbuildertools.ym.j.d(instance, AppComponentImpl.sessionStore(component));
            com.raltevo.android.vhbuildertools.ym.j.b(instance,
                    (com.raltevo.android.vhbuildertools.em.a) AppComponentImpl.deepLinkRouterProvider(component).get());
            com.raltevo.android.vhbuildertools.ym.j.c(instance,
                    (com.raltevo.android.vhbuildertools.hk.a) AppComponentImpl.eventRelayProvider(component).get());
            return instance;
        }

        /**
         * This DeleteMembershipWebViewActivity is the imported one from scenes.velocitywebview.
         */
        private DeleteMembershipWebViewActivity injectDeleteMembershipWebView(DeleteMembershipWebViewActivity instance) {
            com.raltevo.android.vhbuildertools.ym.j.a(instance,
                    (com.raltevo.android.vhbuildertools.uj.g) AppComponentImpl.analyticsTrackerProvider(component).get());
            com.raltevo.android.vhbuildertools.ym.j.d(instance, AppComponentImpl.sessionStore(component));
            com.raltevo.android.vhbuildertools.ym.j.b(instance,
                    (com.raltevo.android.vhbuildertools.em.a) AppComponentImpl.deepLinkRouterProvider(component).get());
            com.raltevo.android.vhbuildertools.ym.j.c(instance,
                    (com.raltevo.android.vhbuildertools.hk.a) AppComponentImpl.eventRelayProvider(component).get());
            com.raltevo.android.vhbuildertools.lq.g.a(instance,
                    (com.raltevo.android.vhbuildertools.qq.a) AppComponentImpl.appPreferencesProvider(component).get());
            return instance;
        }

        /**
         * This one is a different class with the same simple name, from
         * velocitywebview.deletemembership. It is fully qualified because the simple name is
         * already taken by the import. Only the method names tell the two apart.
         */
        private com.mivazo.frequentflyer.scenes.velocitywebview.deletemembership.DeleteMembershipWebViewActivity injectDeleteMembershipFlowWebView(
                com.mivazo.frequentflyer.scenes.velocitywebview.deletemembership.DeleteMembershipWebViewActivity instance) {
            com.raltevo.android.vhbuildertools.ym.j.a(instance,
                    (com.raltevo.android.vhbuildertools.uj.g) AppComponentImpl.analyticsTrackerProvider(component).get());
            com.raltevo.android.vhbuildertools.ym.j.d(instance, AppComponentImpl.sessionStore(component));
            com.raltevo.android.vhbuildertools.ym.j.b(instance,
                    (com.raltevo.android.vhbuildertools.em.a) AppComponentImpl.deepLinkRouterProvider(component).get());
            com.raltevo.android.vhbuildertools.ym.j.c(instance,
                    (com.raltevo.android.vhbuildertools.hk.a) AppComponentImpl.eventRelayProvider(component).get());
            com.raltevo.android.vhbuildertools.lq.g.a(instance,
                    (com.raltevo.android.vhbuildertools.qq.a) AppComponentImpl.appPreferencesProvider(component).get());
            return instance;
        }

        /**
         * Besides the common four, Destinations reads accountProvider (id 0) into en.b.b, the app
         * preferences into en.b.c and filtersProvider (id 2) into en.b.a.
         */
        private DestinationsActivity injectDestinations(DestinationsActivity instance) {
            com.raltevo.android.vhbuildertools.ym.j.a(instance,
                    (com.raltevo.android.vhbuildertools.uj.g) AppComponentImpl.analyticsTrackerProvider(component).get());
            com.raltevo.android.vhbuildertools.ym.j.d(instance, AppComponentImpl.sessionStore(component));
            com.raltevo.android.vhbuildertools.ym.j.b(instance,
                    (com.raltevo.android.vhbuildertools.em.a) AppComponentImpl.deepLinkRouterProvider(component).get());
            com.raltevo.android.vhbuildertools.ym.j.c(instance,
                    (com.raltevo.android.vhbuildertools.hk.a) AppComponentImpl.eventRelayProvider(component).get());
            com.raltevo.android.vhbuildertools.en.b.b(instance, (com.raltevo.android.vhbuildertools.en.c) accountProvider.get());
            com.raltevo.android.vhbuildertools.en.b.c(instance,
                    (com.raltevo.android.vhbuildertools.qq.a) AppComponentImpl.appPreferencesProvider(component).get());
            com.raltevo.android.vhbuildertools.en.b.a(instance, (com.raltevo.android.vhbuildertools.vn.g) filtersProvider.get());
            return instance;
        }

        /**
         * Besides the common four, DigitalCard reads bookingProvider (id 3) into gn.d.a.
         */
        private DigitalCardActivity injectDigitalCard(DigitalCardActivity instance) {
            com.raltevo.android.vhbuildertools.ym.j.a(instance,
                    (com.raltevo.android.vhbuildertools.uj.g) AppComponentImpl.analyticsTrackerProvider(component).get());
            com.raltevo.android.vhbuildertools.ym.j.d(instance, AppComponentImpl.sessionStore(component));
            com.raltevo.android.vhbuildertools.ym.j.b(instance,
                    (com.raltevo.android.vhbuildertools.em.a) AppComponentImpl.deepLinkRouterProvider(component).get());
            com.raltevo.android.vhbuildertools.ym.j.c(instance,
                    (com.raltevo.android.vhbuildertools.hk.a) AppComponentImpl.eventRelayProvider(component).get());
            com.raltevo.android.vhbuildertools.gn.d.a(instance, (com.raltevo.android.vhbuildertools.gn.e) bookingProvider.get());
            return instance;
        }
    }
}
