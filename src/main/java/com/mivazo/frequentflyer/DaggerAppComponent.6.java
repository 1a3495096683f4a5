package com.mivazo.frequentflyer;
import android.app.Service;
import android.webkit.CookieManager;

import androidx.fragment.app.Fragment;
import com.raltevo.android.vhbuildertools.di.c1;
import com.mivazo.frequentflyer.common.provider.notifications.VelocityFirebaseMessagingService;

/**
 * Holds the builders and component implementations for the app. Every nested builder is bound to
 * one AppComponentImpl, so each child it builds reads its dependencies from that same parent.
 */
public abstract class DaggerAppComponent {

    /**
     * Injects members into VelocityFirebaseMessagingService instances. It keeps only the parent
     * component and reads every dependency from it when injection runs, not when this object is
     * created.
     */
    private static final class FirebaseServiceInjector extends com.raltevo.android.vhbuildertools.kj.p0 {

        private final FirebaseServiceInjector self = this;
        private final AppComponentImpl component;

        private FirebaseServiceInjector(AppComponentImpl component, Service service) {
            this.component = component;
        }

        /**
         * Sets three members on a service that already exists and returns that same instance, so
         * callers keep using the object they passed in. If a service is injected twice, the .get()
         * calls run again and fetch fresh values from the providers.
         */
        private VelocityFirebaseMessagingService injectService(VelocityFirebaseMessagingService service) {
            // The L0 value is passed exactly as returned. The next two arguments instead come from
            // .get() calls made at this moment.
            com.raltevo.android.vhbuildertools.ck.f.b(service, AppComponentImpl.L0(component));
            // The cast runs at injection time. If the provider behind i0 yields a different type,
            // this line throws ClassCastException, and the component is not affected until then.
            com.raltevo.android.vhbuildertools.ck.f.c(service,
                    (com.raltevo.android.vhbuildertools.dr.a) AppComponentImpl.i0(component).get());
            com.raltevo.android.vhbuildertools.ck.f.a(service,
                    (com.raltevo.android.vhbuildertools.qk.d) AppComponentImpl.l(component).get());
            return service;
        }

        /**
         * This returns nothing, so the argument itself is the injected result. All the work is
         * delegated so that one injection path serves every caller.
         */
        @Override
        public void a(VelocityFirebaseMessagingService service) {
            injectService(service);
        }
    }

    /**
     * Collects the Service before build() is called. a() returns this so calls can be chained.
     * build() can run more than once, and each call makes a new FirebaseServiceInjector with the
     * service stored last.
     */
    private static final class ServiceComponentBuilder implements com.raltevo.android.vhbuildertools.hu.d {

        private Service service;
        private final AppComponentImpl component;

        private ServiceComponentBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public com.raltevo.android.vhbuildertools.kj.p0 build() {
            // This call runs before the constructor. Anything it rejects therefore stops build()
            // before an injector exists.
            com.raltevo.android.vhbuildertools.mu.c.a(service, Service.class);
            return new FirebaseServiceInjector(component, service);
        }

        @Override
        public ServiceComponentBuilder a(Service service) {
            // The stored field holds whatever mu.c.b returns, cast back to Service. A later call
            // to a() replaces it.
            this.service = (Service) com.raltevo.android.vhbuildertools.mu.c.b(service);
            return this;
        }
    }

    /**
     * Builder for per-fragment components. The app, activity-retained and activity components are
     * fixed when the builder is created, and only the Fragment is supplied afterwards.
     */
    private static final class FragmentComponentBuilder implements com.raltevo.android.vhbuildertools.hu.c {

        private Fragment fragment;
        private final AppComponentImpl component;
        private final ActivityRetainedComponentImpl activityRetainedComponent;
        private final ActivityComponentImpl activityComponent;

        private FragmentComponentBuilder(AppComponentImpl component,
                ActivityRetainedComponentImpl activityRetainedComponent,
                ActivityComponentImpl activityComponent) {
            this.component = component;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public com.raltevo.android.vhbuildertools.kj.o0 build() {
            com.raltevo.android.vhbuildertools.mu.c.a(fragment, Fragment.class);
            // The four module objects yl.a, un.b, fp.d and fq.n0 are created anew on every
            // build(), so two fragment components never share them. The argument order must match
            // the FragmentComponentImpl constructor, with the fragment last.
            return new FragmentComponentImpl(
                    component,
                    activityRetainedComponent,
                    activityComponent,
                    new com.raltevo.android.vhbuildertools.yl.a(),
                    new com.raltevo.android.vhbuildertools.un.b(),
                    new com.raltevo.android.vhbuildertools.fp.d(),
                    new com.raltevo.android.vhbuildertools.fq.n0(),
                    fragment);
        }

        @Override
        public FragmentComponentBuilder a(Fragment fragment) {
            // The value returned by mu.c.b is kept as the fragment. Calling a() again replaces it
            // before the next build().
            this.fragment = (Fragment) com.raltevo.android.vhbuildertools.mu.c.b(fragment);
            return this;
        }
    }

    /**
     * Builder for the activity-retained component. The only input supplied after construction is
     * the ju.g holder, and build() hands it to ActivityRetainedComponentImpl unchanged.
     */
    private static final class ActivityRetainedComponentBuilder implements com.raltevo.android.vhbuildertools.hu.b {

        private com.raltevo.android.vhbuildertools.ju.g savedStateHandleHolder;
        private final AppComponentImpl component;

