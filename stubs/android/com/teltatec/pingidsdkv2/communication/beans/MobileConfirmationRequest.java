/* Stand-in for the PingID SDK (an outside sign-in/MFA SDK that no registry serves): only what com.teltatec.pingidsdkv2 calls. */
package com.teltatec.pingidsdkv2.communication.beans;

import android.content.Context;

/** The user's answer (APPROVE or DENY) to the authentication at the push's link. */
public class MobileConfirmationRequest extends Request {
    private transient String url;
    private String userAction;
    private String method;

    public MobileConfirmationRequest(Context context) {
        super(context);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUserAction() {
        return userAction;
    }

    public void setUserAction(String userAction) {
        this.userAction = userAction;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    @Override
    public String getRequestType() {
        return "mobile_confirmation";
    }

    @Override
    public String getServicePostfix() {
        return url;
    }

    @Override
    public boolean isDatabaseUpdatedOnSuccess() {
        return false;
    }
}
