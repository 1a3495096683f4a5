package com.mivazo.frequentflyer;
import android.app.Service;

import androidx.fragment.app.Fragment;

import com.raltevo.android.vhbuildertools.dashboard.d2;
import com.mivazo.frequentflyer.common.provider.notifications.VelocityFirebaseMessagingService;
import com.mivazo.frequentflyer.scenes.exploretrip.ExploreTripFragment;
import com.mivazo.frequentflyer.scenes.login.LoginFragment;
import com.mivazo.frequentflyer.scenes.manualoriginselection.ManualOriginSelectionFragment;
import com.mivazo.frequentflyer.scenes.pin.PinFragment;

/**
 * Holds the builders and component implementations as static nested classes. None of them can
 * reach an outer instance, so each one receives the components it draws from through its
 * constructor.
 */
public abstract class DaggerAppComponent {
  /**
   * Injector for VelocityFirebaseMessagingService. Every value it sets comes from the app-level
   * component it was built with.
   */
  private static final class FirebaseServiceInjector extends com.raltevo.android.vhbuildertools.kj.p0 {
    private final AppComponentImpl component;

    private final FirebaseServiceInjector self;

    private FirebaseServiceInjector(AppComponentImpl component, Service service) {
      this.self = this;
      this.component = component;
    }

    /**
     * Entry point inherited from kj.p0. It sets members on the given service in place and discards
     * the returned reference.
     */
    @Override
    public void a(VelocityFirebaseMessagingService firebaseMessagingService) {
      injectVelocityFirebaseMessagingService(firebaseMessagingService);
    }

    /**
     * Sets three members through ck.f in the order b, c, a. Each provider's get() runs once per
     * injection, so any scoping of those values is decided by the providers, not here.
     */
    private VelocityFirebaseMessagingService injectVelocityFirebaseMessagingService(
        VelocityFirebaseMessagingService instance) {
      com.raltevo.android.vhbuildertools.ck.f.b(instance, AppComponentImpl.messagingServiceDependency(component));
      // The casts are checked only at run time. If a provider's bound type changes without this
      // cast changing, injection throws ClassCastException rather than failing to compile.
      com.raltevo.android.vhbuildertools.ck.f.c(instance,
          (com.raltevo.android.vhbuildertools.dr.a) AppComponentImpl.drAProvider(component).get());
      com.raltevo.android.vhbuildertools.ck.f.a(instance,
          (com.raltevo.android.vhbuildertools.qk.d) AppComponentImpl.qkDProvider(component).get());
      return instance;
    }
  }

  /**
   * Builds a FirebaseServiceInjector for one Service. Each call to build() yields a new injector.
   */
  private static final class ServiceComponentBuilder implements com.raltevo.android.vhbuildertools.hu.d {
    private final AppComponentImpl component;

    private Service service;

    private ServiceComponentBuilder(AppComponentImpl component) {
      this.component = component;
    }

    /**
     * Stores the value returned by mu.c.b. A second call replaces the earlier service, and the
     * builder itself is returned for chaining.
     */
    @Override
    public ServiceComponentBuilder a(Service service) {
      this.service = com.raltevo.android.vhbuildertools.mu.c.b(service);
      return this;
    }

    /**
     * Passes the stored service to mu.c.a together with Service.class before constructing. The
     * field is still null here if a() was never called.
     */
    @Override
    public com.raltevo.android.vhbuildertools.kj.p0 build() {
      com.raltevo.android.vhbuildertools.mu.c.a(service, Service.class);
      return new FirebaseServiceInjector(component, service);
    }
  }

  /**
   * Builds one FragmentComponentImpl per Fragment. It carries the app component and both
   * activity-level components unchanged into the result.
   */
  private static final class FragmentComponentBuilder implements com.raltevo.android.vhbuildertools.hu.c {
    private final AppComponentImpl component;

    private final ActivityComponentImpl activityRetainedComponent;

    private final ActivityComponent activityComponent;

    private Fragment fragment;

    private FragmentComponentBuilder(AppComponentImpl component,
        ActivityComponentImpl activityRetainedComponent, ActivityComponent activityComponent) {
      this.component = component;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }

