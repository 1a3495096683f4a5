/*
 * Fragment base that supplies a generated dependency component through a lazily created
 * ComponentManager and injects itself once when attached. Both onAttach overloads wrap the host
 * context via initializeContext and then call inject, so the wrapped context exists before
 * injection runs. getContext and onGetLayoutInflater hand out that wrapped context, and view
 * models come from the factory built by ViewModelFactories.
 */
package com.raltevo.android.vhbuildertools.hilt3;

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
import com.raltevo.android.vhbuildertools.managers.ComponentManager;
import com.raltevo.android.vhbuildertools.viewmodel.ViewModelFactories;

public abstract class BaseHiltFragment extends BaseFragment2 implements GeneratedComponentHolder {

    private ContextWrapper componentContext;
    private boolean hasCustomContext;
    /**
     * Volatile so the unlocked first read in componentManager sees a manager fully built and
     * published by another thread.
     */
    private volatile ComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A second attach must target the same activity the already wrapped context belongs to; a
        // different activity fails the check.
        Preconditions.checkStateFormatted(componentContext == null || ComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        inject();
    }

    private void initializeContext() {
        // The wrapper is made once and kept across attaches, which is why the activity check in
        // onAttach compares against it.
        if (componentContext == null) {
            componentContext = ComponentManager.wrapContext(super.getContext(), this);
            // Records the FragmentUtils result that getContext uses to keep returning the wrapper
            // after the fragment is detached.
            hasCustomContext = FragmentUtils.shouldDisableGetContextFix(super.getContext());
        }
    }

    /**
     * Returns the generated component for this fragment.
     */
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ComponentManager componentManager() {
        // Double-checked locking: only the first caller builds the manager, and later callers skip
        // the lock entirely.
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
     * Creates the component manager that will be used to create the component.
     */
    protected ComponentManager createComponentManager() {
        return new ComponentManager(this);
    }

    /**
     * Injects the Fragment.
     */
    protected void inject() {
        if (!injected) {
            // Set before injecting so repeated onAttach calls inject only once.
            injected = true;
            ((ComponentInjector) generatedComponent()).inject((SecuritySettingsFragment) Casts.identity(this));
        }
    }

    @Override
    public Context getContext() {
        // A detached fragment reports null unless hasCustomContext is set, in which case the
        // wrapper is still returned.
        if (super.getContext() == null && !hasCustomContext) {
            return null;
        }
        initializeContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone is bound to the context from ComponentManager.wrapInflater rather than the base inflater's own.
        return layoutInflater.cloneInContext(ComponentManager.wrapInflater(layoutInflater, this));
    }

}
