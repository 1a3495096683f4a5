/*
 * Builds the deep-link objects: a NotificationDeepLinkHandler from a Context, then a
 * DeepLinkProcessor wrapping that handler, so the handler must be created first and passed in.
 */
package com.raltevo.android.vhbuildertools.dn

import android.content.Context
import com.mivazo.frequentflyer.scenes.deeplinking.DeepLinkProcessor

class DeepLinkModule {
    fun createNotificationDeepLinkHandler(context: Context): NotificationDeepLinkHandler {
        return NotificationDeepLinkHandler(context)
    }

    fun createDeepLinkProcessor(notificationDeepLinkHandler: NotificationDeepLinkHandler): DeepLinkProcessor {
        return DeepLinkProcessor(notificationDeepLinkHandler)
    }
}
