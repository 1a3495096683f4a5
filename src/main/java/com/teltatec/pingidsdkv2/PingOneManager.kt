/*
 * Runs the device-side operations of the SDK against PingOne: pairing and finalizing it, manual
 * and push-driven authentication, one time passcodes, push token and metadata updates, device info
 * and log upload. Companion functions hold the logger and the operations that need no instance;
 * instance methods handle incoming push data and the pairing and attestation flows. Nearly every
 * operation first reads state through e1.I.getInstance(context) and returns early through the
 * caller's callback when a precondition fails. Otherwise it builds a request bean and hands it to
 * y0.f() with a callback handler that receives the response. Push handling, manual authentication
 * and mobile payload generation call checkAttestation first, which can start a posture request
 * before the main work goes on.
 */
package com.teltatec.pingidsdkv2

import android.content.Context
import android.util.Base64
import com.raltevo.android.vhbuildertools.nonce.a0
import com.raltevo.android.vhbuildertools.nonce.b0
import com.raltevo.android.vhbuildertools.nonce.e0
import com.raltevo.android.vhbuildertools.nonce.e1
import com.raltevo.android.vhbuildertools.nonce.i
import com.raltevo.android.vhbuildertools.nonce.i0
import com.raltevo.android.vhbuildertools.nonce.k0
import com.raltevo.android.vhbuildertools.nonce.l0
import com.raltevo.android.vhbuildertools.nonce.n0
import com.raltevo.android.vhbuildertools.nonce.p0
import com.raltevo.android.vhbuildertools.nonce.t0
import com.raltevo.android.vhbuildertools.nonce.Nonce
import com.raltevo.android.vhbuildertools.nonce.y0
import com.raltevo.android.vhbuildertools.nonce.z
import com.raltevo.android.vhbuildertools.nonce.z0
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.teltatec.pingidsdkv2.PingOne.PingOneAuthenticationCallback
import com.teltatec.pingidsdkv2.PingOne.PingOneGetInfoCallback
import com.teltatec.pingidsdkv2.PingOne.PingOneNotificationCallback
import com.teltatec.pingidsdkv2.PingOne.PingOneOneTimePasscodeCallback
import com.teltatec.pingidsdkv2.PingOne.PingOnePairingObjectCallback
import com.teltatec.pingidsdkv2.PingOne.PingOneSDKCallback
import com.teltatec.pingidsdkv2.PingOne.PingOneSDKPairingCallback
import com.teltatec.pingidsdkv2.PingOne.PingOneSendLogsCallback
import com.teltatec.pingidsdkv2.attestation.DevicePosture
import com.teltatec.pingidsdkv2.communication.beans.ClaimAuthenticationCodeRequest
import com.teltatec.pingidsdkv2.communication.beans.DevicePostureRequest
import com.teltatec.pingidsdkv2.communication.beans.DevicesRequest
import com.teltatec.pingidsdkv2.communication.beans.FinalizePairingRequest
import com.teltatec.pingidsdkv2.communication.beans.FinalizePairingRequestWithPosture
import com.teltatec.pingidsdkv2.communication.beans.MobileConfirmationRequest
import com.teltatec.pingidsdkv2.communication.beans.PairingRequest
import com.teltatec.pingidsdkv2.communication.beans.SendLogsRequestHeader
import com.teltatec.pingidsdkv2.communication.beans.ServerErrorResponse
import com.teltatec.pingidsdkv2.communication.beans.TestOtpRequest
import com.teltatec.pingidsdkv2.communication.beans.UpdateMetaDataRequest
import com.teltatec.pingidsdkv2.communication.beans.UpdatePushTokenRequest
import com.teltatec.pingidsdkv2.communication.models.MetaDataObject
import com.teltatec.pingidsdkv2.communication.models.MobilePayload
import com.teltatec.pingidsdkv2.communication.models.PingOneDataModel
import com.teltatec.pingidsdkv2.communication.models.PingOneEnrollmentModel
import com.teltatec.pingidsdkv2.communication.models.PingOnePostureModel
import com.teltatec.pingidsdkv2.communication.models.PingOnePushData
import com.teltatec.pingidsdkv2.error.PingOneSDKErrorType
import com.teltatec.pingidsdkv2.types.NotificationProvider
import com.teltatec.pingidsdkv2.types.OneTimePasscodeInfo
import org.json.JSONException
import org.json.JSONObject
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FilenameFilter
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.nio.file.Files
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.spec.InvalidKeySpecException
import java.util.Locale
import java.util.Objects
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * PingOneManager wraps the PingOne SDK methods. It holds all the calls to internal data and manages the communication
 * to the backend service.
 */
