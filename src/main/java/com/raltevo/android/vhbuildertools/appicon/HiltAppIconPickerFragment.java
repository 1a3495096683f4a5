/*
 * Abstract base fragment that gives an AppIconFragment a wrapped context and runs its member
 * injection. Either onAttach overload builds the context wrapper once and then injects once, by
 * casting the component from the lazily created ComponentManager to AppIconPickerFragmentInjector.
 * After attach, getContext, the layout inflater and the default ViewModel factory all go through
 * that wrapper or manager instead of the plain host values. Injection only happens from attach,
 * since nothing else here calls inject.
 */
package com.raltevo.android.vhbuildertools.appicon;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.raltevo.android.vhbuildertools.fragments2.BaseFragment2;
import com.raltevo.android.vhbuildertools.hilt.Casts;
import com.raltevo.android.vhbuildertools.hilt.GeneratedComponentHolder;
import com.raltevo.android.vhbuildertools.hilt.Preconditions;
import com.raltevo.android.vhbuildertools.flags.FragmentUtils;
import com.raltevo.android.vhbuildertools.managers.ComponentManager;
import com.raltevo.android.vhbuildertools.viewmodel.ViewModelFactories;

public abstract class HiltAppIconPickerFragment extends BaseFragment2 implements GeneratedComponentHolder {
    private ContextWrapper componentContext;
    /**
     * Only set inside initializeContext, so it reads false until the first attach and is never
     * re-read after that.
     */
    private boolean disableGetContext;
    /**
     * Volatile so that the unlocked read in getComponentManager sees a fully built manager
     * published by another thread.
     */
    private volatile ComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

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
     * Double-checked locking: the outer null test skips the lock once the manager exists, and the
     * inner retest stops two racing threads from both calling createComponentManager.
     */
    public final ComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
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

    // Runs the generated component's injection once per fragment instance.
    protected void inject() {
        // The flag is set before the injector call, so when both onAttach overloads run, only the
        // first of them injects.
        if (!this.injected) {
            this.injected = true;
            ((AppIconPickerFragmentInjector) generatedComponent()).inject((AppIconFragment) Casts.identity(this));
        }
    }

    // Returns null while detached unless the get-context fix is disabled.
    @Override
    public Context getContext() {
        // Example: if the fix was disabled at attach, disableGetContext is true, so after detach
        // this still returns the wrapper built at attach instead of null.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        initializeContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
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
        // On the first attach the wrapper is still null, so the check passes; a later attach to an
        // activity other than the one the wrapper resolves to fails it.
        Preconditions.checkStateFormatted(contextWrapper == null || ComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned so that views inflated by this fragment get the context from
        // wrapInflaterContext, not the host inflater's own context.
        return onGetLayoutInflater.cloneInContext(ComponentManager.wrapInflaterContext(onGetLayoutInflater, this));
    }
}