    @Override
    public FragmentComponentBuilder a(Fragment fragment) {
      this.fragment = com.raltevo.android.vhbuildertools.mu.c.b(fragment);
      return this;
    }

    /**
     * Every build() creates fresh yl.a, un.b, fp.d and fq.n0 instances, so no two fragment
     * components share these module objects.
     */
    @Override
    public com.raltevo.android.vhbuildertools.kj.o0 build() {
      com.raltevo.android.vhbuildertools.mu.c.a(fragment, Fragment.class);
      // Arguments are positional and follow the constructor order: yl.a, un.b, fp.d, fq.n0, then
      // the fragment. The activityRetainedComponent field is the value received as bindingModule.
      return new FragmentComponentImpl(component, activityRetainedComponent, activityComponent,
          new com.raltevo.android.vhbuildertools.yl.a(), new com.raltevo.android.vhbuildertools.un.b(),
          new com.raltevo.android.vhbuildertools.fp.d(), new com.raltevo.android.vhbuildertools.fq.n0(), fragment);
    }
  }

  /**
   * Builds an ActivityComponentImpl from the app component and one ju.g module. Each build()
   * creates a new instance.
   */
  private static final class ActivityComponentImplBuilder implements com.raltevo.android.vhbuildertools.hu.b {
    private final AppComponentImpl component;

    private com.raltevo.android.vhbuildertools.ju.g module;

    private ActivityComponentImplBuilder(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public ActivityComponentImplBuilder a(com.raltevo.android.vhbuildertools.ju.g module) {
      this.module = com.raltevo.android.vhbuildertools.mu.c.b(module);
      return this;
    }

    /**
     * Passes the stored module to mu.c.a with its class before use. The field stays null if a()
     * was never called.
     */
    @Override
    public com.raltevo.android.vhbuildertools.kj.n0 build() {
      com.raltevo.android.vhbuildertools.mu.c.a(module, com.raltevo.android.vhbuildertools.ju.g.class);
      return new ActivityComponentImpl(component, module);
    }
  }

  private static final class ActivityComponent extends com.raltevo.android.vhbuildertools.kj.m0 {
    // Class names used as keys for lazily keyed bindings.
    private abstract static class ClassNames {
      static String zpDHandler = "com.raltevo.android.vhbuildertools.zp.d";

      static String apQScreen = "com.raltevo.android.vhbuildertools.ap.q";

      static String brandDetailScreen = "com.mivazo.frequentflyer.scenes.offers.branddetail.d";

      static String celebrationScreen = "com.mivazo.frequentflyer.ui.celebrationscreen.b";

      static String merchantDetailsScreen = "com.mivazo.frequentflyer.scenes.offers.estore.merchantdetails.d";

      static String collinsonRewardScreen = "com.mivazo.frequentflyer.scenes.offers.offerstab.reward.collinson.c";

      static String commonRewardScreen = "com.mivazo.frequentflyer.scenes.offers.offerstab.reward.common.b";

      static String deleteMembershipScreen = "com.mivazo.frequentflyer.scenes.velocitywebview.deletemembership.b";

      static String allOffersScreen = "com.mivazo.frequentflyer.scenes.offers.alloffers.d";

      static String exploreFiltersScreen = "com.mivazo.frequentflyer.scenes.explorefilters.d";

      static String exploreTripScreen = "com.mivazo.frequentflyer.scenes.exploretrip.d";

      static String gpKScreen = "com.raltevo.android.vhbuildertools.gp.k";

      static String jnN0Screen = "com.raltevo.android.vhbuildertools.jn.n0";

      static String loginDScreen = "com.mivazo.frequentflyer.scenes.login.d";

      static String loginScreen = "com.mivazo.frequentflyer.scenes.login.h";

      static String mainScreen = "com.mivazo.frequentflyer.scenes.main.d";

      static String manualOriginScreen = "com.mivazo.frequentflyer.scenes.manualoriginselection.e";

      static String nqCHandler = "com.raltevo.android.vhbuildertools.nq.c";

