/*
 * Handles the server's reply to a finalize pairing request. On success it marks OTP as activated
 * when a completed one-time passcode authenticator is listed, then reports the result. Every
 * handler checks the callback's runtime type: a PingOneSDKPairingCallback gets PairingInfo plus an
 * error, while a plain PingOneSDKCallback gets the error alone. A policy violation also clears
 * stored OTP data before reporting.
 */
package com.teltatec.pingidsdkv2;

import android.content.Context;

import com.raltevo.android.vhbuildertools.nonce.ErrorFactory;
import com.raltevo.android.vhbuildertools.nonce.ErrorTypes;
import com.raltevo.android.vhbuildertools.nonce.ResponseCallback;
import com.raltevo.android.vhbuildertools.nonce.SecureStorage;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.teltatec.pingidsdkv2.communication.beans.FinalizePairingResponse;
import com.teltatec.pingidsdkv2.communication.models.AuthenticatorModel;
import com.teltatec.pingidsdkv2.types.EnumAuthenticatorResponse;
import com.teltatec.pingidsdkv2.types.PairingInfo;

import java.util.ArrayList;

final class FinalizePairingCallback implements ResponseCallback {

    /**
     * Supplied by the creator and passed unchanged to a pairing callback on success, so a
     * successful finalize can still carry this error.
     */
    final PingOneSDKError pairingError;
    final PingOneManager manager;
    final Context context;
    final PingOne.PingOneSDKCallback callback;

    FinalizePairingCallback(PingOneManager manager, Context context, PingOne.PingOneSDKCallback callback, PingOneSDKError pairingError) {
        this.pairingError = pairingError;
        this.manager = manager;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(String response) {
        FinalizePairingResponse finalizePairingResponse = GsonInstrumentation.fromJson(new Gson(), response, FinalizePairingResponse.class);
        // A null response or a missing list leaves authenticatorModels null; the loop is skipped
        // and PairingInfo is still built with null.
        ArrayList<AuthenticatorModel> authenticatorModels = (finalizePairingResponse != null) ? finalizePairingResponse.getAuthenticators() : null;
        if (authenticatorModels != null) {
            for (AuthenticatorModel model : authenticatorModels) {
                // Type and status are compared by enum name ignoring case, so any entry of type
                // one_time_passcode with status completed triggers markOtpActivated, once per
                // matching entry.
                if (model != null && model.getType().name()
                        .equalsIgnoreCase(EnumAuthenticatorResponse.AuthenticatorType.one_time_passcode.name())
                        && model.getStatus().name()
                        .equalsIgnoreCase(EnumAuthenticatorResponse.AuthenticatorStatus.completed.name())) {
                    SecureStorage.getInstance().markOtpActivated(context);
                }
            }
        }

        // Callers implementing only PingOneSDKCallback receive onComplete(null); the authenticator
        // list and pairingError are not passed to them.
        if (callback instanceof PingOne.PingOneSDKPairingCallback) {
            PingOne.PingOneSDKPairingCallback converted = (PingOne.PingOneSDKPairingCallback) callback;
            converted.onComplete(new PairingInfo(authenticatorModels), pairingError);
        } else {
            callback.onComplete(null);
        }
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        if (callback instanceof PingOne.PingOneSDKPairingCallback) {
            PingOne.PingOneSDKPairingCallback converted = (PingOne.PingOneSDKPairingCallback) callback;
            // ErrorTypes.resolve(12) is used for finalize failures, while PairingCallback uses
            // resolve(11) for errors of the pairing request itself.
            converted.onComplete(null, ErrorFactory.createServerError(ErrorTypes.resolve(12), errorCode, errorMessage));
        } else {
            callback.onComplete(ErrorFactory.createServerError(ErrorTypes.resolve(12), errorCode, errorMessage));
        }
    }

    @Override
    public final void onPolicyViolation(String errorMessage) {
        PingOneManager.getLogger().info("flow=[PAIRING_FLOW] message=\"finalize pairing failed due to policy incompliance\"");

        // onPolicyViolation receives only a message, so the code is fixed at 417 with
        // ErrorTypes.resolve(19), the same pair the pairing and manual authentication callbacks
        // use.
        PingOneSDKError error = ErrorFactory.createServerError(ErrorTypes.resolve(19), 417, errorMessage);

        // OTP data is cleared before the caller is notified, so code reacting to the error already
        // finds no stored OTP data.
        SecureStorage.getInstance().clearOtpData(context);
        if (callback instanceof PingOne.PingOneSDKPairingCallback) {
            PingOne.PingOneSDKPairingCallback converted = (PingOne.PingOneSDKPairingCallback) callback;
            converted.onComplete(null, error);
        } else {
            callback.onComplete(error);
        }
    }

    @Override
    public final void onException(Exception ex) {
        if (callback instanceof PingOne.PingOneSDKPairingCallback) {
            PingOne.PingOneSDKPairingCallback converted = (PingOne.PingOneSDKPairingCallback) callback;
            converted.onComplete(null, ErrorFactory.fromException(ex));
        } else {
            callback.onComplete(ErrorFactory.fromException(ex));
        }
    }
}
