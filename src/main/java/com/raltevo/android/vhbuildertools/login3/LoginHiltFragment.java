/*
 * Base for LoginFragment that hooks dependency injection into attachment. On attach it wraps the
 * host context once, then has the component inject the fragment at most once per instance. The
 * component comes from a ComponentManager built lazily under a lock, while the wrapper and the two
 * flags are plain fields set on the attach path. getContext and onGetLayoutInflater hand out the
 * wrapped context rather than the raw one.
 */
package com.raltevo.android.vhbuildertools.login3;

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
import com.raltevo.android.vhbuildertools.hilt.Preconditions;
import com.raltevo.android.vhbuildertools.hilt.Casts;
import com.raltevo.android.vhbuildertools.viewmodel.ViewModelFactories;
import com.mivazo.frequentflyer.scenes.login.LoginFragment;

/**
 * Base of {@link LoginFragment} that sets up its component and injects it when attached.
 */
public abstract class LoginHiltFragment extends BaseFragment2 implements GeneratedComponentHolder {
  
  /**
   * volatile so the unlocked first read in getComponentManager sees a fully built manager.
   */
  private volatile ComponentManager componentManager;

  private final Object componentLock = new Object();

  private ContextWrapper contextWrapper;

  /**
   * When false, getContext returns null until the fragment has a base context.
   */
  private boolean contextReady;

  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Wrapper first, then injection; both guards make repeat calls from either onAttach overload
    // do nothing.
    inject();
    injectIfNecessary();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Once a wrapper exists, it must belong to this same activity, so re-attaching to a different
    // one fails the check.
    Preconditions.checkStateFormatted(
        contextWrapper == null || ComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    inject();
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
      // Set before the call, so the component is asked only once even if attach repeats.
      injected = true;
      ((LoginFragmentInjector) generatedComponent())
        .injectLoginFragment(Casts.<LoginFragment>identity(this));
    }
  }

  @Override
  public Context getContext()  {
    if (super.getContext() == null && !contextReady) {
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
    // Inflated views get a context made by ComponentManager instead of the raw inflater context.
    return inflater.cloneInContext(ComponentManager.createInflaterContextWrapper(inflater, this));
  }
}
