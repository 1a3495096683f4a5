/*
 * Gets the Firebase Cloud Messaging token after making sure a high-importance notification channel
 * exists. fetchToken creates the channel synchronously and then requests the token asynchronously.
 * The completion listener passes the task to handleTokenTask, which stores the token through
 * AppLogger.logger and then hands it to the caller's handler.
 */
package com.raltevo.android.vhbuildertools.ck

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context

import com.google.android.gms.tasks.Task
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.logging.AppLogger
import com.raltevo.android.vhbuildertools.messaging.MessagingRegistrationProvider
import com.google.firebase.messaging.FirebaseMessaging

class NotificationTokenFetcher(private val context: Context) : MessagingRegistrationProvider {

    override fun fetchToken(onSuccessHandler: (String) -> Unit) {
        createNotificationChannel()
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { task -> handleTokenTask(onSuccessHandler, task) }
    }

    private fun createNotificationChannel() {
        val channelId = context.getString(StringIds.notificationChannelId)
        val channelName = context.getString(StringIds.notificationChannelName)
        val notificationManager = context.getSystemService(NotificationManager::class.java)
        // The safe call skips channel creation if the system service is null; creating a channel
        // whose id already exists does not add a second one.
        notificationManager?.createNotificationChannel(
            NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH)
        )
    }

    companion object {
        private fun handleTokenTask(onSuccessHandler: (String) -> Unit, task: Task<String>) {
            // When task.isSuccessful is false, no token is stored and the handler is never called.
            if (!task.isSuccessful) return
            val token = task.result
            AppLogger.logger.storeToken(token)
            onSuccessHandler(token!!)
        }
    }
}
