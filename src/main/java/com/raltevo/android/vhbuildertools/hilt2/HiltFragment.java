/*
 * Connects a fragment to a generated dependency component. Either onAttach overload builds a
 * ContextWrapper once. It then runs injectFragment, which gets the component from a lazily created
 * ComponentManager and hands this instance, cast to BrandsFragment, to FragmentInjector.
 * getContext returns that wrapper. The ViewModel factory and the layout inflater are routed
 * through ViewModelFactories and ComponentManager, with this fragment as the owner. The injected
 * flag and the one-time wrapper mean a second attach neither rebuilds the wrapper nor injects
 * again.
 */
package com.raltevo.android.vhbuildertools.hilt2;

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

public abstract class HiltFragment extends BaseFragment2 implements GeneratedComponentHolder {
    private boolean hasContextFallback;
    private boolean injected = false;
    private final Object componentLock = new Object();
    private volatile ComponentManager componentManager = null;
    private ContextWrapper contextWrapper = null;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        boolean sameActivity = false;
        // The check passes only when no wrapper exists yet, or when the wrapper's activity is this
        // same Activity object, compared by reference.
        if (contextWrapper == null || ComponentManager.getActivity(contextWrapper) == activity) {
            sameActivity = true;
        }
        Preconditions.checkStateFormatted(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectFragment();
    }

    private void initContext() {
        // The wrapper is built once, and the fallback flag is read from the same base context at
        // that moment, so both stay tied to the first attach.
        if (this.contextWrapper == null) {
            this.contextWrapper = ComponentManager.createContextWrapper(super.getContext(), this);
            this.hasContextFallback = FragmentUtils.hasContextFallback(super.getContext());
        }
    }

    @Override // com.raltevo.android.vhbuildertools.hilt.GeneratedComponentHolder
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    // Lazily created with double-checked locking.
    public final ComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // The second check under the lock stops two threads from both creating a manager,
                // and volatile makes the published reference visible to the unlocked first check.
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

    protected void injectFragment() {
        if (this.injected) {
            return;
        }
        // The flag is set before injecting, so a repeated onAttach returns early. The cast to
        // BrandsFragment throws ClassCastException for any subclass that is not one.
        this.injected = true;
        ((FragmentInjector) generatedComponent()).injectBrandsFragment((BrandsFragment) Casts.identity(this));
    }

    @Override
    public Context getContext() {
        // Before attach, with no recorded fallback, this returns null without building a wrapper.
        // Otherwise callers get the wrapper, never the raw base context.
        if (super.getContext() == null && !this.hasContextFallback) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.wrapFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return onGetLayoutInflater.cloneInContext(ComponentManager.createInflater(onGetLayoutInflater, this));
    }
}
