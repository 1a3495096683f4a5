/*
 * Connects ManualOriginSelectionFragment to Hilt. On attach it wraps the host context in a
 * component-aware ContextWrapper, builds one ComponentManager on demand, and injects the fragment
 * once per instance through ManualOriginSelectionFragment_GeneratedInjector. getContext and
 * onGetLayoutInflater hand out the wrapped context, so lookups and inflated views see the
 * fragment's component. View models get a factory from ViewModelFactories layered over the default
 * one. An onAttach must come first, because getContext and inject rely on the wrapper it creates.
 */
package com.mivazo.frequentflyer.scenes.manualoriginselection;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.raltevo.android.vhbuildertools.base.BaseViewBinding;
import com.raltevo.android.vhbuildertools.hilt.Casts;
import com.raltevo.android.vhbuildertools.hilt.GeneratedComponentHolder;
import com.raltevo.android.vhbuildertools.hilt.Preconditions;
import com.raltevo.android.vhbuildertools.flags.FragmentUtils;
import com.raltevo.android.vhbuildertools.managers.ComponentManager;
import com.raltevo.android.vhbuildertools.viewmodel.ViewModelFactories;

/**
 * Hilt's base for ManualOriginSelectionFragment, in the style of the generated fragment bases: it
 * builds its component, wraps its context, injects once and hands its view models Hilt's factory.
 */
public abstract class Hilt_ManualOriginSelectionFragment extends BaseViewBinding implements GeneratedComponentHolder {
    private ContextWrapper componentContext;
    private boolean disableGetContext;
    private volatile ComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * The wrapper is built only on the first call, and later calls reuse it. That reuse is why
     * onAttach(Activity) checks that the activity hasn't changed. disableGetContext is read at the
     * same moment from the unwrapped context.
     */
    private void initializeContext() {
        if (this.componentContext == null) {
            this.componentContext = ComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContext = FragmentUtils.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Double-checked locking on a volatile field means concurrent first callers still build only
     * one manager.
     */
    public final ComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    /**
     * The flag is set before injecting, so the second onAttach that arrives on some paths doesn't
     * inject again.
     */
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((ManualOriginSelectionFragment_GeneratedInjector) generatedComponent())
                    .injectManualOriginSelectionFragment((ManualOriginSelectionFragment) Casts.identity(this));
        }
    }

    @Override
    public Context getContext() {
        // While detached, super.getContext() is null and this returns null. If disableGetContext
        // is set, it returns the wrapper anyway.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        initializeContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is passed in as the fallback for view models that Hilt doesn't
        // create.
        return ViewModelFactories.createFragmentFactory(this, super.getDefaultViewModelProviderFactory());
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
        // Fails if the fragment is attached to a different activity than the one its saved wrapper
        // belongs to.
        Preconditions.checkStateFormatted(contextWrapper == null || ComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a wrapped context, so views inflated for this fragment
        // resolve against its component.
        return inflater.cloneInContext(ComponentManager.wrapInflaterContext(inflater, this));
    }
}
