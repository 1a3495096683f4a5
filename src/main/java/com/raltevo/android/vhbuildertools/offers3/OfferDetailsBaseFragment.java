/*
 * Attaches dependency injection to the OfferDetailsFragment subclass. Each attach builds a wrapped
 * context once, then runs inject, which casts the lazily created component to
 * OfferDetailsFragmentInjector and fills the fields a single time. getContext returns the wrapper,
 * onGetLayoutInflater clones the inflater into a ComponentManager context, and the default view
 * model factory goes through ViewModelFactories.createViewModelFactory.
 */
package com.raltevo.android.vhbuildertools.offers3;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.raltevo.android.vhbuildertools.fragments2.BaseFragment2;
import com.raltevo.android.vhbuildertools.managers.ComponentManager;
import com.raltevo.android.vhbuildertools.flags.FragmentUtils;
import com.raltevo.android.vhbuildertools.hilt.Casts;
import com.raltevo.android.vhbuildertools.hilt.GeneratedComponentHolder;
import com.raltevo.android.vhbuildertools.hilt.Preconditions;
import com.raltevo.android.vhbuildertools.viewmodel.ViewModelFactories;

public abstract class OfferDetailsBaseFragment
    extends BaseFragment2
    implements GeneratedComponentHolder {

    /**
     * volatile lets the double-checked lazy initialization in componentManager publish the
     * finished manager safely across threads.
     */
    private volatile ComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Stays true after the first inject, so later attaches do not inject the fields again.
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
            || ComponentManager.getActivity(contextWrapper) == activity;
        // The check passes when no wrapper exists yet or when ComponentManager.getActivity
        // resolves the wrapper to this same activity; otherwise it fails with the message.
        Preconditions.checkStateFormatted(
            state,
            "onAttach called multiple times with different Context! Hilt Fragments should not be"
                + " retained."
        );
        initContext();
        inject();
    }

    private void initContext() {
        // Only the first call builds the wrapper and reads the FragmentUtils.isHiltContext flag,
        // and later calls keep both values.
        if (contextWrapper == null) {
            contextWrapper = ComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentUtils.isHiltContext(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ComponentManager componentManager() {
        // The first null check avoids locking on the common path, and the second check under
        // componentLock makes exactly one thread call createComponentManager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }

        return componentManager;
    }

    protected ComponentManager createComponentManager() {
        return new ComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            // The component must implement OfferDetailsFragmentInjector, otherwise this cast
            // throws ClassCastException.
            OfferDetailsFragmentInjector injector = (OfferDetailsFragmentInjector) generatedComponent();
            injector.injectFragment(Casts.identity(this));
        }
    }

    @Override
    public Context getContext() {
        // When detached and the flag is false, this returns null; when the flag is true, it
        // continues and returns the stored or newly built wrapper.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }

        initContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.createViewModelFactory(this,
            super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning into the created inflater context gives inflated views the wrapped context
        // rather than the raw host.
        return inflater.cloneInContext(ComponentManager.createInflaterContext(inflater, this));
    }
}
