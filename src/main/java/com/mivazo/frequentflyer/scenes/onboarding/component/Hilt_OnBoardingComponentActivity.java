package com.mivazo.frequentflyer.scenes.onboarding.component;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.raltevo.android.vhbuildertools.managers.g;
import com.raltevo.android.vhbuildertools.onboardingcomponent.OnBoardingComponentActivityInjector;
import com.mivazo.frequentflyer.scenes.base.BaseActivity;

public abstract class Hilt_OnBoardingComponentActivity extends BaseActivity
        implements com.raltevo.android.vhbuildertools.lu.c {
    private volatile com.raltevo.android.vhbuildertools.ju.a componentManager;
    private final Object componentManagerLock = new Object();
    private g lifecycleHolder;
    private boolean injected = false;

    /**
     * Registering in the constructor ensures inject() is hooked up before onCreate can fire.
     */
    Hilt_OnBoardingComponentActivity() {
        addContextListener();
    }

    private void addContextListener() {
        addOnContextAvailableListener(new com.raltevo.android.vhbuildertools.g.b() {
            @Override
            public void a(Context context) {
                inject();
            }
        });
    }

    private void setUpComponentHolder() {
        // Passes the creation extras to the component's saved-state holder when required.
        if (getApplication() instanceof com.raltevo.android.vhbuildertools.lu.b) {
            g b = getComponentManager().b();
            lifecycleHolder = b;
            if (b.b()) {
                lifecycleHolder.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    /**
     * Only the first caller under componentManagerLock creates the manager; later calls return the
     * same volatile instance without locking.
     */
    public final com.raltevo.android.vhbuildertools.ju.a getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Overriding this changes the manager every later getComponentManager() and W() call use.
     */
    protected com.raltevo.android.vhbuildertools.ju.a createComponentManager() {
        return new com.raltevo.android.vhbuildertools.ju.a(this);
    }

    protected void inject() {
        // Guard makes injection happen once per instance; the flag is set even if the injector
        // call throws.
        if (!injected) {
            injected = true;
            ((OnBoardingComponentActivityInjector) W())
                    .injectOnBoardingComponentActivity((OnBoardingComponentActivity) com.raltevo.android.vhbuildertools.lu.e.a(this));
        }
    }

    @Override
    public final Object W() {
        return getComponentManager().W();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return com.raltevo.android.vhbuildertools.iu.a.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Placed after super.onCreate; skipped entirely when the application is not an lu.b.
        setUpComponentHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // lifecycleHolder is null whenever the application check in setUpComponentHolder failed.
        if (lifecycleHolder != null) {
            lifecycleHolder.a();
        }
    }
}
