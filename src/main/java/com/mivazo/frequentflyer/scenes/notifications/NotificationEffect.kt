/*
 * Defines the one-shot effects that the notifications view model sends to its screen through a
 * channel.
 */
package com.mivazo.frequentflyer.scenes.notifications

sealed class NotificationEffect {
    object Idle : NotificationEffect()
    object OpenSettings : NotificationEffect()
    object Back : NotificationEffect()
    object EnablePush : NotificationEffect()
    object DisablePush : NotificationEffect()
}
