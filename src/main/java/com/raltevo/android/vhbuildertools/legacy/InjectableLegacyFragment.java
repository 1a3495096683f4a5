/*
 * Base LibraryFragment that connects a FragmentComponent to a generated dependency component.
 * Attaching wraps the host Context once and injects at most once through the component held by a
 * lazily created ComponentManager. getContext and onGetLayoutInflater expose the wrapper so
 * dependency lookups and inflated views reach the component, and ViewModel creation goes through
 * ViewModelFactories.
 */
package com.raltevo.android.vhbuildertools.legacy;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.raltevo.android.vhbuildertools.flags.FragmentUtils;
import com.raltevo.android.vhbuildertools.hilt.Casts;
import com.raltevo.android.vhbuildertools.hilt.GeneratedComponentHolder;
import com.raltevo.android.vhbuildertools.hilt.Preconditions;
import com.raltevo.android.vhbuildertools.managers.ComponentManager;
import com.raltevo.android.vhbuildertools.promotion2.LibraryFragment;
import com.raltevo.android.vhbuildertools.viewmodel.ViewModelFactories;

public abstract class InjectableLegacyFragment extends LibraryFragment implements GeneratedComponentHolder {
    /**
     * Built on the first ensureContextWrapper call and reused afterwards; getContext returns it
     * instead of the base context.
     */
    private ContextWrapper componentContext;
    /**
     * Captured when the wrapper is built; when true, getContext keeps returning the wrapper even
     * though the base context is null.
     */
    private boolean getContextDisabled;
    /**
     * volatile so the double-checked lock in getComponentManager hands other threads a fully
     * constructed manager.
     */
    private volatile ComponentManager componentManager;
    private final Object lock = new Object();
    /**
     * Limits inject to one run even if both onAttach overloads are called for one attach.
     */
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // With a wrapper already present, its Activity must equal the new one; reattaching to a
        // different Activity throws instead of keeping the stale wrapper.
        Preconditions.checkStateFormatted(
                contextWrapper == null || ComponentManager.getActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    private void ensureContextWrapper() {
        if (this.componentContext == null) {
            // Reads super.getContext because this class's getContext calls ensureContextWrapper
            // and would loop.
            this.componentContext = ComponentManager.createContextWrapper(super.getContext(), this);
            this.getContextDisabled = FragmentUtils.isContextDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !this.getContextDisabled) {
            // Answers null while detached unless context access was flagged as disabled, otherwise
            // ensures the wrapper and returns it.
            return null;
        }
        ensureContextWrapper();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is wrapped so ViewModels for this fragment are created through
        // ViewModelFactories.
        return ViewModelFactories.provideViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Double-checked locking: the unsynchronised read skips the lock once set, and the second
     * check stops two threads from each creating a manager.
     */
    public final ComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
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

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Casts the component to FragmentComponentInjector and this fragment to FragmentComponent, so
     * a subclass that is not a FragmentComponent throws a ClassCastException.
     */
    protected void inject() {
        if (!this.injected) {
            // Set before the inject call, so any later or nested call returns without injecting
            // again.
            this.injected = true;
            ((FragmentComponentInjector) generatedComponent()).inject((FragmentComponent) Casts.identity(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Returns a clone of the base inflater bound to a context built from it and this fragment,
        // so inflated views see the component.
        return layoutInflater.cloneInContext(ComponentManager.createLayoutInflaterContext(layoutInflater, this));
    }
}
