/*
 * Gives a fragment a component-aware context and one-time field injection. On attach it wraps the
 * host context once, then asks the lazily built ComponentManager for the generated component and
 * injects itself as a RewardsStoreFragment through FragmentInjector. getContext, the layout
 * inflater and the default ViewModel factory all route through that wrapper or component, so
 * subclasses see the injected setup.
 */
package com.raltevo.android.vhbuildertools.rewardsstore;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.raltevo.android.vhbuildertools.managers.ComponentManager;
import com.raltevo.android.vhbuildertools.flags.FragmentUtils;
import com.raltevo.android.vhbuildertools.hilt.Casts;
import com.raltevo.android.vhbuildertools.hilt.GeneratedComponentHolder;
import com.raltevo.android.vhbuildertools.hilt.Preconditions;
import com.raltevo.android.vhbuildertools.fragments2.BaseFragment2;
import com.raltevo.android.vhbuildertools.viewmodel.ViewModelFactories;

public abstract class BaseHiltFragment extends BaseFragment2 implements GeneratedComponentHolder {
    /**
     * Guards the lazy creation of componentManager; because that field is volatile, readers skip
     * the lock once it is set.
     */
    private final Object componentLock = new Object();
    private ContextWrapper componentContext;
    private volatile ComponentManager componentManager;
    /**
     * Set once from FragmentUtils.retainsContext on the first attach; when true, getContext keeps
     * returning the wrapper even after the base context is gone.
     */
    private boolean disableGetContext;
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;

        // A second attach is allowed only to the same Activity the wrapper was built for; a
        // different Activity fails this check.
        Preconditions.checkStateFormatted(
                componentContext == null || ComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        // Only the first call builds the wrapper, so any later attach keeps the original one.
        if (this.componentContext == null) {
            this.componentContext = ComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContext = FragmentUtils.retainsContext(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ComponentManager getComponentManager() {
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
     * Creates the ComponentManager instance.
     */
    protected ComponentManager createComponentManager() {
        return new ComponentManager(this);
    }

    protected void inject() {
        if (!this.injected) {
            // Set before the injector runs, so a nested or repeated onAttach skips injection
            // instead of repeating it.
            this.injected = true;
            ((FragmentInjector) generatedComponent())
                    .inject((RewardsStoreFragment) Casts.identity(this));
        }
    }

    @Override
    public Context getContext() {
        // Example: after detach super.getContext() is null; with disableGetContext false this
        // returns null, and with it true the stored wrapper is returned.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        this.initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.wrapFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(ComponentManager.createInflaterContext(inflater, this));
    }
}
