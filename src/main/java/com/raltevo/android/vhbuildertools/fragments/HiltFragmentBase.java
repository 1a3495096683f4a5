/*
 * Gives OffersFragment its dependencies from a per-fragment component as soon as it is attached.
 * Either onAttach overload first builds a wrapped context once and then injects once. The
 * component comes from a ComponentManager that is created lazily behind double-checked locking.
 * getContext and onGetLayoutInflater return the wrapped context so lookups and inflated views see
 * it. The default view-model factory is routed through ViewModelFactories.getFragmentFactory.
 */
package com.raltevo.android.vhbuildertools.fragments;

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
import com.raltevo.android.vhbuildertools.viewmodel.ViewModelFactories;
import com.raltevo.android.vhbuildertools.managers.ComponentManager;

public abstract class HiltFragmentBase extends BaseFragment2 implements GeneratedComponentHolder {

    /**
     * Created lazily by getComponentManager, and volatile so a thread that sees it non-null also
     * sees it fully built.
     */
    private volatile ComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private ContextWrapper contextWrapper;

    /**
     * Guards injectFragment so injection happens at most once per instance, whichever onAttach
     * overload runs.
     */
    private boolean injected = false;

    /**
     * Taken from the host context when the wrapper is first built, then read by getContext.
     */
    private boolean disableGetContextFix;

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        injectFragment();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails with this message if a wrapper already exists for a different activity, so a
        // fragment reattached elsewhere is rejected instead of keeping a stale wrapper.
        Preconditions.checkStateFormatted(contextWrapper == null || ComponentManager.getActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        injectFragment();
    }

    private void initializeComponentContext() {
        if (this.contextWrapper == null) {
            // Built only while the field is null, so every later attach or getContext call reuses
            // this first wrapper.
            this.contextWrapper = ComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentUtils.shouldDisableGetContextFix(super.getContext());
        }
    }

    @Override  // com.raltevo.android.vhbuildertools.hilt.GeneratedComponentHolder
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ComponentManager getComponentManager() {
        if (this.componentManager == null) {
            // The repeated null check inside the lock stops two threads that both saw null from
            // creating two managers.
            synchronized (this.componentManagerLock) {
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
        if (!this.injected) {
            // Set before injecting so later calls skip it, and the component must implement
            // FragmentInjector or the cast throws ClassCastException.
            this.injected = true;
            ((FragmentInjector) generatedComponent()).inject((OffersFragment) Casts.identity(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Without a host context the fragment reports none, unless the fix is disabled
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        // An existing wrapper is returned unchanged; if none exists yet it is built here from the
        // current host context.
        initializeComponentContext();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands this fragment and the default factory to ViewModelFactories.getFragmentFactory and
        // returns its result.
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater defaultInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the default inflater into the context from ComponentManager.createLayoutInflater,
        // so inflated views receive that context.
        return defaultInflater.cloneInContext(ComponentManager.createLayoutInflater(defaultInflater, this));
    }
}