      static String notificationsScreen = "com.mivazo.frequentflyer.scenes.notifications.c";

      static String npYScreen = "com.raltevo.android.vhbuildertools.np.y";

      static String offerDetailsScreen = "com.mivazo.frequentflyer.scenes.offers.offerdetails.d";

      static String offerListScreen = "com.mivazo.frequentflyer.scenes.compose.offer_list.c";

      static String offerUoHandler = "com.raltevo.android.vhbuildertools.uo.h";

      static String pinScreen = "com.mivazo.frequentflyer.scenes.pin.c";

      static String pinTripDetailScreen = "com.mivazo.frequentflyer.scenes.pintripdetail.c";

      static String pointsBoosterScreen = "com.mivazo.frequentflyer.scenes.pointsbooster.e";

      static String pointsBoosterWebScreen = "com.mivazo.frequentflyer.scenes.velocitywebview.pointsbooster.c";

      static String pointsYpHandler = "com.raltevo.android.vhbuildertools.yp.i";

      static String ppHHandler = "com.raltevo.android.vhbuildertools.pp.h";

      static String roJHandler = "com.raltevo.android.vhbuildertools.ro.j";

      static String rpIScreen = "com.raltevo.android.vhbuildertools.rp.i";

      static String snHandler = "com.raltevo.android.vhbuildertools.sn.h";

      static String goHandler = "com.raltevo.android.vhbuildertools.go.h";

      static String soRHandler = "com.raltevo.android.vhbuildertools.so.r";

      static String tnGHandler = "com.raltevo.android.vhbuildertools.tn.g";

      static String statusCreditsScreen = "com.mivazo.frequentflyer.scenes.statuscredits.g";

      static String tpNScreen = "com.raltevo.android.vhbuildertools.tp.n";

      static String transactionHistoryScreen = "com.mivazo.frequentflyer.scenes.transactionhistory.d";

      static String vnPHandler = "com.raltevo.android.vhbuildertools.vn.p";

      static String velocitySunsetScreen = "com.mivazo.frequentflyer.scenes.velocity.sunset.c";

      static String velocityWebViewScreen = "com.mivazo.frequentflyer.scenes.velocitywebview.f";

      static String vpDHandler = "com.raltevo.android.vhbuildertools.vp.d";

      static String knB0Handler = "com.raltevo.android.vhbuildertools.kn.b0";

      static String ooGHandler = "com.raltevo.android.vhbuildertools.oo.g";

      static String fnEHandler = "com.raltevo.android.vhbuildertools.fn.e";

      static String woRHandler = "com.raltevo.android.vhbuildertools.wo.r";

      static String xoIScreen = "com.raltevo.android.vhbuildertools.xo.i";
    }
  }

  /**
   * Per-fragment component that assembles d2 and sets members on the fragment types below. Values
   * come from three sources: the app component (AppComponentImpl accessors), the activity
   * component (ActivityComponent accessors), and the modules and fragment held here.
   */
  private static final class FragmentComponentImpl extends com.raltevo.android.vhbuildertools.kj.o0 {
    private final AppComponentImpl component;

    private final ActivityComponentImpl bindingModule;

    private final ActivityComponent activityComponent;

    private final FragmentComponentImpl self;

    private final com.raltevo.android.vhbuildertools.un.b analyticsModule;

    private final Fragment fragment;

    private final com.raltevo.android.vhbuildertools.yl.a helper;

    private final com.raltevo.android.vhbuildertools.fp.d factoryProvider;

    private final com.raltevo.android.vhbuildertools.fq.n0 navigationModule;

    /**
     * The parameter order differs from the field declaration order. Callers must pass yl.a before
     * un.b, as FragmentComponentBuilder does.
     */
    private FragmentComponentImpl(AppComponentImpl component, ActivityComponentImpl bindingModule,
        ActivityComponent activityComponent, com.raltevo.android.vhbuildertools.yl.a helper,
        com.raltevo.android.vhbuildertools.un.b analyticsModule,
        com.raltevo.android.vhbuildertools.fp.d factoryProvider,
        com.raltevo.android.vhbuildertools.fq.n0 navigationModule, Fragment fragment) {
      this.self = this;
      this.component = component;
      this.bindingModule = bindingModule;
      this.activityComponent = activityComponent;
      this.analyticsModule = analyticsModule;
      this.fragment = fragment;
      this.helper = helper;
      this.factoryProvider = factoryProvider;
      this.navigationModule = navigationModule;
    }

