/* Stand-in for the PingID SDK (an outside sign-in/MFA SDK that no registry serves): only what com.teltatec.pingidsdkv2 calls. */
package com.teltatec.pingidsdkv2.communication.beans;

import com.google.gson.Gson;

/** The signed header of a log upload: the zip's hash, the support id, and who the device is. */
public class SendLogsRequestHeader {
    private String sha256;
    private String supportId;
    private String fnp;
    private String dvc;
    private String kid;
    private String iss;

    public void setSha256(String sha256) {
        this.sha256 = sha256;
    }

    public void setSupportId(String supportId) {
        this.supportId = supportId;
    }

    public void setFnp(String fnp) {
        this.fnp = fnp;
    }

    public void setDvc(String dvc) {
        this.dvc = dvc;
    }

    public void setKid(String kid) {
        this.kid = kid;
    }

    public void setIss(String iss) {
        this.iss = iss;
    }

    public String toJsonString() {
        return new Gson().toJson(this);
    }
}
