/*
 * Declares the one method through which a component injects a NotificationSplashActivity's
 * members.
 */
package com.raltevo.android.vhbuildertools.gamifiedonboarding2;

import com.mivazo.frequentflyer.scenes.onboarding.notification.NotificationSplashActivity;

/**
 * Injects [NotificationSplashActivity].
 */
public interface NotificationSplashActivityInjector {

  void injectNotificationSplashActivity(NotificationSplashActivity activity);

}
