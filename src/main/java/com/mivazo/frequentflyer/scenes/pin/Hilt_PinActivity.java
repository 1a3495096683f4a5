/*
 * Provides dependency injection and saved-state wiring for the PIN screen. The constructor
 * registers a context listener that calls inject(), which reaches the component through
 * generatedComponent() and passes this activity to PinActivityInjector. The ComponentManager
 * behind generatedComponent() is created on first use. After super.onCreate, setUpComponentHolder
 * takes a SavedStateHandleHolder from the same manager, and onDestroy clears it if one was stored.
 */
package com.mivazo.frequentflyer.scenes.pin;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;
import com.raltevo.android.vhbuildertools.hilt.Casts;
import com.raltevo.android.vhbuildertools.hilt.ComponentGenerated;
import com.raltevo.android.vhbuildertools.hilt.GeneratedComponentHolder;
import com.raltevo.android.vhbuildertools.managers.ComponentManager;
import com.raltevo.android.vhbuildertools.managers.SavedStateHandleHolder;
import com.raltevo.android.vhbuildertools.viewmodel.ViewModelFactories;
import com.raltevo.android.vhbuildertools.pin.PinActivityInjector;
import com.mivazo.frequentflyer.scenes.base.BaseActivity;

public abstract class Hilt_PinActivity extends BaseActivity implements GeneratedComponentHolder {
    /**
     * Volatile because getComponentManager reads it without the lock, and a thread must not see a
     * half-built manager.
     */
    private volatile ComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private SavedStateHandleHolder lifecycleHolder;
    /**
     * Set before PinActivityInjector runs, so a second inject() call, or one after a failed
     * injection, does nothing.
     */
    private boolean injected = false;

    Hilt_PinActivity() {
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

    private void setUpComponentHolder() {
        // Passes the creation extras to the component's saved-state holder when required.
        if (getApplication() instanceof ComponentGenerated) {
            SavedStateHandleHolder b = getComponentManager().getSavedStateHandleHolder();
            lifecycleHolder = b;
            if (b.isInvalid()) {
                // Only an invalid holder is given the creation extras; a holder that is already
                // valid is not overwritten.
                lifecycleHolder.setSavedStateHandle(getDefaultViewModelCreationExtras());
            }
        }
    }

    public final ComponentManager getComponentManager() {
        // The outer check avoids the lock once the manager exists; the inner check keeps a second
        // thread from replacing the first thread's manager.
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

    /**
     * Throws ClassCastException if generatedComponent() does not return a PinActivityInjector.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((PinActivityInjector) generatedComponent())
                    .injectPinActivity((PinActivity) Casts.identity(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.createFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Follows super.onCreate; without a ComponentGenerated application, lifecycleHolder is never set.
        setUpComponentHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears only a holder stored in onCreate; the null check covers activities whose setup
        // never assigned one.
        if (lifecycleHolder != null) {
            lifecycleHolder.clear();
        }
    }
}
