/*
 * Saves the server cache timestamp returned by the device posture endpoint into DeviceDataStore,
 * where PairingCallback later reads it to decide whether a posture goes with finalize pairing.
 * Failures are only logged, and no caller is notified in any case.
 */
package com.teltatec.pingidsdkv2;

import android.content.Context;

import com.raltevo.android.vhbuildertools.nonce.DeviceDataStore;
import com.raltevo.android.vhbuildertools.nonce.ResponseCallback;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.teltatec.pingidsdkv2.communication.beans.DevicePostureResponse;

final class AttestationCallback implements ResponseCallback {

    final Context context;

    AttestationCallback(Context context) {
        this.context = context;
    }

    @Override
    public final void onSuccess(String response) {
        DevicePostureResponse devicePostureResponse = GsonInstrumentation.fromJson(new Gson(), response, DevicePostureResponse.class);
        PingOneManager.getLogger().info("flow=[CHECK_ATTESTATION] message=\"storing server cache " + devicePostureResponse.getTimestamp() + "\"");
        // No check is made on the value here; PairingCallback treats it as present only when it is
        // non-empty and parses as a long.
        DeviceDataStore.COMPANION.getInstance(context).setServerCacheTimestamp(devicePostureResponse.getTimestamp());
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        PingOneManager.getLogger().error("flow=[CHECK_ATTESTATION] message=\"errorCode=" + errorCode + ", response=" + errorMessage + "\"");
    }

    @Override
    public final void onException(Exception ex) {
        // Only ex.getCause() is logged, so an exception without a cause appears as error=null.
        PingOneManager.getLogger().error("flow=[CHECK_ATTESTATION] message=\"exception is thrown\" error=" + ex.getCause());
    }
}
