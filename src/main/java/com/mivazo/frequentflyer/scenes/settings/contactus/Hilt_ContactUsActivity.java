/*
 * Injects ContactUsActivity through ContactUsInjector and gives it a view model factory from
 * Hilt's DefaultViewModelFactories.getActivityFactory, both backed by the component of one
 * ComponentManager created on first use. Injection is triggered by a context-available listener
 * that the constructor registers, and the injected flag limits it to one call. The
 * SavedStateHandleHolder is set up only when the application implements ComponentGenerated:
 * onCreate stores it and fills it from the default creation extras when invalid, and onDestroy
 * clears it.
 */
package com.mivazo.frequentflyer.scenes.settings.contactus;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;
import com.raltevo.android.vhbuildertools.hilt.Casts;
import com.raltevo.android.vhbuildertools.hilt.ComponentGenerated;
import com.raltevo.android.vhbuildertools.hilt.GeneratedComponentHolder;
import com.raltevo.android.vhbuildertools.contactdetails.ContactUsInjector;
import com.raltevo.android.vhbuildertools.managers.ComponentManager;
import com.raltevo.android.vhbuildertools.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import com.mivazo.frequentflyer.scenes.base.vm.VMBaseViewBindingActivity;

/**
 * Abstract base with a package-private constructor, so only classes in this package can extend it.
 * inject() casts this to ContactUsActivity, so any other subclass fails there with
 * ClassCastException.
 */
public abstract class Hilt_ContactUsActivity extends VMBaseViewBindingActivity implements GeneratedComponentHolder {

    private volatile ComponentManager componentManager;

    /**
     * Used only inside getComponentManager, and only while no manager has been stored yet.
     */
    private final Object componentLock = new Object();

    private SavedStateHandleHolder savedStateHolder;

    private boolean injected = false;

    Hilt_ContactUsActivity() {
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

    /**
     * Runs after super.onCreate, as onCreate orders it; without a ComponentGenerated application
     * it does nothing and leaves savedStateHolder null.
     */
    private void injectIfNeeded() {
        if (getApplication() instanceof ComponentGenerated) {
            savedStateHolder = getComponentManager().getSavedStateHandleHolder();
            if (savedStateHolder.isInvalid()) {
                savedStateHolder.setSavedStateHandle(getDefaultViewModelCreationExtras());
            }
        }
    }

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

    protected void inject() {
        // Once set, later calls return at once, so injection happens at most once per activity
        // instance.
        if (!injected) {
            injected = true;
            ((ContactUsInjector) generatedComponent()).inject((ContactUsActivity) Casts.identity(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes this activity and the superclass's factory to Hilt; the result is the factory for
        // view models requested without an explicit one.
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
        if (savedStateHolder != null) {
            savedStateHolder.clear();
        }
    }
}
