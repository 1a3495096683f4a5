/*
 * Base activity, built on BaseActivity rather than the view-binding base, that injects the fields
 * of EStoreRedirectActivity and manages a saved-state holder. The listener registered in the
 * constructor calls injectActivity once the context is available. That method casts
 * generatedComponent() to EStoreRedirectInjector and calls inject on this activity. The component
 * comes from one component manager per instance, created lazily under a lock. onCreate takes the
 * SavedStateHandleHolder from that manager, and onDestroy clears it.
 */
package com.mivazo.frequentflyer.scenes.offers.estore.redirectscreen;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;
import com.raltevo.android.vhbuildertools.hilt.Casts;
import com.raltevo.android.vhbuildertools.hilt.ComponentGenerated;
import com.raltevo.android.vhbuildertools.hilt.GeneratedComponentHolder;
import com.raltevo.android.vhbuildertools.managers.ComponentManager;
import com.raltevo.android.vhbuildertools.viewmodel.ViewModelFactories;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.raltevo.android.vhbuildertools.managers.SavedStateHandleHolder;
import com.mivazo.frequentflyer.scenes.base.BaseActivity;

public abstract class Hilt_EStoreRedirectActivity extends BaseActivity implements GeneratedComponentHolder {
    /**
     * Volatile so the double-checked lock in getComponentManager publishes the manager to every
     * thread only once it is fully built.
     */
    private volatile ComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    /**
     * The listener must exist before the context does; registering it here guarantees that.
     */
    Hilt_EStoreRedirectActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_EStoreRedirectActivity.this.injectActivity();
            }
        });
    }

    private void initSavedStateHolder() {
        // The holder is set only for a ComponentGenerated application; otherwise it remains null
        // and onDestroy skips clearing.
        if (getApplication() instanceof ComponentGenerated) {
            SavedStateHandleHolder savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = savedStateHandleHolder;
            // When the holder is invalid, its handle is filled from
            // getDefaultViewModelCreationExtras(); otherwise it is reused unchanged.
            if (savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setSavedStateHandle(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ComponentManager getComponentManager() {
        // Checked twice: once without the lock for speed, then again under componentLock so that
        // only one thread creates the manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Hook reached at most once per instance through getComponentManager.
     */
    protected ComponentManager createComponentManager() {
        return new ComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass default factory is passed in, so createFactory wraps it instead of
        // replacing it.
        return ViewModelFactories.createFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Field injection runs only once per instance.
    protected void injectActivity() {
        // Flipping the flag first makes any repeat call, even a nested one, return without
        // injecting twice; the injector cast throws ClassCastException if the component does not
        // implement it.
        if (!this.injected) {
            this.injected = true;
            ((com.raltevo.android.vhbuildertools.estoreredirect.EStoreRedirectInjector) generatedComponent()).inject((EStoreRedirectActivity) Casts.identity(this));
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initSavedStateHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
