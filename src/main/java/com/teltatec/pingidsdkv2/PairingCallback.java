/*
 * Handles the server's reply to a pairing request and decides how pairing continues. On success it
 * stores the parsed pairing key data and calls FlowRunner.finish when FlowState has flag 2. For a
 * PENDING_ACK status it saves the server key, device and application ids and OTP settings, then
 * calls PingOneManager.finalizePairingOn. When DeviceDataStore holds a numeric server cache
 * timestamp, finalize gets a posture and nonce from AttestationManager; otherwise it is called
 * with both null. Any other status, and every failure, completes the caller directly, choosing the
 * two-argument or one-argument onComplete by the callback's runtime type.
 */
package com.teltatec.pingidsdkv2;

import android.content.Context;

import com.raltevo.android.vhbuildertools.nonce.AttestationManager;
import com.raltevo.android.vhbuildertools.nonce.DeviceDataStore;
import com.raltevo.android.vhbuildertools.nonce.ErrorFactory;
import com.raltevo.android.vhbuildertools.nonce.ErrorTypes;
import com.raltevo.android.vhbuildertools.nonce.FlagUtils;
import com.raltevo.android.vhbuildertools.nonce.FlowRunner;
import com.raltevo.android.vhbuildertools.nonce.FlowState;
import com.raltevo.android.vhbuildertools.nonce.Nonce;
import com.raltevo.android.vhbuildertools.nonce.PairingKey;
import com.raltevo.android.vhbuildertools.nonce.ResponseCallback;
import com.raltevo.android.vhbuildertools.nonce.SecureStorage;
import com.raltevo.android.vhbuildertools.nonce.SignatureUtil;
import com.raltevo.android.vhbuildertools.nonce.StringUtil;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.teltatec.pingidsdkv2.attestation.DevicePosture;
import com.teltatec.pingidsdkv2.communication.beans.PairingResponse;
import com.teltatec.pingidsdkv2.communication.models.OTPModel;
import com.teltatec.pingidsdkv2.communication.models.PingOnePostureModel;
import com.teltatec.pingidsdkv2.error.PingOneSDKErrorType;

final class PairingCallback implements ResponseCallback {

    final PingOneManager manager;
    final Context context;
    final String pairingKey;
    final PingOne.PingOneSDKCallback callback;