class PingOneManager {
    companion object {
        /**
         * The annotations expose this to Java as a static getLogger(). Every flow in the class
         * logs through it except one line in checkAttestation.
         */
        @JvmStatic @get:JvmName("getLogger")
        internal val logger: Logger =
            LoggerFactory.getLogger(PingOneManager::class.java)

        /**
         * Matches names case-insensitively: "PingOne_app.log" and "pingone.log" pass, while
         * "pingone.txt" and "app-pingone.log" do not. The dir argument is accepted only to fit the
         * FilenameFilter shape.
         */
        private fun isPingOneLogFile(dir: File?, name: String): Boolean {
            return (name.lowercase().startsWith("pingone") && name.lowercase().endsWith(".log"))
        }

        private fun listLogFiles(context: Context): Array<File>? {
            val logFilenameFilter =
                FilenameFilter { dir: File?, name: String ->
                    isPingOneLogFile(
                        dir,
                        name
                    )
                }
            // Only the top level of the app's internal files directory is scanned, not its
            // subdirectories. listFiles returns null when the directory cannot be listed and an
            // empty array when nothing matches.
            return context.filesDir.listFiles(logFilenameFilter)

        }

        /**
         * SHA-256 of the given bytes as a lowercase hex string.
         */
        private fun computeHash(bytes: ByteArray): String {
            val digest = MessageDigest.getInstance("SHA256").digest(bytes)
            val builder = StringBuilder()
            for (b in digest) {
                // Masking turns the signed byte into 0..255, so byte -1 becomes 255 ("ff") rather
                // than a negative int whose hex form would be "ffffffff".
                val value = b.toInt() and 0xff
                // Pads single-digit values so every byte gives exactly two characters: 10 becomes
                // "0a", not "a". This keeps the string length fixed and comparable with a stored
                // hash.
                if (value < 16) {
                    builder.append("0" + Integer.toHexString(value))
                } else {
                    builder.append(Integer.toHexString(value))
                }
            }
            return builder.toString()
        }

        /**
         * Reads the enrollment from an OIDC token and returns its pairing key to the calling app.
         *
         * @param idToken  OIDC token
         * @param callback A callback for the method
         */
        internal fun processIdToken(idToken: String?, callback: PingOnePairingObjectCallback) {
            logger.debug("flow=[OIDC_AUTH] message=\"received OIDC token\"")
            // The result of i.f on the token is parsed by Gson into PingOneEnrollmentModel. Gson
            // returns null for null or empty input, which leads to the first branch below.
            val payload = i.f(idToken)
            val enrollmentModel =
                GsonInstrumentation.fromJson(Gson(), payload, PingOneEnrollmentModel::class.java)
            // A missing model and a missing enrollment object both complete with (null, null): no
            // pairing object and no error. The caller cannot tell these cases apart.
            if (enrollmentModel == null) {
                logger.info("flow=[OIDC_AUTH] message=\"No enrollment model in token\"")
                callback.onComplete(null, null)
                return
            }
            val enrollment = enrollmentModel.pingOneEnrollment
            if (enrollment == null) {
                logger.info("flow=[OIDC_AUTH] message=\"No enrollment object in the enrollment model within token\"")
                callback.onComplete(null, null)
            } else if (enrollment.pairingKey == null) {
                logger.warn("flow=[OIDC_AUTH] message=\"No pairing key in the enrollment object\"")
                // A server error carried in the enrollment is reported as SERVER_ERROR. Its
                // userInfo holds type, InternalErrorCode (from l0.a(16)) and InternalError with
                // the server's message.
                if (enrollment.errorModel != null) {
                    logger.warn("flow=[OIDC_AUTH] message=\"enrollment object contains an error object\"")
                    val internalErrorCode = l0.a(16)
                    val errorModel: ServerErrorResponse = enrollment.errorModel
                    val error = n0.a(PingOneSDKErrorType.SERVER_ERROR)
                    error.userInfo.put("type", "SERVER")
                    error.userInfo.put("InternalErrorCode", internalErrorCode)
                    error.userInfo.put("InternalError", errorModel.message)
                    callback.onComplete(null, error)
                } else {
                    logger.warn("flow=[OIDC_AUTH] message=\"there was no error details in the enrollment object\"")
                    // With neither a key nor error details, the caller gets a PAIRING_KEY error.
                    callback.onComplete(null, n0.a(PingOneSDKErrorType.PAIRING_KEY))
                }
            } else {
                logger.info("flow=[OIDC_AUTH] message=\"pairing key found, return it to the calling app\"")
                callback.onComplete(PairingObject(enrollment.pairingKey), null)
            }
        }

        /**
         * Updates the metadata that is held in the shared preferences in the base object.
         *
         * If the metadata hash differs from the stored one, the new metadata is sent to PingOne.
         *
         * @param context  Application context
         * @param callback A callback for the method
         */
        fun updateMetadata(context: Context, callback: PingOneSDKCallback) {
            logger.info("flow=[UPDATE_METADATA] message=\"start flow of update metadata\"")

            // When D() is false the flow ends with a null error, so callers see success and
            // nothing is sent.
            if (!e1.I.getInstance(context).D()) { //not registered
                logger.info("flow=[UPDATE_METADATA] message=\"device is not active, end flow\"")
                callback.onComplete(null)
                return
            }
            // Changes are found by hashing: the SHA-256 of the current MetaDataObject JSON is
            // compared with the stored hash. If nothing is stored yet, any computed hash differs
            // and the request is sent.
            val storedHash: String? = e1.I.getInstance(context).r()
            val metaDataObject = MetaDataObject(context)
            try {
                val sha256hash: String? = computeHash(
                    metaDataObject.toJsonString().toByteArray(StandardCharsets.UTF_8)
                )
                if (sha256hash != storedHash) {
                    logger.info("flow=[UPDATE_METADATA] message=\"metadata has been changed\"")
                    // The new hash goes to UpdateMetadataCallbackHandler along with the caller's
                    // callback. The handler, not this method, deals with it after the response.
                    y0.f().h(
                        context,
                        UpdateMetaDataRequest(context),
                        UpdateMetadataCallbackHandler(context, sha256hash, callback)
                    )
                } else {
                    logger.info("flow=[UPDATE_METADATA] message=\"metadata equals to the stored\"")
                    callback.onComplete(null)
                }
            } catch (e: NoSuchAlgorithmException) {
                logger.error("flow=[UPDATE_METADATA] message=\"error calculating hash\"", e)
                callback.onComplete(null)
            }
        }

        /**
         * Sends a deny action for the authentication request received in a push.
         *
         * @param context  Application context
         * @param data     Data that received from push, should be exactly as received from push
         * @param callback A callback for the method
         */
        internal fun denyAuthentication(
            context: Context,
            data: PingOnePushData,
            callback: PingOneSDKCallback
        ) {
            logger.info("flow=[MOBILE_CONFIRMATION] message=\"Send deny authentication request triggered\"")
            // A null C() stops the flow with DEVICE_IS_NOT_PAIRED before any request is built. The
            // two confirmation flows test C(), while the other flows here test D().
            if (e1.I.getInstance(context).C() == null) {
                logger.warn("flow=[MOBILE_CONFIRMATION] message=\"there is no server key, do not send the authentication request\"")
                callback.onComplete(n0.a(PingOneSDKErrorType.DEVICE_IS_NOT_PAIRED))
                return
            }

            val mobileConfirmationRequest = MobileConfirmationRequest(context)
            // The confirmation goes to the URL carried in the push's link model. The !! operators
            // throw if the push data lacks either the links model or its link model.
            mobileConfirmationRequest.setUrl(
                data.pingOneLinksModel!!.getLinkModel()!!
                    .getUrl()
            )
            // DENY.name sends the enum constant's name as the user action. No method is set,
            // unlike the approve path.
            mobileConfirmationRequest.setUserAction(PingOneDataModel.USER_ACTION.DENY.name)
            y0.f().h(
                context,
                mobileConfirmationRequest,
                DenyAuthenticationCallback(
                    context,
                    callback
                )
            )
        }

        /**
         * Sends an approve action for the authentication request received in a push.
         *
         * @param context  Application context
         * @param method   Approval method
         * @param data     Data that received from push, should be exactly as received from push
         * @param callback A callback for the method
         */
        internal fun approveAuthentication(
            context: Context,
            method: String?,
            data: PingOnePushData,
            callback: PingOneSDKCallback
        ) {
            logger.info("flow=[MOBILE_CONFIRMATION] message=\"Send approve authentication request triggered\"")
            // Same guard as the deny path: without a C() value the approval is never sent.
            if (e1.I.getInstance(context).C() == null) {
                logger.warn("flow=[MOBILE_CONFIRMATION] message=\"there is no server key, do not send the authentication request\"")
                callback.onComplete(n0.a(PingOneSDKErrorType.DEVICE_IS_NOT_PAIRED))
                return
            }

            val mobileConfirmationRequest = MobileConfirmationRequest(context)
            mobileConfirmationRequest.setUrl(
                data.pingOneLinksModel!!.getLinkModel()!!
                    .getUrl()
            )
            mobileConfirmationRequest.setUserAction(PingOneDataModel.USER_ACTION.APPROVE.name)
            // The approval method may be null and is passed through unchanged.
            mobileConfirmationRequest.setMethod(method)
            y0.f().h(
                context,
                mobileConfirmationRequest,
                ApproveAuthenticationCallback(
                    context,
                    callback
                )
            )
        }

        /**
         * This function will be called on push notification token refresh to
         * communicate the new token to PingOne.
         *
         * If the device is not paired, the token is only stored locally.
         *
         * @param context  Application context
         * @param token    Token
         * @param provider Notification provider, e.g. FCM or HMS
         * @param callback A callback for the method
         */
        internal fun setDeviceToken(
            context: Context,
            token: String,
            provider: NotificationProvider,
            callback: PingOneSDKCallback
        ) {
            logger.info("flow=[SET_DEVICE_TOKEN] message=\"triggered\"")
            // Returns early only when both the token and the provider match the stored values. The
            // same token under a different provider, e.g. FCM changed to HMS, still goes through.
            if (Objects.equals(e1.I.getInstance(context).z(), token)) {
                if (Objects.equals(
                        p0.o(context),
                        provider
                    )
                ) {
                    logger.info("flow=[SET_DEVICE_TOKEN] message=\"token equal to stored, return\"")
                    callback.onComplete(null)
                    return
                }
            }
            if (e1.I.getInstance(context).D()) {
                logger.info("flow=[SET_DEVICE_TOKEN] message=\"update the server with the new token\"")
                // The h() value serves as the device id in the token update request.
                val deviceId: String? = e1.I.getInstance(context).h()
                // NotificationProviderCallback receives the token and provider together with the
                // caller's callback, so it can act on them once the server answers.
                y0.f().h(
                    context,
                    UpdatePushTokenRequest(context, deviceId, token, provider.name),
                    NotificationProviderCallback(context, token, provider, callback)
                )
            } else {
                logger.info("flow=[SET_DEVICE_TOKEN] message=\"application is not paired, store the token\"")
                // The token goes to e1's w and the provider to p0.e, and the caller is told of
                // success at once, without a server call.
                e1.I.getInstance(context).w(token)
                p0.e(context, provider)
                callback.onComplete(null)
            }
        }

        /**
         * Sets the status of push notifications permission for the user
         *
         * @param context the app context
         * @param allow   true if push notifications are allowed
         */
        fun setAllowPushNotifications(context: Context, allow: Boolean) {
            logger.info("flow=[UPDATE_METADATA] message=\"method called: allowPushNotifications with value $allow\"")
            // Compares with the allow_notifications entry in pingidsdkv2.prefs, which defaults to
            // true. On a fresh install, passing true returns at once, while passing false goes on
            // to p0.g and the metadata update.
            if (context.getSharedPreferences("pingidsdkv2.prefs", Context.MODE_PRIVATE)
                    .getBoolean("allow_notifications", true) == allow
            ) {
                return  // no change
            } else {
                p0.g(context, allow)
            }
            // updateMetadata decides by its hash check whether to contact the server. The outcome
            // is only logged through onUpdateMetadataResult and never returned to the caller.
            updateMetadata(context) { error -> onUpdateMetadataResult(error) }
        }

        /**
         * Logs the result of a metadata update.
         */
        private fun onUpdateMetadataResult(error: PingOneSDKError?) {
            if (error != null) {
                logger.error("[flow=UPDATE_METADATA] message=\"update metadata failed\"")
            } else {
                logger.info("[flow=UPDATE_METADATA] message=\"update metadata succeeded\"")
            }
        }

        /**
         * Returns the PingOne log files in the app's files directory.
         *
         * @param context Application context
         * @return PingOne log files
         */
        @JvmStatic @JvmName("getLogFiles")
        internal fun getLogFiles(context: Context): Array<File>? {
            return listLogFiles(context)
        }

        /**
         * Sends the current one time passcode to PingOne for testing.
         *
         * @param context    Application context
         */
        @JvmStatic
        fun sendTestOtp(context: Context) {
            var totp: String? = null
            // A failure while reading the passcode is logged with an INTERNAL_ERROR message whose
            // code depends on the exception type: l0.a(7) for z, l0.a(9) for a0 and l0.a(8) for
            // anything else. The method then returns without sending.
            try {
                e0.a()
                val totpObj = e0.b(context)
                if (totpObj != null) {
                    totp = totpObj.b()
                }
            } catch (e: z) {
                logger.info(
                    n0.b(
                        PingOneSDKErrorType.INTERNAL_ERROR,
                        l0.a(7)
                    ).message
                )
            } catch (e: a0) {
                logger.info(
                    n0.b(
                        PingOneSDKErrorType.INTERNAL_ERROR,
                        l0.a(9)
                    ).message
                )
            } catch (e: Exception) {
                logger.info(
                    n0.b(
                        PingOneSDKErrorType.INTERNAL_ERROR,
                        l0.a(8)
                    ).message
                )
            }
            // Nothing is reported back to the caller either way; the server's answer goes only to
            // TestOtpCallbackHandler.
            if (totp != null) {
                val handler = TestOtpCallbackHandler(
                    context

                )
                // The value named baseUrl is the same h() value that setDeviceToken sends as the
                // device id and sendLogs puts in the iss header field.
                val baseUrl: String? =
                    e1.I.getInstance(context).h()
                y0.f().h(context, TestOtpRequest(context, totp, baseUrl), handler)
            }
        }

        /**
         * This method is used to get One Time Passcode from the SDK.
         *
         * @param context  Application context
         * @param callback A callback for the method
         */
        fun getOneTimePasscode(context: Context, callback: PingOneOneTimePasscodeCallback) {
            e0.a()
            p0.a()
            // The secret and the verification state are read straight from the pingidsdkv2.prefs
            // keys totp_secret and totp_state. A missing state counts as not verified.
            val base32EncodedKey = context.getSharedPreferences("pingidsdkv2.prefs", Context.MODE_PRIVATE)
                .getString("totp_secret", null)
            var state = false

            //get totp state
            p0.a()
            state = context.getSharedPreferences("pingidsdkv2.prefs", Context.MODE_PRIVATE)
                .getBoolean("totp_state", false)

            val error: PingOneSDKError?
            if (!e1.I.getInstance(context).D()) {
                error = n0.a(PingOneSDKErrorType.DEVICE_IS_NOT_PAIRED)
            } else if (t0.a(base32EncodedKey)) {
                error = n0.b(PingOneSDKErrorType.INTERNAL_ERROR, l0.a(7))
            } else if (!state) { // totp was not verified
                error = n0.a(PingOneSDKErrorType.PASSCODE_NOT_VERIFIED)
            } else {
                error = null
            }

            if (error != null) {
                logger.info(error.message)
                callback.onComplete(null, error)
            } else {
                try {
                    e0.a()
                    val totp = e0.b(context)
                    var oneTimePasscode: OneTimePasscodeInfo? = null
                    // If e0.b returns null, the callback gets (null, null): neither a passcode nor
                    // an error.
                    if (totp != null) {
                        val passcode = totp.b()
                        val timeWindow = totp.d()
                        // window_size defaults to -1 when it was never stored, and that value is
                        // passed on unchanged.
                        val windowSize = context.getSharedPreferences("pingidsdkv2.prefs", Context.MODE_PRIVATE)
                            .getInt("window_size", -1)
                        oneTimePasscode = OneTimePasscodeInfo(passcode, timeWindow, windowSize)
                    }
                    callback.onComplete(oneTimePasscode, null)
                } catch (e: z) {
                    logger.info(e.message)
                    callback.onComplete(
                        null,
                        n0.b(PingOneSDKErrorType.INTERNAL_ERROR, l0.a(7))
                    )
                } catch (e: a0) {
                    logger.info(e.message)
                    callback.onComplete(
                        null,
                        n0.b(PingOneSDKErrorType.INTERNAL_ERROR, l0.a(9))
                    )
                } catch (e: b0) {
                    logger.info(e.message)
                    callback.onComplete(
                        null,
                        n0.b(PingOneSDKErrorType.INTERNAL_ERROR, l0.a(8))
                    )
                }
            }
        }

        /** finalizePairing for the pairing callback (Java). */
        @JvmStatic
        fun finalizePairingOn(
            manager: PingOneManager, context: Context, pairingId: String?, pairingKey: String?,
            posture: PingOnePostureModel?, nonce: Nonce?, callback: PingOneSDKCallback
        ) = manager.finalizePairing(context, pairingId, pairingKey, posture, nonce, callback)
    }

