/*
 * Gives a fragment its dependencies from a generated component and injects its fields once, on the
 * first onAttach call. A ComponentManager is created lazily under a lock and supplies that
 * component. Both onAttach overloads build a ContextWrapper before injecting. After that,
 * getContext, the view-model factory and the layout inflater hand out objects derived from this
 * fragment rather than the bare base context.
 */
package com.raltevo.android.vhbuildertools.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.raltevo.android.vhbuildertools.base3.BaseFragment;
import com.raltevo.android.vhbuildertools.hilt.Casts;
import com.raltevo.android.vhbuildertools.hilt.GeneratedComponentHolder;
import com.raltevo.android.vhbuildertools.hilt.Preconditions;
import com.raltevo.android.vhbuildertools.managers.ComponentManager;
import com.raltevo.android.vhbuildertools.viewmodel.ViewModelFactories;

import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * Abstract fragment base that runs field injection once per instance, on first attach. Only a
 * VelocityFragment passes the cast in injectIfNeeded.
 */
public abstract class HiltSceneFragment extends BaseFragment
        implements GeneratedComponentHolder {
    /**
     * Built once from the base context on first attach and never cleared in this class, so a later
     * attach reuses it.
     */
    private ContextWrapper contextWrapper;
    /**
     * True when the get-context fix is disabled; getContext then keeps returning the wrapper even
     * after super.getContext() has turned null.
     */
    private boolean contextInitialized;
    /**
     * Volatile so the unlocked null check in getComponentManager sees a fully built manager
     * published by another thread.
     */
    private volatile ComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Raised before inject runs, so a second onAttach, or an inject call that throws, never leads
     * to a second injection.
     */
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A retained fragment must not be attached to a different activity
        Preconditions.checkStateFormatted(
                contextWrapper == null
                        || ComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt "
                        + "Fragments should not be retained.");
        initializeContext();
        injectIfNeeded();
    }

    private void initializeContext() {
        if (contextWrapper == null) {
            contextWrapper = ComponentManager.createContextWrapper(super.getContext(), this);
            contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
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
     * Called at most once per instance, while componentLock is held; a subclass may override it to
     * supply a different manager.
     */
    protected ComponentManager createComponentManager() {
        return new ComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    protected void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((ScreenInjector) generatedComponent()).inject((VelocityFragment) Casts.identity(this));
        }
    }

    @Override
    public Context getContext() {
        // Example: before any attach, super.getContext() is null and the flag is false, so null
        // comes back; once attached, callers get the wrapper instead of the base context.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        initializeContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands this fragment and the superclass's default factory to ViewModelFactories, which
        // decides the factory actually returned.
        return ViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the clone see a wrapper built around the inflater for this
        // fragment, not the inflater's own context.
        return inflater.cloneInContext(ComponentManager.createContextWrapper(inflater, this));
    }
}
