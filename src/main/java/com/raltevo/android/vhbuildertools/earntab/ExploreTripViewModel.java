/*
 * Supplies EarnTabFragment with its component, a wrapped context, a view model factory and a
 * wrapped layout inflater. onAttach wraps the host context once and records whether
 * FragmentUtils.shouldDisableGetContextFix holds for it. getContext and onGetLayoutInflater then
 * hand out the wrapped forms. generatedComponent builds its ComponentManager on first call and
 * reuses it after that.
 */
package com.raltevo.android.vhbuildertools.earntab;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.raltevo.android.vhbuildertools.flags.FragmentUtils;
import com.raltevo.android.vhbuildertools.fragments2.BaseFragment2;
import com.raltevo.android.vhbuildertools.hilt.GeneratedComponentHolder;
import com.raltevo.android.vhbuildertools.managers.ComponentManager;
import com.raltevo.android.vhbuildertools.viewmodel.ViewModelFactories;

/**
 * The Hilt base that EarnTabFragment names: it gives the fragment its component's context and view
 * model factory, like the other tab fragments' bases. EarnTabFragment injects no fields, so there is
 * nothing to inject.
 */
public abstract class ExploreTripViewModel extends BaseFragment2 implements GeneratedComponentHolder {

    /**
     * Created lazily under a lock on the fragment itself, so any other code locking this fragment
     * shares that lock; volatile so the unlocked null check sees a fully built manager.
     */
    private volatile ComponentManager componentManager;

    private ContextWrapper contextWrapper;

    /**
     * When true, getContext returns the wrapper even after the host context becomes null.
     */
    private boolean disableGetContextFix;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // super.onAttach runs first so that super.getContext() is the host's context when the
        // wrapper is built.
        initializeComponentContext();
    }

    private void initializeComponentContext() {
        // Wraps only once; a repeat attach keeps the first wrapper and flag.
        if (this.contextWrapper == null) {
            this.contextWrapper = ComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentUtils.shouldDisableGetContextFix(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // When the fragment is detached and the flag is false, callers get null, as the
        // framework's own getContext would give.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater defaultInflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone keeps the default inflater's settings but creates views in the context that
        // ComponentManager.createLayoutInflater returns.
        return defaultInflater.cloneInContext(ComponentManager.createLayoutInflater(defaultInflater, this));
    }
}
