package com.mivazo.frequentflyer;

import android.app.Activity;
import android.app.Service;

import androidx.fragment.app.Fragment;
import com.mivazo.frequentflyer.common.provider.notifications.VelocityFirebaseMessagingService;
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

/**
 * Holds the injectors and builders for the app, activity-retained, activity, fragment and service
 * levels. Each nested type keeps a reference to the shared AppComponentImpl, and app-wide
 * providers are reached only through its static accessors.
 */
public abstract class DaggerAppComponent {

  /**
   * Injects VelocityFirebaseMessagingService. The Service passed to the constructor is not stored,
   * so injection depends only on the app component.
   */
  private static final class FirebaseServiceInjector extends com.raltevo.android.vhbuildertools.kj.p0 {
    private final FirebaseServiceInjector firebaseServiceInjector = this;

    private final AppComponentImpl component;

    private FirebaseServiceInjector(AppComponentImpl component, Service service) {
      this.component = component;
    }

    /**
     * Sets three dependencies on an existing instance and returns that same instance. Each
     * provider's get() runs on every injection, so whether the service shares those objects
     * depends on how each provider is bound.
     */
    private VelocityFirebaseMessagingService injectService(
        VelocityFirebaseMessagingService instance) {
      // notificationHelper is taken straight from the app component, not through a provider's
      // get().
      com.raltevo.android.vhbuildertools.ck.f.b(instance, AppComponentImpl.notificationHelper(component));
      // The casts are needed because get() is not typed to the target here. A provider bound to
      // another type fails with ClassCastException at this point, not at compile time.
      com.raltevo.android.vhbuildertools.ck.f.c(instance,
          (com.raltevo.android.vhbuildertools.dr.a) AppComponentImpl.firebaseDropLocalNotificationsFeatureProvider(component).get());
      com.raltevo.android.vhbuildertools.ck.f.a(instance,
          (com.raltevo.android.vhbuildertools.qk.d) AppComponentImpl.authRepositoryProvider(component).get());
      return instance;
    }

    /**
     * This is the override entry point. The returned instance is dropped, because injection
     * changes the object passed in.
     */
    @Override
    public void a(VelocityFirebaseMessagingService velocityFirebaseMessagingService) {
      injectService(velocityFirebaseMessagingService);
    }
  }

  /**
   * Builder for the service-level injector. Call a() before build(), because build() reads the
   * field that a() sets.
   */
  private static final class ServiceComponentBuilder implements com.raltevo.android.vhbuildertools.hu.d {
    private Service service;

    private final AppComponentImpl component;

    private ServiceComponentBuilder(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public com.raltevo.android.vhbuildertools.kj.p0 build() {
      // If a() was never called, the service field is still null when it is passed here with
      // Service.class.
      com.raltevo.android.vhbuildertools.mu.c.a(service, Service.class);
      return new FirebaseServiceInjector(component, service);
    }

    /**
     * Returns this so the call can be chained straight into build(). A later call replaces the
     * earlier service.
     */
    @Override
    public ServiceComponentBuilder a(Service service) {
      this.service = (Service) com.raltevo.android.vhbuildertools.mu.c.b(service);
      return this;
    }
  }

  /**
   * Builder for fragment-level components. It carries the app, retained and activity components,
   * so a fragment component can reach all three parent levels.
   */
  private static final class FragmentComponentBuilder implements com.raltevo.android.vhbuildertools.hu.c {
    private Fragment fragment;

    private final AppComponentImpl component;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private FragmentComponentBuilder(AppComponentImpl component,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl) {
      this.component = component;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
    }

