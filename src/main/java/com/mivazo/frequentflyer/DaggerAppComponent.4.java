package com.mivazo.frequentflyer;

import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.CookieManager;
import com.raltevo.android.vhbuildertools.appwiring.q0;
import com.raltevo.android.vhbuildertools.di.a0;
import com.raltevo.android.vhbuildertools.di.a1;
import com.raltevo.android.vhbuildertools.di.b0;
import com.raltevo.android.vhbuildertools.di.e0;
import com.raltevo.android.vhbuildertools.di.l0;
import com.raltevo.android.vhbuildertools.di.n;
import com.raltevo.android.vhbuildertools.di.n0;
import com.raltevo.android.vhbuildertools.di.o0;
import com.raltevo.android.vhbuildertools.di.p0;
import com.raltevo.android.vhbuildertools.di.r0;
import com.raltevo.android.vhbuildertools.di.t0;
import com.raltevo.android.vhbuildertools.di.u0;
import com.raltevo.android.vhbuildertools.di.v;
import com.raltevo.android.vhbuildertools.di.v0;
import com.raltevo.android.vhbuildertools.di.w;
import com.raltevo.android.vhbuildertools.di.w0;
import com.raltevo.android.vhbuildertools.di.x;
import com.raltevo.android.vhbuildertools.di.x0;
import com.raltevo.android.vhbuildertools.di.y;
import com.raltevo.android.vhbuildertools.di.y0;
import com.raltevo.android.vhbuildertools.di.z;
import com.raltevo.android.vhbuildertools.app2.c0;
import com.raltevo.android.vhbuildertools.app2.d0;
import com.raltevo.android.vhbuildertools.app2.f0;
import com.raltevo.android.vhbuildertools.app2.g0;
import com.raltevo.android.vhbuildertools.app2.h0;
import com.raltevo.android.vhbuildertools.app2.i0;
import com.raltevo.android.vhbuildertools.app2.j0;
import com.raltevo.android.vhbuildertools.app2.t;
import com.raltevo.android.vhbuildertools.app2.u;
import com.raltevo.android.vhbuildertools.analytics.di.m;
import com.raltevo.android.vhbuildertools.analytics.di.p;
import com.raltevo.android.vhbuildertools.analytics.di.r;
import com.raltevo.android.vhbuildertools.analytics.di.s;
import com.google.gson.Gson;
import com.mivazo.frequentflyer.common.provider.notifications.VelocityFirebaseMessagingService;
import com.mivazo.frequentflyer.data.room.VelocityLocalDatabase;
import com.telmebex.loginmodule.common.AuthClientConfigs;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

// Generated dependency-injection component of the app.
public abstract class DaggerAppComponent {

  /**
   * Injector for VelocityFirebaseMessagingService. It is built through ServiceComponentBuilder and
   * reads every dependency from the application component it was given.
   */
  private static final class FirebaseServiceInjector extends com.raltevo.android.vhbuildertools.kj.p0 {
    /**
     * Points at this same instance. No separate per-service object is created.
     */
    private final FirebaseServiceInjector serviceComponentImpl = this;
    private final AppComponentImpl appComponent;

    /**
     * The service argument is accepted but not stored, so the injector holds no reference to the
     * Service after construction. Everything injected comes from appComponent.
     */
    private FirebaseServiceInjector(AppComponentImpl appComponent, Service service) {
      this.appComponent = appComponent;
    }

    /**
     * Fills the service in three steps: notification helper, then notification router, then auth
     * manager. The helper comes from a fresh createNotificationHelper call on each injection. The
     * other two come from provider get() calls. The same service object is returned, not a copy.
     */
    private VelocityFirebaseMessagingService injectService(VelocityFirebaseMessagingService service) {
      // This call goes through createNotificationHelper, not a provider field, so each injected
      // service receives the result of its own call.
      com.raltevo.android.vhbuildertools.ck.f.b(service, AppComponentImpl.createNotificationHelper(appComponent));
      // The cast to dr.a must match what the router provider yields. A provider of another type
      // fails here with ClassCastException while the service is being injected.
      com.raltevo.android.vhbuildertools.ck.f.c(service,
          (com.raltevo.android.vhbuildertools.dr.a) AppComponentImpl.getNotificationRouterProvider(appComponent).get());
      // The auth manager is typed as qk.d, the type case 42 constructs. Any other provider result
      // fails at this cast.
      com.raltevo.android.vhbuildertools.ck.f.a(service,
          (com.raltevo.android.vhbuildertools.qk.d) AppComponentImpl.getAuthManagerProvider(appComponent).get());
      return service;
    }

    /**
     * Entry point used to inject a service. The returned instance from injectService is discarded
     * because injection mutates the argument in place.
     */
    @Override
    public void a(VelocityFirebaseMessagingService service) {
      injectService(service);
    }
  }

  /**
   * Builder for FirebaseServiceInjector. a(Service) must be called before build(). Until then the
   * service field is still null when build() hands it to mu.c.a and to the injector.
   */
  private static final class ServiceComponentBuilder implements com.raltevo.android.vhbuildertools.hu.d {
    /**
     * Not final because it is set after construction by a(Service). Calling a(Service) again
     * replaces the earlier value.
     */
    private Service service;
    private final AppComponentImpl appComponent;

