/*
 * Handles the reply to a test OTP request without any caller callback. A success body is parsed as
 * AuthenticatorModel, and p0.a().p runs only when its status is completed; every other outcome is
 * logged at info level and nothing else changes.
 */
package com.teltatec.pingidsdkv2;

import android.content.Context;

import com.raltevo.android.vhbuildertools.nonce.n0;
import com.raltevo.android.vhbuildertools.nonce.p0;
import com.raltevo.android.vhbuildertools.nonce.s0;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.teltatec.pingidsdkv2.communication.models.AuthenticatorModel;
import com.teltatec.pingidsdkv2.types.EnumAuthenticatorResponse;

import org.slf4j.Logger;

final class TestOtpCallbackHandler implements s0 {
    final Context context;

    TestOtpCallbackHandler(Context context) {
        this.context = context;
    }

    @Override
    public void a(String response) {
        Logger logger = PingOneManager.getLogger();
        logger.info("testOTP.onSuccess");
        AuthenticatorModel authenticatorModel = GsonInstrumentation.fromJson(new Gson(), response, AuthenticatorModel.class);
        // A null parse result ends the call with only the onSuccess line logged.
        if (authenticatorModel != null) {
            if (authenticatorModel.getStatus().equals(EnumAuthenticatorResponse.AuthenticatorStatus.completed)) {
                p0.a().p(context);
            } else {
                logger.info("testOTP.onSuccess.status.FAILED with error: " + authenticatorModel.getErrorMessage());
            }
        }
    }

    @Override
    public void t(int statusCode, String message) {
        // Only the status code is logged; the message text is dropped.
        PingOneManager.getLogger().info("testOTP.onFailure with code: " + statusCode);
    }

    @Override
    public void u(Exception e) {
        PingOneManager.getLogger().info(n0.e(e).getMessage());
    }
}
