package com.raltevo.android.vhbuildertools.hilt3;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.raltevo.android.vhbuildertools.fragments2.BaseFragment2;
import com.raltevo.android.vhbuildertools.managers.f;

public abstract class BaseHiltFragment extends BaseFragment2 implements com.raltevo.android.vhbuildertools.lu.c {

    private ContextWrapper componentContext;
    private boolean hasCustomContext;
    /**
     * Volatile so a thread that sees a non-null manager also sees it fully built.
     */
    private volatile f componentManager;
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
        // The message states the rule: a cached context must come from the same activity now
        // attaching.
        com.raltevo.android.vhbuildertools.lu.d.c(componentContext == null || f.d(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        inject();
    }

    private void initializeContext() {
        // Created once; later attaches reuse the first context.
        if (componentContext == null) {
            componentContext = f.b(super.getContext(), this);
            hasCustomContext = com.raltevo.android.vhbuildertools.fu.a.a(super.getContext());
        }
    }

    /**
     * Returns the generated component for this fragment.
     */
    @Override
    public final Object W() {
        return componentManager().W();
    }

    public final f componentManager() {
        // Double-checked locking: the unlocked read skips the lock once set, the second check
        // stops two threads both creating one.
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
    protected f createComponentManager() {
        return new f(this);
    }

    /**
     * Injects the Fragment.
     */
    protected void inject() {
        // Both onAttach overloads call this; the flag limits injection to once. The component must
        // implement ComponentInjector or the cast throws ClassCastException.
        if (!injected) {
            injected = true;
            ((ComponentInjector) W()).inject((SecuritySettingsFragment) com.raltevo.android.vhbuildertools.lu.e.a(this));
        }
    }

    @Override
    public Context getContext() {
        // Before attach this returns null unless hasCustomContext was set.
        if (super.getContext() == null && !hasCustomContext) {
            return null;
        }
        initializeContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return com.raltevo.android.vhbuildertools.iu.a.b(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone is bound to the context from f.c rather than the base inflater's own.
        return layoutInflater.cloneInContext(f.c(layoutInflater, this));
    }

}
