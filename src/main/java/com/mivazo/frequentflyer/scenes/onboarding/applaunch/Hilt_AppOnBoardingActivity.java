package com.mivazo.frequentflyer.scenes.onboarding.applaunch;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.raltevo.android.vhbuildertools.applaunch.AppOnBoardingActivityInjector;
import com.raltevo.android.vhbuildertools.managers.g;
import com.mivazo.frequentflyer.scenes.base.BaseActivity;

public abstract class Hilt_AppOnBoardingActivity extends BaseActivity
        implements com.raltevo.android.vhbuildertools.lu.c {
    private volatile com.raltevo.android.vhbuildertools.ju.a componentManager;
    private final Object componentManagerLock = new Object();
    private g lifecycleHolder;
    private boolean injected = false;

    /**
     * The listener added here is what triggers inject(); without it this activity is never
     * injected.
     */
    Hilt_AppOnBoardingActivity() {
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
     * Lazily built under componentManagerLock; volatile is required for the unlocked first check
     * to be correct across threads.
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
     * The cast throws ClassCastException if W() does not return an AppOnBoardingActivityInjector.
     */
    protected void inject() {
        if (!injected) {
            // Flag is flipped first, so repeat calls and a failed first attempt both skip
            // injection.
            injected = true;
            ((AppOnBoardingActivityInjector) W())
                    .injectAppOnBoardingActivity((AppOnBoardingActivity) com.raltevo.android.vhbuildertools.lu.e.a(this));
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
        // Must follow super.onCreate; the holder stays null unless the application is an lu.b.
        setUpComponentHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards the case where setUpComponentHolder never assigned lifecycleHolder.
        if (lifecycleHolder != null) {
            lifecycleHolder.a();
        }
    }
}
