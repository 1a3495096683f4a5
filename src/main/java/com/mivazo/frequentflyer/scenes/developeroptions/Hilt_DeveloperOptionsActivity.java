/*
 * Gives DeveloperOptionsActivity a lazily built ComponentManager and a view-model factory built
 * around the platform default, without any member injection. Its constructor registers no context
 * listener, and it has no inject method. onCreate takes the manager's saved-state holder, only
 * when the application is a ComponentGenerated, and gives it the default creation extras if
 * invalid. onDestroy clears the holder.
 */
package com.mivazo.frequentflyer.scenes.developeroptions;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.raltevo.android.vhbuildertools.hilt.ComponentGenerated;
import com.raltevo.android.vhbuildertools.hilt.GeneratedComponentHolder;
import com.raltevo.android.vhbuildertools.viewmodel.ViewModelFactories;
import com.raltevo.android.vhbuildertools.managers.ComponentManager;
import com.raltevo.android.vhbuildertools.managers.SavedStateHandleHolder;

/**
 * Hilt base of DeveloperOptionsActivity, in the form of the other Hilt_ activities. The activity has
 * no injected members, so this only hands viewModels() the factory of the app's component.
 */
public abstract class Hilt_DeveloperOptionsActivity extends ComponentActivity implements GeneratedComponentHolder {
    /**
     * Volatile for the double-checked read in getComponentManager.
     */
    private volatile ComponentManager component;

    private final Object componentLock = new Object();

    /**
     * Remains null without a ComponentGenerated application, which onDestroy checks for.
     */
    private SavedStateHandleHolder componentManager;

    /**
     * Empty, since no field of the subclass is injected.
     */
    Hilt_DeveloperOptionsActivity() {
    }

    private void initComponentManager() {
        if (getApplication() instanceof ComponentGenerated) {
            componentManager = getComponentManager().getSavedStateHandleHolder();
            if (componentManager.isInvalid()) {
                componentManager.setSavedStateHandle(getDefaultViewModelCreationExtras());
            }
        }
    }

    /**
     * The lock is taken only while the manager is still null, and the second check stops a
     * duplicate manager.
     */
    public final ComponentManager getComponentManager() {
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = new ComponentManager(this);
                }
            }
        }
        return component;
    }

    /**
     * Delegates to the shared manager, so every call returns the component of the same manager.
     */
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.createFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The holder is set up only after super.onCreate has completed.
        super.onCreate(savedInstanceState);
        initComponentManager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (componentManager != null) {
            componentManager.clear();
        }
    }
}