    /**
     * Creates a new d2 on every call. The navigator, context, card service and benefits helper are
     * built fresh each time, while the remaining values come from provider get() calls.
     */
    private d2 createFragmentDependencies() {
      // d2 takes its arguments by position. Any reordering must follow d2's constructor, and two
      // adjacent arguments of the same type would swap without a compile error.
      return new d2(provideFragmentNavigator(), AppComponentImpl.presenterDependency(component), provideFragmentContext(),
          (com.raltevo.android.vhbuildertools.uj.g) AppComponentImpl.ujGProvider(component).get(),
          (com.raltevo.android.vhbuildertools.wm.d) AppComponentImpl.wmDProvider(component).get(),
          (com.raltevo.android.vhbuildertools.er.a) AppComponentImpl.erAProvider(component).get(),
          (com.raltevo.android.vhbuildertools.xj.a) ActivityComponent.xjAProvider(activityComponent).get(),
          ActivityComponent.kpDInstance(activityComponent),
          (com.raltevo.android.vhbuildertools.zj.a) ActivityComponent.zjAProvider(activityComponent).get(),
          (com.raltevo.android.vhbuildertools.gk.a) AppComponentImpl.gkAProvider(component).get(),
          (com.raltevo.android.vhbuildertools.hk.a) AppComponentImpl.hkAProvider(component).get(),
          (com.raltevo.android.vhbuildertools.qq.a) AppComponentImpl.qqAProvider(component).get(),
          (com.raltevo.android.vhbuildertools.il.a) AppComponentImpl.ilAProvider(component).get(),
          provideFragmentPresenter(),
          (com.raltevo.android.vhbuildertools.cr.a) AppComponentImpl.crAProvider(component).get(),
          (com.raltevo.android.vhbuildertools.iq.b) AppComponentImpl.iqBProvider(component).get(),
          (com.raltevo.android.vhbuildertools.zl.a) AppComponentImpl.zlAProvider(component).get(),
          createCardService(),
          (com.raltevo.android.vhbuildertools.rj.r) AppComponentImpl.rjRProvider(component).get(),
          createBenefitsHelper(),
          (com.raltevo.android.vhbuildertools.vj.b) AppComponentImpl.vjBProvider(component).get(),
          (com.raltevo.android.vhbuildertools.yq.a) AppComponentImpl.yqAProvider(component).get(),
          (com.raltevo.android.vhbuildertools.hm.a) AppComponentImpl.hmAProvider(component).get(),
          (com.raltevo.android.vhbuildertools.ik.a) AppComponentImpl.ikAProvider(component).get(),
          (com.raltevo.android.vhbuildertools.wk.b) AppComponentImpl.wkBProvider(component).get());
    }

    /**
     * Derived from this component's own fq.n0 instance and the fragment it was built for, so it is
     * tied to that one fragment.
     */
    private com.raltevo.android.vhbuildertools.fq.r provideFragmentNavigator() {
      return com.raltevo.android.vhbuildertools.fq.p0.a(navigationModule, fragment);
    }

    /**
     * Derived from this component's yl.a instance and its fragment.
     */
    private com.raltevo.android.vhbuildertools.yj.c provideFragmentContext() {
      return com.raltevo.android.vhbuildertools.yl.b.a(helper, fragment);
    }

    /**
     * Returns a new bp.a on every call. It pulls zl.a, wm.d and cr.a through the same provider
     * accessors that createFragmentDependencies also passes to d2 directly.
     */
    private com.raltevo.android.vhbuildertools.bp.a createBenefitsHelper() {
      return new com.raltevo.android.vhbuildertools.bp.a(
          (com.raltevo.android.vhbuildertools.zl.a) AppComponentImpl.zlAProvider(component).get(),
          (com.raltevo.android.vhbuildertools.wm.d) AppComponentImpl.wmDProvider(component).get(),
          (com.raltevo.android.vhbuildertools.cr.a) AppComponentImpl.crAProvider(component).get());
    }

