/*
 * A base activity that sets up dependency injection for the points booster web view screen. Its
 * constructor registers a listener so that, once a context is available, injectActivity casts the
 * generated component and injects this activity at most once. The component comes from a lazily
 * created ComponentManager. When the application is a ComponentGenerated, onCreate takes a
 * saved-state holder from that manager, seeds it with view-model creation extras if it is invalid,
 * and onDestroy clears it.
 */
package com.mivazo.frequentflyer.scenes.velocitywebview.pointsbooster;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;
import com.raltevo.android.vhbuildertools.hilt.Casts;
import com.raltevo.android.vhbuildertools.hilt.ComponentGenerated;
import com.raltevo.android.vhbuildertools.hilt.GeneratedComponentHolder;
import com.raltevo.android.vhbuildertools.viewmodel.ViewModelFactories;
import com.raltevo.android.vhbuildertools.managers.ComponentManager;
import com.raltevo.android.vhbuildertools.managers.SavedStateHandleHolder;
import com.raltevo.android.vhbuildertools.pointsbooster.PointsBoosterWebViewInjector;
import com.mivazo.frequentflyer.scenes.base.BaseActivity;

public abstract class Hilt_PointsBoosterWebViewActivity extends BaseActivity
        implements GeneratedComponentHolder {

    /**
     * Volatile so that a thread reading outside the lock sees a fully assigned manager; the
     * double-checked locking in getComponentManager relies on this.
     */
    private volatile ComponentManager componentManager;

    private final Object componentLock = new Object();

    private SavedStateHandleHolder lifecycleComponent;

    private boolean injected = false;

    Hilt_PointsBoosterWebViewActivity() {
        super();
        // Registered in the constructor so the listener is in place before any context-available
        // callback fires.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    private void injectIfNeeded() {
        // Otherwise lifecycleComponent stays null, and onDestroy skips clearing it.
        if (getApplication() instanceof ComponentGenerated) {
            ComponentManager manager = getComponentManager();
            lifecycleComponent = manager.getSavedStateHandleHolder();
            // Only an invalid holder is given the creation extras, so a holder that is already
            // valid keeps its state.
            if (lifecycleComponent.isInvalid()) {
                lifecycleComponent.setSavedStateHandle(getDefaultViewModelCreationExtras());
            }
        }
    }

    // Lazily created with double-checked locking.
    public final ComponentManager getComponentManager() {
        if (componentManager == null) {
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

    protected void injectActivity() {
        if (!injected) {
            // Set before inject runs, so a repeated or reentrant callback skips injection.
            injected = true;
            ((PointsBoosterWebViewInjector) generatedComponent())
                    .inject(Casts.<PointsBoosterWebViewActivity>identity(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        // The superclass factory is passed through as the fallback that the wrapper is built
        // around.
        return ViewModelFactories.create(this, defaultFactory);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when onCreate never ran the holder setup, for example when the application was not
        // ComponentGenerated.
        if (lifecycleComponent != null) {
            lifecycleComponent.clear();
        }
    }
}
