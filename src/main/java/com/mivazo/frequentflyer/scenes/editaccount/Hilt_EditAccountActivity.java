package com.mivazo.frequentflyer.scenes.editaccount;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.raltevo.android.vhbuildertools.managers.g;
import com.mivazo.frequentflyer.scenes.base.vm.VMBaseViewBindingActivity;

/**
 * The package-private constructor means only classes in this package can extend this one. The
 * injection below casts the instance to EditAccountActivity.
 */
public abstract class Hilt_EditAccountActivity extends VMBaseViewBindingActivity
        implements com.raltevo.android.vhbuildertools.lu.c {
  private final Object componentLock = new Object();
  /**
   * Marked volatile so that the double-checked creation in getComponentManager hands other threads
   * a fully built manager.
   */
  private volatile com.raltevo.android.vhbuildertools.ju.a componentManager;
  private boolean injected = false;

  private void addContextListener() {
    addOnContextAvailableListener(new com.raltevo.android.vhbuildertools.g.b() {
      @Override
      public void a(Context context) {
        injectActivity();
      }
    });
  }

  Hilt_EditAccountActivity() {
    // The listener is registered in the constructor so that injection runs as soon as the context
    // becomes available.
    addContextListener();
  }

  private g componentHolder;

  private void injectIfNeeded() {
    if (getApplication() instanceof com.raltevo.android.vhbuildertools.lu.b) {
      componentHolder = getComponentManager().b();
      if (componentHolder.b()) {
        componentHolder.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  /** Returns this activity's component manager, creating it on first use. */
  public final com.raltevo.android.vhbuildertools.ju.a getComponentManager() {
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
   * Creates the component manager.
   */
  protected com.raltevo.android.vhbuildertools.ju.a createComponentManager() {
    return new com.raltevo.android.vhbuildertools.ju.a(this);
  }

  protected void injectActivity() {
    // This guard stops a repeated context callback from injecting twice. The flag is set before
    // the call, so an injection that throws is not retried.
    if (!injected) {
      injected = true;
      ((com.raltevo.android.vhbuildertools.jn.c) W())
          .h((EditAccountActivity) com.raltevo.android.vhbuildertools.lu.e.a(this));
    }
  }

  @Override
  public final Object W() {
    return getComponentManager().W();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return com.raltevo.android.vhbuildertools.iu.a.a(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    injectIfNeeded();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // componentHolder stays null unless the application implements lu.b.
    if (componentHolder != null) {
      componentHolder.a();
    }
  }
}
