/* Stand-in for the PingID SDK (an outside sign-in/MFA SDK that no registry serves): only what com.teltatec.pingidsdkv2 calls. */
package com.teltatec.pingidsdkv2.communication.beans;

import android.content.Context;

import com.teltatec.pingidsdkv2.attestation.DevicePosture;

/** Sends the device's posture with the nonce it was requested with. */
public class DevicePostureRequest extends Request {
    private DevicePosture posture;
    private String nonce;
    private String random;

    public DevicePostureRequest(Context context) {
        super(context);
    }

    public void setPosture(DevicePosture posture) {
        this.posture = posture;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setRandom(String random) {
        this.random = random;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    @Override
    public String getRequestType() {
        return "device_posture";
    }

    @Override
    public String getServicePostfix() {
        return "/devicePosture";
    }

    @Override
    public boolean isDatabaseUpdatedOnSuccess() {
        return true;
    }
}