    /**
     * Handle remote message from PingOne.
     *
     * If the message requires the push migration, the migration runs first and the message is handled afterwards.
     *
     * @param context    Application context
     * @param message    remote message to parse
     * @param pushHandler push handler for the notification
     */
    internal fun handleRemoteMessage(context: Context, message: RemoteMessage?, pushHandler: PingOneNotificationCallback) {
        logger.info("flow=[PUSH_RECEIVED] message=\"FCM RemoteMessage received\"")
        // The migration path needs both the PingOne and pingidsdk keys, with pingidsdk equal to
        // "true" ignoring case, e.g. {PingOne: "...", pingidsdk: "TRUE"}. A message with only the
        // PingOne key falls through to direct handling.
        if (message != null && message.data.containsKey("PingOne") && message.data.containsKey("pingidsdk") && message.data
                .get("pingidsdk")!!
                .equals("true", ignoreCase = true)
        ) {
            logger.info("flow=[PUSH_RECEIVED] message=\"FCM V1 migration RemoteMessage received\"")
            // The message is handled inside the migration callback, whatever status it reports.
            // The return below keeps it from also being handled right away, which would deliver it
            // twice.
            MigrationHandler.migrate(context) { status, _, _ ->
                //Continue after migration
                logger.info(
                    String.format(
                        "flow=[CONVERGENCE] message=\"migration process ended with status %s, proceed to remote message handling\"",
                        status.toString()
                    )
                )
                handleNotificationData(context, message.data.get("PingOne"), pushHandler)
            }
            return
        }
        // A null message, or one without the PingOne key, yields null, which
        // handleNotificationData reports as UNRECOGNIZED_REMOTE_NOTIFICATION.
        val messageEncoded: String?
        if (message != null && message.data.containsKey("PingOne")) {
            logger.info("flow=[PUSH_RECEIVED] message=\"keyword found. RemoteMessage was sent from PingOne\"")
            messageEncoded = message.data.get("PingOne")
        } else {
            messageEncoded = null
        }
        handleNotificationData(context, messageEncoded, pushHandler)
    }

