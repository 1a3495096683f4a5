package com.mivazo.frequentflyer.scenes.onboarding.notification;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.raltevo.android.vhbuildertools.gamifiedonboarding2.NotificationSplashActivityInjector;
import com.raltevo.android.vhbuildertools.managers.g;
import com.mivazo.frequentflyer.scenes.base.vm.VMBaseViewBindingActivity;

public abstract class Hilt_NotificationSplashActivity extends VMBaseViewBindingActivity
        implements com.raltevo.android.vhbuildertools.lu.c {
    private volatile com.raltevo.android.vhbuildertools.ju.a componentManager;
    private final Object componentManagerLock = new Object();
    private g lifecycleHolder;
    private boolean injected = false;

    /**
     * inject() is wired to the context-available callback here, so it runs once a context exists
     * rather than on construction.
     */
    Hilt_NotificationSplashActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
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
     * Volatile plus the second null check under the lock mean concurrent first calls still create
     * only one manager.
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

    protected com.raltevo.android.vhbuildertools.ju.a createComponentManager() {
        return new com.raltevo.android.vhbuildertools.ju.a(this);
    }

    /**
     * The cast to NotificationSplashActivityInjector fails with ClassCastException if W() returns
     * another type.
     */
    protected void inject() {
        if (!injected) {
            // Setting this first means a second or failed call does no injection.
            injected = true;
            ((NotificationSplashActivityInjector) W())
                    .injectNotificationSplashActivity((NotificationSplashActivity) com.raltevo.android.vhbuildertools.lu.e.a(this));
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
        // Called after super.onCreate; lifecycleHolder is left null unless the application is an
        // lu.b.
        setUpComponentHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null check covers activities whose application failed that check.
        if (lifecycleHolder != null) {
            lifecycleHolder.a();
        }
    }
}
