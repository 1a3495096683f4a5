/*
 * Injects the status credits activity through a component manager that is created on first use and
 * shared by inject, generatedComponent and injectIfNeeded. The constructor's context listener
 * triggers injection. onCreate then sets up the saved-state holder when the application is a
 * ComponentGenerated, and onDestroy releases that holder.
 */
package com.mivazo.frequentflyer.scenes.statuscredits;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;
import com.raltevo.android.vhbuildertools.hilt.Casts;
import com.raltevo.android.vhbuildertools.hilt.ComponentGenerated;
import com.raltevo.android.vhbuildertools.hilt.GeneratedComponentHolder;
import com.raltevo.android.vhbuildertools.managers.ComponentManager;
import com.raltevo.android.vhbuildertools.managers.SavedStateHandleHolder;
import com.raltevo.android.vhbuildertools.statuscredits.StatusCreditsActivity_GeneratedInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import com.mivazo.frequentflyer.scenes.base.vm.VMBaseViewBindingActivity;

public abstract class Hilt_StatusCreditsActivity extends VMBaseViewBindingActivity implements GeneratedComponentHolder {

    /**
     * Volatile, so the unsynchronized null check in getComponentManager never sees a partly
     * constructed manager.
     */
    private volatile ComponentManager componentManager;

    private final Object componentLock = new Object();

    private SavedStateHandleHolder savedStateHolder;

    /**
     * Guards the injector call so it happens at most once per instance.
     */
    private boolean injected = false;

    Hilt_StatusCreditsActivity() {
        // Injection is hooked to context availability, which comes before super.onCreate returns
        // and before injectIfNeeded runs.
        addContextListener();
    }

    private void addContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void injectIfNeeded() {
        if (getApplication() instanceof ComponentGenerated) {
            savedStateHolder = getComponentManager().getSavedStateHandleHolder();
            // The holder is filled only while invalid, so an existing saved-state handle is kept.
            if (savedStateHolder.isInvalid()) {
                savedStateHolder.setSavedStateHandle(getDefaultViewModelCreationExtras());
            }
        }
    }

    public final ComponentManager getComponentManager() {
        if (componentManager == null) {
            // Re-checking null inside the lock means only one thread creates the manager, even
            // when several race past the first check.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ComponentManager createComponentManager() {
        return new ComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((StatusCreditsActivity_GeneratedInjector) generatedComponent()).injectStatusCreditsActivity((StatusCreditsActivity) Casts.identity(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory wraps the superclass factory, which still serves view models
        // that Hilt does not handle.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stays null for a non-ComponentGenerated application, so nothing is cleared then.
        if (savedStateHolder != null) {
            savedStateHolder.clear();
        }
    }
}
