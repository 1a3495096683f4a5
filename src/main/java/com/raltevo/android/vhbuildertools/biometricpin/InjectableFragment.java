/*
 * Fragment base that builds a dependency component lazily and injects itself once it is attached.
 * Attaching wraps the host context through ComponentManager. injectOnce then casts the generated
 * component to FragmentInjector and injects this fragment as a BiometricPinFragment. The component
 * manager is created on first use under a lock. getContext, onGetLayoutInflater and the view model
 * factory hand out objects derived from ComponentManager or ViewModelFactories instead of the raw
 * host ones.
 */
package com.raltevo.android.vhbuildertools.biometricpin;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.raltevo.android.vhbuildertools.flags.FragmentUtils;
import com.raltevo.android.vhbuildertools.hilt.Casts;
import com.raltevo.android.vhbuildertools.hilt.GeneratedComponentHolder;
import com.raltevo.android.vhbuildertools.hilt.Preconditions;
import com.raltevo.android.vhbuildertools.managers.ComponentManager;
import com.raltevo.android.vhbuildertools.promotion2.LibraryFragment;
import com.raltevo.android.vhbuildertools.viewmodel.ViewModelFactories;

public abstract class InjectableFragment extends LibraryFragment implements GeneratedComponentHolder {
    /**
     * Created once, on the first attach or the first non-null getContext call, and kept
     * afterwards; onAttach(Activity) compares its activity with any later host.
     */
    private ContextWrapper contextWrapper;
    /**
     * Volatile so that the unlocked first read in getComponentManager sees a fully built manager
     * published by another thread.
     */
    private volatile ComponentManager componentManager;
    private final Object componentLock;
    /**
     * Result of FragmentUtils.isFallbackContext for the first context seen; it lets getContext
     * keep returning the wrapper while the base context is null.
     */
    private boolean hasFallbackContext;
    /**
     * Set before the inject call in injectOnce, so a second onAttach, or an attach reached again
     * during injection, does not inject twice.
     */
    private boolean injected;

    public InjectableFragment() {
        super();
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A first attach, with no wrapper yet, always passes. A later attach passes only if the
        // wrapper belongs to this same activity; otherwise the formatted state check fails.
        Preconditions.checkStateFormatted(contextWrapper == null || ComponentManager.getActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeContext();
        this.injectOnce();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initializeContext();
        this.injectOnce();
    }

    private void initializeContext() {
        if(this.contextWrapper == null) {
            this.contextWrapper = ComponentManager.createContextWrapper(super.getContext(), this);
            this.hasFallbackContext = FragmentUtils.isFallbackContext(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // When detached without a fallback context, null is returned as for a plain fragment.
        // Otherwise the wrapper is built if needed and returned, even when the base context is
        // gone.
        if(super.getContext() == null && !this.hasFallbackContext) {
            return null;
        }

        this.initializeContext();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The base class's factory is kept and handed to ViewModelFactories.wrapFactory together
        // with this fragment.
        return ViewModelFactories.wrapFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final ComponentManager getComponentManager() {
        // Double-checked locking: the outer test skips the lock once the manager is set, and the
        // inner test stops two threads that both saw null from creating two managers.
        if(this.componentManager == null) {
            synchronized(this.componentLock) {
                if(this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    /**
     * Override point; the default builds a manager bound to this fragment.
     */
    protected ComponentManager createComponentManager() {
        return new ComponentManager(this);
    }

    protected void injectOnce() {
        if(!this.injected) {
            this.injected = true;
            // generatedComponent goes through getComponentManager, so on the first attach the
            // manager is created here if it was not created earlier.
            Object component = this.generatedComponent();
            ((FragmentInjector)component).inject(((BiometricPinFragment)Casts.identity(this)));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone keeps the inflater's settings but inflates with a context that
        // ComponentManager builds for this fragment.
        return inflater.cloneInContext(ComponentManager.createContext(inflater, this));
    }
}