    /**
     * Handle message data from PingOne.
     *
     * @param context    Application context
     * @param messageData	Message data to parse
     * @param pushHandler push handler for the notification
     */
    internal fun handleHmsMessageData(context: Context, messageData: String?, pushHandler: PingOneNotificationCallback) {
        logger.info("flow=[PUSH_RECEIVED] message=\"HMS MessageData received\"")
        var messageEncoded: String? = null
        // The substring test is only a cheap filter. The data must still parse as a JSON object
        // with a non-null PingOne member; otherwise messageEncoded stays null and the handler gets
        // UNRECOGNIZED_REMOTE_NOTIFICATION.
        if (messageData != null && messageData.contains("PingOne")) {
            logger.info("flow=[PUSH_RECEIVED] message=\"keyword found. messageData was sent from PingOne\"")
            try {
                val jsonObject = JSONObject(messageData)
                if (!jsonObject.isNull("PingOne")) {
                    messageEncoded = jsonObject.getString("PingOne")
                }
            } catch (e: JSONException) {
                logger.error("flow=[PUSH_RECEIVED] message=\"unable to getString from jsonObject\"", e)
            }
        }
        handleNotificationData(context, messageEncoded, pushHandler)
    }

    /**
     * Serves as the shared end point for FCM and HMS data. It first decodes the data with i.b and
     * dispatches by push type. If that throws a signature or string-index error, it decodes the
     * data again as plain Base64 and lets only test notifications through. Each handled path
     * completes pushHandler exactly once.
     */
    private fun handleNotificationData(
        context: Context, messageData: String?,
        pushHandler: PingOneNotificationCallback
    ) {
        if (messageData == null) {
            logger.info("flow=[PUSH_RECEIVED] message=\"message data encoded: is null\"")
            pushHandler.onComplete(null, n0.a(PingOneSDKErrorType.UNRECOGNIZED_REMOTE_NOTIFICATION))
            return
        }
        logger.info("flow=[PUSH_RECEIVED] message=\"message data encoded: $messageData\"")
        logger.info("flow=[CHECK_ATTESTATION] message=\"checking attestation as a result of received push\"")
        // Runs for every non-null message before decoding, so a push can start a posture request
        // even if it is later rejected.
        checkAttestation(context)
        var notificationObject: NotificationObject
        try {
            val decodedMessage: String? = i.b(context, messageData)
            logger.info(decodedMessage)
            notificationObject = NotificationObject(decodedMessage)
            // Lowercasing with Locale.ENGLISH keeps the match independent of the device language.
            // Under a Turkish locale, for example, "AUTHENTICATION" would lowercase with a dotless
            // ı and miss its branch.
            val pushType = notificationObject.getPushType().lowercase(
                Locale.ENGLISH
            )
            when (pushType) {
                "extra_verification" -> {
                    logger.info("flow=[PUSH_RECEIVED] message=\"received remote message is of extra verification type\"")
                    // Extra verification is approved silently with method "extra_verification".
                    // The handler gets (null, null) at once, without waiting for the approval
                    // result, which is only logged.
                    notificationObject.approve(
                        context,
                        "extra_verification"
                    ) { error ->
                        logger.info("flow=[PUSH_RECEIVED] message=\"extra verification silent approval sent\"")
                        if (error != null) {
                            logger.warn("flow=[PUSH_RECEIVED] message=\"" + error.message + "\"")
                        }
                    }
                    pushHandler.onComplete(null, null)
                    return
                }
                "authentication", "dry" -> {
                    // Only authentication and dry pushes reach the app as a NotificationObject;
                    // every other type completes with (null, null).
                    pushHandler.onComplete(notificationObject, null)
                    return
                }
                else -> {
                    pushHandler.onComplete(null, null)
                    return
                }
            }
        } catch (e: InvalidKeySpecException) {
            // Key or algorithm problems end handling with (null, null). Unlike signature and
            // string-index errors, they do not fall back to Base64.
            logger.error("flow=[PUSH_RECEIVED] message=\"unable to verify JWT signature\"", e)
            pushHandler.onComplete(null, null)
            return
        } catch (e: NoSuchAlgorithmException) {
            logger.error("flow=[PUSH_RECEIVED] message=\"unable to verify JWT signature\"", e)
            pushHandler.onComplete(null, null)
            return
        } catch (e: java.security.SignatureException) {
            // A bad signature or a malformed token is only logged, and execution continues to the
            // Base64 attempt below.
            logger.error("flow=[PUSH_RECEIVED] message=\"invalid JWT\"", e)
        } catch (e: StringIndexOutOfBoundsException) {
            logger.error("flow=[PUSH_RECEIVED] message=\"invalid JWT\"", e)
        }

        // the message is not a valid JWT, try it as plain Base64
        val decodedBytes: ByteArray? = Base64.decode(messageData, 0)
        val decodedMessage = String(decodedBytes!!)
        logger.info(decodedMessage)

        notificationObject = NotificationObject(decodedMessage)
        //only test notifications are passed on
        if ((notificationObject.isTest())) {
            pushHandler.onComplete(notificationObject, null)
        } else {
            pushHandler.onComplete(null, null)
        }
    }

