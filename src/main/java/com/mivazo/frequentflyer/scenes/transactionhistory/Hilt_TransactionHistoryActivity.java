/*
 * Injects the transaction history activity and routes its view model creation through a Hilt
 * factory. A constructor-registered context listener calls inject, which uses the lazily created
 * component manager. onCreate fetches the saved-state holder for a ComponentGenerated application
 * and fills it when invalid. onDestroy clears the holder after super.onDestroy.
 */
package com.mivazo.frequentflyer.scenes.transactionhistory;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;
import com.raltevo.android.vhbuildertools.hilt.Casts;
import com.raltevo.android.vhbuildertools.hilt.ComponentGenerated;
import com.raltevo.android.vhbuildertools.hilt.GeneratedComponentHolder;
import com.raltevo.android.vhbuildertools.managers.ComponentManager;
import com.raltevo.android.vhbuildertools.managers.SavedStateHandleHolder;
import com.raltevo.android.vhbuildertools.transactionhistory.TransactionHistoryActivityInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import com.mivazo.frequentflyer.scenes.base.vm.VMBaseViewBindingActivity;

public abstract class Hilt_TransactionHistoryActivity extends VMBaseViewBindingActivity implements GeneratedComponentHolder {

    /**
     * Volatile for the double-checked locking in getComponentManager, so a published manager is
     * seen fully built.
     */
    private volatile ComponentManager componentManager;

    private final Object componentLock = new Object();

    private SavedStateHandleHolder savedStateHolder;

    /**
     * Flipped before injecting, so repeated inject calls skip the injector.
     */
    private boolean injected = false;

    Hilt_TransactionHistoryActivity() {
        // Ties injection to the moment the context is available, ahead of the holder setup in
        // onCreate.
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
            // An invalid holder gets its handle from the default view model creation extras.
            if (savedStateHolder.isInvalid()) {
                savedStateHolder.setSavedStateHandle(getDefaultViewModelCreationExtras());
            }
        }
    }

    public final ComponentManager getComponentManager() {
        if (componentManager == null) {
            // The lock with a second null check makes only one thread create the manager.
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
            ((TransactionHistoryActivityInjector) generatedComponent()).injectTransactionHistoryActivity((TransactionHistoryActivity) Casts.identity(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory in Hilt's activity factory, which falls back to it for view
        // models that Hilt does not provide.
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
        // Null if the application was not a ComponentGenerated, since injectIfNeeded then never
        // sets it.
        if (savedStateHolder != null) {
            savedStateHolder.clear();
        }
    }
}