        private ActivityRetainedComponentBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public com.raltevo.android.vhbuildertools.kj.n0 build() {
            // This runs before the constructor, so a holder that this call rejects never reaches
            // ActivityRetainedComponentImpl.
            com.raltevo.android.vhbuildertools.mu.c.a(savedStateHandleHolder,
                    com.raltevo.android.vhbuildertools.ju.g.class);
            return new ActivityRetainedComponentImpl(component, savedStateHandleHolder);
        }

        @Override
        public ActivityRetainedComponentBuilder a(com.raltevo.android.vhbuildertools.ju.g holder) {
            // A later call replaces the stored holder. Only the value present when build() runs is
            // used.
            savedStateHandleHolder = (com.raltevo.android.vhbuildertools.ju.g) com.raltevo.android.vhbuildertools.mu.c.b(holder);
            return this;
        }
    }

    /**
     * View-model component. Its SwitchingProvider builds each view model from values read out of
     * the app component, plus a few obtained through this class's own static accessors.
     */
    private static final class ViewModelComponentImpl extends com.raltevo.android.vhbuildertools.kj.r0 {

        private com.raltevo.android.vhbuildertools.mu.d C;
        private com.raltevo.android.vhbuildertools.mu.d D;
        private com.raltevo.android.vhbuildertools.mu.d E;
        private com.raltevo.android.vhbuildertools.mu.d F;
        private com.raltevo.android.vhbuildertools.mu.d K;
        private com.raltevo.android.vhbuildertools.mu.d M;
        private com.raltevo.android.vhbuildertools.mu.d N;
        private com.raltevo.android.vhbuildertools.mu.d P;
        private com.raltevo.android.vhbuildertools.mu.d Q;
        private com.raltevo.android.vhbuildertools.mu.d d;
        private com.raltevo.android.vhbuildertools.mu.d e;
        private com.raltevo.android.vhbuildertools.mu.d f;
        private com.raltevo.android.vhbuildertools.mu.d g;
        private com.raltevo.android.vhbuildertools.mu.d h;
        private com.raltevo.android.vhbuildertools.mu.d i;
        private com.raltevo.android.vhbuildertools.mu.d k;
        private com.raltevo.android.vhbuildertools.mu.d n;
        private com.raltevo.android.vhbuildertools.mu.d p;
        private com.raltevo.android.vhbuildertools.mu.d q;
        private com.raltevo.android.vhbuildertools.mu.d r;
        private com.raltevo.android.vhbuildertools.mu.d v;
        private com.raltevo.android.vhbuildertools.mu.d w;
        private com.raltevo.android.vhbuildertools.mu.d y;
        private com.raltevo.android.vhbuildertools.mu.d z;
        private final ViewModelComponentImpl self = this;
        private final AppComponentImpl component;

        // Creates the view model selected by id on each call.
        private static final class SwitchingProvider implements com.raltevo.android.vhbuildertools.mu.d {