    /**
     * The builder is tied to one application component, and every injector it builds shares that
     * component.
     */
    private ServiceComponentBuilder(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Returns the injector as kj.p0, the type the builder interface declares.
     */
    @Override
    public com.raltevo.android.vhbuildertools.kj.p0 build() {
      // Receives the stored service and Service.class before the injector is created, so this
      // check runs on every build().
      com.raltevo.android.vhbuildertools.mu.c.a(service, Service.class);
      // A new injector is created on each build(). Two builds give two injectors over the same
      // application component.
      return new FirebaseServiceInjector(appComponent, service);
    }

    /**
     * Returns this builder so build() can be chained directly after supplying the service.
     */
    @Override
    public ServiceComponentBuilder a(Service service) {
      // Stores the result of mu.c.b rather than the raw argument, cast back to Service.
      this.service = (Service) com.raltevo.android.vhbuildertools.mu.c.b(service);
      return this;
    }
  }

  // Application-wide dependency graph.
  private static final class AppComponentImpl extends q0 {
    /**
     * The provider fields below are not final, so each stays null until it is assigned.
     * SwitchingProvider reaches them through the static getters on AppComponentImpl, never by
     * direct field access.
     */
    private com.raltevo.android.vhbuildertools.mu.d contextProvider;
    private com.raltevo.android.vhbuildertools.mu.d fallbackTrackerProvider;
    private com.raltevo.android.vhbuildertools.mu.d authClientConfigsProvider;
    private com.raltevo.android.vhbuildertools.mu.d headersProvider;
    private com.raltevo.android.vhbuildertools.mu.d broadcastManagerProvider;
    private com.raltevo.android.vhbuildertools.mu.d primaryTrackerProvider;
    private com.raltevo.android.vhbuildertools.mu.d appConfigProvider;
    private com.raltevo.android.vhbuildertools.mu.d memberPreferencesProvider;
    private com.raltevo.android.vhbuildertools.mu.d cookieManagerProvider;
    private com.raltevo.android.vhbuildertools.mu.d onboardingStoreProvider;
    private com.raltevo.android.vhbuildertools.mu.d deepLinkHandlerProvider;
    private com.raltevo.android.vhbuildertools.mu.d cipherSourceProvider;
    private com.raltevo.android.vhbuildertools.mu.d dispatcherProvider;
    private com.raltevo.android.vhbuildertools.mu.d trackingIdentityProvider;
    private com.raltevo.android.vhbuildertools.mu.d activityDataSourceProvider;
    private com.raltevo.android.vhbuildertools.mu.d interactionTrackerProvider;
    private com.raltevo.android.vhbuildertools.mu.d partnersDataSourceProvider;
    private com.raltevo.android.vhbuildertools.mu.d eventReporterProvider;
    private com.raltevo.android.vhbuildertools.mu.d sessionHeadersProvider;
    private com.raltevo.android.vhbuildertools.mu.d connectivityCheckerProvider;
    private com.raltevo.android.vhbuildertools.mu.d okHttpClientProvider;
    private com.raltevo.android.vhbuildertools.mu.d notificationHelperProvider;
    private com.raltevo.android.vhbuildertools.mu.d rewardsDataSourceProvider;
    private com.raltevo.android.vhbuildertools.mu.d notificationsDataSourceProvider;
    private com.raltevo.android.vhbuildertools.mu.d remoteConfigProvider;
    private com.raltevo.android.vhbuildertools.mu.d cardsDataSourceProvider;
    private com.raltevo.android.vhbuildertools.mu.d profileDataSourceProvider;
    private com.raltevo.android.vhbuildertools.mu.d contentDataSourceProvider;
    private com.raltevo.android.vhbuildertools.mu.d gsonProvider;
    private com.raltevo.android.vhbuildertools.mu.d memberRepositoryProvider;
    private com.raltevo.android.vhbuildertools.mu.d gsonConverterFactoryProvider;
    private com.raltevo.android.vhbuildertools.mu.d consentStateProvider;
    private com.raltevo.android.vhbuildertools.mu.d benefitsDataSourceProvider;
    private com.raltevo.android.vhbuildertools.mu.d consentSettingsProvider;
    private com.raltevo.android.vhbuildertools.mu.d statusDataSourceProvider;
    private com.raltevo.android.vhbuildertools.mu.d identitySourceProvider;
    private com.raltevo.android.vhbuildertools.mu.d tripsDataSourceProvider;
    private com.raltevo.android.vhbuildertools.mu.d identityStoreProvider;
    private com.raltevo.android.vhbuildertools.mu.d offersDataSourceProvider;
    private com.raltevo.android.vhbuildertools.mu.d userSessionProvider;
    private com.raltevo.android.vhbuildertools.mu.d pointsDataSourceProvider;
    private com.raltevo.android.vhbuildertools.mu.d locationServiceProvider;
    private com.raltevo.android.vhbuildertools.mu.d tokenStoreProvider;
    /**
     * Final and shared by most SwitchingProvider cases, which pass it as the first argument to
     * their factory call.
     */
    private final com.raltevo.android.vhbuildertools.xl.a appRegistry;
    /**
     * Final. Cases read it through ku.b.a or ku.c.a, and each case keeps the one its factory
     * takes. For example, case 3 uses ku.b.a while case 4 uses ku.c.a.
     */
    private final com.raltevo.android.vhbuildertools.ku.a contextCache;

