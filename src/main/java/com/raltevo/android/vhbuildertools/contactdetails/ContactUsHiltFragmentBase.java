/*
 * Gives ContactDetailsFragment its dependencies from a per-fragment component as soon as it is
 * attached. Either onAttach overload first builds a wrapped context once and then injects once.
 * The component comes from a ComponentManager that is created lazily behind double-checked
 * locking. getContext and onGetLayoutInflater hand out the wrapped context, so lookups and
 * inflated views see it. The default view-model factory is passed through ViewModelFactories.
 */
package com.raltevo.android.vhbuildertools.contactdetails;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.raltevo.android.vhbuildertools.flags.FragmentUtils;
import com.raltevo.android.vhbuildertools.fragments2.BaseFragment2;
import com.raltevo.android.vhbuildertools.hilt.Casts;
import com.raltevo.android.vhbuildertools.hilt.GeneratedComponentHolder;
import com.raltevo.android.vhbuildertools.hilt.Preconditions;
import com.raltevo.android.vhbuildertools.viewmodel.ViewModelFactories;
import com.raltevo.android.vhbuildertools.managers.ComponentManager;

public abstract class ContactUsHiltFragmentBase extends BaseFragment2 implements GeneratedComponentHolder {

    /**
     * Created lazily by getComponentManager, and volatile so a thread that sees it non-null also
     * sees it fully built.
     */
    private volatile ComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private ContextWrapper contextWrapper;

    /**
     * Guards injectFragment so injection runs at most once per instance across both onAttach
     * overloads.
     */
    private boolean injected = false;

    /**
     * Set from the host context when the wrapper is first built, then read by getContext.
     */
    private boolean disableGetContextFix;

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        injectFragment();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails with this message if a wrapper already exists for a different activity, so a
        // fragment reattached to a new activity is rejected rather than keeping a stale wrapper.
        Preconditions.checkStateFormatted(contextWrapper == null || ComponentManager.getActivity(contextWrapper) == activity, "onAttach called multiple times with" +
                " different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        injectFragment();
    }

    private void initializeComponentContext() {
        if (contextWrapper == null) {
            // Built only while the field is null, so later attaches and getContext calls reuse the
            // first wrapper.
            contextWrapper = ComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentUtils.shouldDisableGetContextFix(super.getContext());
        }
    }

    @Override  // com.raltevo.android.vhbuildertools.hilt.GeneratedComponentHolder
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ComponentManager getComponentManager() {
        if (componentManager == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating a manager.
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ComponentManager createComponentManager() {
        return new ComponentManager(this);
    }

    protected void injectFragment() {
        if (!injected) {
            // Set before injecting so any later call skips it, and the component must implement
            // ComponentInjector or the cast throws ClassCastException.
            injected = true;
            ((ComponentInjector) generatedComponent()).inject((ContactDetailsFragment) Casts.identity(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Without a host context the fragment reports none, unless the fix is disabled
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        // A wrapper built earlier is returned as is; otherwise one is built here from the current
        // host context.
        initializeComponentContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes this fragment and the default factory to ViewModelFactories.createFactory and
        // returns whatever it builds.
        return ViewModelFactories.createFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater defaultInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the default inflater into the context that ComponentManager.createLayoutInflater
        // returns, so views inflated through it get that context.
        return defaultInflater.cloneInContext(ComponentManager.createLayoutInflater(defaultInflater, this));
    }
}