    PairingCallback(PingOneManager manager, Context context, String pairingKey, PingOne.PingOneSDKCallback callback) {
        this.manager = manager;
        this.context = context;
        this.pairingKey = pairingKey;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(String response) {
        // The SDK version cache is deleted and the pairing data stored before the status is
        // checked, so both happen even when the status is not PENDING_ACK.
        DeviceDataStore.COMPANION.getInstance(context).deleteSdkVersionCache();
        DeviceDataStore.COMPANION.getInstance(context).setPairingData(PairingKey.parse(pairingKey).getData());

        if (FlagUtils.hasFlag(FlowState.getInstance().getFlags(), 2)) {
            FlowRunner.finish();
        }

        PairingResponse pairingResponse = GsonInstrumentation.fromJson(new Gson(), response, PairingResponse.class);
        // The comparison ignores case; any other status ends pairing here with no error.
        if (pairingResponse.getStatus().equalsIgnoreCase("PENDING_ACK")) {
            // Each value is stored only when present, so a reply lacking one leaves
            // DeviceDataStore's existing value for it in place.
            if (pairingResponse.getServerPublicKey() != null) {
                DeviceDataStore.COMPANION.getInstance(context).setServerPublicKey(pairingResponse.getServerPublicKey());
            }
            if (pairingResponse.getMobileDeviceData() != null && pairingResponse.getMobileDeviceData().getMobileDeviceId() != null) {
                DeviceDataStore.COMPANION.getInstance(context).setMobileDeviceId(pairingResponse.getMobileDeviceData().getMobileDeviceId());
            }
            if (pairingResponse.getMobileDeviceData() != null && pairingResponse.getMobileDeviceData().getMarketingName() != null) {
                DeviceDataStore.COMPANION.getInstance(context).setMarketingName(pairingResponse.getMobileDeviceData().getMarketingName());
            }
            if (pairingResponse.getInstalledApplicationModel() != null
                    && pairingResponse.getInstalledApplicationModel().getInstalledApplicationId() != null) {
                DeviceDataStore.COMPANION.getInstance(context).setInstalledApplicationId(pairingResponse.getInstalledApplicationModel().getInstalledApplicationId());
            }

            OTPModel otpModel = pairingResponse.getOTPModel();
            if (otpModel != null) {
                // Falls back to a 30 second step when the server sends none
                int timeStep = otpModel.getWindowStepSize() > 0 ? otpModel.getWindowStepSize() : 30;
                // Example: a windowStepSize of 0 or -5 stores 30, while 60 stores 60.
                SecureStorage.getInstance().setOtpTimeStep(context, timeStep);
            }
            // A missing model or empty secret only logs the message of an internal error built
            // from ErrorTypes.resolve(7), and pairing still goes on to finalize.
            if (otpModel != null && !StringUtil.isEmpty(otpModel.getSecret())) {
                SecureStorage.getInstance().setOtpSecret(context, otpModel.getSecret());
            } else {
                PingOneManager.getLogger().info(ErrorFactory.createError(PingOneSDKErrorType.INTERNAL_ERROR, ErrorTypes.resolve(7)).getMessage());
            }

            // A numeric server cache timestamp means the device posture has to be sent
            String serverCacheTimestamp = DeviceDataStore.COMPANION.getInstance(context).getServerCacheTimestamp();
            boolean hasServerCache = false;
            // Example: "12345" or "-7" set hasServerCache, while null, "" or "abc" leave it false;
            // only whether the value parses as a long matters.
            if (serverCacheTimestamp != null && serverCacheTimestamp.length() != 0) {
                try {
                    Long.parseLong(serverCacheTimestamp);
                    hasServerCache = true;
                } catch (NumberFormatException e) {
                    hasServerCache = false;
                }
            }

            if (hasServerCache) {
                // Finalize is called from the posture callback, using the posture and nonce that
                // AttestationManager supplies.
                AttestationManager.COMPANION.getInstance(context).requestPosture((devicePosture, nonce) -> finishPairingWithPosture(context, pairingResponse, pairingKey, callback, devicePosture, nonce));
            } else {
                // Without a numeric cache timestamp, finalize is sent with a null posture model
                // and a null nonce.
                PingOneManager.finalizePairingOn(manager, context, pairingResponse.getId(), pairingKey, null, null, callback);
            }
        } else {
            // A status other than PENDING_ACK is reported as success with no PairingInfo and no
            // error.
            if (callback instanceof PingOne.PingOneSDKPairingCallback) {
                PingOne.PingOneSDKPairingCallback convertedCallback = (PingOne.PingOneSDKPairingCallback) callback;
                convertedCallback.onComplete(null, null);
            } else {
                callback.onComplete(null);
            }
        }
    }

    /**
     * Builds the posture model sent with finalize pairing from the device posture, the nonce
     * string, this app's package name and the SHA-256 digest of its signing certificate. The Nonce
     * object itself is also passed to finalizePairingOn.
     */
    private void finishPairingWithPosture(Context context, PairingResponse pairingResponse, String pairingKey, PingOne.PingOneSDKCallback callback, DevicePosture devicePosture, Nonce nonce) {
        PingOnePostureModel pingOnePostureModel = new PingOnePostureModel();
        pingOnePostureModel.setPosture(devicePosture);
        pingOnePostureModel.setNonce(nonce.getNonce());
        pingOnePostureModel.setApkPackageName(context.getPackageName());
        pingOnePostureModel.setApkCertificateDigestSha256(SignatureUtil.getCertificateDigestSha256(context));
        PingOneManager.finalizePairingOn(manager, context, pairingResponse.getId(), pairingKey, pingOnePostureModel, nonce, callback);
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        /* Supports the deprecated callback */
        if (callback instanceof PingOne.PingOneSDKPairingCallback) {
            PingOne.PingOneSDKPairingCallback convertedCallback = (PingOne.PingOneSDKPairingCallback) callback;
            // ErrorTypes.resolve(11) is the code for pairing request errors, while
            // FinalizePairingCallback uses resolve(12) when finalize fails.
            convertedCallback.onComplete(null, ErrorFactory.createServerError(ErrorTypes.resolve(11), errorCode, errorMessage));
        } else {
            callback.onComplete(ErrorFactory.createServerError(ErrorTypes.resolve(11), errorCode, errorMessage));
        }
    }

    @Override
    public final void onPolicyViolation(String errorMessage) {
        PingOneManager.getLogger().info("flow=[PAIRING_FLOW] message=\"pairing failed due to policy incompliance\"");

        // The callback receives no code for a policy violation, so 417 and ErrorTypes.resolve(19)
        // are fixed here, matching the finalize and manual authentication callbacks.
        PingOneSDKError error = ErrorFactory.createServerError(ErrorTypes.resolve(19), 417, errorMessage);

        if (callback instanceof PingOne.PingOneSDKPairingCallback) {
            PingOne.PingOneSDKPairingCallback convertedCallback = (PingOne.PingOneSDKPairingCallback) callback;
            convertedCallback.onComplete(null, error);
        } else {
            callback.onComplete(error);
        }
    }

    @Override
    public final void onException(Exception ex) {
        /* Supports the deprecated callback */
        if (callback instanceof PingOne.PingOneSDKPairingCallback) {
            PingOne.PingOneSDKPairingCallback convertedCallback = (PingOne.PingOneSDKPairingCallback) callback;
            convertedCallback.onComplete(null, ErrorFactory.fromException(ex));
        } else {
            callback.onComplete(ErrorFactory.fromException(ex));
        }
    }
}