    /**
     * Requests the device info from PingOne.
     *
     * @param context    Application context
     * @param callback   A callback for the method
     */
    internal fun getDeviceInfo(
        context: Context,
        callback: PingOneGetInfoCallback
    ) {

        // An unpaired device is rejected before any request. Otherwise GetInfoCallbackHandler gets
        // this manager, the callback and the context to handle the DevicesRequest response.
        if (!e1.I.getInstance(context).D()) {
            logger.info("flow=[GET_DEVICE_INFO] message=\"application inactive\"")
            callback.onComplete(null, n0.a(PingOneSDKErrorType.DEVICE_IS_NOT_PAIRED))
            return
        }
        val handler = GetInfoCallbackHandler(this, callback, context)
        y0.f()
            .h(context, DevicesRequest(context), handler)
    }

    /**
     * API to send logs file to PingOne. File will be sent only if device is paired.
     *
     * @param context    Application context
     * @param callback   A callback for the method
     */
    @JvmName("sendLogs")
    internal fun sendLogs(context: Context, callback: PingOneSendLogsCallback) {
        if (!e1.I.getInstance(context).D()) {
            logger.error("[flow=SEND_LOGS] message=\"device is not paired\"")
            callback.onComplete(null, n0.a(PingOneSDKErrorType.DEVICE_IS_NOT_PAIRED))
            return
        }
        // The archive is built entirely in memory. One 4096-byte buffer is reused for copying
        // every file.
        val baos = ByteArrayOutputStream()
        val zos = ZipOutputStream(BufferedOutputStream(baos))
        val data = ByteArray(4096)
        var count: Int
        try {
            // Each matching log file becomes one zip entry named after the file with ".zip"
            // appended, so pingone.log is stored as pingone.log.zip. No matches give an archive
            // with no entries, and a null listing makes the !! throw.
            for (file in listLogFiles(context)!!) {
                logger.info(
                    "[flow=SEND_LOGS] [found file " + file.path + "], [file_size=" + file.length() + "]"
                )
                val entry = ZipEntry(file.name + ".zip")
                zos.putNextEntry(entry)
                // use closes each input stream even when reading fails; the IOException then
                // reaches the catch below.
                Files.newInputStream(file.toPath()).use { input ->
                    while ((input.read(data).also { count = it }) != -1) {
                        zos.write(data, 0, count)
                    }
                }
                zos.closeEntry()
            }
            // Closing must come before hashing. ZipOutputStream writes the archive's central
            // directory on close, and the BufferedOutputStream flushes into baos then, so baos
            // would otherwise hold an incomplete archive.
            zos.close()
        } catch (e: IOException) {
            logger.error("[flow=SEND_LOGS] message=\"error in zip process\"", e)
            // After a zip failure the stream is closed as far as possible, any second IOException
            // is ignored, and the caller gets INTERNAL_ERROR.
            try {
                zos.close()
            } catch (ignored: IOException) {
            }
            callback.onComplete(null, n0.a(PingOneSDKErrorType.INTERNAL_ERROR))
            return
        }
        val hash: String
        hash = try {
            // The hash covers the zipped bytes exactly as they are uploaded, so the header's
            // sha256 matches the body that is sent.
            computeHash(baos.toByteArray())
        } catch (e: NoSuchAlgorithmException) { // critical error
            logger.error("[flow=SEND_LOGS] message=\"error running hash function\"", e)
            callback.onComplete(null, n0.a(PingOneSDKErrorType.INTERNAL_ERROR))
            return
        }
        // nextInt(1000000000) yields 0 to 999999999, and %09d pads it to nine digits, so 42
        // becomes "000000042". The same supportId goes into the signed header and to
        // SendLogsCallbackHandler.
        val supportIdNumber: Int = SecureRandom().nextInt(1000000000)
        val supportId: String = String.format(Locale.ENGLISH, "%09d", supportIdNumber)
        val header = SendLogsRequestHeader()
        header.setSha256(hash)
        header.setSupportId(supportId)
        // The remaining header fields come from four e1 getters: t, v, l and h.
        header.setFnp(e1.I.getInstance(context).t())
        header.setDvc(e1.I.getInstance(context).v())
        header.setKid(e1.I.getInstance(context).l())
        header.setIss(e1.I.getInstance(context).h())
        val jwt: String
        try {
            // i.c turns the header JSON into the JWT string, with null as its third argument as in
            // generateMobilePayload. A GeneralSecurityException here is reported as SERVER_ERROR,
            // not INTERNAL_ERROR.
            jwt = i.c(context, header.toJsonString(), null)
        } catch (e: java.security.GeneralSecurityException) {
            logger.error(
                "[flow=SEND_LOGS] message=\"Error creating JWT from file header\""
            )
            callback.onComplete(null, n0.a(PingOneSDKErrorType.SERVER_ERROR))
            return
        }
        // Unlike the other requests, the upload goes through y0.f().i, which is given the JWT and
        // the in-memory archive.
        y0.f().i(
            context,
            jwt,
            baos,
            SendLogsCallbackHandler(this, callback, supportId, context)
        )
    }

