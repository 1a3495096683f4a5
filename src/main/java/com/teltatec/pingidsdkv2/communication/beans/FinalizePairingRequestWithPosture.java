/*
 * Adds a devicePosture object to the finalize-pairing body, set once in the constructor, with the
 * request id and random value passed to FinalizePairingRequest.
 */
package com.teltatec.pingidsdkv2.communication.beans;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.teltatec.pingidsdkv2.communication.models.PingOnePostureModel;

public class FinalizePairingRequestWithPosture extends FinalizePairingRequest {
    @SerializedName("devicePosture")
    private final PingOnePostureModel posture;

    private String random;

    public FinalizePairingRequestWithPosture(Context context, String requestId, String random, PingOnePostureModel posture) {
        super(context, requestId, random);
        this.posture = posture;
    }

    public void setRandom(String random) {
        this.random = random;
    }
    /**
     * Overwrites the jti value from Request, replacing the random UUID it was given at
     * construction.
     */
    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
