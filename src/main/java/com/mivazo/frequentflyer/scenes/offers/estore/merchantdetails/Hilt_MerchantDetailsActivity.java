/*
 * Base activity that injects the fields of MerchantDetailsActivity as soon as its context becomes
 * available, and keeps a SavedStateHandleHolder for the activity's lifetime. A context-available
 * listener added in the constructor calls injectActivity. That method casts generatedComponent()
 * to MerchantDetailsActivityInjector and passes this activity in. onCreate takes the holder from
 * the component manager and gives it the default creation extras when it is invalid. onDestroy
 * clears it again. ViewModels are created through the factory that
 * ViewModelFactories.getActivityFactory builds around the superclass factory.
 */
package com.mivazo.frequentflyer.scenes.offers.estore.merchantdetails;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.raltevo.android.vhbuildertools.managers.SavedStateHandleHolder;
import com.raltevo.android.vhbuildertools.merchantdetails.hilt.MerchantDetailsActivityInjector;
import com.mivazo.frequentflyer.scenes.base.vm.VMBaseViewBindingActivity;

/**
 * Each instance owns one lazily created component manager, and generatedComponent() and injection both go through
 * it.
 */
public abstract class Hilt_MerchantDetailsActivity extends VMBaseViewBindingActivity implements com.raltevo.android.vhbuildertools.hilt.GeneratedComponentHolder {
    /**
     * Volatile because getComponentManager reads it outside the lock; with the write done under
     * componentLock, every thread sees one fully built manager.
     */
    private volatile com.raltevo.android.vhbuildertools.managers.ComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Guards injectActivity; it is never reset, so injection cannot repeat for this instance.
     */
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    /**
     * The listener must be added here, before the context exists, or injectActivity would never be
     * triggered by it.
     */
    Hilt_MerchantDetailsActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_MerchantDetailsActivity.this.injectActivity();
            }
        });
    }

    private void initSavedStateHolder() {
        if (getApplication() instanceof com.raltevo.android.vhbuildertools.hilt.ComponentGenerated) {
            SavedStateHandleHolder savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = savedStateHandleHolder;
            // An invalid holder is given a handle built from getDefaultViewModelCreationExtras();
            // a valid holder is left unchanged.
            if (savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setSavedStateHandle(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final com.raltevo.android.vhbuildertools.managers.ComponentManager getComponentManager() {
        // Double-checked locking: the first null test avoids locking on later calls, and the
        // second, under the lock, keeps two first callers from creating two managers.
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
     * Called only from getComponentManager, and at most once per instance; a subclass may override
     * it to supply another manager.
     */
    protected com.raltevo.android.vhbuildertools.managers.ComponentManager createComponentManager() {
        return new com.raltevo.android.vhbuildertools.managers.ComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass default factory, so getActivityFactory receives both this activity
        // and that fallback factory.
        return com.raltevo.android.vhbuildertools.viewmodel.ViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Field injection runs only once per instance.
    protected void injectActivity() {
        // The flag is set before the injector runs, so a call made while injection is still in
        // progress returns at once; a component that is not a MerchantDetailsActivityInjector
        // makes the cast throw ClassCastException.
        if (!this.injected) {
            this.injected = true;
            ((MerchantDetailsActivityInjector) generatedComponent()).injectActivity((MerchantDetailsActivity) com.raltevo.android.vhbuildertools.hilt.Casts.identity(this));
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs after super.onCreate. The holder is set only when the application implements ComponentGenerated,
        // and otherwise stays null.
        initSavedStateHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        // Null when the application is not ComponentGenerated or onCreate never set the holder.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