    /**
     * Returns a new rj.u on every call, wrapping the app-level yk.a.
     */
    private com.raltevo.android.vhbuildertools.rj.u createCardService() {
      return new com.raltevo.android.vhbuildertools.rj.u(
          (com.raltevo.android.vhbuildertools.yk.a) AppComponentImpl.ykAProvider(component).get());
    }

    /**
     * Each inject method sets members on the instance it receives and returns that same instance.
     */
    private com.raltevo.android.vhbuildertools.ro.p injectOffersFragment(
        com.raltevo.android.vhbuildertools.ro.p instance) {
      com.raltevo.android.vhbuildertools.ro.r.a(instance,
          (com.raltevo.android.vhbuildertools.ak.b) AppComponentImpl.akBProvider(component).get());
      return instance;
    }

    /**
     * Uses a value from provideFragmentHelper rather than a provider accessor.
     */
    private com.raltevo.android.vhbuildertools.fp.b injectFpB(com.raltevo.android.vhbuildertools.fp.b instance) {
      com.raltevo.android.vhbuildertools.fp.h.a(instance, provideFragmentHelper());
      return instance;
    }

    private com.raltevo.android.vhbuildertools.pp.c injectPpC(com.raltevo.android.vhbuildertools.pp.c instance) {
      com.raltevo.android.vhbuildertools.pp.e.a(instance,
          (com.raltevo.android.vhbuildertools.er.a) AppComponentImpl.erAProvider(component).get());
      return instance;
    }

    /**
     * Sets members through up.d.a and up.d.b. injectYpE sets the same two members on yp.e, so a
     * change to up.d affects both.
     */
    private com.raltevo.android.vhbuildertools.vp.b injectVpB(com.raltevo.android.vhbuildertools.vp.b instance) {
      com.raltevo.android.vhbuildertools.up.d.a(instance,
          (com.raltevo.android.vhbuildertools.ak.b) AppComponentImpl.akBProvider(component).get());
      com.raltevo.android.vhbuildertools.up.d.b(instance,
          (com.raltevo.android.vhbuildertools.mm.a) AppComponentImpl.mmAProvider(component).get());
      return instance;
    }

    /**
     * Mixes app-level values (ak.b, er.a) with activity-level ones (v.e, zj.a). The activity-level
     * values come from the component this fragment component was built with.
     */
    private com.mivazo.frequentflyer.scenes.offers.branddetail.BrandDetailFragment injectBrandDetailFragment(
        com.mivazo.frequentflyer.scenes.offers.branddetail.BrandDetailFragment instance) {
      com.raltevo.android.vhbuildertools.lo.j.c(instance,
          (com.raltevo.android.vhbuildertools.ak.b) AppComponentImpl.akBProvider(component).get());
      com.raltevo.android.vhbuildertools.lo.j.d(instance,
          (com.raltevo.android.vhbuildertools.er.a) AppComponentImpl.erAProvider(component).get());
      com.raltevo.android.vhbuildertools.lo.j.a(instance,
          (com.raltevo.android.vhbuildertools.v.e) ActivityComponent.vEProvider(activityComponent).get());
      com.raltevo.android.vhbuildertools.lo.j.b(instance,
          (com.raltevo.android.vhbuildertools.zj.a) ActivityComponent.zjAProvider(activityComponent).get());
      return instance;
    }

    private com.raltevo.android.vhbuildertools.so.f injectHiltFragment(
        com.raltevo.android.vhbuildertools.so.f instance) {
      com.raltevo.android.vhbuildertools.so.h.a(instance,
          (com.raltevo.android.vhbuildertools.ak.b) AppComponentImpl.akBProvider(component).get());
      return instance;
    }

