/*
 * Injection base whose instances must be DiscoverFragment, since inject casts this to that type
 * before passing it to the generated component as an Injector. Attaching by either overload
 * ensures one context wrapper and a single injection. getComponentManager creates its manager
 * lazily with double-checked locking, and getContext, the view model factory and the layout
 * inflater all go through the wrapper or ComponentManager helpers.
 */
package com.raltevo.android.vhbuildertools.discover;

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
import com.raltevo.android.vhbuildertools.viewmodel.ViewModelFactories;

public abstract class InjectingFragment extends com.raltevo.android.vhbuildertools.fragments2.BaseFragment2
        implements GeneratedComponentHolder {
    private final Object componentLock = new Object();
    // When set, getContext() keeps returning the wrapper even after the host context is gone.
    private boolean contextRetained;

    private volatile ComponentManager componentManager;
    /**
     * Assigned only by ensureContext, and only while null, so the first attach fixes which context
     * every later getContext returns.
     */
    private ContextWrapper contextWrapper;

    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Since contextWrapper is never cleared, a re-attach is allowed only when the wrapper's
        // activity is the very one now attaching.
        Preconditions.checkStateFormatted(
                wrapper == null || ComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    private void ensureContext() {
        if (contextWrapper == null) {
            contextWrapper = ComponentManager.wrapContext(super.getContext(), this);
            // Taken from the same context as the wrapper, and only on first wrap; later attaches
            // never re-evaluate it.
            contextRetained = FragmentUtils.isContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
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

    /**
     * Override point for the manager type; getComponentManager calls it at most once per instance.
     */
    protected ComponentManager createComponentManager() {
        return new ComponentManager(/* fragment= */ this);
    }

    // Injects this fragment only once.
    protected void inject() {
        if (!injected) {
            // Marked done before calling the component, so a failing inject is not retried on the
            // next attach.
            injected =
                    true;
            ((Injector) generatedComponent()).inject((DiscoverFragment) Casts.identity(this));
        }
    }

    @Override
    public Context getContext() {
        // With no host context and contextRetained false, returns null like a detached fragment;
        // otherwise re-ensures and returns the wrapper.
        if (super.getContext() == null && !contextRetained) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        return result.cloneInContext(ComponentManager.wrapInflaterContext(result, this));
    }
}
