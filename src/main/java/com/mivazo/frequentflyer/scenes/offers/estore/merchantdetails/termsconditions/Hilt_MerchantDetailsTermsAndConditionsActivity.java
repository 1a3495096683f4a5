package com.mivazo.frequentflyer.scenes.offers.estore.merchantdetails.termsconditions;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.raltevo.android.vhbuildertools.managers.g;
import com.mivazo.frequentflyer.scenes.base.vm.VMBaseViewBindingActivity;

/**
 * Each instance owns one lazily created component manager, and W() and injection both go through
 * it.
 */
public abstract class Hilt_MerchantDetailsTermsAndConditionsActivity extends VMBaseViewBindingActivity implements com.raltevo.android.vhbuildertools.lu.c {
    private volatile com.raltevo.android.vhbuildertools.ju.a componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;
    private g savedStateHandleHolder;

    /**
     * Package-private, so only classes in this package can extend it. Injection waits for the
     * context-available callback instead of running here.
     */
    Hilt_MerchantDetailsTermsAndConditionsActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new com.raltevo.android.vhbuildertools.g.b() {
            @Override
            public void a(Context context) {
                Hilt_MerchantDetailsTermsAndConditionsActivity.this.injectActivity();
            }
        });
    }

    private void initSavedStateHolder() {
        if (getApplication() instanceof com.raltevo.android.vhbuildertools.lu.b) {
            g savedStateHandleHolder = getComponentManager().b();
            this.savedStateHandleHolder = savedStateHandleHolder;
            if (savedStateHandleHolder.b()) {
                this.savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object W() {
        return getComponentManager().W();
    }

    public final com.raltevo.android.vhbuildertools.ju.a getComponentManager() {
        // Double-checked locking. The volatile read skips the lock once set, and the recheck under
        // the lock stops two threads from each calling createComponentManager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected com.raltevo.android.vhbuildertools.ju.a createComponentManager() {
        return new com.raltevo.android.vhbuildertools.ju.a(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return com.raltevo.android.vhbuildertools.iu.a.a(this, super.getDefaultViewModelProviderFactory());
    }

    // Field injection runs only once per instance.
    protected void injectActivity() {
        // The flag is set before injecting, so a repeated or re-entrant callback does nothing and
        // a failed injection is not retried. The cast throws unless this is a
        // MerchantDetailsTermsAndConditionsActivity.
        if (!this.injected) {
            this.injected = true;
            ((com.raltevo.android.vhbuildertools.oo.b) W()).D((MerchantDetailsTermsAndConditionsActivity) com.raltevo.android.vhbuildertools.lu.e.a(this));
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs after super.onCreate. The holder is set only when the application implements lu.b,
        // and otherwise stays null.
        initSavedStateHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        g savedStateHandleHolder = this.savedStateHandleHolder;
        // Null when the application is not lu.b or onCreate never set the holder.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.a();
        }
    }
}