    /**
     * The fragment must have been set through a() first; otherwise null reaches the check below.
     */
    @Override
    public com.raltevo.android.vhbuildertools.kj.o0 build() {
      com.raltevo.android.vhbuildertools.mu.c.a(fragment, Fragment.class);
      // Creates the four module objects anew on every build(). Two fragments therefore never share
      // these module instances, even when they sit under the same activity.
      return new FragmentComponentImpl(component, activityRetainedComponentImpl, activityComponentImpl,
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
   * Builder for the activity-retained level. It needs the saved-state holder, set through a(),
   * before build().
   */
  private static final class ActivityRetainedComponentBuilder implements com.raltevo.android.vhbuildertools.hu.b {
    private com.raltevo.android.vhbuildertools.ju.g savedStateHandleHolder;

    private final AppComponentImpl component;

    private ActivityRetainedComponentBuilder(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public com.raltevo.android.vhbuildertools.kj.n0 build() {
      com.raltevo.android.vhbuildertools.mu.c.a(savedStateHandleHolder,
          com.raltevo.android.vhbuildertools.ju.g.class);
      return new ActivityRetainedComponentImpl(component, savedStateHandleHolder);
    }

    /**
     * Only the last holder passed in is kept. The builder returns itself for chaining.
     */
    @Override
    public ActivityRetainedComponentBuilder a(
        com.raltevo.android.vhbuildertools.ju.g savedStateHandleHolder) {
      this.savedStateHandleHolder =
          (com.raltevo.android.vhbuildertools.ju.g) com.raltevo.android.vhbuildertools.mu.c.b(savedStateHandleHolder);
      return this;
    }
  }

  /**
   * Activity-level component. It injects each listed activity type and exposes its modules and
   * providers to child components through the static getters.
   */
  private static final class ActivityComponentImpl extends com.raltevo.android.vhbuildertools.kj.m0 {
    /**
     * These four providers are not final. Every method that calls get() on them needs them
     * assigned on this instance first; a null field throws NullPointerException at the call.
     */
    private com.raltevo.android.vhbuildertools.mu.d sharedBookingProvider;

    private com.raltevo.android.vhbuildertools.mu.d pointsBoosterProvider;

    private com.raltevo.android.vhbuildertools.mu.d scopedDependencyProvider;

    private com.raltevo.android.vhbuildertools.mu.d tripDataProvider;

    private final AppComponentImpl component;

    /**
     * The module fields are final and are read by child components only through the static getters
     * below.
     */
    private final com.raltevo.android.vhbuildertools.en.e screenModule;

    private final Activity activity;

    private final com.raltevo.android.vhbuildertools.gn.g contentModule;

    private final com.raltevo.android.vhbuildertools.wl.a activityModule;

    private final com.raltevo.android.vhbuildertools.hn.d presenterModule;

    private final com.raltevo.android.vhbuildertools.yn.k viewModelModule;

    /**
     * This activity receives only the analytics dependency. It does not get the shared
     * user-session, configuration and router setup that most activities below receive.
     */
    private NBAOffersVerticalListActivity injectNBAOffersVerticalListActivity2(
        NBAOffersVerticalListActivity activity) {
      com.raltevo.android.vhbuildertools.cn.c.a(activity,
          (com.raltevo.android.vhbuildertools.hk.a) AppComponentImpl.analyticsProvider(component).get());
      return activity;
    }

    /**
     * This is the common four-step setup: user session, app configuration, router, then analytics.
     * The same sequence is repeated in most activity injectors, so a change to the shared set must
     * be made in each of them.
     */
    private NotificationSplashActivity injectNotificationSplashActivity2(
        NotificationSplashActivity activity) {
      com.raltevo.android.vhbuildertools.ym.j.a(activity,
          (com.raltevo.android.vhbuildertools.uj.g) AppComponentImpl.userSessionProvider(component).get());
      com.raltevo.android.vhbuildertools.ym.j.d(activity, AppComponentImpl.appConfiguration(component));
      com.raltevo.android.vhbuildertools.ym.j.b(activity,
          (com.raltevo.android.vhbuildertools.em.a) AppComponentImpl.routerProvider(component).get());
      com.raltevo.android.vhbuildertools.ym.j.c(activity,
          (com.raltevo.android.vhbuildertools.hk.a) AppComponentImpl.analyticsProvider(component).get());
      return activity;
    }

    private OfferDetailsActivity injectOfferDetailsActivity2(OfferDetailsActivity activity) {
      com.raltevo.android.vhbuildertools.ym.j.a(activity,
          (com.raltevo.android.vhbuildertools.uj.g) AppComponentImpl.userSessionProvider(component).get());
      com.raltevo.android.vhbuildertools.ym.j.d(activity, AppComponentImpl.appConfiguration(component));
      com.raltevo.android.vhbuildertools.ym.j.b(activity,
          (com.raltevo.android.vhbuildertools.em.a) AppComponentImpl.routerProvider(component).get());
      com.raltevo.android.vhbuildertools.ym.j.c(activity,
          (com.raltevo.android.vhbuildertools.hk.a) AppComponentImpl.analyticsProvider(component).get());
      return activity;
    }

    /**
     * The shared four setters run first, and the presenter is added last.
     */
    private OnBoardingComponentActivity injectOnBoardingComponentActivity2(
        OnBoardingComponentActivity activity) {
      com.raltevo.android.vhbuildertools.ym.j.a(activity,
          (com.raltevo.android.vhbuildertools.uj.g) AppComponentImpl.userSessionProvider(component).get());
      com.raltevo.android.vhbuildertools.ym.j.d(activity, AppComponentImpl.appConfiguration(component));
      com.raltevo.android.vhbuildertools.ym.j.b(activity,
          (com.raltevo.android.vhbuildertools.em.a) AppComponentImpl.routerProvider(component).get());
      com.raltevo.android.vhbuildertools.ym.j.c(activity,
          (com.raltevo.android.vhbuildertools.hk.a) AppComponentImpl.analyticsProvider(component).get());
      // onBoardingComponentPresenter() is called once per injection, so each activity instance
      // gets whatever that call returns at that moment.
      com.raltevo.android.vhbuildertools.dp.e.a(activity, onBoardingComponentPresenter());
      return activity;
    }

    private PinActivity injectPinActivity2(PinActivity activity) {
      com.raltevo.android.vhbuildertools.ym.j.a(activity,
          (com.raltevo.android.vhbuildertools.uj.g) AppComponentImpl.userSessionProvider(component).get());
      com.raltevo.android.vhbuildertools.ym.j.d(activity, AppComponentImpl.appConfiguration(component));
      com.raltevo.android.vhbuildertools.ym.j.b(activity,
          (com.raltevo.android.vhbuildertools.em.a) AppComponentImpl.routerProvider(component).get());
      com.raltevo.android.vhbuildertools.ym.j.c(activity,
          (com.raltevo.android.vhbuildertools.hk.a) AppComponentImpl.analyticsProvider(component).get());
      return activity;
    }

    /**
     * This activity takes its trip data and shared booking from this activity component's own
     * providers, not from the app component.
     */
    private PinTripDetailActivity injectPinTripDetailActivity2(PinTripDetailActivity activity) {
      com.raltevo.android.vhbuildertools.ym.j.a(activity,
          (com.raltevo.android.vhbuildertools.uj.g) AppComponentImpl.userSessionProvider(component).get());
      com.raltevo.android.vhbuildertools.ym.j.d(activity, AppComponentImpl.appConfiguration(component));
      com.raltevo.android.vhbuildertools.ym.j.b(activity,
          (com.raltevo.android.vhbuildertools.em.a) AppComponentImpl.routerProvider(component).get());
      com.raltevo.android.vhbuildertools.ym.j.c(activity,
          (com.raltevo.android.vhbuildertools.hk.a) AppComponentImpl.analyticsProvider(component).get());
      // The presenter is set before the trip data and booking objects. All three come from this
      // component, so tripDataProvider and sharedBookingProvider must be assigned before this
      // runs.
      com.raltevo.android.vhbuildertools.jp.p.c(activity, pinTripDetailPresenter());
      com.raltevo.android.vhbuildertools.jp.p.b(activity,
          (com.raltevo.android.vhbuildertools.xj.a) tripDataProvider.get());
      // RetrieveBookingActivity reads the same sharedBookingProvider field, so both activities get
      // their booking object from one provider.
      com.raltevo.android.vhbuildertools.jp.p.a(activity,
          (com.raltevo.android.vhbuildertools.v.e) sharedBookingProvider.get());
      return activity;
    }

    private PointsBoosterOnBoardingActivity injectPointsBoosterOnBoardingActivity2(
        PointsBoosterOnBoardingActivity activity) {
      com.raltevo.android.vhbuildertools.ym.j.a(activity,
          (com.raltevo.android.vhbuildertools.uj.g) AppComponentImpl.userSessionProvider(component).get());
      com.raltevo.android.vhbuildertools.ym.j.d(activity, AppComponentImpl.appConfiguration(component));
      com.raltevo.android.vhbuildertools.ym.j.b(activity,
          (com.raltevo.android.vhbuildertools.em.a) AppComponentImpl.routerProvider(component).get());
      com.raltevo.android.vhbuildertools.ym.j.c(activity,
          (com.raltevo.android.vhbuildertools.hk.a) AppComponentImpl.analyticsProvider(component).get());
      return activity;
    }

    private PointsBoosterWebViewActivity injectPointsBoosterWebViewActivity2(
        PointsBoosterWebViewActivity activity) {
      com.raltevo.android.vhbuildertools.ym.j.a(activity,
          (com.raltevo.android.vhbuildertools.uj.g) AppComponentImpl.userSessionProvider(component).get());
      com.raltevo.android.vhbuildertools.ym.j.d(activity, AppComponentImpl.appConfiguration(component));
      com.raltevo.android.vhbuildertools.ym.j.b(activity,
          (com.raltevo.android.vhbuildertools.em.a) AppComponentImpl.routerProvider(component).get());
      com.raltevo.android.vhbuildertools.ym.j.c(activity,
          (com.raltevo.android.vhbuildertools.hk.a) AppComponentImpl.analyticsProvider(component).get());
      com.raltevo.android.vhbuildertools.pq.f.a(activity,
          (com.raltevo.android.vhbuildertools.zj.a) pointsBoosterProvider.get());
      return activity;
    }

    /**
     * This injector needs the retrieve-booking presenter and the shared booking provider on top of
     * the four common setters.
     */
    private RetrieveBookingActivity injectRetrieveBookingActivity2(RetrieveBookingActivity activity) {
      com.raltevo.android.vhbuildertools.ym.j.a(activity,
          (com.raltevo.android.vhbuildertools.uj.g) AppComponentImpl.userSessionProvider(component).get());
      com.raltevo.android.vhbuildertools.ym.j.d(activity, AppComponentImpl.appConfiguration(component));
      com.raltevo.android.vhbuildertools.ym.j.b(activity,
          (com.raltevo.android.vhbuildertools.em.a) AppComponentImpl.routerProvider(component).get());
      com.raltevo.android.vhbuildertools.ym.j.c(activity,
          (com.raltevo.android.vhbuildertools.hk.a) AppComponentImpl.analyticsProvider(component).get());
      com.raltevo.android.vhbuildertools.lp.m.b(activity, retrieveBookingPresenter());
      com.raltevo.android.vhbuildertools.lp.m.a(activity,
          (com.raltevo.android.vhbuildertools.v.e) sharedBookingProvider.get());
      return activity;
    }

    // Static accessors below expose this component's state to the other components of the graph.
    static Activity getActivity(ActivityComponentImpl activityComponent) {
      return activityComponent.activity;
    }

    /**
     * The web session comes from the app component, the same provider VelocityWebViewActivity and
     * VFFLoginActivity use.
     */
    private RewardStoreWebViewActivity injectRewardStoreWebViewActivity2(
        RewardStoreWebViewActivity activity) {
      com.raltevo.android.vhbuildertools.ym.j.a(activity,
          (com.raltevo.android.vhbuildertools.uj.g) AppComponentImpl.userSessionProvider(component).get());
      com.raltevo.android.vhbuildertools.ym.j.d(activity, AppComponentImpl.appConfiguration(component));
      com.raltevo.android.vhbuildertools.ym.j.b(activity,
          (com.raltevo.android.vhbuildertools.em.a) AppComponentImpl.routerProvider(component).get());
      com.raltevo.android.vhbuildertools.ym.j.c(activity,
          (com.raltevo.android.vhbuildertools.hk.a) AppComponentImpl.analyticsProvider(component).get());
      com.raltevo.android.vhbuildertools.lq.g.a(activity,
          (com.raltevo.android.vhbuildertools.qq.a) AppComponentImpl.webSessionProvider(component).get());
      return activity;
    }

    static com.raltevo.android.vhbuildertools.wl.a getActivityModule(
        ActivityComponentImpl activityComponent) {
      return activityComponent.activityModule;
    }

    /**
     * RouteActivity skips the common four-step setup. It gets the configuration, the deep-link
     * handler and the router, but no user session or analytics.
     */
    private RouteActivity injectRouteActivity2(RouteActivity activity) {
      com.raltevo.android.vhbuildertools.em.d.c(activity, AppComponentImpl.appConfiguration(component));
      com.raltevo.android.vhbuildertools.em.d.a(activity,
          (com.raltevo.android.vhbuildertools.il.a) AppComponentImpl.deepLinkHandlerProvider(component).get());
      com.raltevo.android.vhbuildertools.em.d.b(activity,
          (com.raltevo.android.vhbuildertools.em.a) AppComponentImpl.routerProvider(component).get());
      return activity;
    }

    static com.raltevo.android.vhbuildertools.en.e getScreenModule(
        ActivityComponentImpl activityComponent) {
      return activityComponent.screenModule;
    }

    private SearchBrandsActivity injectSearchBrandsActivity2(SearchBrandsActivity activity) {
      com.raltevo.android.vhbuildertools.ym.j.a(activity,
          (com.raltevo.android.vhbuildertools.uj.g) AppComponentImpl.userSessionProvider(component).get());
      com.raltevo.android.vhbuildertools.ym.j.d(activity, AppComponentImpl.appConfiguration(component));
      com.raltevo.android.vhbuildertools.ym.j.b(activity,
          (com.raltevo.android.vhbuildertools.em.a) AppComponentImpl.routerProvider(component).get());
      com.raltevo.android.vhbuildertools.ym.j.c(activity,
          (com.raltevo.android.vhbuildertools.hk.a) AppComponentImpl.analyticsProvider(component).get());
      return activity;
    }

    static com.raltevo.android.vhbuildertools.gn.g getContentModule(
        ActivityComponentImpl activityComponent) {
      return activityComponent.contentModule;
    }

    private SecuritySettingsActivity injectSecuritySettingsActivity2(
        SecuritySettingsActivity activity) {
      com.raltevo.android.vhbuildertools.ym.j.a(activity,
          (com.raltevo.android.vhbuildertools.uj.g) AppComponentImpl.userSessionProvider(component).get());
      com.raltevo.android.vhbuildertools.ym.j.d(activity, AppComponentImpl.appConfiguration(component));
      com.raltevo.android.vhbuildertools.ym.j.b(activity,
          (com.raltevo.android.vhbuildertools.em.a) AppComponentImpl.routerProvider(component).get());
      com.raltevo.android.vhbuildertools.ym.j.c(activity,
          (com.raltevo.android.vhbuildertools.hk.a) AppComponentImpl.analyticsProvider(component).get());
      return activity;
    }

    static com.raltevo.android.vhbuildertools.hn.d getPresenterModule(
        ActivityComponentImpl activityComponent) {
      return activityComponent.presenterModule;
    }

    private StatusCreditsActivity injectStatusCreditsActivity2(StatusCreditsActivity activity) {
      com.raltevo.android.vhbuildertools.ym.j.a(activity,
          (com.raltevo.android.vhbuildertools.uj.g) AppComponentImpl.userSessionProvider(component).get());
      com.raltevo.android.vhbuildertools.ym.j.d(activity, AppComponentImpl.appConfiguration(component));
      com.raltevo.android.vhbuildertools.ym.j.b(activity,
          (com.raltevo.android.vhbuildertools.em.a) AppComponentImpl.routerProvider(component).get());
      com.raltevo.android.vhbuildertools.ym.j.c(activity,
          (com.raltevo.android.vhbuildertools.hk.a) AppComponentImpl.analyticsProvider(component).get());
      return activity;
    }

    static com.raltevo.android.vhbuildertools.yn.k getViewModelModule(
        ActivityComponentImpl activityComponent) {
      return activityComponent.viewModelModule;
    }

    private TransactionHistoryActivity injectTransactionHistoryActivity2(
        TransactionHistoryActivity activity) {
      com.raltevo.android.vhbuildertools.ym.j.a(activity,
          (com.raltevo.android.vhbuildertools.uj.g) AppComponentImpl.userSessionProvider(component).get());
      com.raltevo.android.vhbuildertools.ym.j.d(activity, AppComponentImpl.appConfiguration(component));
      com.raltevo.android.vhbuildertools.ym.j.b(activity,
          (com.raltevo.android.vhbuildertools.em.a) AppComponentImpl.routerProvider(component).get());
      com.raltevo.android.vhbuildertools.ym.j.c(activity,
          (com.raltevo.android.vhbuildertools.hk.a) AppComponentImpl.analyticsProvider(component).get());
      return activity;
    }

    static com.raltevo.android.vhbuildertools.mu.d getSharedBookingProvider(
        ActivityComponentImpl activityComponent) {
      return activityComponent.sharedBookingProvider;
    }

    /**
     * The login activity gets only the web session and the router. None of the common
     * user-session, configuration or analytics setters run here.
     */
    private VFFLoginActivity injectVFFLoginActivity2(VFFLoginActivity activity) {
      com.raltevo.android.vhbuildertools.eo.b0.b(activity,
          (com.raltevo.android.vhbuildertools.qq.a) AppComponentImpl.webSessionProvider(component).get());
      com.raltevo.android.vhbuildertools.eo.b0.a(activity,
          (com.raltevo.android.vhbuildertools.em.a) AppComponentImpl.routerProvider(component).get());
      return activity;
    }

    static com.raltevo.android.vhbuildertools.mu.d getTripDataProvider(
        ActivityComponentImpl activityComponent) {
      return activityComponent.tripDataProvider;
    }

    /**
     * The same shared setup as the others, plus the web session, which is set last.
     */
    private VelocityWebViewActivity injectVelocityWebViewActivity2(VelocityWebViewActivity activity) {
      com.raltevo.android.vhbuildertools.ym.j.a(activity,
          (com.raltevo.android.vhbuildertools.uj.g) AppComponentImpl.userSessionProvider(component).get());
      com.raltevo.android.vhbuildertools.ym.j.d(activity, AppComponentImpl.appConfiguration(component));
      com.raltevo.android.vhbuildertools.ym.j.b(activity,
          (com.raltevo.android.vhbuildertools.em.a) AppComponentImpl.routerProvider(component).get());
      com.raltevo.android.vhbuildertools.ym.j.c(activity,
          (com.raltevo.android.vhbuildertools.hk.a) AppComponentImpl.analyticsProvider(component).get());
      com.raltevo.android.vhbuildertools.lq.g.a(activity,
          (com.raltevo.android.vhbuildertools.qq.a) AppComponentImpl.webSessionProvider(component).get());
      return activity;
    }

    static com.raltevo.android.vhbuildertools.mu.d getPointsBoosterProvider(
        ActivityComponentImpl activityComponent) {
      return activityComponent.pointsBoosterProvider;
    }

    private ViewAllOffersActivity injectViewAllOffersActivity2(ViewAllOffersActivity activity) {
      com.raltevo.android.vhbuildertools.ym.j.a(activity,
          (com.raltevo.android.vhbuildertools.uj.g) AppComponentImpl.userSessionProvider(component).get());
      com.raltevo.android.vhbuildertools.ym.j.d(activity, AppComponentImpl.appConfiguration(component));
      com.raltevo.android.vhbuildertools.ym.j.b(activity,
          (com.raltevo.android.vhbuildertools.em.a) AppComponentImpl.routerProvider(component).get());
      com.raltevo.android.vhbuildertools.ym.j.c(activity,
          (com.raltevo.android.vhbuildertools.hk.a) AppComponentImpl.analyticsProvider(component).get());
      return activity;
    }

    /**
     * Unlike the field getters, this calls screenDependency() each time, so callers get whatever
     * that method returns at the moment of the call.
     */
    static com.raltevo.android.vhbuildertools.en.i getScreenDependency(
        ActivityComponentImpl activityComponent) {
      return activityComponent.screenDependency();
    }

    /**
     * Builds a new presenter on every call. It reads tripDataProvider, so that field must be
     * assigned before this method runs.
     */
    private com.raltevo.android.vhbuildertools.sp.h featurePresenter() {
      return new com.raltevo.android.vhbuildertools.sp.h(featureRepository(),
          (com.raltevo.android.vhbuildertools.uj.g) AppComponentImpl.userSessionProvider(component).get(),
          (com.raltevo.android.vhbuildertools.er.a) AppComponentImpl.preferencesProvider(component).get(),
          (com.raltevo.android.vhbuildertools.xj.a) tripDataProvider.get());
    }

    /**
     * Like getScreenDependency, this delegates to a method on each call rather than returning a
     * stored field.
     */
    static com.raltevo.android.vhbuildertools.gn.m getContentDependency(
        ActivityComponentImpl activityComponent) {
      return activityComponent.contentDependency();
    }
  }
}
