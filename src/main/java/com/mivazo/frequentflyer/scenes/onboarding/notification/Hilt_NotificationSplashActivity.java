/*
 * Adds dependency injection and saved-state handling to the notification splash screen. A listener
 * registered in the constructor runs inject() when the context is available. inject() gets the
 * component from a ComponentManager that getComponentManager() creates once under a lock, and
 * calls NotificationSplashActivityInjector with this activity. setUpComponentHolder, run after
 * super.onCreate, keeps the manager's SavedStateHandleHolder so onDestroy can clear it.
 */
package com.mivazo.frequentflyer.scenes.onboarding.notification;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.raltevo.android.vhbuildertools.gamifiedonboarding2.NotificationSplashActivityInjector;
import com.raltevo.android.vhbuildertools.managers.SavedStateHandleHolder;
import com.mivazo.frequentflyer.scenes.base.vm.VMBaseViewBindingActivity;

public abstract class Hilt_NotificationSplashActivity extends VMBaseViewBindingActivity
        implements com.raltevo.android.vhbuildertools.hilt.GeneratedComponentHolder {
    private volatile com.raltevo.android.vhbuildertools.managers.ComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Set only by setUpComponentHolder; stays null when the application isn't ComponentGenerated.
     */
    private SavedStateHandleHolder lifecycleHolder;
    /**
     * Flipped before the injector call, so injection runs at most once per instance even if it
     * throws.
     */
    private boolean injected = false;

    Hilt_NotificationSplashActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void setUpComponentHolder() {
        // Passes the creation extras to the component's saved-state holder when required.
        if (getApplication() instanceof com.raltevo.android.vhbuildertools.hilt.ComponentGenerated) {
            SavedStateHandleHolder b = getComponentManager().getSavedStateHandleHolder();
            lifecycleHolder = b;
            if (b.isInvalid()) {
                lifecycleHolder.setSavedStateHandle(getDefaultViewModelCreationExtras());
            }
        }
    }

    public final com.raltevo.android.vhbuildertools.managers.ComponentManager getComponentManager() {
        // Double-checked locking: without the inner check, two threads passing the outer check
        // together could each create a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected com.raltevo.android.vhbuildertools.managers.ComponentManager createComponentManager() {
        // Called only inside the lock in getComponentManager; overriding it changes which manager
        // the activity keeps.
        return new com.raltevo.android.vhbuildertools.managers.ComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((NotificationSplashActivityInjector) generatedComponent())
                    .injectNotificationSplashActivity((NotificationSplashActivity) com.raltevo.android.vhbuildertools.hilt.Casts.identity(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return com.raltevo.android.vhbuildertools.viewmodel.ViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs after super.onCreate; getComponentManager returns the manager created during
        // injection if inject() already ran, and otherwise creates it here.
        setUpComponentHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (lifecycleHolder != null) {
            lifecycleHolder.clear();
        }
    }
}
