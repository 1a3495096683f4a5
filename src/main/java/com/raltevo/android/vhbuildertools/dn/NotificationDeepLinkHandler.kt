package com.raltevo.android.vhbuildertools.dn

import android.app.PendingIntent
import android.content.Context
import com.raltevo.android.vhbuildertools.appwiring.AppColors
import com.raltevo.android.vhbuildertools.appwiring.DrawableIds
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.TaskStackBuilder
import com.mivazo.frequentflyer.navigation.RouteActivity
import com.mivazo.frequentflyer.scenes.deeplinking.DeepLinkPayload

class NotificationDeepLinkHandler(
    private val context: Context
) {
    /**
     * Posts a notification whose tap opens RouteActivity carrying the given payload.
     */
    fun showDeepLinkNotification(
        payload: DeepLinkPayload,
        title: String,
        body: String
    ) {
        val stackBuilder = TaskStackBuilder.create(context).addNextIntent(
            RouteActivity.createIntent(context, payload)
        )
        showNotification(title, body, createPendingIntent(stackBuilder))
    }

    /**
     * FLAG_IMMUTABLE is required for PendingIntents when targeting Android 12 or later.
     * FLAG_UPDATE_CURRENT keeps a matching existing PendingIntent but swaps in the new extras. The
     * request code is taken from the current time, so each notification gets its own PendingIntent.
     */
    private fun createPendingIntent(stackBuilder: TaskStackBuilder): PendingIntent =
        stackBuilder.getPendingIntent(System.currentTimeMillis().toInt(), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)!!

    /**
     * Inclusive range, so there are 100 possible IDs.
     */
    private fun randomNotificationId(): Int = (1..100).random()

    private fun showNotification(
        title: String,
        body: String,
        intent: PendingIntent
    ) {
        // On Android 8 and later the notification is only shown if a channel with this ID has been
        // created.
        val channelId = context.getString(StringIds.notification_channel_id)
        val builder = NotificationCompat.Builder(context, channelId)
            .setContentTitle(title)
            .setSmallIcon(DrawableIds.ic_notification)
            .setContentText(body)
            .setAutoCancel(true)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setContentIntent(intent)
            .setPriority(1)
            .setColor(context.getColor(AppColors.notification_color))

        val notificationManager: NotificationManagerCompat =
            NotificationManagerCompat.from(context)

        // A random ID per notification, so they mostly don't replace each other.
        val randomNotificationId = randomNotificationId()

        notificationManager.notify(randomNotificationId, builder.build())
    }
}
