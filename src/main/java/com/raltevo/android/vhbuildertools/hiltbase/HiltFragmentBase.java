package com.raltevo.android.vhbuildertools.hiltbase;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.raltevo.android.vhbuildertools.base3.BaseFragment;

/**
 * Abstract fragment base that runs field injection once per instance, on first attach. Only an
 * OnboardingFragments subclass passes the cast in injectIfNeeded.
 */
public abstract class HiltFragmentBase extends BaseFragment
        implements com.raltevo.android.vhbuildertools.lu.c {
    private ContextWrapper contextWrapper;
    private boolean contextInitialized;
    private volatile com.raltevo.android.vhbuildertools.ju.f componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        // Super runs first so super.getContext() holds the host context that initializeContext
        // wraps.
        super.onAttach(context);
        initializeContext();
        // Both onAttach overloads can run for one attach; the null check and the injected flag
        // make the second pass do nothing.
        injectIfNeeded();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A retained fragment must not be attached to a different activity
        com.raltevo.android.vhbuildertools.lu.d.c(
                contextWrapper == null
                        || com.raltevo.android.vhbuildertools.ju.f.d(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt "
                        + "Fragments should not be retained.");
        // The check above runs first, so a first attach with no wrapper yet always passes.
        initializeContext();
        injectIfNeeded();
    }

    private void initializeContext() {
        // Only the first wrapper is ever built; later attaches reuse it.
        if (contextWrapper == null) {
            contextWrapper = com.raltevo.android.vhbuildertools.ju.f.b(super.getContext(), this);
            contextInitialized = com.raltevo.android.vhbuildertools.fu.a.a(super.getContext());
        }
    }

    public final com.raltevo.android.vhbuildertools.ju.f getComponentManager() {
        // The volatile field with a second check under the lock means createComponentManager runs
        // at most once per instance.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected com.raltevo.android.vhbuildertools.ju.f createComponentManager() {
        return new com.raltevo.android.vhbuildertools.ju.f(this);
    }

    @Override
    public final Object W() {
        return getComponentManager().W();
    }

    protected void injectIfNeeded() {
        if (!injected) {
            // Set before injecting, so an inject that throws is not retried on a later attach.
            injected = true;
            ((ViewInjector) W()).inject((OnboardingFragments) com.raltevo.android.vhbuildertools.lu.e.a(this));
        }
    }

    @Override
    public Context getContext() {
        // Null only with no host context and contextInitialized false; otherwise the first wrapper
        // is returned even after the host context is gone.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        initializeContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return com.raltevo.android.vhbuildertools.iu.a.b(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // cloneInContext returns a new inflater, leaving the framework's inflater as it was.
        return inflater.cloneInContext(com.raltevo.android.vhbuildertools.ju.f.c(inflater, this));
    }
}
