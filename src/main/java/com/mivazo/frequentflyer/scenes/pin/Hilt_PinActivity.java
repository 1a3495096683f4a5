package com.mivazo.frequentflyer.scenes.pin;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.raltevo.android.vhbuildertools.managers.g;
import com.raltevo.android.vhbuildertools.pin.PinActivityInjector;
import com.mivazo.frequentflyer.scenes.base.BaseActivity;

public abstract class Hilt_PinActivity extends BaseActivity implements com.raltevo.android.vhbuildertools.lu.c {
    private volatile com.raltevo.android.vhbuildertools.ju.a componentManager;
    private final Object componentManagerLock = new Object();
    private g lifecycleHolder;
    private boolean injected = false;

    /**
     * Hooking inject() to the context-available listener means no manual call is needed in
     * onCreate.
     */
    Hilt_PinActivity() {
        addContextListener();
    }

    private void addContextListener() {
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

    /**
     * createComponentManager runs at most once; volatile makes the unlocked read see a fully built
     * instance.
     */
    public final com.raltevo.android.vhbuildertools.ju.a getComponentManager() {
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

    /**
     * Throws ClassCastException if W() does not return a PinActivityInjector.
     */
    protected void inject() {
        if (!injected) {
            // Marked before injecting, so the injector is never invoked twice, even after a throw.
            injected = true;
            ((PinActivityInjector) W())
                    .injectPinActivity((PinActivity) com.raltevo.android.vhbuildertools.lu.e.a(this));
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
        // Follows super.onCreate; without an lu.b application, lifecycleHolder is never set.
        setUpComponentHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skips cleanup when lifecycleHolder was never assigned.
        if (lifecycleHolder != null) {
            lifecycleHolder.a();
        }
    }
}
