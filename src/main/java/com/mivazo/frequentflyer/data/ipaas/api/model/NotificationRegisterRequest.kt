/*
 * Request body that registers a device token for notifications, together with the app version and
 * platform.
 */
package com.mivazo.frequentflyer.data.ipaas.api.model

data class NotificationRegisterRequest(
    val appVersion: String,
    val platform: String,
    val deviceToken: String,
)
