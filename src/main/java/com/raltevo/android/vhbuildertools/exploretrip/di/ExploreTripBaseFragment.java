/*
 * Attaches dependency injection to the ExploreTripFragment subclass. On attach it first wraps the
 * host context and then injects the fields once, through ExploreTripFragmentInjector, from the
 * component of a lazily created ComponentManager. Both onAttach overloads call initContext before
 * inject, so the wrapper exists before injection runs. getContext and onGetLayoutInflater hand out
 * the wrapped context instead of the raw one, and the default view model factory is routed through
 * ViewModelFactories.
 */
package com.raltevo.android.vhbuildertools.exploretrip.di;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.raltevo.android.vhbuildertools.fragments2.BaseFragment2;
import com.raltevo.android.vhbuildertools.managers.ComponentManager;
import com.raltevo.android.vhbuildertools.hilt.Casts;
import com.raltevo.android.vhbuildertools.hilt.GeneratedComponentHolder;
import com.raltevo.android.vhbuildertools.hilt.Preconditions;
import com.raltevo.android.vhbuildertools.flags.FragmentUtils;
import com.raltevo.android.vhbuildertools.viewmodel.ViewModelFactories;

public abstract class ExploreTripBaseFragment
    extends BaseFragment2
    implements GeneratedComponentHolder {

    /**
     * Marked volatile so that the double-checked initialization in componentManager publishes a
     * fully built manager to other threads.
     */
    private volatile ComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * This guard makes inject set the fields only on the first call, even when both onAttach
     * overloads run for one attach.
     */
    private boolean injected = false;
    private ContextWrapper contextWrapper;
    private boolean disableGetContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A fragment must not be attached again to a different activity.
        boolean state = contextWrapper == null
            || ComponentManager.findActivity(contextWrapper) == activity;
        // The check passes on the first attach, when no wrapper exists yet, or when the wrapper
        // resolves to this same activity; in any other case checkStateFormatted fails with the
        // message.
        Preconditions.checkStateFormatted(
            state,
            "onAttach called multiple times with different Context! Hilt Fragments should not be"
                + " retained."
        );
        initContext();
        inject();
    }

    private void initContext() {
        // The wrapper is built once and reused on later attaches, which is why onAttach(Activity)
        // compares activities.
        if (this.contextWrapper == null) {
            this.contextWrapper = ComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContext = FragmentUtils.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ComponentManager componentManager() {
        // The unlocked read skips the lock once the manager is set, and the second check inside
        // the lock stops two threads from each creating a manager.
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

    protected void inject() {
        if (!injected) {
            injected = true;
            // The cast throws ClassCastException if the component does not implement
            // ExploreTripFragmentInjector.
            ExploreTripFragmentInjector injector = (ExploreTripFragmentInjector) generatedComponent();
            injector.injectFragment(Casts.identity(this));
        }
    }

    @Override
    public Context getContext() {
        // When the fragment is detached this returns null, unless the FragmentUtils flag is set;
        // in that case it falls through to initContext and returns the wrapper.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }

        initContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getFragmentFactory(this,
            super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // The inflater is cloned into the wrapped context so that views inflated here see that
        // same context.
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(ComponentManager.wrapInflaterContext(inflater, this));
    }
}