    /**
     * This function returns the signed mobile payload for authentication.
     *
     * @param context   Application context
     * @return the signed mobile payload, or null if it could not be created
     */
    internal fun generateMobilePayload(context: Context): String? {
        logger.info("flow=[GENERATE_MOBILE_PAYLOAD] message=\"Generate Mobile Payload called\"")
        // Attestation is checked before the payload is built, so a posture request may start as a
        // side effect.
        checkAttestation(context)
        val postureModel = MobilePayload(context)
        var mobilePayload: String? = null
        try {
            // The unsigned payload JSON appears in the debug log.
            logger.debug("flow=[GENERATE_MOBILE_PAYLOAD] message=\"Generate Mobile Payload executed\" mobilePayload=\"" + postureModel.toJsonString() + "\"")
            // On a GeneralSecurityException the error is logged and null is returned, so callers
            // must handle a null payload.
            mobilePayload = i.c(context, postureModel.toJsonString(), null)
        } catch (e: java.security.GeneralSecurityException) {
            logger.error("flow=[GENERATE_MOBILE_PAYLOAD] message=\"Error creating mobile payload\"", e)
        }
        return mobilePayload
    }

    /**
     * API for manual authentication
     *
     * @param context          Application context
     * @param token            User access token or authentication code
     * @param callback			callback for authentication operation
     */
    internal fun startAuthentication(
        context: Context,
        token: String?,
        callback: PingOneAuthenticationCallback
    ) {
        logger.info("flow=[AUTHENTICATION_FLOW] message=\"Start authentication\"")
        if (!e1.I.getInstance(context).D()) { //not registered
            logger.info("flow=[AUTHENTICATION_FLOW] message=\"Device is not paired\"")
            callback.onComplete(null, n0.a(PingOneSDKErrorType.DEVICE_IS_NOT_PAIRED))
        } else {
            // t0.b turns the token into the code sent in ClaimAuthenticationCodeRequest. A null
            // result is reported as AUTHENTICATION_CODE_INVALID without any request.
            val authCode = t0.b(token)
            if (authCode == null) {
                callback.onComplete(
                    null, n0.a(PingOneSDKErrorType.AUTHENTICATION_CODE_INVALID)
                )
            } else {
                // Attestation is checked only after the device passes the pairing test and the
                // code is valid.
                checkAttestation(context)
                val manualAuthenticationCallback =
                    ManualAuthenticationCallback(this, callback)
                val request = ClaimAuthenticationCodeRequest(context, authCode)
                y0.f().h(context, request, manualAuthenticationCallback)
            }
        }
    }

