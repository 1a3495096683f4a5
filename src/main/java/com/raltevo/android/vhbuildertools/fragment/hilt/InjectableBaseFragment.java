/*
 * Lazily builds one ComponentManager per fragment and takes the generated component from it. That
 * component is cast to FragmentInjector to fill the fragment's fields. Both onAttach overloads
 * build the context wrapper first and then inject. onGetLayoutInflater clones the inflater onto a
 * new wrapper. Subclasses can override createComponentManager or injectIfNeeded to change how the
 * component is made or used.
 */
package com.raltevo.android.vhbuildertools.fragment.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.raltevo.android.vhbuildertools.flags.FragmentUtils;
import com.raltevo.android.vhbuildertools.fragments2.BaseFragment2;
import com.raltevo.android.vhbuildertools.managers.ComponentManager;
import com.raltevo.android.vhbuildertools.hilt.Casts;
import com.raltevo.android.vhbuildertools.hilt.GeneratedComponentHolder;
import com.raltevo.android.vhbuildertools.hilt.Preconditions;
import com.raltevo.android.vhbuildertools.viewmodel.ViewModelFactories;

/**
 * Injects a SettingsFragment once per instance on first attach and hands callers the component
 * context wrapper as their context.
 */
public abstract class InjectableBaseFragment extends BaseFragment2 implements GeneratedComponentHolder {
    private final Object componentLock = new Object();
    /**
     * Made at most once under componentLock; it is volatile so that the unlocked null check in
     * getComponentManager sees a fully built manager.
     */
    private volatile ComponentManager componentManager;
    private ContextWrapper contextWrapper;
    /**
     * Taken from FragmentUtils.shouldDisableGetContextFix when the wrapper is built. When it is
     * true, getContext keeps returning the wrapper after the host context is gone.
     */
    private boolean hasContext;
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper attachedWrapper = this.contextWrapper;
        // On a repeat attach, the activity of the existing wrapper must match the new activity; on
        // the first attach no wrapper exists yet, so the condition holds.
        Preconditions.checkStateFormatted(attachedWrapper == null || ComponentManager.getActivity(attachedWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectIfNeeded();
    }

    private void ensureContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = ComponentManager.createContextWrapper(super.getContext(), this);
            this.hasContext = FragmentUtils.shouldDisableGetContextFix(super.getContext());
        }
    }

    @Override // com.raltevo.android.vhbuildertools.hilt.GeneratedComponentHolder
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

    protected ComponentManager createComponentManager() {
        return new ComponentManager(this);
    }

    protected void injectIfNeeded() {
        if (!this.injected) {
            // Set before injecting, so a repeat attach, including one after injectFragment throws,
            // never injects again.
            this.injected = true;
            ((FragmentInjector) generatedComponent()).injectFragment((SettingsFragment) Casts.identity(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Null only when the host context is absent and the flag is false; otherwise it returns
        // the wrapper, built here if it is still missing.
        if (super.getContext() == null && !this.hasContext) {
            return null;
        }
        ensureContext();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.createFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        return result.cloneInContext(ComponentManager.createContextWrapper(result, this));
    }
}
