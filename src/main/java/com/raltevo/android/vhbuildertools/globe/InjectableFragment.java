/*
 * Base fragment that connects a GlobeFragment to a generated dependency component. On attach it
 * wraps the host Context once, then injects at most once through the component that a lazily built
 * ComponentManager supplies. getContext and onGetLayoutInflater hand out that wrapper, so lookups
 * and inflated views see the component, and the default ViewModel factory is routed through
 * ViewModelFactories.
 */
package com.raltevo.android.vhbuildertools.globe;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.raltevo.android.vhbuildertools.flags.FragmentUtils;
import com.raltevo.android.vhbuildertools.fragments2.BaseFragment2;
import com.raltevo.android.vhbuildertools.hilt.Casts;
import com.raltevo.android.vhbuildertools.hilt.GeneratedComponentHolder;
import com.raltevo.android.vhbuildertools.hilt.Preconditions;
import com.raltevo.android.vhbuildertools.managers.ComponentManager;
import com.raltevo.android.vhbuildertools.viewmodel.ViewModelFactories;

public abstract class InjectableFragment extends BaseFragment2 implements GeneratedComponentHolder {
    /**
     * Set by the first ensureContextWrapper call and kept afterwards; getContext returns it in
     * place of the base context.
     */
    private ContextWrapper componentContext;
    /**
     * Captured together with componentContext; when true, getContext returns the wrapper even
     * after the base context has become null.
     */
    private boolean getContextDisabled;
    /**
     * volatile so the double-checked lock in getComponentManager publishes a fully built manager
     * to other threads.
     */
    private volatile ComponentManager componentManager;
    private final Object lock = new Object();
    /**
     * Keeps inject to one run even when both onAttach overloads fire for the same attach.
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
        // Once a wrapper exists, its Activity must be this one; a fragment reattached to a
        // different Activity fails here instead of reusing the old host's wrapper.
        Preconditions.checkStateFormatted(
                contextWrapper == null || ComponentManager.getActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    private void ensureContextWrapper() {
        if (this.componentContext == null) {
            // Uses super.getContext because the overridden getContext calls back into this method
            // and would recurse.
            this.componentContext = ComponentManager.createContextWrapper(super.getContext(), this);
            this.getContextDisabled = FragmentUtils.isContextDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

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

    /**
     * Casts the component to FragmentInjector and this fragment to GlobeFragment, so a subclass
     * that is not a GlobeFragment throws a ClassCastException here.
     */
    protected void inject() {
        if (!this.injected) {
            // The flag is set before injecting, so a repeated call during or after injection does
            // nothing.
            this.injected = true;
            ((FragmentInjector) generatedComponent()).inject((GlobeFragment) Casts.identity(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null while detached unless context access was flagged as disabled; in every
        // other case it ensures the wrapper exists and returns it.
        if (super.getContext() == null && !this.getContextDisabled) {
            return null;
        }
        ensureContextWrapper();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so ViewModels created for this fragment go through
        // ViewModelFactories.
        return ViewModelFactories.provideViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the base inflater onto a context derived from it and this fragment, so views
        // inflated here resolve through the component.
        return layoutInflater.cloneInContext(ComponentManager.createLayoutInflaterContext(layoutInflater, this));
    }
}