    /**
     * Pairing API method.
     *
     * @param context   Application context
     * @param authCode	the pairing key
     * @param callback  A callback for the method
     */
    fun startPairing(context: Context, authCode: String?, callback: PingOneSDKPairingCallback) {
        logger.info("flow=[PAIRING_FLOW] message=\"Start pairing\"")
        // A missing push token does not block pairing; it is only logged.
        if (e1.I.getInstance(context).z() == null) {
            //pairing without fcm\hms credentials(pushless mode)
            logger.info("flow=[PAIRING_FLOW] message=\"No push token found. Pushless pairing\"")
        }

        //check that the pairing key belongs to the data center of the device
        if ((e1.I.getInstance(context).a() != null) && !t0.a(authCode)) {
            // This runs only when a() has a value and t0.a(authCode) is false. If
            // z0.a(authCode).a() differs from a() ignoring case, the flow stops with
            // PAIRING_KEY_DATA_CENTER_MISMATCH before any request.
            if (!z0.a(authCode).a()
                    .equals(e1.I.getInstance(context).a(), ignoreCase = true)
            ) {
                logger.info("flow=[PAIRING_FLOW] message=\"pairing key data center mismatch\"")
                callback.onComplete(
                    null, n0.a(PingOneSDKErrorType.PAIRING_KEY_DATA_CENTER_MISMATCH)
                )
                return
            }
        }

        // Three routes follow. A device for which D() or i0.a is false pairs directly. Otherwise,
        // when d().b() on the g instance is true, the PairingRequest also goes out directly; when
        // it is false, g.k is asked for a posture and nonce and the flow continues in
        // pairWithPosture.
        if (e1.I.getInstance(context).D() && (i0.a(context))) { //device already paired

            if ((com.raltevo.android.vhbuildertools.li.g.e.getInstance(context) as com.raltevo.android.vhbuildertools.li.g)
                    .d().b()
            ) { //request already triggered
                // This branch sends the PairingRequest straight away with PairingCallback, the
                // same as the route for an unpaired device below.
                logger.warn("flow=[PAIRING_FLOW] message=\"integrity request already triggered by another process, put pairing request in queue\"")
                val handlerPair =
                    PairingCallback(
                        this,
                        context,
                        authCode,
                        callback
                    )
                y0.f().h(context, PairingRequest(context, authCode), handlerPair)
            } else {
                (com.raltevo.android.vhbuildertools.li.g.e.getInstance(context) as com.raltevo.android.vhbuildertools.li.g)
                    .k { posture: DevicePosture?, nonce: Nonce? ->
                        this.pairWithPosture(
                            context,
                            authCode,
                            callback,
                            posture,
                            nonce as Nonce
                        )
                    }
            }
        } else {
            val handlerPair = PairingCallback(
                this,
                context,
                authCode,
                callback
            )
            y0.f().h(context, PairingRequest(context, authCode), handlerPair)
        }
    }

