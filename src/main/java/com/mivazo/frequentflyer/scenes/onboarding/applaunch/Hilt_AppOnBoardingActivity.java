/*
 * Wires dependency injection into the app-launch onboarding screen. A context listener added in
 * the constructor triggers inject(), which gets the component from a lazily created
 * ComponentManager and hands this activity to AppOnBoardingActivityInjector. Once super.onCreate
 * has run, the same manager supplies a SavedStateHandleHolder that is stored and later cleared in
 * onDestroy. getDefaultViewModelProviderFactory combines this activity with the superclass factory
 * through ViewModelFactories.getActivityFactory.
 */
package com.mivazo.frequentflyer.scenes.onboarding.applaunch;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.raltevo.android.vhbuildertools.applaunch.AppOnBoardingActivityInjector;
import com.raltevo.android.vhbuildertools.managers.SavedStateHandleHolder;
import com.mivazo.frequentflyer.scenes.base.BaseActivity;

public abstract class Hilt_AppOnBoardingActivity extends BaseActivity
        implements com.raltevo.android.vhbuildertools.hilt.GeneratedComponentHolder {
    /**
     * Read outside the lock, so volatile is needed for other threads to see a completed manager.
     */
    private volatile com.raltevo.android.vhbuildertools.managers.ComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private SavedStateHandleHolder lifecycleHolder;
    /**
     * Set before the injector runs, so if injection throws, later calls still skip it rather than
     * retrying.
     */
    private boolean injected = false;

    Hilt_AppOnBoardingActivity() {
        addContextListener();
    }

    private void addContextListener() {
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
        // The first caller, usually inject(), creates the manager; the synchronized re-check means
        // concurrent first calls still end up sharing one instance.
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
        // Only reached through getComponentManager, so an override supplies the single manager
        // this activity keeps.
        return new com.raltevo.android.vhbuildertools.managers.ComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((AppOnBoardingActivityInjector) generatedComponent())
                    .injectAppOnBoardingActivity((AppOnBoardingActivity) com.raltevo.android.vhbuildertools.hilt.Casts.identity(this));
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
        setUpComponentHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skips the clear when no holder was stored, such as under an application that isn't
        // ComponentGenerated.
        if (lifecycleHolder != null) {
            lifecycleHolder.clear();
        }
    }
}
