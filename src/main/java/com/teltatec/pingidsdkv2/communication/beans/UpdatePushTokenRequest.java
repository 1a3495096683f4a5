/*
 * Body for updating a push token: pushToken and notificationProvider are serialized, and the
 * installed-application id is placed in the URL postfix.
 */
package com.teltatec.pingidsdkv2.communication.beans;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class UpdatePushTokenRequest extends Request {

    private static final String SERVICE_POSTFIX_BASE = "/installedApplications/%s/updatePushToken";

    @SerializedName("pushToken")
    private String pushToken;

    @SerializedName("notificationProvider")
    private String notificationProvider;

    /**
     * Has no SerializedName and is not transient, so a default Gson also writes it into the body
     * as installedApplicationId.
     */
    private final String installedApplicationId;

    public UpdatePushTokenRequest(Context context,
                                  String installedApplicationId,
                                  String pushToken,
                                  String notificationProvider) {
        // Request's constructor fills the shared identity fields before these three values are
        // set.
        super(context);
        this.installedApplicationId = installedApplicationId;
        this.pushToken = pushToken;
        this.notificationProvider = notificationProvider;
    }

    public String getNotificationProvider() {
        return notificationProvider;
    }

    @Override
    public String getRequestType() {
        return "update_push_token";
    }

    @Override
    public String getServicePostfix() {
        // For id abc123 this gives /installedApplications/abc123/updatePushToken; a null id is
        // formatted as the text null.
        return String.format(SERVICE_POSTFIX_BASE, installedApplicationId);
    }

    @Override
    public boolean isDatabaseUpdatedOnSuccess() {
        return true;
    }

    public void setNotificationProvider(String notificationProvider) {
        this.notificationProvider = notificationProvider;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }
}