    /**
     * Sends both requests one after the other: the DevicePostureRequest with AttestationCallback,
     * then the PairingRequest with PairingCallback. It does not wait for the first response before
     * sending the second. nonce must be non-null, since the !! throws otherwise.
     */
    private fun pairWithPosture(
        context: Context, authCode: String?,
        callback: PingOneSDKCallback, posture: DevicePosture?, nonce: Nonce?
    ) {
        val postureModel = DevicePostureRequest(context)
        postureModel.setPosture(posture)
        postureModel.setNonce(nonce!!.nonce)
        postureModel.setRandom(nonce.random)
        postureModel.setRequestId(nonce.jti)
        y0.f().h(context, postureModel, AttestationCallback(context))
        val handlerPair =
            PairingCallback(this, context, authCode, callback)
        y0.f().h(context, PairingRequest(context, authCode), handlerPair)
    }

    /**
     * A passcode error does not stop this flow: the request is still sent, with a null passcode,
     * and the error is handed to FinalizePairingCallback. Without a posture a plain
     * FinalizePairingRequest is built. With one, the nonce's random and jti are added when a nonce
     * is present; the nonce value itself is not set here.
     */
    internal fun finalizePairing(
        context: Context, pairingId: String?, pairingKey: String?,
        posture: PingOnePostureModel?, nonce: Nonce?, callback: PingOneSDKCallback
    ) {
        logger.info("flow=[PAIRING_FLOW] message=\"Start finalize pairing\" pairingId=$pairingId")
        var error: PingOneSDKError?
        var passcode: String? = null
        try {
            e0.a()
            // If e0.b returns null, both passcode and error stay null.
            val totp = e0.b(context)
            if (totp != null) {
                passcode = totp.b()
            }
            error = null
        } catch (e: z) {
            logger.info(e.message)
            error = n0.b(PingOneSDKErrorType.INTERNAL_ERROR, l0.a(7))
        } catch (e: a0) {
            logger.info(e.message)
            error = n0.b(PingOneSDKErrorType.INTERNAL_ERROR, l0.a(9))
        } catch (e: b0) {
            logger.info(e.message)
            error = n0.b(PingOneSDKErrorType.INTERNAL_ERROR, l0.a(8))
        }
        val request: FinalizePairingRequest?
        if (posture == null) {
            request = FinalizePairingRequest(context, pairingId, passcode)
        } else {
            val finalizePairingRequest =
                FinalizePairingRequestWithPosture(context, pairingId, passcode, posture)
            if (nonce != null) {
                finalizePairingRequest.setRandom(nonce.random)
                finalizePairingRequest.setRequestId(nonce.jti)
            }
            request = finalizePairingRequest
        }
        val handler = FinalizePairingCallback(
            this,
            context, callback, error
        )
        y0.f().h(context, request, handler)
    }

    /**
     * Checks the attestation preconditions and triggers a Play Integrity request if they are met.
     *
     * @param context Application context
     */
    fun checkAttestation(context: Context) {
        // A posture request starts only when D(), i0.a(context) and i0.b(context) are all true.
        // The not-paired case logs through k0.a() rather than the class logger.
        val paired = e1.I.getInstance(context).D()
        var shouldTrigger = false
        if (!paired) {
            k0.a().info("flow=[CHECK_ATTESTATION] message=\"device not paired\"")
        } else if (i0.a(context)) {
            shouldTrigger = i0.b(context)
        }
        if (shouldTrigger) {
            // The g instance's k is given a lambda; the posture and nonce it supplies are
            // forwarded to sendDevicePosture.
            logger.info("flow=[CHECK_ATTESTATION] message=\"triggering Play Integrity request\"")
            (com.raltevo.android.vhbuildertools.li.g.e.getInstance(context) as com.raltevo.android.vhbuildertools.li.g)
                .k({ posture: DevicePosture?, nonce: Nonce? ->
                    this.sendDevicePosture(
                        context,
                        posture,
                        nonce as Nonce
                    )
                })
        } else {
            logger.info("flow=[CHECK_ATTESTATION] message=\"triggering preconditions not met\"")
        }
    }

    /**
     * Builds the same DevicePostureRequest as pairWithPosture, with posture, nonce value, random
     * and jti as request id, and sends it with AttestationCallback. No result goes back to the
     * caller of checkAttestation.
     */
    private fun sendDevicePosture(context: Context, posture: DevicePosture?, nonce: Nonce) {
        val postureModel = DevicePostureRequest(context)
        postureModel.setPosture(posture)
        postureModel.setNonce(nonce.nonce)
        postureModel.setRandom(nonce.random)
        postureModel.setRequestId(nonce.jti)
        y0.f().h(context, postureModel, AttestationCallback(context))
    }
}
