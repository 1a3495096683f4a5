/* Stand-in for the PingID SDK (an outside sign-in/MFA SDK that no registry serves): only what com.teltatec.pingidsdkv2 calls. */
package com.teltatec.pingidsdkv2;

import android.content.Context;

import com.google.gson.JsonArray;
import com.raltevo.android.vhbuildertools.nonce.FlowState;
import com.teltatec.pingidsdkv2.types.OneTimePasscodeInfo;
import com.teltatec.pingidsdkv2.types.PairingInfo;

/** The SDK's callbacks, and pairing (through {@link PingOneManager}). */
public final class PingOne {
    private PingOne() {
    }

    public interface PingOneSDKCallback {
        void onComplete(PingOneSDKError error);
    }

    public interface PingOneSDKPairingCallback extends PingOneSDKCallback {
        void onComplete(PairingInfo pairingInfo, PingOneSDKError error);
    }

    public interface PingOneAuthenticationCallback {
        void onComplete(AuthenticationObject authenticationObject, PingOneSDKError error);
    }

    public interface PingOneAuthenticationStatusCallback {
        void onComplete(String status, PingOneSDKError error);
    }

    public interface PingOneGetInfoCallback {
        void onComplete(JsonArray users, PingOneSDKError error);
    }

    public interface PingOneNotificationCallback {
        void onComplete(NotificationObject notificationObject, PingOneSDKError error);
    }

    public interface PingOneOneTimePasscodeCallback {
        void onComplete(OneTimePasscodeInfo oneTimePasscode, PingOneSDKError error);
    }

    public interface PingOnePairingObjectCallback {
        void onComplete(PairingObject pairingObject, PingOneSDKError error);
    }

    public interface PingOneSendLogsCallback {
        void onComplete(String supportId, PingOneSDKError error);
    }

    /** Pairs with the legacy callback: the pairing API call (flag 1) runs until the wrapper hands the result on. */
    public static void pair(Context context, String pairingKey, PingOneSDKCallback callback) {
        FlowState.getInstance().addFlag(1);
        pair(context, pairingKey, new PairingCallbackWrapper(callback));
    }

    public static void pair(Context context, String pairingKey, PingOneSDKPairingCallback callback) {
        new PingOneManager().startPairing(context, pairingKey, callback);
    }
}
