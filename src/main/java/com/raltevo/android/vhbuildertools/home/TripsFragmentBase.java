/*
 * Connects a dependency component to the fragment lifecycle and injects the concrete fragment's
 * fields. Attaching wraps the host context once through ComponentManager, then runs member
 * injection guarded to happen a single time. The component manager is built lazily under a lock,
 * and getContext, the inflater and the default ViewModel factory all route through the wrapped
 * context or component.
 */
package com.raltevo.android.vhbuildertools.home;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.raltevo.android.vhbuildertools.managers.ComponentManager;
import com.raltevo.android.vhbuildertools.flags.FragmentUtils;
import com.raltevo.android.vhbuildertools.fragments2.BaseFragment2;
import com.raltevo.android.vhbuildertools.hilt.Casts;
import com.raltevo.android.vhbuildertools.hilt.GeneratedComponentHolder;
import com.raltevo.android.vhbuildertools.hilt.Preconditions;
import com.raltevo.android.vhbuildertools.viewmodel.ViewModelFactories;

public abstract class TripsFragmentBase extends BaseFragment2 implements GeneratedComponentHolder {
    private ContextWrapper componentContext;
    private boolean contextInjected;
    /**
     * Volatile so the unlocked first read in getComponentManager sees a fully constructed manager
     * published by another thread.
     */
    private volatile ComponentManager componentManager;
    private final Object componentLock;
    private boolean injected;

    public TripsFragmentBase() {
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Passes when no wrapper exists yet or the wrapper's activity is this same activity;
        // attaching to a second activity fails the check with the given message.
        Preconditions.checkStateFormatted(contextWrapper == null || ComponentManager.getActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        inject();
    }

    private void initializeContext() {
        if (this.componentContext == null) {
            this.componentContext = ComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentUtils.isHiltContext(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    // Lazily creates the component manager using double-checked locking.
    public final ComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Second check under the lock stops two threads that both saw null from building
                // two managers.
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected ComponentManager createComponentManager() {
        return new ComponentManager(this);
    }

    // Performs member injection only once per fragment instance.
    protected void inject() {
        if (this.injected) {
            return;
        }
        // The flag is set before calling the component, so repeated attaches never inject twice;
        // the component is cast to TripsInjector and this to ExploreFragment, so the runtime
        // instance must be an ExploreFragment.
        this.injected = true;
        ((TripsInjector) generatedComponent()).inject((ExploreFragment) Casts.identity(this));
    }

    @Override
    public Context getContext() {
        // Example: before any attach the base context is null and contextInjected is false, so
        // null is returned and no wrapper is built.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initializeContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.createViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(ComponentManager.createInflaterContext(onGetLayoutInflater, this));
    }
}
