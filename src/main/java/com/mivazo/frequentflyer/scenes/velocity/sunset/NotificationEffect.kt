/*
 * One-shot effects for the screen; its one case opens system update settings.
 */
package com.mivazo.frequentflyer.scenes.velocity.sunset

sealed class NotificationEffect {
    data object NavigateToSystemUpdate : NotificationEffect()
}