            /**
             * All four fields are final. A provider therefore stays tied to one id and one set of
             * components for its whole life.
             */
            private final AppComponentImpl component;
            private final ActivityRetainedComponentImpl activityRetainedComponent;
            private final ViewModelComponentImpl viewModelComponent;
            private final int id;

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
                switch (id) {
                    case 0:
                        // Each .get() result is cast to the type the constructor expects. A
                        // provider of the wrong type fails with ClassCastException only when this
                        // view model is first requested. W0 is passed without .get(), so its value
                        // is used as returned.
                        return new com.raltevo.android.vhbuildertools.uo.h((com.raltevo.android.vhbuildertools.er.a) AppComponentImpl.o0(component)
                                .get(), AppComponentImpl.W0(component), (com.raltevo.android.vhbuildertools.uj.g) AppComponentImpl.v(component).get(),
                                (com.raltevo.android.vhbuildertools.wm.d) AppComponentImpl.w(component).get(),
                                (com.raltevo.android.vhbuildertools.vj.b) AppComponentImpl.M(component).get(),
                                (com.raltevo.android.vhbuildertools.cr.a) AppComponentImpl.F(component).get(), ViewModelComponentImpl.k(viewModelComponent),
                                (com.raltevo.android.vhbuildertools.zl.a) AppComponentImpl.Q(component).get(),
                                (com.raltevo.android.vhbuildertools.br.a) AppComponentImpl.P(component).get());
                    case 1:
                        return new com.raltevo.android.vhbuildertools.pp.h((com.raltevo.android.vhbuildertools.uj.g) AppComponentImpl.v(component)
                                .get(), (com.raltevo.android.vhbuildertools.qq.a) AppComponentImpl.D0(component).get(),
                                (com.raltevo.android.vhbuildertools.er.a) AppComponentImpl.o0(component).get(),
                                (com.raltevo.android.vhbuildertools.cr.a) AppComponentImpl.F(component).get(), ViewModelComponentImpl.c(viewModelComponent));
                    case 2:
                        return new com.raltevo.android.vhbuildertools.vp.d((com.raltevo.android.vhbuildertools.cr.a) AppComponentImpl.F(component)
                                .get(), (com.raltevo.android.vhbuildertools.uj.g) AppComponentImpl.v(component).get(), ViewModelComponentImpl.d(viewModelComponent));
                    case 3:
                        // There are eleven component-sourced arguments here, and their positions
                        // must track the constructor of branddetail.d. Several come from adjacent
                        // providers, so if two of them share a type, a reordering would still
                        // compile but hand over the wrong value.
                        return new com.mivazo.frequentflyer.scenes.offers.branddetail.d(AppComponentImpl.W0(component),
                                (com.raltevo.android.vhbuildertools.uj.g) AppComponentImpl.v(component).get(),
                                (com.raltevo.android.vhbuildertools.wm.d) AppComponentImpl.w(component).get(),
                                (com.raltevo.android.vhbuildertools.er.a) AppComponentImpl.o0(component).get(),
                                (com.raltevo.android.vhbuildertools.gk.a) AppComponentImpl.s0(component).get(),
                                (com.raltevo.android.vhbuildertools.hk.a) AppComponentImpl.p0(component).get(),
                                (com.raltevo.android.vhbuildertools.qq.a) AppComponentImpl.D0(component).get(),
                                (com.raltevo.android.vhbuildertools.vj.b) AppComponentImpl.M(component).get(),
                                (com.raltevo.android.vhbuildertools.cr.a) AppComponentImpl.F(component).get(),
                                (com.raltevo.android.vhbuildertools.zl.a) AppComponentImpl.Q(component).get(),
                                (com.raltevo.android.vhbuildertools.br.a) AppComponentImpl.P(component).get(), ViewModelComponentImpl.k(viewModelComponent));
                    case 4:
                        return new com.raltevo.android.vhbuildertools.so.r((com.raltevo.android.vhbuildertools.er.a) AppComponentImpl.o0(component)
                                .get(), AppComponentImpl.W0(component), (com.raltevo.android.vhbuildertools.uj.g) AppComponentImpl.v(component).get(),
                                (com.raltevo.android.vhbuildertools.vj.b) AppComponentImpl.M(component).get(),
                                (com.raltevo.android.vhbuildertools.cr.a) AppComponentImpl.F(component).get(),
                                (com.raltevo.android.vhbuildertools.zl.a) AppComponentImpl.Q(component).get(),
                                (com.raltevo.android.vhbuildertools.br.a) AppComponentImpl.P(component).get(),
                                (com.raltevo.android.vhbuildertools.qq.a) AppComponentImpl.D0(component).get());
                    case 5:
                        return new com.raltevo.android.vhbuildertools.yp.i((com.raltevo.android.vhbuildertools.qq.a) AppComponentImpl.D0(component)
                                .get(), (com.raltevo.android.vhbuildertools.er.a) AppComponentImpl.o0(component).get(),
                                (com.raltevo.android.vhbuildertools.cr.a) AppComponentImpl.F(component).get(),
                                (com.raltevo.android.vhbuildertools.uj.g) AppComponentImpl.v(component).get(),
                                (com.raltevo.android.vhbuildertools.wm.d) AppComponentImpl.w(component).get());
                    case 6:
                        return new com.mivazo.frequentflyer.ui.celebrationscreen.b((com.raltevo.android.vhbuildertools.cr.a) AppComponentImpl.F(component)
                                .get(), (com.raltevo.android.vhbuildertools.er.a) AppComponentImpl.o0(component).get(),
                                (com.raltevo.android.vhbuildertools.zl.a) AppComponentImpl.Q(component).get(),
                                (com.raltevo.android.vhbuildertools.br.a) AppComponentImpl.P(component).get(),
                                (com.raltevo.android.vhbuildertools.wm.d) AppComponentImpl.w(component).get());
                    case 7:
                        // The CookieManager comes from the component's E provider and is cast
                        // here. The view model uses the instance the component supplies rather
                        // than obtaining one itself.
                        return new com.raltevo.android.vhbuildertools.nq.c((com.raltevo.android.vhbuildertools.yq.a) AppComponentImpl.D(component)
                                .get(), (com.raltevo.android.vhbuildertools.uj.g) AppComponentImpl.v(component).get(),
                                (com.raltevo.android.vhbuildertools.cr.a) AppComponentImpl.F(component).get(),
                                (com.raltevo.android.vhbuildertools.u5.a) AppComponentImpl.C(component).get(),
                                (CookieManager) AppComponentImpl.E(component).get());
                    case 8:
                        return new com.mivazo.frequentflyer.scenes.offers.offerstab.reward.common.b((com.raltevo.android.vhbuildertools.uj.g) AppComponentImpl.v(component)
                                .get(), (com.raltevo.android.vhbuildertools.cr.a) AppComponentImpl.F(component).get());
                    case 9:
                        return new com.raltevo.android.vhbuildertools.rp.i((com.raltevo.android.vhbuildertools.uj.g) AppComponentImpl.v(component)
                                .get(), (com.raltevo.android.vhbuildertools.er.a) AppComponentImpl.o0(component).get(),
                                (com.raltevo.android.vhbuildertools.cr.a) AppComponentImpl.F(component).get());
                    case 10:
                        return new com.mivazo.frequentflyer.scenes.velocitywebview.deletemembership.b((com.raltevo.android.vhbuildertools.cr.a) AppComponentImpl.F(component)
                                .get(), (com.raltevo.android.vhbuildertools.uj.g) AppComponentImpl.v(component).get());
                    case 11:
                        return new com.raltevo.android.vhbuildertools.fn.e((com.raltevo.android.vhbuildertools.wk.b) AppComponentImpl.N(component)
                                .get(), (com.raltevo.android.vhbuildertools.cr.a) AppComponentImpl.F(component).get(),
                                (com.raltevo.android.vhbuildertools.wm.d) AppComponentImpl.w(component).get());
                    case 12:
                        return new com.raltevo.android.vhbuildertools.wo.r((com.raltevo.android.vhbuildertools.er.a) AppComponentImpl.o0(component)
                                .get(), AppComponentImpl.W0(component), (com.raltevo.android.vhbuildertools.uj.g) AppComponentImpl.v(component).get(),
                                (com.raltevo.android.vhbuildertools.wm.d) AppComponentImpl.w(component).get(),
                                (com.raltevo.android.vhbuildertools.hk.a) AppComponentImpl.p0(component).get(),
                                (com.raltevo.android.vhbuildertools.vj.b) AppComponentImpl.M(component).get(),
                                (com.raltevo.android.vhbuildertools.cr.a) AppComponentImpl.F(component).get(), ViewModelComponentImpl.k(viewModelComponent),
                                (com.raltevo.android.vhbuildertools.zl.a) AppComponentImpl.Q(component).get(),
                                (com.raltevo.android.vhbuildertools.br.a) AppComponentImpl.P(component).get(),
                                (com.raltevo.android.vhbuildertools.wk.b) AppComponentImpl.N(component).get());
                    case 13:
                        // Unlike every other branch, this one returns the result of
                        // ViewModelComponentImpl.i applied to the object made by jn.o0.a. The
                        // value returned is whatever i gives back.
                        return ViewModelComponentImpl.i(viewModelComponent,
                                com.raltevo.android.vhbuildertools.jn.o0.a(AppComponentImpl.W0(component),
                                (com.raltevo.android.vhbuildertools.uj.g) AppComponentImpl.v(component).get(),
                                (com.raltevo.android.vhbuildertools.er.a) AppComponentImpl.o0(component).get(),
                                (com.raltevo.android.vhbuildertools.vj.b) AppComponentImpl.M(component).get(),
                                (com.raltevo.android.vhbuildertools.cr.a) AppComponentImpl.F(component).get()));
                    case 14:
                        return new com.mivazo.frequentflyer.scenes.explorefilters.d(AppComponentImpl.W0(component),
                                (com.raltevo.android.vhbuildertools.uj.g) AppComponentImpl.v(component).get(),
                                (com.raltevo.android.vhbuildertools.vj.b) AppComponentImpl.M(component).get(),
                                (com.raltevo.android.vhbuildertools.cr.a) AppComponentImpl.F(component).get());
                    case 15:
                        return new com.mivazo.frequentflyer.scenes.exploretrip.d(AppComponentImpl.W0(component),
                                (com.raltevo.android.vhbuildertools.uj.g) AppComponentImpl.v(component).get(),
                                (com.raltevo.android.vhbuildertools.wm.d) AppComponentImpl.w(component).get(),
                                (com.raltevo.android.vhbuildertools.er.a) AppComponentImpl.o0(component).get(),
                                (com.raltevo.android.vhbuildertools.qq.a) AppComponentImpl.D0(component).get(),
                                (com.raltevo.android.vhbuildertools.vj.b) AppComponentImpl.M(component).get(),
                                (com.raltevo.android.vhbuildertools.cr.a) AppComponentImpl.F(component).get(),
                                (com.raltevo.android.vhbuildertools.zl.a) AppComponentImpl.Q(component).get());
                    case 16:
                        // c1.a() is a static call made on every get(). Its value is read from
                        // neither component.
                        return new com.raltevo.android.vhbuildertools.kn.b0(AppComponentImpl.W0(component),
                                (com.raltevo.android.vhbuildertools.uj.g) AppComponentImpl.v(component).get(),
                                (com.raltevo.android.vhbuildertools.wm.d) AppComponentImpl.w(component).get(),
                                (com.raltevo.android.vhbuildertools.on.a) AppComponentImpl.j0(component).get(),
                                (com.raltevo.android.vhbuildertools.er.a) AppComponentImpl.o0(component).get(),
                                (com.raltevo.android.vhbuildertools.mn.a) AppComponentImpl.a0(component).get(), c1.a(),
                                (com.raltevo.android.vhbuildertools.vj.b) AppComponentImpl.M(component).get(),
                                (com.raltevo.android.vhbuildertools.cr.a) AppComponentImpl.F(component).get(),
                                (com.raltevo.android.vhbuildertools.el.a) AppComponentImpl.K(component).get(),
                                (com.raltevo.android.vhbuildertools.zl.a) AppComponentImpl.Q(component).get(), ViewModelComponentImpl.e(viewModelComponent));
                    case 17:
                        return new com.raltevo.android.vhbuildertools.sn.h((com.raltevo.android.vhbuildertools.cr.a) AppComponentImpl.F(component)
                                .get(), (com.raltevo.android.vhbuildertools.qq.a) AppComponentImpl.D0(component).get(), ViewModelComponentImpl.e(viewModelComponent));
                    case 18:
                        return new com.raltevo.android.vhbuildertools.vn.p(AppComponentImpl.W0(component),
                                (com.raltevo.android.vhbuildertools.er.a) AppComponentImpl.o0(component).get(), ViewModelComponentImpl.h(viewModelComponent),
                                (com.raltevo.android.vhbuildertools.uj.g) AppComponentImpl.v(component).get(),
                                (com.raltevo.android.vhbuildertools.vj.b) AppComponentImpl.M(component).get(),
                                (com.raltevo.android.vhbuildertools.cr.a) AppComponentImpl.F(component).get());
                    case 19:
                        // This and case 43 both build classes from scenes.login and differ in a
                        // few arguments. Case 19 takes values from l and z0, while case 43 takes
                        // one from C. Copying arguments between the two branches would not match
                        // these constructors.
                        return new com.mivazo.frequentflyer.scenes.login.d((com.raltevo.android.vhbuildertools.yq.a) AppComponentImpl.D(component)
                                .get(), (com.raltevo.android.vhbuildertools.ik.a) AppComponentImpl.z(component).get(),
                                (com.raltevo.android.vhbuildertools.er.a) AppComponentImpl.o0(component).get(),
                                (com.raltevo.android.vhbuildertools.uj.g) AppComponentImpl.v(component).get(),
                                (com.raltevo.android.vhbuildertools.wm.d) AppComponentImpl.w(component).get(),
                                (com.raltevo.android.vhbuildertools.qk.d) AppComponentImpl.l(component).get(),
                                (com.raltevo.android.vhbuildertools.xm.a) AppComponentImpl.z0(component).get(),
                                (com.raltevo.android.vhbuildertools.qq.a) AppComponentImpl.D0(component).get(), AppComponentImpl.W0(component),
                                (com.raltevo.android.vhbuildertools.vj.b) AppComponentImpl.M(component).get(),
                                (com.raltevo.android.vhbuildertools.cr.a) AppComponentImpl.F(component).get(),
                                (com.raltevo.android.vhbuildertools.hk.a) AppComponentImpl.p0(component).get());
                    case 20:
                        // This is the widest branch, and it mixes values from both components.
                        // Three ViewModelComponentImpl accessors are passed side by side, and
                        // their order must follow the constructor of main.d.
                        return new com.mivazo.frequentflyer.scenes.main.d((com.raltevo.android.vhbuildertools.uj.g) AppComponentImpl.v(component)
                                .get(), AppComponentImpl.W0(component), ViewModelComponentImpl.g(viewModelComponent),
                                ViewModelComponentImpl.d(viewModelComponent), ViewModelComponentImpl.f(viewModelComponent),
                                AppComponentImpl.S0(component),
                                (com.raltevo.android.vhbuildertools.dr.a) AppComponentImpl.i0(component).get(),
                                (com.raltevo.android.vhbuildertools.qk.d) AppComponentImpl.l(component).get(),
                                (com.raltevo.android.vhbuildertools.qq.a) AppComponentImpl.D0(component).get(),
                                (com.raltevo.android.vhbuildertools.il.a) AppComponentImpl.o(component).get(),
                                (com.raltevo.android.vhbuildertools.vj.b) AppComponentImpl.M(component).get(),
                                (com.raltevo.android.vhbuildertools.cr.a) AppComponentImpl.F(component).get(),
                                (com.raltevo.android.vhbuildertools.zl.a) AppComponentImpl.Q(component).get(), ViewModelComponentImpl.e(viewModelComponent),
                                (com.raltevo.android.vhbuildertools.wk.b) AppComponentImpl.N(component).get(),
                                (com.raltevo.android.vhbuildertools.u5.a) AppComponentImpl.C(component).get());
                    case 21:
                        return new com.raltevo.android.vhbuildertools.go.h((com.raltevo.android.vhbuildertools.uj.g) AppComponentImpl.v(component)
                                .get(), (com.raltevo.android.vhbuildertools.il.a) AppComponentImpl.o(component).get(),
                                (com.raltevo.android.vhbuildertools.cr.a) AppComponentImpl.F(component).get());
                    case 22:
                        return new com.mivazo.frequentflyer.scenes.manualoriginselection.e((com.raltevo.android.vhbuildertools.uj.g) AppComponentImpl.v(component)
                                .get(), AppComponentImpl.W0(component), (com.raltevo.android.vhbuildertools.vj.b) AppComponentImpl.M(component).get(),
                                (com.raltevo.android.vhbuildertools.cr.a) AppComponentImpl.F(component).get());
                    case 23:
                        return new com.mivazo.frequentflyer.scenes.offers.estore.merchantdetails.d(AppComponentImpl.W0(component),
                                (com.raltevo.android.vhbuildertools.uj.g) AppComponentImpl.v(component).get(),
                                (com.raltevo.android.vhbuildertools.wm.d) AppComponentImpl.w(component).get(),
                                (com.raltevo.android.vhbuildertools.er.a) AppComponentImpl.o0(component).get(),
                                (com.raltevo.android.vhbuildertools.vj.b) AppComponentImpl.M(component).get(),
                                (com.raltevo.android.vhbuildertools.cr.a) AppComponentImpl.F(component).get(),
                                (com.raltevo.android.vhbuildertools.zl.a) AppComponentImpl.Q(component).get(),
                                (com.raltevo.android.vhbuildertools.br.a) AppComponentImpl.P(component).get());
                    case 24:
                        // This view model depends on one value only. Adding arguments here
                        // requires changing its constructor to match.
                        return new com.raltevo.android.vhbuildertools.oo.g((com.raltevo.android.vhbuildertools.uj.g) AppComponentImpl.v(component)
                                .get());
                    case 25:
                        // This branch takes S0 directly and the i0 value through .get(), the same
                        // pairing used in cases 20 and 26. Keep the two in that form if either
                        // provider changes.
                        return new com.mivazo.frequentflyer.scenes.notifications.c((com.raltevo.android.vhbuildertools.cr.a) AppComponentImpl.F(component)
                                .get(), (com.raltevo.android.vhbuildertools.zl.a) AppComponentImpl.Q(component).get(), ViewModelComponentImpl.f(viewModelComponent),
                                (com.raltevo.android.vhbuildertools.ik.a) AppComponentImpl.z(component).get(),
                                (com.raltevo.android.vhbuildertools.qq.a) AppComponentImpl.D0(component).get(),
                                (com.raltevo.android.vhbuildertools.qk.d) AppComponentImpl.l(component).get(), AppComponentImpl.S0(component),
                                (com.raltevo.android.vhbuildertools.dr.a) AppComponentImpl.i0(component).get());
                    case 26:
                        return new com.raltevo.android.vhbuildertools.gp.k((com.raltevo.android.vhbuildertools.qq.a) AppComponentImpl.D0(component)
                                .get(), (com.raltevo.android.vhbuildertools.uj.g) AppComponentImpl.v(component).get(),
                                (com.raltevo.android.vhbuildertools.cr.a) AppComponentImpl.F(component).get(),
                                (com.raltevo.android.vhbuildertools.zl.a) AppComponentImpl.Q(component).get(),
                                (com.raltevo.android.vhbuildertools.wm.d) AppComponentImpl.w(component).get(),
                                (com.raltevo.android.vhbuildertools.br.a) AppComponentImpl.P(component).get(),
                                (com.raltevo.android.vhbuildertools.ik.a) AppComponentImpl.z(component).get(),
                                (com.raltevo.android.vhbuildertools.er.a) AppComponentImpl.o0(component).get(), ViewModelComponentImpl.e(viewModelComponent),
                                (com.raltevo.android.vhbuildertools.qk.d) AppComponentImpl.l(component).get(), AppComponentImpl.S0(component),
                                (com.raltevo.android.vhbuildertools.dr.a) AppComponentImpl.i0(component).get());
                    case 27:
                        // The accessor k of this component is passed second here, whereas most
                        // branches that use k pass it later. Positions follow each constructor
                        // separately, not a shared order.
                        return new com.mivazo.frequentflyer.scenes.offers.offerdetails.d(AppComponentImpl.W0(component), ViewModelComponentImpl.k(viewModelComponent),
                                (com.raltevo.android.vhbuildertools.zl.a) AppComponentImpl.Q(component).get(),
                                (com.raltevo.android.vhbuildertools.br.a) AppComponentImpl.P(component).get(),
                                (com.raltevo.android.vhbuildertools.uj.g) AppComponentImpl.v(component).get(),
                                (com.raltevo.android.vhbuildertools.wm.d) AppComponentImpl.w(component).get(),
                                (com.raltevo.android.vhbuildertools.er.a) AppComponentImpl.o0(component).get(),
                                (com.raltevo.android.vhbuildertools.gk.a) AppComponentImpl.s0(component).get(),
                                (com.raltevo.android.vhbuildertools.hk.a) AppComponentImpl.p0(component).get(),
                                (com.raltevo.android.vhbuildertools.qq.a) AppComponentImpl.D0(component).get(),
                                (com.raltevo.android.vhbuildertools.vj.b) AppComponentImpl.M(component).get(),
                                (com.raltevo.android.vhbuildertools.cr.a) AppComponentImpl.F(component).get());
                    case 28:
                        return new com.raltevo.android.vhbuildertools.ro.j(AppComponentImpl.W0(component),
                                (com.raltevo.android.vhbuildertools.uj.g) AppComponentImpl.v(component).get(),
                                (com.raltevo.android.vhbuildertools.vj.b) AppComponentImpl.M(component).get(),
                                (com.raltevo.android.vhbuildertools.cr.a) AppComponentImpl.F(component).get());
                    case 29:
                        return new com.mivazo.frequentflyer.scenes.compose.offer_list.c(AppComponentImpl.W0(component),
                                (com.raltevo.android.vhbuildertools.hm.a) AppComponentImpl.b0(component).get(),
                                (com.raltevo.android.vhbuildertools.uj.g) AppComponentImpl.v(component).get(),
                                (com.raltevo.android.vhbuildertools.wm.d) AppComponentImpl.w(component).get(),
                                (com.raltevo.android.vhbuildertools.er.a) AppComponentImpl.o0(component).get(),
                                (com.raltevo.android.vhbuildertools.vj.b) AppComponentImpl.M(component).get(),
                                (com.raltevo.android.vhbuildertools.cr.a) AppComponentImpl.F(component).get());
                    case 30:
                        return new com.mivazo.frequentflyer.scenes.pin.c(AppComponentImpl.W0(component),
                                (com.raltevo.android.vhbuildertools.uj.g) AppComponentImpl.v(component).get(),
                                (com.raltevo.android.vhbuildertools.er.a) AppComponentImpl.o0(component).get(),
                                (com.raltevo.android.vhbuildertools.qq.a) AppComponentImpl.D0(component).get(),
                                (com.raltevo.android.vhbuildertools.vj.b) AppComponentImpl.M(component).get(),
                                (com.raltevo.android.vhbuildertools.cr.a) AppComponentImpl.F(component).get());
                    case 31:
                        return new com.mivazo.frequentflyer.scenes.pintripdetail.c((com.raltevo.android.vhbuildertools.er.a) AppComponentImpl.o0(component)
                                .get(), AppComponentImpl.W0(component), (com.raltevo.android.vhbuildertools.uj.g) AppComponentImpl.v(component).get(),
                                (com.raltevo.android.vhbuildertools.wm.d) AppComponentImpl.w(component).get(),
                                (com.raltevo.android.vhbuildertools.qq.a) AppComponentImpl.D0(component).get(),
                                (com.raltevo.android.vhbuildertools.vj.b) AppComponentImpl.M(component).get(),
                                (com.raltevo.android.vhbuildertools.cr.a) AppComponentImpl.F(component).get());
                    case 32:
                        return new com.mivazo.frequentflyer.scenes.velocitywebview.pointsbooster.c((com.raltevo.android.vhbuildertools.yq.a) AppComponentImpl.D(component)
                                .get(), AppComponentImpl.W0(component), (com.raltevo.android.vhbuildertools.vj.b) AppComponentImpl.M(component).get(),
                                (com.raltevo.android.vhbuildertools.cr.a) AppComponentImpl.F(component).get());
                    case 33:
                        return new com.mivazo.frequentflyer.scenes.pointsbooster.e(AppComponentImpl.W0(component),
                                (com.raltevo.android.vhbuildertools.uj.g) AppComponentImpl.v(component).get(),
                                (com.raltevo.android.vhbuildertools.vj.b) AppComponentImpl.M(component).get(),
                                (com.raltevo.android.vhbuildertools.cr.a) AppComponentImpl.F(component).get());
                    case 34:
                        return new com.raltevo.android.vhbuildertools.xo.i(AppComponentImpl.W0(component),
                                (com.raltevo.android.vhbuildertools.er.a) AppComponentImpl.o0(component).get(),
                                (com.raltevo.android.vhbuildertools.uj.g) AppComponentImpl.v(component).get(),
                                (com.raltevo.android.vhbuildertools.wm.d) AppComponentImpl.w(component).get(),
                                (com.raltevo.android.vhbuildertools.qq.a) AppComponentImpl.D0(component).get(),
                                (com.raltevo.android.vhbuildertools.vj.b) AppComponentImpl.M(component).get(),
                                (com.raltevo.android.vhbuildertools.cr.a) AppComponentImpl.F(component).get());
                    case 35:
                        return new com.mivazo.frequentflyer.scenes.offers.offerstab.reward.collinson.c((com.raltevo.android.vhbuildertools.uj.g) AppComponentImpl.v(component)
                                .get(), (com.raltevo.android.vhbuildertools.fk.b) AppComponentImpl.g0(component).get(),
                                (com.raltevo.android.vhbuildertools.cr.a) AppComponentImpl.F(component).get());
                    case 36:
                        return new com.raltevo.android.vhbuildertools.ap.q(AppComponentImpl.W0(component),
                                (com.raltevo.android.vhbuildertools.uj.g) AppComponentImpl.v(component).get(),
                                (com.raltevo.android.vhbuildertools.er.a) AppComponentImpl.o0(component).get(),
                                (com.raltevo.android.vhbuildertools.vj.b) AppComponentImpl.M(component).get(),
                                (com.raltevo.android.vhbuildertools.cr.a) AppComponentImpl.F(component).get(),
                                (com.raltevo.android.vhbuildertools.zl.a) AppComponentImpl.Q(component).get(),
                                (com.raltevo.android.vhbuildertools.br.a) AppComponentImpl.P(component).get());
                    case 37:
                        return new com.raltevo.android.vhbuildertools.tp.n((com.raltevo.android.vhbuildertools.er.a) AppComponentImpl.o0(component)
                                .get(), (com.raltevo.android.vhbuildertools.uj.g) AppComponentImpl.v(component).get(),
                                (com.raltevo.android.vhbuildertools.qq.a) AppComponentImpl.D0(component).get(),
                                (com.raltevo.android.vhbuildertools.cr.a) AppComponentImpl.F(component).get());
                    case 38:
                        return new com.raltevo.android.vhbuildertools.np.y(AppComponentImpl.W0(component),
                                (com.raltevo.android.vhbuildertools.uj.g) AppComponentImpl.v(component).get(),
                                (com.raltevo.android.vhbuildertools.wm.d) AppComponentImpl.w(component).get(),
                                (com.raltevo.android.vhbuildertools.er.a) AppComponentImpl.o0(component).get(),
                                (com.raltevo.android.vhbuildertools.yq.a) AppComponentImpl.D(component).get(),
                                (com.raltevo.android.vhbuildertools.ik.a) AppComponentImpl.z(component).get(),
                                (com.raltevo.android.vhbuildertools.qq.a) AppComponentImpl.D0(component).get(),
                                (com.raltevo.android.vhbuildertools.vj.b) AppComponentImpl.M(component).get(),
                                (com.raltevo.android.vhbuildertools.cr.a) AppComponentImpl.F(component).get());
                    case 39:
                        return new com.mivazo.frequentflyer.scenes.statuscredits.g(AppComponentImpl.W0(component),
                                (com.raltevo.android.vhbuildertools.uj.g) AppComponentImpl.v(component).get(),
                                (com.raltevo.android.vhbuildertools.wm.d) AppComponentImpl.w(component).get(),
                                (com.raltevo.android.vhbuildertools.er.a) AppComponentImpl.o0(component).get(),
                                (com.raltevo.android.vhbuildertools.qq.a) AppComponentImpl.D0(component).get(),
                                (com.raltevo.android.vhbuildertools.vj.b) AppComponentImpl.M(component).get(),
                                (com.raltevo.android.vhbuildertools.cr.a) AppComponentImpl.F(component).get(),
                                (com.raltevo.android.vhbuildertools.wk.b) AppComponentImpl.N(component).get());
                    case 40:
                        return new com.mivazo.frequentflyer.scenes.velocity.sunset.c(AppComponentImpl.W0(component),
                                (com.raltevo.android.vhbuildertools.cr.a) AppComponentImpl.F(component).get(),
                                (com.raltevo.android.vhbuildertools.vj.b) AppComponentImpl.M(component).get());
                    case 41:
                        return new com.raltevo.android.vhbuildertools.tn.g(AppComponentImpl.W0(component),
                                (com.raltevo.android.vhbuildertools.vj.b) AppComponentImpl.M(component).get(),
                                (com.raltevo.android.vhbuildertools.cr.a) AppComponentImpl.F(component).get());
                    case 42:
                        return new com.mivazo.frequentflyer.scenes.transactionhistory.d(AppComponentImpl.W0(component),
                                (com.raltevo.android.vhbuildertools.uj.g) AppComponentImpl.v(component).get(),
                                (com.raltevo.android.vhbuildertools.wm.d) AppComponentImpl.w(component).get(),
                                (com.raltevo.android.vhbuildertools.qq.a) AppComponentImpl.D0(component).get(),
                                (com.raltevo.android.vhbuildertools.il.a) AppComponentImpl.o(component).get(),
                                (com.raltevo.android.vhbuildertools.er.a) AppComponentImpl.o0(component).get(),
                                (com.raltevo.android.vhbuildertools.vj.b) AppComponentImpl.M(component).get(),
                                (com.raltevo.android.vhbuildertools.cr.a) AppComponentImpl.F(component).get(),
                                (com.raltevo.android.vhbuildertools.wk.b) AppComponentImpl.N(component).get());
                    case 43:
                        // Same argument layout as case 19, except that the C provider's value
                        // takes the sixth and seventh positions in place of two others. The
                        // constructor of login.h fixes this order.
                        return new com.mivazo.frequentflyer.scenes.login.h((com.raltevo.android.vhbuildertools.yq.a) AppComponentImpl.D(component)
                                .get(), (com.raltevo.android.vhbuildertools.ik.a) AppComponentImpl.z(component).get(),
                                (com.raltevo.android.vhbuildertools.er.a) AppComponentImpl.o0(component).get(),
                                (com.raltevo.android.vhbuildertools.uj.g) AppComponentImpl.v(component).get(),
                                (com.raltevo.android.vhbuildertools.wm.d) AppComponentImpl.w(component).get(),
                                (com.raltevo.android.vhbuildertools.u5.a) AppComponentImpl.C(component).get(),
                                (com.raltevo.android.vhbuildertools.qq.a) AppComponentImpl.D0(component).get(), AppComponentImpl.W0(component),
                                (com.raltevo.android.vhbuildertools.vj.b) AppComponentImpl.M(component).get(),
                                (com.raltevo.android.vhbuildertools.cr.a) AppComponentImpl.F(component).get(),
                                (com.raltevo.android.vhbuildertools.hk.a) AppComponentImpl.p0(component).get());
                    case 44:
                        return new com.mivazo.frequentflyer.scenes.velocitywebview.f((com.raltevo.android.vhbuildertools.yq.a) AppComponentImpl.D(component)
                                .get(), AppComponentImpl.W0(component), (com.raltevo.android.vhbuildertools.uj.g) AppComponentImpl.v(component).get(),
                                (com.raltevo.android.vhbuildertools.vj.b) AppComponentImpl.M(component).get(),
                                (com.raltevo.android.vhbuildertools.cr.a) AppComponentImpl.F(component).get());
                    case 45:
                        return new com.mivazo.frequentflyer.scenes.offers.alloffers.d(AppComponentImpl.W0(component),
                                (com.raltevo.android.vhbuildertools.uj.g) AppComponentImpl.v(component).get(),
                                (com.raltevo.android.vhbuildertools.wm.d) AppComponentImpl.w(component).get(),
                                (com.raltevo.android.vhbuildertools.er.a) AppComponentImpl.o0(component).get(),
                                (com.raltevo.android.vhbuildertools.vj.b) AppComponentImpl.M(component).get(),
                                (com.raltevo.android.vhbuildertools.cr.a) AppComponentImpl.F(component).get(), ViewModelComponentImpl.k(viewModelComponent),
                                (com.raltevo.android.vhbuildertools.zl.a) AppComponentImpl.Q(component).get(),
                                (com.raltevo.android.vhbuildertools.br.a) AppComponentImpl.P(component).get());
                    case 46:
                        // This is the last id in use. A new view model needs the next id, a
                        // matching case above the default, and a provider created with that id.
                        return new com.raltevo.android.vhbuildertools.zp.d((com.raltevo.android.vhbuildertools.cr.a) AppComponentImpl.F(component)
                                .get(), (com.raltevo.android.vhbuildertools.uj.g) AppComponentImpl.v(component).get(),
                                (com.raltevo.android.vhbuildertools.wm.d) AppComponentImpl.w(component).get(), ViewModelComponentImpl.j(viewModelComponent));
                    default:
                        // An id outside 0 to 46 is not rejected when the provider is created. It
                        // throws AssertionError carrying the id on the first get(), so a bad id
                        // shows up only when that view model is requested.
                        throw new AssertionError(id);
                }
            }
        }
    }
}
