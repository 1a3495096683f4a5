/*
 * Base for TransactionHistoryFragment that links it to its dependency component. Attaching builds
 * a context wrapper once and then has the lazily created component inject the fragment, at most
 * once per instance. Afterwards getContext, the layout inflater and the default ViewModel factory
 * are routed through ComponentManager and ViewModelFactories.
 */
package com.raltevo.android.vhbuildertools.transactionhistory;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.raltevo.android.vhbuildertools.fragments2.BaseFragment2;
import com.raltevo.android.vhbuildertools.managers.ComponentManager;
import com.raltevo.android.vhbuildertools.flags.FragmentUtils;
import com.raltevo.android.vhbuildertools.hilt.GeneratedComponentHolder;
import com.raltevo.android.vhbuildertools.hilt.Casts;
import dagger.hilt.internal.Preconditions;
import com.raltevo.android.vhbuildertools.viewmodel.ViewModelFactories;
import com.mivazo.frequentflyer.scenes.transactionhistory.TransactionHistoryFragment;

/**
 * Base of {@link TransactionHistoryFragment} that sets up its component and injects it when attached.
 */
public abstract class TransactionHistoryHiltFragment extends BaseFragment2 implements GeneratedComponentHolder {
  
  /**
   * volatile because getComponentManager reads it outside the lock.
   */
  private volatile ComponentManager componentManager;

  private final Object componentLock = new Object();

  private ContextWrapper contextWrapper;

  /**
   * Decides whether getContext may return null: with it false and no base context yet, the result
   * is null.
   */
  private boolean contextReady;

  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    inject();
    injectIfNecessary();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Dagger's checkState throws IllegalStateException when an existing wrapper points at a
    // different activity than the one now attaching.
    Preconditions.checkState(
        contextWrapper == null || ComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    inject();
    // Runs after inject so the wrapper exists first; the injected flag makes any later attach call
    // do nothing.
    injectIfNecessary();
  }

  // Creates the wrapped context once.
  private void inject() {
    if (contextWrapper == null) {
      contextWrapper = ComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = FragmentUtils.isGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager()
        .generatedComponent();
  }

  // Lazily creates the component manager with double-checked locking.
  public final ComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          // Checked again under componentLock so racing threads build only one manager.
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the ComponentManager. Subclasses may override this.
   */
  protected ComponentManager createComponentManager() {
    return new ComponentManager(this);
  }

  protected void injectIfNecessary() {
    if (!injected) {
      // Flipped before the component call, so repeated attaches never inject twice.
      injected = true;
      ((TransactionHistoryFragmentInjector) generatedComponent())
        .injectTransactionHistoryFragment(Casts.<TransactionHistoryFragment>identity(this));
    }
  }

  @Override
  public Context getContext()  {
    if (super.getContext() == null && !contextReady) {
      // Null here avoids wrapping a context the fragment does not have yet.
      return null;
    }
    inject();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // cloneInContext gives a new inflater whose context comes from ComponentManager.
    return inflater.cloneInContext(ComponentManager.createInflaterContextWrapper(inflater, this));
  }
}