    /**
     * Applies the same up.d.a and up.d.b steps as injectVpB, then additionally sets em.a through
     * yp.g.a.
     */
    private com.raltevo.android.vhbuildertools.yp.e injectYpE(com.raltevo.android.vhbuildertools.yp.e instance) {
      com.raltevo.android.vhbuildertools.up.d.a(instance,
          (com.raltevo.android.vhbuildertools.ak.b) AppComponentImpl.akBProvider(component).get());
      com.raltevo.android.vhbuildertools.up.d.b(instance,
          (com.raltevo.android.vhbuildertools.mm.a) AppComponentImpl.mmAProvider(component).get());
      com.raltevo.android.vhbuildertools.yp.g.a(instance,
          (com.raltevo.android.vhbuildertools.em.a) AppComponentImpl.emAProvider(component).get());
      return instance;
    }

    private com.raltevo.android.vhbuildertools.wo.e injectWoFragment(com.raltevo.android.vhbuildertools.wo.e instance) {
      com.raltevo.android.vhbuildertools.wo.g.b(instance,
          (com.raltevo.android.vhbuildertools.ak.b) AppComponentImpl.akBProvider(component).get());
      com.raltevo.android.vhbuildertools.wo.g.a(instance,
          (com.raltevo.android.vhbuildertools.zj.a) ActivityComponent.zjAProvider(activityComponent).get());
      return instance;
    }

    private com.raltevo.android.vhbuildertools.jn.x injectAddressSummaryFragment(
        com.raltevo.android.vhbuildertools.jn.x instance) {
      com.raltevo.android.vhbuildertools.jn.z.a(instance,
          (com.raltevo.android.vhbuildertools.zj.a) ActivityComponent.zjAProvider(activityComponent).get());
      return instance;
    }

    /**
     * Both values come from the activity component, not the app component.
     */
    private PinFragment injectPinFragment(PinFragment instance) {
      com.raltevo.android.vhbuildertools.ip.z.b(instance,
          (com.raltevo.android.vhbuildertools.zj.a) ActivityComponent.zjAProvider(activityComponent).get());
      com.raltevo.android.vhbuildertools.ip.z.a(instance,
          (com.raltevo.android.vhbuildertools.v.e) ActivityComponent.vEProvider(activityComponent).get());
      return instance;
    }

    private com.raltevo.android.vhbuildertools.kn.f injectExploreFragment(
        com.raltevo.android.vhbuildertools.kn.f instance) {
      com.raltevo.android.vhbuildertools.kn.h.a(instance,
          (com.raltevo.android.vhbuildertools.zj.a) ActivityComponent.zjAProvider(activityComponent).get());
      com.raltevo.android.vhbuildertools.kn.h.c(instance,
          (com.raltevo.android.vhbuildertools.er.a) AppComponentImpl.erAProvider(component).get());
      com.raltevo.android.vhbuildertools.kn.h.b(instance,
          (com.raltevo.android.vhbuildertools.wi.u) AppComponentImpl.wiUProvider(component).get());
      com.raltevo.android.vhbuildertools.kn.h.d(instance,
          (com.raltevo.android.vhbuildertools.qq.a) AppComponentImpl.qqAProvider(component).get());
      return instance;
    }

    /**
     * kp.d is taken straight from kpDInstance with no provider get() or cast. The other four
     * values go through providers.
     */
    private ExploreTripFragment injectExploreTripFragment(ExploreTripFragment instance) {
      com.raltevo.android.vhbuildertools.qn.p.d(instance,
          (com.raltevo.android.vhbuildertools.wi.u) AppComponentImpl.wiUProvider(component).get());
      com.raltevo.android.vhbuildertools.qn.p.a(instance,
          (com.raltevo.android.vhbuildertools.v.e) ActivityComponent.vEProvider(activityComponent).get());
      com.raltevo.android.vhbuildertools.qn.p.e(instance, ActivityComponent.kpDInstance(activityComponent));
      com.raltevo.android.vhbuildertools.qn.p.b(instance,
          (com.raltevo.android.vhbuildertools.xj.a) ActivityComponent.xjAProvider(activityComponent).get());
      com.raltevo.android.vhbuildertools.qn.p.c(instance,
          (com.raltevo.android.vhbuildertools.em.a) AppComponentImpl.emAProvider(component).get());
      return instance;
    }

