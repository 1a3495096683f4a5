/*
 * Abstract base fragment that gives an ExploreFiltersFragment a wrapped context and runs its
 * member injection. Attaching creates the context wrapper once, then injects once through the
 * component from a lazily built ComponentManager, cast to ExploreFiltersFragmentInjector. From
 * then on, getContext returns the wrapper, the layout inflater is cloned into a wrapped context,
 * and the default ViewModel factory wraps the one from the superclass. Since only onAttach calls
 * inject, members stay unset until the fragment attaches.
 */
package com.raltevo.android.vhbuildertools.explorefilters;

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
import com.mivazo.frequentflyer.scenes.explorefilters.ExploreFiltersFragment;

public abstract class HiltExploreFiltersFragment extends BaseFragment2 implements GeneratedComponentHolder {
    private ContextWrapper componentContext;
    /**
     * Read from FragmentUtils once, in initializeContext; until then it is false, so getContext
     * returns null while there is no host context.
     */
    private boolean disableGetContext;
    /**
     * Volatile so that the unlocked first check in getComponentManager cannot see a partly built
     * manager.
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
     * The unlocked test keeps later calls lock-free, and the locked retest makes sure
     * createComponentManager runs at most once even when threads race.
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
        // Setting the flag before the call means a second attach, or the second onAttach overload,
        // skips injection.
        if (!this.injected) {
            this.injected = true;
            ((ExploreFiltersFragmentInjector) generatedComponent()).inject((ExploreFiltersFragment) Casts.identity(this));
        }
    }

    // Returns null while detached unless the get-context fix is disabled.
    @Override
    public Context getContext() {
        // Example: detached with the fix on gives null; detached with the fix disabled gives the
        // wrapper kept from the last attach, because disableGetContext only becomes true after
        // that wrapper exists.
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
        // This passes on the first attach, when no wrapper exists, and fails if the fragment is
        // re-attached to a different activity than the one its wrapper resolves to.
        Preconditions.checkStateFormatted(contextWrapper == null || ComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning with the context from wrapInflaterContext makes views inflated by this fragment
        // use that context, not the host inflater's.
        return onGetLayoutInflater.cloneInContext(ComponentManager.wrapInflaterContext(onGetLayoutInflater, this));
    }
}
