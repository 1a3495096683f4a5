/*
 * Sets up dependency injection and view-model support for the brand search screen. The constructor
 * registers a context listener that calls inject(). inject() lazily builds the ComponentManager
 * through getComponentManager() and passes the component to SearchBrandsActivityInjector. After
 * super.onCreate, setUpComponentHolder reuses that manager to obtain a SavedStateHandleHolder,
 * which onDestroy clears.
 */
package com.mivazo.frequentflyer.scenes.offers.search;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;
import com.raltevo.android.vhbuildertools.hilt.Casts;
import com.raltevo.android.vhbuildertools.hilt.ComponentGenerated;
import com.raltevo.android.vhbuildertools.hilt.GeneratedComponentHolder;
import com.raltevo.android.vhbuildertools.managers.ComponentManager;
import com.raltevo.android.vhbuildertools.viewmodel.ViewModelFactories;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.raltevo.android.vhbuildertools.brandsearch.SearchBrandsActivityInjector;
import com.raltevo.android.vhbuildertools.managers.SavedStateHandleHolder;
import com.mivazo.frequentflyer.scenes.base.vm.VMBaseViewBindingActivity;

public abstract class Hilt_SearchBrandsActivity extends VMBaseViewBindingActivity
        implements GeneratedComponentHolder {
    /**
     * Volatile so that a manager written under the lock by one thread is seen fully built by
     * threads reading it outside the lock.
     */
    private volatile ComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private SavedStateHandleHolder lifecycleHolder;
    /**
     * Per-instance flag; once true, inject() does nothing, so injection happens at most once.
     */
    private boolean injected = false;

    Hilt_SearchBrandsActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void setUpComponentHolder() {
        // Passes the creation extras to the component's saved-state holder when required.
        if (getApplication() instanceof ComponentGenerated) {
            SavedStateHandleHolder b = getComponentManager().getSavedStateHandleHolder();
            lifecycleHolder = b;
            if (b.isInvalid()) {
                lifecycleHolder.setSavedStateHandle(getDefaultViewModelCreationExtras());
            }
        }
    }

    public final ComponentManager getComponentManager() {
        // Double-checked: the outer test skips locking after the first call, and the inner one
        // stops two threads that both saw null from each creating a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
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
            ((SearchBrandsActivityInjector) generatedComponent())
                    .injectSearchBrandsActivity((SearchBrandsActivity) Casts.identity(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands ViewModelFactories both this activity and the superclass factory; the result is
        // the factory this screen's view models are created with.
        return ViewModelFactories.createFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setUpComponentHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the application isn't ComponentGenerated, because setUpComponentHolder then
        // never assigns it.
        if (lifecycleHolder != null) {
            lifecycleHolder.clear();
        }
    }
}
