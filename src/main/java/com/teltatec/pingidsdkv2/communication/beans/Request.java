/*
 * Base for request bodies that Gson writes with short keys: jti holds a random UUID per instance,
 * exp an expiry 120 seconds after construction, and fnp, dvc and iss hold the fingerprint, device
 * id and application id read from the context. Subclasses supply the request type, the service
 * postfix and the isDatabaseUpdatedOnSuccess flag.
 */
package com.teltatec.pingidsdkv2.communication.beans;

import android.content.Context;

import com.raltevo.android.vhbuildertools.nonce.e1;
import com.raltevo.android.vhbuildertools.nonce.z0;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.time.Instant;
import java.util.UUID;

@Instrumented
public abstract class Request {

    @SerializedName("jti")
    String requestId = UUID.randomUUID().toString();

    @SerializedName("fnp")
    private String fingerprint;

    @SerializedName("dvc")
    private String deviceId;

    @SerializedName("iss")
    private String applicationId;

    @SerializedName("exp")
    private final long expiresAt = (Instant.now().getEpochSecond() + 120);

    @SerializedName("kid")
    private String kid;

    Request(Context context) {
        fillRequestDataWithContext(context);
    }

    public void fillRequestDataWithContext(Context context) {
        fingerprint = z0.b(context);
        applicationId = e1.I.getInstance(context).h();
        deviceId = e1.I.getInstance(context).v();
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getFingerprint() {
        return fingerprint;
    }

    public abstract String getRequestType();

    public abstract String getServicePostfix();

    public abstract boolean isDatabaseUpdatedOnSuccess();

    /**
     * Until setKid is called, kid is null, and a default Gson leaves null fields out of the JSON.
     */
    public void setKid(String kid) {
        this.kid = kid;
    }

    public String toJsonString() {
        // Gson uses the runtime class, so subclass fields are written alongside these.
        return GsonInstrumentation.toJson(new Gson(), this);
    }
}
