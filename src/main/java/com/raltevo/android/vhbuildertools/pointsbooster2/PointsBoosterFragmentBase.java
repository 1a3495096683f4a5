/*
 * Attaches a dependency component to a points booster fragment and injects its fields on attach.
 * Each onAttach overload wraps the host context, once per instance, before requesting injection,
 * which is itself guarded by a flag. The component manager is built lazily under a lock, and
 * getContext, the cloned inflater and the default ViewModel factory all expose the wrapper or
 * component instead of the plain host.
 */
package com.raltevo.android.vhbuildertools.pointsbooster2;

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
import com.mivazo.frequentflyer.scenes.pointsbooster.PointsBoosterFragment;

public abstract class PointsBoosterFragmentBase extends BaseFragment2 implements GeneratedComponentHolder {
    private ContextWrapper componentContext;
    private boolean contextInjected;
    /**
     * Volatile so the lock-free first check in getComponentManager never sees a partly constructed
     * manager written by another thread.
     */
    private volatile ComponentManager componentManager;
    private final Object componentLock;
    private boolean injected;

    public PointsBoosterFragmentBase() {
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
        // Holds when no wrapper exists yet or the wrapper's activity is this one; a second attach
        // to another activity fails with the given message.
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
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected ComponentManager createComponentManager() {
        // Invoked at most once per instance, from getComponentManager while holding the lock;
        // overriding it changes which manager supplies the component.
        return new ComponentManager(this);
    }

    // Performs member injection only once per fragment instance.
    protected void inject() {
        if (this.injected) {
            return;
        }
        // The flag is raised before the call, so later attaches skip injection; the component is
        // cast to PointsBoosterFragmentInjector and this to PointsBoosterFragment, so the runtime
        // instance must be a PointsBoosterFragment.
        this.injected = true;
        ((PointsBoosterFragmentInjector) generatedComponent()).inject((PointsBoosterFragment) Casts.identity(this));
    }

    @Override
    public Context getContext() {
        // Example: with no base context yet and contextInjected false, null is returned and
        // initializeContext is not reached.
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
