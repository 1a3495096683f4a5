package com.mivazo.frequentflyer.scenes.offers.search;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.raltevo.android.vhbuildertools.brandsearch.SearchBrandsActivityInjector;
import com.raltevo.android.vhbuildertools.managers.g;
import com.mivazo.frequentflyer.scenes.base.vm.VMBaseViewBindingActivity;

public abstract class Hilt_SearchBrandsActivity extends VMBaseViewBindingActivity
        implements com.raltevo.android.vhbuildertools.lu.c {
    private volatile com.raltevo.android.vhbuildertools.ju.a componentManager;
    private final Object componentManagerLock = new Object();
    private g lifecycleHolder;
    private boolean injected = false;

    /**
     * Registered in the constructor so inject() runs when the context becomes available, ahead of
     * any subclass code that follows super.onCreate.
     */
    Hilt_SearchBrandsActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new com.raltevo.android.vhbuildertools.g.b() {
            @Override
            public void a(Context context) {
                inject();
            }
        });
    }

    private void setUpComponentHolder() {
        // Passes the creation extras to the component's saved-state holder when required.
        if (getApplication() instanceof com.raltevo.android.vhbuildertools.lu.b) {
            g b = getComponentManager().b();
            lifecycleHolder = b;
            if (b.b()) {
                lifecycleHolder.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    public final com.raltevo.android.vhbuildertools.ju.a getComponentManager() {
        // Double-checked locking: the volatile field keeps a thread that skips the lock from
        // seeing a half-built manager, so createComponentManager runs at most once.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected com.raltevo.android.vhbuildertools.ju.a createComponentManager() {
        return new com.raltevo.android.vhbuildertools.ju.a(this);
    }

    protected void inject() {
        if (!injected) {
            // Set before the injector call, so an injection that throws is not retried.
            injected = true;
            ((SearchBrandsActivityInjector) W())
                    .injectSearchBrandsActivity((SearchBrandsActivity) com.raltevo.android.vhbuildertools.lu.e.a(this));
        }
    }

    @Override
    public final Object W() {
        return getComponentManager().W();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return com.raltevo.android.vhbuildertools.iu.a.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs after super.onCreate; if the application is not an lu.b, lifecycleHolder stays
        // null.
        setUpComponentHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when setUpComponentHolder skipped the application check, so destroy then does
        // nothing extra.
        if (lifecycleHolder != null) {
            lifecycleHolder.a();
        }
    }
}
