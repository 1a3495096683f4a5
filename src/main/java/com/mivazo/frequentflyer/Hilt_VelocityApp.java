/*
 * Holds the app-wide Dagger component and injects the application with it. The component is built
 * lazily from a builder given an ApplicationContextModule wrapping this application, and
 * generatedComponent reaches it through the LazyProvider. onCreate calls injectIfNecessary, and
 * the injected flag turns any repeat call into a no-op, so a subclass may also call it safely.
 */
package com.mivazo.frequentflyer;

import android.app.Application;

import com.raltevo.android.vhbuildertools.appwiring.VelocityAppInjector;
import com.raltevo.android.vhbuildertools.managers.LazyProvider;
import com.raltevo.android.vhbuildertools.managers.Provider;
import com.raltevo.android.vhbuildertools.hilt.Casts;
import com.raltevo.android.vhbuildertools.hilt.GeneratedComponentHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

public abstract class Hilt_VelocityApp extends Application implements GeneratedComponentHolder {
    private final LazyProvider componentManager = new LazyProvider(new Provider() {
        @Override
        public Object get() {
            // Hilt_VelocityApp.this passes the application itself to the module, not the anonymous
            // Provider.
            return DaggerAppComponent.builder().applicationContextModule(new ApplicationContextModule(Hilt_VelocityApp.this)).build();
        }
    });

    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final LazyProvider getComponentManager() {
        return componentManager;
    }

    protected void injectIfNecessary() {
        if (injected) {
            return;
        }

        // The flag is set before injecting, so a call that re-enters during injection returns
        // early instead of injecting twice.
        injected = true;
        ((VelocityAppInjector) generatedComponent()).injectVelocityApp((VelocityApp) Casts.identity(this));
    }

    @Override
    public void onCreate() {
        // Dependencies are injected before the application's own onCreate runs.
        injectIfNecessary();
        super.onCreate();
    }
}
