package com.raltevo.android.vhbuildertools.offers3;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.raltevo.android.vhbuildertools.fragments2.BaseFragment2;
import com.raltevo.android.vhbuildertools.managers.f;
import com.raltevo.android.vhbuildertools.hilt.c;
import com.raltevo.android.vhbuildertools.hilt.d;
import com.raltevo.android.vhbuildertools.hilt.e;

public abstract class OfferDetailsBaseFragment
    extends BaseFragment2
    implements c {

    /**
     * Volatile is required by the double-checked lock in componentManager, so other threads never
     * see a partly built manager.
     */
    private volatile f componentManager;
    private final Object componentLock = new Object();
    /**
     * Both onAttach overloads call inject; this flag limits injection to one run.
     */
    private boolean injected = false;
    private ContextWrapper contextWrapper;
    private boolean disableGetContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A fragment must not be attached again to a different activity.
        boolean state = contextWrapper == null
            || f.d(contextWrapper) == activity;
        d.c(
            state,
            "onAttach called multiple times with different Context! Hilt Fragments should not be"
                + " retained."
        );
        initContext();
        inject();
    }

    /**
     * The wrapper and flag are set on the first call only, then reused.
     */
    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper = f.b(super.getContext(), this);
            disableGetContext = com.raltevo.android.vhbuildertools.fu.a.a(super.getContext());
        }
    }

    @Override
    public final Object W() {
        return componentManager().W();
    }

    /**
     * Builds the manager lazily and at most once; every later call returns that instance.
     */
    public final f componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }

        return componentManager;
    }

    protected f createComponentManager() {
        return new f(this);
    }

    protected void inject() {
        if (!injected) {
            // The flag is set before injecting, so a re-entrant call does nothing.
            injected = true;
            OfferDetailsFragmentInjector injector = (OfferDetailsFragmentInjector) W();
            injector.injectFragment(e.a(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null when detached, unless disableGetContext was set at first attach.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }

        initContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return com.raltevo.android.vhbuildertools.iu.a.b(this,
            super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater uses the context from f.c for all inflation.
        return inflater.cloneInContext(f.c(inflater, this));
    }
}
