/*
 * Base class whose instances must be DiscoverOffersFragment, since inject casts this to that type.
 * Each onAttach overload first wraps the host context once, then injects once through the
 * generated component cast to DialogInjector. The component manager is built lazily under a lock,
 * and the wrapped context also backs getContext and cloned layout inflaters.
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

public abstract class InjectingDialogFragment extends com.raltevo.android.vhbuildertools.fragments2.BaseFragment2 implements GeneratedComponentHolder {
    private final Object componentLock = new Object();
    /**
     * When set, getContext() keeps returning the wrapper even after the host context is gone.
     */
    private boolean contextRetained;
    /**
     * volatile so the lock-free first check in getComponentManager sees a manager fully published
     * by another thread.
     */
    private volatile ComponentManager componentManager;
    private ContextWrapper contextWrapper;

    /**
     * Flipped before the component injects, so later onAttach calls skip injection even if the
     * first attempt threw.
     */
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
        // Once a wrapper exists it is kept for good, so a second attach must come from the same
        // activity or this check fails.
        Preconditions.checkStateFormatted(
                wrapper == null || ComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        ensureContext();
        inject();
    }

    private void ensureContext() {
        if (contextWrapper == null) {
            contextWrapper = ComponentManager.wrapContext(super.getContext(), this);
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
                    // Rechecked inside the lock so two threads racing past the outer check build
                    // only one manager.
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ComponentManager createComponentManager() {
        return new ComponentManager(/* fragment= */ this);
    }

    // Injects this fragment only once.
    protected void inject() {
        if (!injected) {
            injected = true;
            ((DialogInjector) generatedComponent()).inject((DiscoverOffersFragment) Casts.identity(this));
        }
    }

    @Override
    public Context getContext() {
        // Once the host context is gone super returns null, and the kept wrapper is returned only
        // if contextRetained was set at first wrap.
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
        // cloneInContext leaves the inherited inflater unchanged and returns a copy bound to the
        // context ComponentManager builds.
        return result.cloneInContext(ComponentManager.wrapInflaterContext(result, this));
    }

}
