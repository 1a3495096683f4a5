/*
 * Gives the two offers fragments Hilt member injection and a wrapped context. Either onAttach
 * overload builds the context wrapper once and then calls inject. inject takes the generated
 * component from the lazily created ComponentManager and passes the fragment to the matching
 * inject overload. getContext, the default view model factory and the layout inflater all go
 * through that wrapper or manager.
 */
package com.raltevo.android.vhbuildertools.offers4;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.raltevo.android.vhbuildertools.managers.ComponentManager;
import com.raltevo.android.vhbuildertools.flags.FragmentUtils;
import com.raltevo.android.vhbuildertools.fragments2.BaseFragment2;
import com.raltevo.android.vhbuildertools.hilt.Casts;
import com.raltevo.android.vhbuildertools.hilt.GeneratedComponentHolder;
import com.raltevo.android.vhbuildertools.hilt.Preconditions;
import com.raltevo.android.vhbuildertools.viewmodel.ViewModelFactories;


/**
 * Hilt base of ActivatedOffersFragment and EarnTabActivatedOffersFragment, in the form of the other Hilt fragment bases, with its two hooks: collectFlows when the view model is observed, onSetupContent after it. It owns a wrapped context, a lazily built component and one-time
 * member injection.
 */
public abstract class BaseOffersFragment extends BaseFragment2 implements GeneratedComponentHolder {
    /**
     * Built on the first attach and kept after that; it is null before then, which both getContext
     * and the second-attach check test.
     */
    private ContextWrapper componentContext;
    /**
     * Records whether the context at first attach was already a Hilt context, so getContext can
     * still return the wrapper once super.getContext() is null.
     */
    private boolean contextInjected;
    /**
     * Volatile, so a thread that sees it non-null outside the lock also sees the finished manager.
     */
    private volatile ComponentManager componentManager;
    private final Object componentLock;
    /**
     * Both onAttach overloads call inject, so this flag limits member injection to one run.
     */
    private boolean injected;

    public BaseOffersFragment() {
        this.componentLock = new Object();
        this.injected = false;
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
        // On the first attach the wrapper is still null and the check passes; a later attach must
        // bring the same activity, because the wrapper stays bound to the first one.
        Preconditions.checkStateFormatted(contextWrapper == null || ComponentManager.getActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        inject();
    }

    private void initializeContext() {
        if (this.componentContext == null) {
            // Reads super.getContext() and not this.getContext(), because the override calls back
            // into this method and would recurse.
            this.componentContext = ComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentUtils.isHiltContext(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    // Lazily creates the component manager using double-checked locking.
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

    // Performs member injection only once per fragment instance.
    protected void inject() {
        if (this.injected) {
            return;
        }
        // Set before the component is used, so if the cast or the injection throws, it is not
        // retried on the next attach.
        this.injected = true;
        ActivatedOffersFragmentInjector injector = (ActivatedOffersFragmentInjector) generatedComponent();
        if (this instanceof ActivatedOffersFragment) {
            injector.inject((ActivatedOffersFragment) this);
        } else {
            // Every subclass other than ActivatedOffersFragment takes this branch, and the cast
            // here expects an EarnTabActivatedOffersFragment.
            injector.inject((EarnTabActivatedOffersFragment) Casts.identity(this));
        }
    }

    @Override
    public Context getContext() {
        // When detached and the first context was not a Hilt context, returns null like a plain
        // fragment; otherwise returns the wrapper, building it now if no attach has done so yet.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initializeContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.createViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(ComponentManager.createInflaterContext(onGetLayoutInflater, this));
    }

    protected abstract void collectFlows();

    protected abstract void onSetupContent();

    @Override
    protected void observeViewModel() {
        collectFlows();
    }

    @Override
    protected void handleDeepLinkPayload() {
        onSetupContent();
    }
}
