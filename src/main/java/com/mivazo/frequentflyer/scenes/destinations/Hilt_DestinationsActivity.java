/*
 * Injects the destinations screen from an activity-level Dagger component and routes view-model
 * creation through injection-aware factories. The constructor registers a context-available
 * listener, so inject runs as soon as the activity's context is attached. The ComponentManager is
 * created lazily under a lock on first use. After super.onCreate, the SavedStateHandleHolder is
 * fetched and, if it is still invalid, filled from the default view-model creation extras.
 * onDestroy clears the holder.
 */
package com.mivazo.frequentflyer.scenes.destinations;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.raltevo.android.vhbuildertools.managers.ComponentManager;
import com.raltevo.android.vhbuildertools.managers.SavedStateHandleHolder;
import androidx.activity.contextaware.OnContextAvailableListener;
import com.raltevo.android.vhbuildertools.destinations.DestinationsActivityInjector;
import com.raltevo.android.vhbuildertools.hilt.Casts;
import com.raltevo.android.vhbuildertools.hilt.ComponentGenerated;
import com.raltevo.android.vhbuildertools.hilt.GeneratedComponentHolder;
import com.raltevo.android.vhbuildertools.viewmodel.ViewModelFactories;
import com.mivazo.frequentflyer.scenes.base.BaseActivity;

public abstract class Hilt_DestinationsActivity extends BaseActivity implements GeneratedComponentHolder {
    private volatile ComponentManager activityComponentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    Hilt_DestinationsActivity() {
        // Registering in the constructor puts the listener in place before the framework attaches
        // the context, so the event cannot be missed.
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

    private void initializeSavedStateHandle() {
        if (getApplication() instanceof ComponentGenerated) {
            savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();

            // A holder that is already valid keeps its existing handle and is not overwritten.
            if (!savedStateHandleHolder.isInvalid()) {
                return;
            }
            savedStateHandleHolder.setSavedStateHandle(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ComponentManager getComponentManager() {
        if (activityComponentManager == null) {
            synchronized (componentLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = createComponentManager();
                }
            }
        }
        return activityComponentManager;
    }

    protected ComponentManager createComponentManager() {
        return new ComponentManager(this);
    }

    protected void inject() {
        if (injected) {
            return;
        }

        injected = true;
        ((DestinationsActivityInjector) generatedComponent()).injectDestinationsActivity((DestinationsActivity) Casts.identity(this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The base class's own factory is passed to ViewModelFactories together with this
        // activity.
        return ViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle s) {
        super.onCreate(s);
        // Runs after super.onCreate so the base activity is fully set up before the holder reads
        // its creation extras.
        initializeSavedStateHandle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The holder is null when the application is not ComponentGenerated, because
        // initializeSavedStateHandle then never assigns it.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    private SavedStateHandleHolder savedStateHandleHolder;
}
