/*
 * Base fragment that wires a fragment into Hilt injection. On attach, it wraps the host context
 * once and then injects the fragment once through the generated component. That component comes
 * from a ComponentManager that is created lazily, at most once, under double-checked locking.
 * getContext returns the wrapper. The layout inflater is passed through ComponentManager and the
 * default ViewModel factory through ViewModelFactories.
 */
package com.raltevo.android.vhbuildertools.branddetail;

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
import com.mivazo.frequentflyer.scenes.offers.branddetail.BrandDetailFragment;

public abstract class BaseHiltFragment extends BaseFragment2 implements GeneratedComponentHolder {

    /**
     * Built from the first attach's context and kept for the fragment's life; no shown code resets
     * it.
     */
    private ContextWrapper contextWrapper;
    /**
     * Lets injectOnce inject on the first attach only, even when both onAttach overloads run.
     */
    private boolean injected = false;
    /**
     * Holds FragmentUtils.needsContextFix for the first attach's context. When true, getContext
     * still returns the wrapper after the host context is gone.
     */
    private boolean contextWrapperReady;

    /**
     * Volatile so the unlocked read in componentManager() sees a fully built instance.
     */
    private volatile ComponentManager componentManager;
    private final Object componentManagerLock = new Object();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        initContextWrapper();
        injectOnce();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Passes on the first attach, or when the existing wrapper belongs to this same activity.
        // Any other activity means the fragment was retained, and the check throws
        // IllegalStateException.
        boolean contextWrapOk = contextWrapper == null ||
                ComponentManager.getActivity(contextWrapper) == activity;

        Preconditions.checkStateFormatted(contextWrapOk,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        initContextWrapper();
        injectOnce();
    }

    private void initContextWrapper(){
        if(contextWrapper == null) {
            contextWrapper = ComponentManager.createContextWrapper(super.getContext(), this);
            contextWrapperReady = FragmentUtils.needsContextFix(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ComponentManager componentManager() {
        // The outer check skips locking once the manager is set. The inner check, under the lock,
        // stops two racing threads from both creating one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Called at most once per fragment, under componentManagerLock; subclasses override it to
     * supply another manager.
     */
    protected ComponentManager createComponentManager() {
        return new ComponentManager( this);
    }

    // Injects this fragment through the generated component on the first attach only
    protected void injectOnce() {
        if (!injected) {
            injected = true;
            ((BrandDetailFragmentInjector) generatedComponent()).injectBrandDetailFragment(Casts.<BrandDetailFragment>identity(this));
        }
    }

    @Override
    public Context getContext() {
        // Detached and no context fix is needed, so it reports null like a plain fragment.
        if (super.getContext() == null && !contextWrapperReady) {
            return null;
        }

        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.createFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater so views inflated here get the ComponentManager-built context
        // instead of the raw host context.
        return layoutInflater.cloneInContext(ComponentManager.createLayoutInflater(layoutInflater,this));
    }
}
