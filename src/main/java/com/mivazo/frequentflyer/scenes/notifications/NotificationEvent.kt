/*
 * Defines the inputs that the notifications screen passes to the view model's onEvent for
 * handling.
 */
package com.mivazo.frequentflyer.scenes.notifications

sealed class NotificationEvent {
    class PermissionState(val enabled: Boolean, val denied: Boolean, val shown: Boolean) : NotificationEvent()
    object Start : NotificationEvent()
    object RegisterToken : NotificationEvent()
    object NoOp : NotificationEvent()
    object DismissCampaign : NotificationEvent()
}
