package com.raltevo.android.vhbuildertools.notifications;

import com.mivazo.frequentflyer.common.provider.notifications.VelocityFirebaseMessagingService;

/**
 * The service component's entry point that Hilt_VelocityFirebaseMessagingService injects the
 * messaging service through.
 */
public interface VelocityFirebaseMessagingServiceInjector {

    void injectVelocityFirebaseMessagingService(VelocityFirebaseMessagingService service);
}
