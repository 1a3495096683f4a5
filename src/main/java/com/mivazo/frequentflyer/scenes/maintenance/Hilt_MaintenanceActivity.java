/*
 * Supplies MaintenanceActivity with a lazily built component and manages a saved-state holder
 * between onCreate and onDestroy. The constructor registers a context-available listener whose
 * callback runs injectActivity. That method obtains the component via generatedComponent, casts it
 * to MaintenanceActivityInjector and injects the concrete MaintenanceActivity. The same component
 * manager also provides the holder, and the default view-model factory is wrapped around this
 * activity.
 */
package com.mivazo.frequentflyer.scenes.maintenance;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.raltevo.android.vhbuildertools.digitalcard2.MaintenanceActivityInjector;
import androidx.activity.contextaware.OnContextAvailableListener;
import com.raltevo.android.vhbuildertools.hilt.ComponentGenerated;
import com.raltevo.android.vhbuildertools.hilt.Casts;
import com.raltevo.android.vhbuildertools.hilt.GeneratedComponentHolder;
import com.raltevo.android.vhbuildertools.viewmodel.ViewModelFactories;
import com.raltevo.android.vhbuildertools.managers.ComponentManager;
import com.raltevo.android.vhbuildertools.managers.SavedStateHandleHolder;
import com.mivazo.frequentflyer.scenes.base.vm.VMBaseViewBindingActivity;

public abstract class Hilt_MaintenanceActivity extends VMBaseViewBindingActivity implements GeneratedComponentHolder {
    private volatile ComponentManager component;

    /**
     * A lock object private to this instance, used only when creating the component manager.
     */
    private final Object componentLock = new Object();

    private SavedStateHandleHolder componentManager;

    /**
     * A plain boolean rather than a volatile one; it is read and written only inside
     * injectActivity.
     */
    private boolean injected = false;

    Hilt_MaintenanceActivity() {
        registerOnContextAvailableListener();
    }

    private void registerOnContextAvailableListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    private void initComponentManager() {
        // Binding happens only for ComponentGenerated applications; otherwise the holder field
        // stays null for the whole lifecycle.
        if (getApplication() instanceof ComponentGenerated) {
            componentManager = getComponentManager().getSavedStateHandleHolder();
            if (componentManager.isInvalid()) {
                componentManager.setSavedStateHandle(getDefaultViewModelCreationExtras());
            }
        }
    }

    public final ComponentManager getComponentManager() {
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = createComponentManager();
                }
            }
        }
        return component;
    }

    protected ComponentManager createComponentManager() {
        return new ComponentManager(this);
    }

    // Injects this activity only once, when its context first becomes available.
    protected void injectActivity() {
        if (!injected) {
            injected = true;
            // A component that does not implement MaintenanceActivityInjector makes this cast
            // throw; since injected is already true, no second attempt follows.
            MaintenanceActivityInjector injector = ((MaintenanceActivityInjector) generatedComponent())
            ;
            injector.injectMaintenanceActivity(((MaintenanceActivity) Casts.identity(this)));
        }
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Combines this activity with the superclass's default factory rather than replacing that
        // factory outright.
        return ViewModelFactories.createFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Binding waits until super.onCreate has returned.
        initComponentManager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skips clearing when initComponentManager never assigned a holder.
        if (componentManager != null) {
            componentManager.clear();
        }
    }
}
