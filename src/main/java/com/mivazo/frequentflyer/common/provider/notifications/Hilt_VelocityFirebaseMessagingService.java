/*
 * Injects the messaging service from a Dagger component reached through a ServiceComponentProvider
 * bound to this service. The provider is created lazily on first use under a lock. onCreate
 * injects before the base class's onCreate runs, and the injected flag makes inject run at most
 * once per instance.
 */
package com.mivazo.frequentflyer.common.provider.notifications;

import com.raltevo.android.vhbuildertools.managers.ServiceComponentProvider;
import com.raltevo.android.vhbuildertools.hilt.Casts;
import com.raltevo.android.vhbuildertools.hilt.GeneratedComponentHolder;
import com.raltevo.android.vhbuildertools.notifications.VelocityFirebaseMessagingServiceInjector;
import com.google.firebase.messaging.FirebaseMessagingService;

public abstract class Hilt_VelocityFirebaseMessagingService extends FirebaseMessagingService implements GeneratedComponentHolder {
    /**
     * volatile, so a thread that skips the lock still sees a fully published reference written by
     * another thread.
     */
    private volatile ServiceComponentProvider componentManager;
    /**
     * A private lock object is used instead of this, so outside code that synchronizes on the
     * service cannot stall creation.
     */
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * Package-private, so only classes in this package can extend it.
     */
    Hilt_VelocityFirebaseMessagingService() { }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onCreate() {
        inject();
        super.onCreate();
    }

    public final ServiceComponentProvider getComponentManager() {
        // Double-checked locking so the component manager is created only once.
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
     * Protected so a subclass can supply a different provider; it is called only once, from inside
     * the lock in getComponentManager.
     */
    protected ServiceComponentProvider createComponentManager() {
        return new ServiceComponentProvider(this);
    }

    protected void inject() {
        if (injected) {
            return;
        }

        injected = true;
        ((VelocityFirebaseMessagingServiceInjector) generatedComponent())
                .injectVelocityFirebaseMessagingService((VelocityFirebaseMessagingService) Casts.identity(this));
    }
}
