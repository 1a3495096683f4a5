package com.raltevo.android.vhbuildertools.notifications;

import com.mivazo.frequentflyer.common.provider.notifications.VelocityFirebaseMessagingService;

/**
 * Injects the messaging service; the service component implements it and
 * Hilt_VelocityFirebaseMessagingService calls it from onCreate.
 */
public interface VelocityFirebaseMessagingServiceInjector {
    void injectVelocityFirebaseMessagingService(VelocityFirebaseMessagingService service);
}