    private ManualOriginSelectionFragment injectManualOriginSelectionFragment(
        ManualOriginSelectionFragment instance) {
      com.raltevo.android.vhbuildertools.ho.k.a(instance,
          (com.raltevo.android.vhbuildertools.zj.a) ActivityComponent.zjAProvider(activityComponent).get());
      return instance;
    }

    private com.raltevo.android.vhbuildertools.vn.g injectGlobeFragment(
        com.raltevo.android.vhbuildertools.vn.g instance) {
      com.raltevo.android.vhbuildertools.vn.i.a(instance,
          (com.raltevo.android.vhbuildertools.wi.u) AppComponentImpl.wiUProvider(component).get());
      return instance;
    }

    /**
     * The second member comes from provideYmRepository on this component, and the other two come
     * from the activity and app providers.
     */
    private LoginFragment injectLoginFragment(LoginFragment instance) {
      com.raltevo.android.vhbuildertools.eo.r.a(instance,
          (com.raltevo.android.vhbuildertools.xj.a) ActivityComponent.xjAProvider(activityComponent).get());
      com.raltevo.android.vhbuildertools.eo.r.b(instance, provideYmRepository());
      com.raltevo.android.vhbuildertools.eo.r.c(instance,
          (com.raltevo.android.vhbuildertools.qq.a) AppComponentImpl.qqAProvider(component).get());
      return instance;
    }

    private com.raltevo.android.vhbuildertools.go.d injectDigitalCardFragment(
        com.raltevo.android.vhbuildertools.go.d instance) {
      com.raltevo.android.vhbuildertools.go.f.a(instance,
          (com.raltevo.android.vhbuildertools.em.a) AppComponentImpl.emAProvider(component).get());
      return instance;
    }

    private com.raltevo.android.vhbuildertools.uo.b injectUoB(com.raltevo.android.vhbuildertools.uo.b instance) {
      com.raltevo.android.vhbuildertools.uo.d.a(instance,
          (com.raltevo.android.vhbuildertools.ak.b) AppComponentImpl.akBProvider(component).get());
      return instance;
    }

    private com.mivazo.frequentflyer.scenes.offers.offerdetails.OfferDetailsFragment injectOfferDetailsFragment(
        com.mivazo.frequentflyer.scenes.offers.offerdetails.OfferDetailsFragment instance) {
      com.raltevo.android.vhbuildertools.qo.y.c(instance,
          (com.raltevo.android.vhbuildertools.ak.b) AppComponentImpl.akBProvider(component).get());
      com.raltevo.android.vhbuildertools.qo.y.a(instance,
          (com.raltevo.android.vhbuildertools.v.e) ActivityComponent.vEProvider(activityComponent).get());
      com.raltevo.android.vhbuildertools.qo.y.b(instance,
          (com.raltevo.android.vhbuildertools.zj.a) ActivityComponent.zjAProvider(activityComponent).get());
      return instance;
    }

    private com.mivazo.frequentflyer.scenes.pointsbooster.PointsBoosterFragment injectPointsBoosterFragment(
        com.mivazo.frequentflyer.scenes.pointsbooster.PointsBoosterFragment instance) {
      // Like injectExploreTripFragment, this uses kpDInstance directly instead of a provider.
      com.raltevo.android.vhbuildertools.kp.h.a(instance, ActivityComponent.kpDInstance(activityComponent));
      return instance;
    }

    private com.mivazo.frequentflyer.scenes.offers.estore.merchantdetails.MerchantDetailsFragment injectMerchantDetailsFragment(
        com.mivazo.frequentflyer.scenes.offers.estore.merchantdetails.MerchantDetailsFragment instance) {
      com.raltevo.android.vhbuildertools.no.i.a(instance,
          (com.raltevo.android.vhbuildertools.ak.b) AppComponentImpl.akBProvider(component).get());
      return instance;
    }
  }
}
