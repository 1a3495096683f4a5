/*
 * Handles the three outcomes of a get-info call through the s0 methods: a parses the response body
 * as DevicesResponse, while t and u report failure with null users and an error built by n0. On
 * success the users go to getInfoCallback first, and only then do the follow-up steps run: a
 * cache-reset timestamp, the OTP window step and secret with a test OTP, the key rotation status,
 * and at most one log upload.
 */
package com.teltatec.pingidsdkv2;

import android.content.Context;

import com.raltevo.android.vhbuildertools.nonce.e1;
import com.raltevo.android.vhbuildertools.nonce.l0;
import com.raltevo.android.vhbuildertools.nonce.m;
import com.raltevo.android.vhbuildertools.nonce.n0;
import com.raltevo.android.vhbuildertools.nonce.p0;
import com.raltevo.android.vhbuildertools.nonce.r;
import com.raltevo.android.vhbuildertools.nonce.s0;
import com.raltevo.android.vhbuildertools.nonce.t0;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.teltatec.pingidsdkv2.communication.beans.DevicesResponse;
import com.teltatec.pingidsdkv2.communication.models.OTPModel;
import com.teltatec.pingidsdkv2.communication.models.PingOneDeviceModel;
import com.teltatec.pingidsdkv2.error.PingOneSDKErrorType;

final class GetInfoCallbackHandler implements s0 {

    final Context context;
    final PingOne.PingOneGetInfoCallback getInfoCallback;
    final PingOneManager pingOneSdk;

    GetInfoCallbackHandler(PingOneManager pingOneSdk, PingOne.PingOneGetInfoCallback getInfoCallback, Context context) {
        this.pingOneSdk = pingOneSdk;
        this.getInfoCallback = getInfoCallback;
        this.context = context;
    }

    @Override
    public void a(String response) {
        DevicesResponse devicesResponse = GsonInstrumentation.fromJson(new Gson(), response, DevicesResponse.class);
        // onComplete fires before the steps below, so an exception thrown by them cannot change
        // what the caller has already been given.
        getInfoCallback.onComplete(devicesResponse.getUsers(), null);
        if (devicesResponse.isShouldResetCache()) {
            // Passes the current time in epoch milliseconds to f on the e1 instance, and only when
            // the response sets shouldResetCache.
            e1.I.getInstance(context).f(System.currentTimeMillis());
        }
        if (devicesResponse.getOTPModel() != null) {
            // The secret decides the branch: when t0.a returns false for it, the window step, the
            // secret and a test OTP follow; otherwise only the window step is passed on.
            if (!t0.a(devicesResponse.getOTPModel().getSecret())) {
                OTPModel otpModel = devicesResponse.getOTPModel();
                // For example, a window step of 0 or -5 becomes 30, while 60 is passed on
                // unchanged.
                if (otpModel != null) {
                    // window step size falls back to 30 when not set
                    p0.a().i(context, otpModel.getWindowStepSize() > 0 ? otpModel.getWindowStepSize() : 30);
                }
                if (otpModel != null && !t0.a(otpModel.getSecret())) {
                    p0.a().k(context, otpModel.getSecret());
                } else {
                    PingOneManager.getLogger().info(n0.b(PingOneSDKErrorType.INTERNAL_ERROR, l0.a(7)).getMessage());
                }
                pingOneSdk.sendTestOtp(context);
            } else {
                OTPModel otpModel = devicesResponse.getOTPModel();
                if (otpModel != null) {
                    p0.a().i(context, otpModel.getWindowStepSize() > 0 ? otpModel.getWindowStepSize() : 30);
                }
            }
        }
        if (devicesResponse.getKeyRotationStatus() != null) {
            // Status strings are compared ignoring case against the values of m.NOT_COMPLETED and
            // m.REQUIRED; any other status is not passed to r.h.
            if (devicesResponse.getKeyRotationStatus().equalsIgnoreCase(m.NOT_COMPLETED.a()) ||
                    devicesResponse.getKeyRotationStatus().equalsIgnoreCase(m.REQUIRED.a())) {
                r.h.getInstance(context).c(devicesResponse.getKeyRotationStatus());
            }
        }
        // The break keeps sendLogs to one call per response, even when several devices have a
        // pending log.
        for (PingOneDeviceModel deviceModel : devicesResponse.getDevices()) {
            if (deviceModel.getLog() != null && deviceModel.getLog().getStatus().equalsIgnoreCase("pending")) {
                pingOneSdk.sendLogs(context, GetInfoCallbackHandler::logSendResult);
                break;
            }
        }
    }

    /**
     * Result handler for that upload: it only logs, including supportId on success, because
     * getInfoCallback has already completed.
     */
    private static void logSendResult(String supportId, PingOneSDKError error) {
        if (error != null) {
            PingOneManager.getLogger().error("flow=[SEND_LOGS] message=\"Error sending logs: " + error.getMessage() + "\"");
        } else {
            PingOneManager.getLogger().info("flow=[SEND_LOGS] message=\"logs sent\" supportId=" + supportId);
        }
    }

    @Override
    public void t(int statusCode, String message) {
        getInfoCallback.onComplete(null, n0.d(l0.a(18), statusCode, message));
    }

    @Override
    public void u(Exception e) {
        getInfoCallback.onComplete(null, n0.e(e));
    }
}
