/*
 * Base fragment that wraps its context and fills EditAccountFragment's dependencies once, on
 * attach. Either onAttach overload wraps the host context in a component-aware ContextWrapper and
 * then calls injectFragment. injectFragment casts the component from the lazily created
 * ComponentManager to PinInjector. The manager is built on first request with double-checked
 * locking. getContext and onGetLayoutInflater hand out the wrapped context, and the default
 * ViewModel factory is routed through ViewModelFactories.
 */
package com.raltevo.android.vhbuildertools.address;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.raltevo.android.vhbuildertools.fragments2.BaseFragment2;
import com.raltevo.android.vhbuildertools.flags.FragmentUtils;
import com.raltevo.android.vhbuildertools.hilt.Casts;
import com.raltevo.android.vhbuildertools.hilt.GeneratedComponentHolder;
import com.raltevo.android.vhbuildertools.hilt.Preconditions;
import com.raltevo.android.vhbuildertools.viewmodel.ViewModelFactories;
import com.raltevo.android.vhbuildertools.managers.ComponentManager;

public abstract class Hilt_EditAccountFragment extends BaseFragment2 implements GeneratedComponentHolder {
    private ContextWrapper componentContext;

    /**
     * Read once from the base context. When true, getContext returns the wrapper even after the
     * fragment's own context has become null.
     */
    private boolean disableGetContextFix;

    private volatile ComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Guards injectFragment so that a second onAttach call does not inject the fields again.
     */
    private boolean isInjected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        injectFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // Re-attaching is allowed only to the same activity the existing wrapper was built for. A
        // different activity fails the state check.
        Preconditions.checkStateFormatted(contextWrapper == null || ComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        injectFragment();
    }

    private void initializeComponentContext() {
        // Wrapping happens only on the first call, so repeated onAttach or getContext calls keep
        // the same wrapper instance.
        if (componentContext == null) {
            componentContext = ComponentManager.wrapContext(super.getContext(), this);
            disableGetContextFix = FragmentUtils.shouldDisableGetContextFix(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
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

    protected void injectFragment() {
        if (!isInjected) {
            isInjected = true;
            ((PinInjector) generatedComponent()).inject((EditAccountFragment) Casts.identity(this));
        }
    }

    @Override
    public Context getContext() {
        // After the fragment detaches, super.getContext is null and null is returned, unless the
        // fix is disabled; in that case the cached wrapper is handed out.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned onto the context from ComponentManager.wrapInflater, so views
        // inflated by this fragment get that context rather than the plain host one.
        return onGetLayoutInflater.cloneInContext(ComponentManager.wrapInflater(onGetLayoutInflater, this));
    }
}