    // Creates the dependency selected by id.
    private static final class SwitchingProvider implements com.raltevo.android.vhbuildertools.mu.d {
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
            return com.raltevo.android.vhbuildertools.xl.l.a(AppComponentImpl.getAppRegistry(component),
                com.raltevo.android.vhbuildertools.ku.c.a(AppComponentImpl.getContextCache(component)),
                (Gson) AppComponentImpl.getGsonProvider(component).get());
          case 1:
            return t.a(AppComponentImpl.getAppRegistry(component));
          case 2:
            // Consumes the uj.b built by case 3. Case 33 does the same, so both receive the
            // app-state provider's result.
            return com.raltevo.android.vhbuildertools.xl.d.a(AppComponentImpl.getAppRegistry(component),
                (com.raltevo.android.vhbuildertools.uj.b) AppComponentImpl.getAppStateProvider(component).get());
          case 3:
            // Builds uj.b directly with six inputs in a fixed order: context, app config, device
            // info, user session, analytics logger, event reporter. Keep the order when adding
            // inputs, since it must match the constructor.
            return new com.raltevo.android.vhbuildertools.uj.b(
                com.raltevo.android.vhbuildertools.ku.b.a(AppComponentImpl.getContextCache(component)),
                (com.raltevo.android.vhbuildertools.yq.a) AppComponentImpl.getAppConfigProvider(component).get(),
                (com.raltevo.android.vhbuildertools.gk.a) AppComponentImpl.getDeviceInfoProvider(component).get(),
                (com.raltevo.android.vhbuildertools.bl.a) AppComponentImpl.getUserSessionProvider(component).get(),
                (com.raltevo.android.vhbuildertools.ls.a) AppComponentImpl.getAnalyticsLoggerProvider(component).get(),
                (com.raltevo.android.vhbuildertools.or.c) AppComponentImpl.getEventReporterProvider(component).get());
          case 4:
            return g0.a(AppComponentImpl.getAppRegistry(component),
                com.raltevo.android.vhbuildertools.ku.c.a(AppComponentImpl.getContextCache(component)));
          case 5:
            // Consumes the al.b built by case 6. Case 58 reads the same provider.
            return com.raltevo.android.vhbuildertools.vl.m0.a(
                (com.raltevo.android.vhbuildertools.al.b) AppComponentImpl.getPreferencesStoreProvider(component).get());
          case 6:
            // al.b combines shared preferences, Gson, cipher, member DAO and the data-store
            // repository. The repository is the il.a type built by case 12.
            return new com.raltevo.android.vhbuildertools.al.b(
                (SharedPreferences) AppComponentImpl.getSharedPreferencesProvider(component).get(),
                (Gson) AppComponentImpl.getGsonProvider(component).get(),
                (com.raltevo.android.vhbuildertools.jk.b) AppComponentImpl.getCipherProvider(component).get(),
                (com.raltevo.android.vhbuildertools.nk.f) AppComponentImpl.getMemberDaoProvider(component).get(),
                (com.raltevo.android.vhbuildertools.il.a) AppComponentImpl.getDataStoreRepositoryProvider(component).get());
          case 7:
            return f0.a(AppComponentImpl.getAppRegistry(component),
                com.raltevo.android.vhbuildertools.ku.b.a(AppComponentImpl.getContextCache(component)));
          case 8:
            // Wraps the jk.c that case 9 constructs, read through the cipher-source provider.
            return n.a((com.raltevo.android.vhbuildertools.jk.c) AppComponentImpl.getCipherSourceProvider(component).get());
          case 9:
            // No dependencies, so this case needs nothing from the component.
            return new com.raltevo.android.vhbuildertools.jk.c();
          case 10:
            return v.a((VelocityLocalDatabase) AppComponentImpl.getLocalDatabaseProvider(component).get());
          case 11:
            return w.a(com.raltevo.android.vhbuildertools.ku.c.a(AppComponentImpl.getContextCache(component)));
          case 12:
            // il.a needs the data store, Gson and cipher. It is consumed by case 6 and case 86.
            return new com.raltevo.android.vhbuildertools.il.a(
                (com.raltevo.android.vhbuildertools.e3.f) AppComponentImpl.getDataStoreProvider(component).get(),
                (Gson) AppComponentImpl.getGsonProvider(component).get(),
                (com.raltevo.android.vhbuildertools.jk.b) AppComponentImpl.getCipherProvider(component).get());
          case 13:
            return com.raltevo.android.vhbuildertools.xl.b.a(AppComponentImpl.getAppRegistry(component),
                com.raltevo.android.vhbuildertools.ku.c.a(AppComponentImpl.getContextCache(component)));
          case 14:
            return com.raltevo.android.vhbuildertools.xr.k.a(AppComponentImpl.getAnalyticsModule(component),
                (com.raltevo.android.vhbuildertools.zr.b) AppComponentImpl.getAnalyticsSettingsProvider(component).get());
          case 15:
            return com.raltevo.android.vhbuildertools.xr.c.a(AppComponentImpl.getAnalyticsModule(component),
                (com.raltevo.android.vhbuildertools.cs.c) AppComponentImpl.getConsentStateProvider(component).get(),
                (com.raltevo.android.vhbuildertools.cs.d) AppComponentImpl.getConsentSettingsProvider(component).get());
          case 16:
            return com.raltevo.android.vhbuildertools.xr.f.a(AppComponentImpl.getAnalyticsModule(component));
          case 17:
            return com.raltevo.android.vhbuildertools.xr.g.a(AppComponentImpl.getAnalyticsModule(component));
          case 18:
            // All three trackers share type wr.e, so swapping their order still compiles. The
            // factory would then receive them in different roles. The order is primary, secondary,
            // fallback.
            return com.raltevo.android.vhbuildertools.xr.e.a(AppComponentImpl.getAnalyticsModule(component),
                (com.raltevo.android.vhbuildertools.wr.e) AppComponentImpl.getPrimaryTrackerProvider(component).get(),
                (com.raltevo.android.vhbuildertools.wr.e) AppComponentImpl.getSecondaryTrackerProvider(component).get(),
                (com.raltevo.android.vhbuildertools.wr.e) AppComponentImpl.getFallbackTrackerProvider(component).get());
          case 19:
            return com.raltevo.android.vhbuildertools.xr.n.a(AppComponentImpl.getAnalyticsModule(component),
                (com.raltevo.android.vhbuildertools.vr.a) AppComponentImpl.getAnalyticsRecorderProvider(component).get());
          case 20:
            return com.raltevo.android.vhbuildertools.xr.j.a(AppComponentImpl.getAnalyticsModule(component),
                (com.raltevo.android.vhbuildertools.or.a) AppComponentImpl.getAnalyticsEventsProvider(component).get(),
                (com.raltevo.android.vhbuildertools.mr.a) AppComponentImpl.getMetricsProvider(component).get(),
                (com.raltevo.android.vhbuildertools.hr.a) AppComponentImpl.getHitDispatcherProvider(component).get());
          case 21:
            return com.raltevo.android.vhbuildertools.xr.b.a(AppComponentImpl.getAnalyticsModule(component),
                com.raltevo.android.vhbuildertools.ku.b.a(AppComponentImpl.getContextCache(component)),
                (com.raltevo.android.vhbuildertools.hr.a) AppComponentImpl.getHitDispatcherProvider(component).get());
          case 22:
            return com.raltevo.android.vhbuildertools.xr.d.a(AppComponentImpl.getAnalyticsModule(component),
                (Context) AppComponentImpl.getContextProvider(component).get());
          case 23:
            return com.raltevo.android.vhbuildertools.xl.h.a(AppComponentImpl.getAppRegistry(component),
                com.raltevo.android.vhbuildertools.ku.c.a(AppComponentImpl.getContextCache(component)));
          case 24:
            return com.raltevo.android.vhbuildertools.xr.i.a(AppComponentImpl.getAnalyticsModule(component));
          case 25:
            return com.raltevo.android.vhbuildertools.xr.l.a(AppComponentImpl.getAnalyticsModule(component),
                com.raltevo.android.vhbuildertools.ku.b.a(AppComponentImpl.getContextCache(component)),
                AppComponentImpl.createTrackingIdentity(component),
                (com.raltevo.android.vhbuildertools.hr.a) AppComponentImpl.getHitDispatcherProvider(component).get());
          case 26:
            return com.raltevo.android.vhbuildertools.xr.h.a(AppComponentImpl.getAnalyticsModule(component),
                (com.raltevo.android.vhbuildertools.cs.c) AppComponentImpl.getConsentStateProvider(component).get(),
                (com.raltevo.android.vhbuildertools.cs.d) AppComponentImpl.getConsentSettingsProvider(component).get());
          case 27:
            return m.a(AppComponentImpl.getAnalyticsModule(component),
                (com.raltevo.android.vhbuildertools.js.a) AppComponentImpl.getJourneyTrackerProvider(component).get());
          case 28:
            // Both trackers are ns.a, so only their position tells them apart: screen tracker
            // first, interaction tracker second.
            return com.raltevo.android.vhbuildertools.xr.t.a(AppComponentImpl.getTrackingModule(component),
                (com.raltevo.android.vhbuildertools.ns.a) AppComponentImpl.getScreenTrackerProvider(component).get(),
                (com.raltevo.android.vhbuildertools.ns.a) AppComponentImpl.getInteractionTrackerProvider(component).get());
          case 29:
            // Identity store (is.b) comes before identity source (is.a).
            return s.a(AppComponentImpl.getTrackingModule(component),
                (com.raltevo.android.vhbuildertools.is.b) AppComponentImpl.getIdentityStoreProvider(component).get(),
                (com.raltevo.android.vhbuildertools.is.a) AppComponentImpl.getIdentitySourceProvider(component).get());
          case 30:
            return r.a(AppComponentImpl.getTrackingModule(component));
          case 31:
            return com.raltevo.android.vhbuildertools.xr.q.a(AppComponentImpl.getTrackingModule(component));
          case 32:
            return p.a(AppComponentImpl.getTrackingModule(component));
          case 33:
            return com.raltevo.android.vhbuildertools.xl.e.a(AppComponentImpl.getAppRegistry(component),
                (com.raltevo.android.vhbuildertools.uj.b) AppComponentImpl.getAppStateProvider(component).get());
          case 34:
            // Cases 34, 51, 57, 59, 63, 65, 68, 70, 72, 74, 89, 90 and 92 each wrap a create
            // call's result. The wrapped object is made anew whenever the case runs.
            return y0.a(AppComponentImpl.createPointsDataSource(component));
          case 35:
            // Cases 35, 53, 62, 64, 71 and 73 start with OkHttpClient, GsonConverterFactory, app
            // config. Cases 43 and 91 put app config first. Match each factory's own parameter
            // order.
            return x0.a((OkHttpClient) AppComponentImpl.getOkHttpClientProvider(component).get(),
                (GsonConverterFactory) AppComponentImpl.getGsonConverterFactoryProvider(component).get(),
                (com.raltevo.android.vhbuildertools.yq.a) AppComponentImpl.getAppConfigProvider(component).get(),
                com.raltevo.android.vhbuildertools.ku.c.a(AppComponentImpl.getContextCache(component)),
                (Gson) AppComponentImpl.getGsonProvider(component).get(),
                (com.raltevo.android.vhbuildertools.xk.g) AppComponentImpl.getNetworkLoggerProvider(component).get());
          case 36:
            return com.raltevo.android.vhbuildertools.vl.k.a(
                (com.raltevo.android.vhbuildertools.yq.a) AppComponentImpl.getAppConfigProvider(component).get(),
                (Context) AppComponentImpl.getContextProvider(component).get());
          case 37:
            return com.raltevo.android.vhbuildertools.vl.l.a((Gson) AppComponentImpl.getGsonProvider(component).get());
          case 38:
            return h0.a(AppComponentImpl.getAppRegistry(component),
                (com.raltevo.android.vhbuildertools.yq.a) AppComponentImpl.getAppConfigProvider(component).get(),
                (com.raltevo.android.vhbuildertools.u5.a) AppComponentImpl.getBroadcastManagerProvider(component).get(),
                (com.raltevo.android.vhbuildertools.qk.d) AppComponentImpl.getAuthManagerProvider(component).get(),
                (com.raltevo.android.vhbuildertools.qq.a) AppComponentImpl.getMemberPreferencesProvider(component).get());
          case 39:
            return com.raltevo.android.vhbuildertools.xl.k.a(AppComponentImpl.getAppRegistry(component),
                com.raltevo.android.vhbuildertools.ku.c.a(AppComponentImpl.getContextCache(component)),
                (AuthClientConfigs) AppComponentImpl.getAuthClientConfigsProvider(component).get());
          case 40:
            return com.raltevo.android.vhbuildertools.xl.j.a(AppComponentImpl.getAppRegistry(component),
                (com.raltevo.android.vhbuildertools.yq.a) AppComponentImpl.getAppConfigProvider(component).get(),
                (com.raltevo.android.vhbuildertools.er.a) AppComponentImpl.getEnvironmentProvider(component).get());
          case 41:
            return d0.a(AppComponentImpl.getAppRegistry(component),
                com.raltevo.android.vhbuildertools.ku.c.a(AppComponentImpl.getContextCache(component)));
          case 42:
            // qk.d takes session headers from createSessionHeaders, and case 45 makes its own call
            // as well. The two do not come from a shared provider.
            return new com.raltevo.android.vhbuildertools.qk.d(
                (com.raltevo.android.vhbuildertools.yq.a) AppComponentImpl.getAppConfigProvider(component).get(),
                AppComponentImpl.createSessionHeaders(component),
                (com.raltevo.android.vhbuildertools.qk.a) AppComponentImpl.getAuthApiProvider(component).get(),
                (CookieManager) AppComponentImpl.getCookieManagerProvider(component).get(),
                (com.raltevo.android.vhbuildertools.xm.a) AppComponentImpl.getTokenStoreProvider(component).get(),
                (com.raltevo.android.vhbuildertools.wm.d) AppComponentImpl.getTokenRefresherProvider(component).get());
          case 43:
            // qk.a takes app config first, then the HTTP client and converter factory.
            return new com.raltevo.android.vhbuildertools.qk.a(
                (com.raltevo.android.vhbuildertools.yq.a) AppComponentImpl.getAppConfigProvider(component).get(),
                (OkHttpClient) AppComponentImpl.getOkHttpClientProvider(component).get(),
                (GsonConverterFactory) AppComponentImpl.getGsonConverterFactoryProvider(component).get());
          case 44:
            // Cases 44, 94 and 95 take no inputs.
            return com.raltevo.android.vhbuildertools.vl.j.a();
          case 45:
            return i0.a(AppComponentImpl.getAppRegistry(component),
                (com.raltevo.android.vhbuildertools.yq.a) AppComponentImpl.getAppConfigProvider(component).get(),
                AppComponentImpl.createConnectivityChecker(component),
                AppComponentImpl.createSessionHeaders(component),
                (com.raltevo.android.vhbuildertools.er.a) AppComponentImpl.getEnvironmentProvider(component).get(),
                com.raltevo.android.vhbuildertools.ku.c.a(AppComponentImpl.getContextCache(component)),
                (CookieManager) AppComponentImpl.getCookieManagerProvider(component).get(),
                (com.raltevo.android.vhbuildertools.mm.a) AppComponentImpl.getLoginStateProvider(component).get());
          case 46:
            return com.raltevo.android.vhbuildertools.vl.e.a(AppComponentImpl.getMessagingModule(component),
                (com.raltevo.android.vhbuildertools.oj.a) AppComponentImpl.getPushRegistrarProvider(component).get());
          case 47:
            return com.raltevo.android.vhbuildertools.vl.b.a(AppComponentImpl.getMessagingModule(component),
                (com.raltevo.android.vhbuildertools.qm.b) AppComponentImpl.getMessageHandlerProvider(component).get(),
                (com.raltevo.android.vhbuildertools.pm.b) AppComponentImpl.getMessageParserProvider(component).get());
          case 48:
            return com.raltevo.android.vhbuildertools.vl.d.a(AppComponentImpl.getMessagingModule(component));
          case 49:
            return com.raltevo.android.vhbuildertools.vl.c.a(AppComponentImpl.getMessagingModule(component));
          case 50:
            // qq.a wraps shared preferences with the cipher. Cases 38, 77 and 85 consume it
            // through the member-preferences provider.
            return new com.raltevo.android.vhbuildertools.qq.a(
                (SharedPreferences) AppComponentImpl.getSharedPreferencesProvider(component).get(),
                (com.raltevo.android.vhbuildertools.jk.b) AppComponentImpl.getCipherProvider(component).get());
          case 51:
            return w0.a(AppComponentImpl.createOffersDataSource(component));
          case 52:
            return y.a((VelocityLocalDatabase) AppComponentImpl.getLocalDatabaseProvider(component).get());
          case 53:
            return o0.a((OkHttpClient) AppComponentImpl.getOkHttpClientProvider(component).get(),
                (GsonConverterFactory) AppComponentImpl.getGsonConverterFactoryProvider(component).get(),
                (com.raltevo.android.vhbuildertools.yq.a) AppComponentImpl.getAppConfigProvider(component).get(),
                com.raltevo.android.vhbuildertools.ku.c.a(AppComponentImpl.getContextCache(component)),
                (com.raltevo.android.vhbuildertools.dk.b) AppComponentImpl.getRequestInterceptorProvider(component).get(),
                (Gson) AppComponentImpl.getGsonProvider(component).get(),
                (com.raltevo.android.vhbuildertools.bk.a) AppComponentImpl.getHeadersProvider(component).get(),
                (com.raltevo.android.vhbuildertools.xk.g) AppComponentImpl.getNetworkLoggerProvider(component).get());
          case 54:
            // Typed against the Firebase Remote Config class from its provider.
            return c0.a(AppComponentImpl.getAppRegistry(component),
                (com.google.firebase.remoteconfig.a) AppComponentImpl.getRemoteConfigProvider(component).get());
          case 55:
            return com.raltevo.android.vhbuildertools.xl.s.a(AppComponentImpl.getAppRegistry(component),
                com.raltevo.android.vhbuildertools.ku.c.a(AppComponentImpl.getContextCache(component)));
          case 56:
            return j0.a(AppComponentImpl.getAppRegistry(component));
          case 57:
            // Here the member repository is wrapped by p0.a. Case 85 passes
            // createMemberRepository's result to em.a directly instead.
            return p0.a(AppComponentImpl.createMemberRepository(component));
          case 58:
            return n0.a((com.raltevo.android.vhbuildertools.al.b) AppComponentImpl.getPreferencesStoreProvider(component).get());
          case 59:
            return t0.a(AppComponentImpl.createStatusDataSource(component));
          case 60:
            return r0.a((com.raltevo.android.vhbuildertools.ol.b) AppComponentImpl.getOnboardingStoreProvider(component).get());
          case 61:
            return new com.raltevo.android.vhbuildertools.ol.b(
                (SharedPreferences) AppComponentImpl.getSharedPreferencesProvider(component).get());
          case 62:
            return com.raltevo.android.vhbuildertools.vl.s0.a(
                (OkHttpClient) AppComponentImpl.getOkHttpClientProvider(component).get(),
                (GsonConverterFactory) AppComponentImpl.getGsonConverterFactoryProvider(component).get(),
                (com.raltevo.android.vhbuildertools.yq.a) AppComponentImpl.getAppConfigProvider(component).get(),
                com.raltevo.android.vhbuildertools.ku.c.a(AppComponentImpl.getContextCache(component)),
                (Gson) AppComponentImpl.getGsonProvider(component).get(),
                (com.raltevo.android.vhbuildertools.xk.g) AppComponentImpl.getNetworkLoggerProvider(component).get());
          case 63:
            return com.raltevo.android.vhbuildertools.vl.f0.a(AppComponentImpl.createPartnersDataSource(component));
          case 64:
            return e0.a((OkHttpClient) AppComponentImpl.getOkHttpClientProvider(component).get(),
                (GsonConverterFactory) AppComponentImpl.getGsonConverterFactoryProvider(component).get(),
                (com.raltevo.android.vhbuildertools.yq.a) AppComponentImpl.getAppConfigProvider(component).get(),
                (com.raltevo.android.vhbuildertools.qk.d) AppComponentImpl.getAuthManagerProvider(component).get(),
                com.raltevo.android.vhbuildertools.ku.c.a(AppComponentImpl.getContextCache(component)),
                (Gson) AppComponentImpl.getGsonProvider(component).get());
          case 65:
            return a0.a(AppComponentImpl.createActivityDataSource(component));
          case 66:
            return z.a((VelocityLocalDatabase) AppComponentImpl.getLocalDatabaseProvider(component).get());
          case 67:
            return com.raltevo.android.vhbuildertools.xl.i.a(AppComponentImpl.getAppRegistry(component),
                com.raltevo.android.vhbuildertools.ku.c.a(AppComponentImpl.getContextCache(component)));
          case 68:
            return com.raltevo.android.vhbuildertools.vl.c0.a(AppComponentImpl.createBenefitsDataSource(component));
          case 69:
            return x.a((VelocityLocalDatabase) AppComponentImpl.getLocalDatabaseProvider(component).get());
          case 70:
            return v0.a(AppComponentImpl.createTripsDataSource(component));
          case 71:
            return u0.a((OkHttpClient) AppComponentImpl.getOkHttpClientProvider(component).get(),
                (GsonConverterFactory) AppComponentImpl.getGsonConverterFactoryProvider(component).get(),
                (com.raltevo.android.vhbuildertools.yq.a) AppComponentImpl.getAppConfigProvider(component).get(),
                com.raltevo.android.vhbuildertools.ku.c.a(AppComponentImpl.getContextCache(component)));
          case 72:
            return com.raltevo.android.vhbuildertools.vl.h0.a(AppComponentImpl.createNotificationsDataSource(component));
          case 73:
            return com.raltevo.android.vhbuildertools.vl.g0.a(
                (OkHttpClient) AppComponentImpl.getOkHttpClientProvider(component).get(),
                (GsonConverterFactory) AppComponentImpl.getGsonConverterFactoryProvider(component).get(),
                (com.raltevo.android.vhbuildertools.yq.a) AppComponentImpl.getAppConfigProvider(component).get(),
                com.raltevo.android.vhbuildertools.ku.c.a(AppComponentImpl.getContextCache(component)),
                (com.raltevo.android.vhbuildertools.xk.g) AppComponentImpl.getNetworkLoggerProvider(component).get());
          case 74:
            return b0.a(AppComponentImpl.createRewardsDataSource(component));
          case 75:
            return com.raltevo.android.vhbuildertools.vl.t.a(
                (VelocityLocalDatabase) AppComponentImpl.getLocalDatabaseProvider(component).get());
          case 76:
            return com.raltevo.android.vhbuildertools.xl.e0.a(AppComponentImpl.getAppRegistry(component));
          case 77:
            return com.raltevo.android.vhbuildertools.xl.z.a(AppComponentImpl.getAppRegistry(component),
                com.raltevo.android.vhbuildertools.ku.c.a(AppComponentImpl.getContextCache(component)),
                (com.raltevo.android.vhbuildertools.qq.a) AppComponentImpl.getMemberPreferencesProvider(component).get(),
                (com.raltevo.android.vhbuildertools.uj.g) AppComponentImpl.getAppLifecycleProvider(component).get());
          case 78:
            return com.raltevo.android.vhbuildertools.xl.g.a(AppComponentImpl.getAppRegistry(component));
          case 79:
            return com.raltevo.android.vhbuildertools.xl.f.a(AppComponentImpl.getAppRegistry(component),
                (Gson) AppComponentImpl.getGsonProvider(component).get(),
                (com.raltevo.android.vhbuildertools.yq.a) AppComponentImpl.getAppConfigProvider(component).get());
          case 80:
            return com.raltevo.android.vhbuildertools.xl.m.a(AppComponentImpl.getAppRegistry(component));
          case 81:
            return com.raltevo.android.vhbuildertools.xl.w.a(AppComponentImpl.getAppRegistry(component),
                (com.raltevo.android.vhbuildertools.gm.a) AppComponentImpl.getImageLoaderProvider(component).get());
          case 82:
            return com.raltevo.android.vhbuildertools.xl.c.a(AppComponentImpl.getAppRegistry(component),
                (com.raltevo.android.vhbuildertools.e3.f) AppComponentImpl.getDataStoreProvider(component).get(),
                (Gson) AppComponentImpl.getGsonProvider(component).get(),
                (com.raltevo.android.vhbuildertools.jk.b) AppComponentImpl.getCipherProvider(component).get(),
                (com.raltevo.android.vhbuildertools.sv.h0) AppComponentImpl.getDispatcherProvider(component).get());
          case 83:
            return com.raltevo.android.vhbuildertools.xl.n.a(AppComponentImpl.getAppRegistry(component));
          case 84:
            return com.raltevo.android.vhbuildertools.xl.x.a(AppComponentImpl.getAppRegistry(component));
          case 85:
            // em.a takes seven inputs. Two of them, the notification helper and the member
            // repository, come from create calls rather than provider get().
            return new com.raltevo.android.vhbuildertools.em.a(
                (com.raltevo.android.vhbuildertools.qk.d) AppComponentImpl.getAuthManagerProvider(component).get(),
                (com.raltevo.android.vhbuildertools.qq.a) AppComponentImpl.getMemberPreferencesProvider(component).get(),
                AppComponentImpl.createNotificationHelper(component),
                (com.raltevo.android.vhbuildertools.u5.a) AppComponentImpl.getBroadcastManagerProvider(component).get(),
                (AuthClientConfigs) AppComponentImpl.getAuthClientConfigsProvider(component).get(),
                AppComponentImpl.createMemberRepository(component),
                (com.raltevo.android.vhbuildertools.cr.a) AppComponentImpl.getDeepLinkHandlerProvider(component).get());
          case 86:
            return com.raltevo.android.vhbuildertools.xl.r.a(AppComponentImpl.getAppRegistry(component),
                (com.raltevo.android.vhbuildertools.yq.a) AppComponentImpl.getAppConfigProvider(component).get(),
                (com.raltevo.android.vhbuildertools.il.a) AppComponentImpl.getDataStoreRepositoryProvider(component).get());
          case 87:
            return com.raltevo.android.vhbuildertools.xl.b0.a(AppComponentImpl.getAppRegistry(component),
                (OkHttpClient) AppComponentImpl.getOkHttpClientProvider(component).get(),
                com.raltevo.android.vhbuildertools.ku.c.a(AppComponentImpl.getContextCache(component)));
          case 88:
            return u.a(AppComponentImpl.getAppRegistry(component),
                com.raltevo.android.vhbuildertools.ku.c.a(AppComponentImpl.getContextCache(component)));
          case 89:
            return com.raltevo.android.vhbuildertools.vl.r.a(AppComponentImpl.createCardsDataSource(component));
          case 90:
            return l0.a(AppComponentImpl.createContentDataSource(component));
          case 91:
            return com.raltevo.android.vhbuildertools.vl.k0.a(
                (com.raltevo.android.vhbuildertools.yq.a) AppComponentImpl.getAppConfigProvider(component).get(),
                (OkHttpClient) AppComponentImpl.getOkHttpClientProvider(component).get(),
                (GsonConverterFactory) AppComponentImpl.getGsonConverterFactoryProvider(component).get(),
                com.raltevo.android.vhbuildertools.ku.c.a(AppComponentImpl.getContextCache(component)),
                (Gson) AppComponentImpl.getGsonProvider(component).get(),
                (com.raltevo.android.vhbuildertools.xk.g) AppComponentImpl.getNetworkLoggerProvider(component).get());
          case 92:
            return com.raltevo.android.vhbuildertools.vl.j0.a(AppComponentImpl.createProfileDataSource(component));
          case 93:
            return com.raltevo.android.vhbuildertools.vl.u.a(
                (VelocityLocalDatabase) AppComponentImpl.getLocalDatabaseProvider(component).get());
          case 94:
            return com.raltevo.android.vhbuildertools.vl.p.a();
          case 95:
            return a1.a();
          case 96:
            return com.raltevo.android.vhbuildertools.vl.q0.a(
                (com.raltevo.android.vhbuildertools.yk.a) AppComponentImpl.getLocationServiceProvider(component).get());
          case 97:
            return com.raltevo.android.vhbuildertools.xl.p.a(AppComponentImpl.getAppRegistry(component));
          case 98:
            return com.raltevo.android.vhbuildertools.vl.i0.a(
                (com.raltevo.android.vhbuildertools.yk.a) AppComponentImpl.getLocationServiceProvider(component).get());
          case 99:
            return com.raltevo.android.vhbuildertools.xl.o.a(AppComponentImpl.getAppRegistry(component),
                com.raltevo.android.vhbuildertools.ku.c.a(AppComponentImpl.getContextCache(component)),
                (Gson) AppComponentImpl.getGsonProvider(component).get());
          default:
            // Reached only for an id outside 0 through 99. The id becomes the error's message, so
            // id 100 fails with the message "100".
            throw new AssertionError(id);
        }
      }
    }
  }
}
