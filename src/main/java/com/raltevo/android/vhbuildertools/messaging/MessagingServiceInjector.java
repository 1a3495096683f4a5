/*
 * Sets the injected fields of the messaging service, one static method per field, by assigning
 * straight to the instance's fields. Each method touches only its own field, so they can run in
 * any order.
 */
package com.raltevo.android.vhbuildertools.messaging;

import com.mivazo.frequentflyer.common.provider.notifications.VelocityFirebaseMessagingService;
import com.mivazo.frequentflyer.scenes.deeplinking.DeepLinkProcessor;
import com.raltevo.android.vhbuildertools.auth3.AuthRepository;
import com.raltevo.android.vhbuildertools.dr.NotificationCampaignProvider;

/**
 * Members injector of VelocityFirebaseMessagingService: sets each injected field. The app
 * component's service injector calls it.
 */
public final class MessagingServiceInjector {
    /**
     * Private and empty, because the class only holds static methods.
     */
    private MessagingServiceInjector() {
    }

    public static void injectNotificationCampaignProvider(VelocityFirebaseMessagingService instance,
            NotificationCampaignProvider notificationCampaignProvider) {
        instance.notificationCampaignProvider = notificationCampaignProvider;
    }

    public static void injectAuthRepository(VelocityFirebaseMessagingService instance, AuthRepository authRepository) {
        instance.authRepository = authRepository;
    }

    /**
     * The name says messaging dependency, but the method sets deepLinkProcessor.
     */
    public static void injectMessagingDependency(VelocityFirebaseMessagingService instance,
            DeepLinkProcessor deepLinkProcessor) {
        instance.deepLinkProcessor = deepLinkProcessor;
    }
}
