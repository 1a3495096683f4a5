/*
 * Keeps one ComponentManager per fragment and casts its generated component to
 * MerchantDetailsInjector. It then passes this object, cast to MerchantDetailsFragment, to
 * injectMerchantDetails; both casts fail at runtime if the types do not match. The context wrapper
 * is built once on attach before injecting. ViewModel factories come from
 * ViewModelFactories.getFragmentFactory, and inflaters are cloned onto a new wrapper built around
 * themselves.
 */
package com.raltevo.android.vhbuildertools.merchantdetails.hilt;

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
import com.raltevo.android.vhbuildertools.managers.ComponentManager;
import com.raltevo.android.vhbuildertools.viewmodel.ViewModelFactories;
import com.mivazo.frequentflyer.scenes.offers.estore.merchantdetails.MerchantDetailsFragment;

/**
 * Injects MerchantDetailsFragment fields once per instance on first attach, and getContext returns
 * the wrapper built by ComponentManager.createContextWrapper.
 */
public abstract class MerchantDetailsHiltFragment extends BaseFragment2 implements GeneratedComponentHolder {
    private final Object componentLock = new Object();
    /**
     * Built at most once under componentLock. Because it is volatile, a thread that sees it
     * non-null outside the lock also sees the finished manager.
     */
    private volatile ComponentManager componentManager;
    private ContextWrapper contextWrapper;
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
        // Dagger Hilt's checkState throws IllegalStateException on a false condition. It rejects
        // re-attaching to an activity other than the one findActivity gets from the wrapper, while
        // the first attach, with no wrapper yet, passes.
        dagger.hilt.internal.Preconditions.checkState(attachedWrapper == null || ComponentManager.findActivity(attachedWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectIfNeeded();
    }

    private void ensureContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = ComponentManager.createContextWrapper(super.getContext(), this);
            // Read from the context present when the wrapper is first made and never updated
            // afterwards.
            this.hasContext = FragmentUtils.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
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
            // The flag goes true before the call, so if injection throws it is not retried on a
            // later attach.
            this.injected = true;
            ((MerchantDetailsInjector) generatedComponent()).injectMerchantDetails((MerchantDetailsFragment) Casts.identity(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        if (super.getContext() == null && !this.hasContext) {
            return null;
        }
        ensureContext();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass default factory to ViewModelFactories.getFragmentFactory and
        // returns that result, which is used when a ViewModel is requested without an explicit
        // factory.
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // cloneInContext copies the inflater bound to a wrapper around the original, so views
        // inflated with the copy get that wrapper as their context.
        return result.cloneInContext(ComponentManager.createContextWrapper(result, this));
    }
}
