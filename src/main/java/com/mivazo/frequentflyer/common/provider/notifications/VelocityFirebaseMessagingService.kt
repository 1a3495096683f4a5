package com.mivazo.frequentflyer.common.provider.notifications

import com.raltevo.android.vhbuildertools.dr.NotificationCampaignProvider
import com.raltevo.android.vhbuildertools.auth3.AuthRepository
import com.raltevo.android.vhbuildertools.analytics22.CampaignIdentifiers
import com.google.firebase.messaging.RemoteMessage
import com.mivazo.frequentflyer.scenes.deeplinking.DeepLinkProcessor
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * This class extends the Firebase Messaging Service (FirebaseMessagingService) and is used to handle push notifications and tokens.
 */
@AndroidEntryPoint
class VelocityFirebaseMessagingService : Hilt_VelocityFirebaseMessagingService() {

    @Inject
    lateinit var notificationCampaignProvider: NotificationCampaignProvider

    @Inject
    lateinit var authRepository: AuthRepository

    @Inject
    lateinit var deepLinkProcessor: DeepLinkProcessor

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // Campaign tracking is recorded before the deep link is handled. Both steps read the same
        // data payload.
        trackCampaignFromMessage(remoteMessage.data)
        deepLinkProcessor.handleNotification(remoteMessage.data)
    }

    /**
     * Track the campaign information extracted from the message.
     *
     * @param remoteMessageData The data from the remote message.
     */
    private fun trackCampaignFromMessage(remoteMessageData: Map<String, String>?) {
        // A null data map skips tracking entirely.
        remoteMessageData?.run {
            val messageId = get("_mId")
            // Either id is null when its key is missing from the payload, and it is passed on as
            // null.
            val deliveryId = get("_dId")
            CampaignIdentifiers.INSTANCE.sendIdentifiers(messageId, deliveryId)
        }
    }

    /**
     * Called when new tokens are generated for FCM (Firebase Cloud Messaging).
     */
    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)
        syncPushToken(newToken)
    }

    /**
     * Within this service the token is synced only from onNewToken, so a token skipped here is not
     * retried by this class.
     */
    private fun syncPushToken(newToken: String) {
        // Only passed on when a customer id is present
        val customerId = authRepository.getCredentials().first
        // A null or empty id both count as absent.
        if (!customerId.isNullOrEmpty()) {
            notificationCampaignProvider.optIn(newToken, customerId)
        }
    }
}
