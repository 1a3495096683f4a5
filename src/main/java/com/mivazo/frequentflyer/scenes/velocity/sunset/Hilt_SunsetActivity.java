/*
 * Gives its activity subclass a per-activity ComponentManager, built lazily, and routes the
 * default view model factory through ViewModelFactories so that view models come from that
 * component. In onCreate, only when the application implements ComponentGenerated, it takes the
 * SavedStateHandleHolder and seeds it with the default creation extras if it reports itself
 * invalid. onDestroy clears that holder if one was taken.
 */
package com.mivazo.frequentflyer.scenes.velocity.sunset;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.raltevo.android.vhbuildertools.hilt.ComponentGenerated;
import com.raltevo.android.vhbuildertools.hilt.GeneratedComponentHolder;
import com.raltevo.android.vhbuildertools.managers.ComponentManager;
import com.raltevo.android.vhbuildertools.managers.SavedStateHandleHolder;
import com.raltevo.android.vhbuildertools.viewmodel.ViewModelFactories;

/**
 * Hilt's base for SunsetActivity, in the style of the other Hilt_ activities: the activity's
 * component, from which its view models (ExploreCommand) are built. It has no injected fields.
 */
public abstract class Hilt_SunsetActivity extends ComponentActivity implements GeneratedComponentHolder {
    private volatile ComponentManager component;

    private final Object componentLock = new Object();

    private SavedStateHandleHolder componentManager;

    public final ComponentManager getComponentManager() {
        // This is double-checked locking. The volatile field lets the unlocked read see a fully
        // built manager, and the second check under componentLock keeps two threads from each
        // building one.
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = new ComponentManager(this);
                }
            }
        }
        return component;
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.createFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getApplication() instanceof ComponentGenerated) {
            componentManager = getComponentManager().getSavedStateHandleHolder();
            if (componentManager.isInvalid()) {
                componentManager.setSavedStateHandle(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The holder is still null when the application isn't ComponentGenerated, because onCreate
        // never set it in that case.
        if (componentManager != null) {
            componentManager.clear();
        }
    }
}
