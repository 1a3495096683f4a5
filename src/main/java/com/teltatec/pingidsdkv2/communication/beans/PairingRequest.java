/*
 * Builds the body for a pairing call sent to the /pairings postfix. Request's constructor fills
 * the shared identity fields first. This constructor then adds the activation code as pairingKey,
 * the push token from e1 and the notification provider from p0 for the installed application,
 * device data with a marketing name from e1, and OS, model, app and permission metadata. Setters
 * can replace the code and device data before serialization.
 */
package com.teltatec.pingidsdkv2.communication.beans;

import android.content.Context;

import com.raltevo.android.vhbuildertools.nonce.e1;
import com.raltevo.android.vhbuildertools.nonce.p0;
import com.google.gson.annotations.SerializedName;
import com.teltatec.pingidsdkv2.communication.models.AppData;
import com.teltatec.pingidsdkv2.communication.models.InstalledApplicationModel;
import com.teltatec.pingidsdkv2.communication.models.MetaData;
import com.teltatec.pingidsdkv2.communication.models.MobileDeviceData;
import com.teltatec.pingidsdkv2.communication.models.MobileModelData;
import com.teltatec.pingidsdkv2.communication.models.OsData;
import com.teltatec.pingidsdkv2.communication.models.PermissionsModel;

public class PairingRequest extends Request {

    private static final String PAIRING_REQUEST_URL_POSTFIX = "/pairings";

    @SerializedName("pairingKey")
    private String activationCode;

    @SerializedName("installedApplication")
    private InstalledApplicationModel installedApplicationModel = new InstalledApplicationModel();

    @SerializedName("mobileDevice")
    private MobileDeviceData mobileDeviceData;

    @SerializedName("metadata")
    private MetaData metaData;

    public PairingRequest(Context context, String activationCode) {
        super(context);
        this.activationCode = activationCode;
        installedApplicationModel.setInstalledApplicationPushToken(e1.I.getInstance(context).z());
        // Only the name() of the value returned by p0.a().o is stored.
        installedApplicationModel.setNotificationProvider(p0.a().o(context).name());
        mobileDeviceData = new MobileDeviceData(context);
        mobileDeviceData.setMarketingName(e1.I.getInstance(context).x());
        fillMetaData(context);
    }

    /**
     * Builds a new MetaData on each call, replacing any earlier one, from fresh OsData,
     * MobileModelData, AppData and PermissionsModel.
     */
    private void fillMetaData(Context context) {
        metaData = new MetaData();
        metaData.setOs(new OsData());
        metaData.setModel(new MobileModelData());
        metaData.setApp(new AppData(context));
        metaData.setPermissionsModel((new PermissionsModel(context)));
    }

    public String getActivationCode() {
        return activationCode;
    }

    public InstalledApplicationModel getInstalledApplicationModel() {
        return installedApplicationModel;
    }

    public MobileDeviceData getMobileDeviceData() {
        return mobileDeviceData;
    }

    @Override
    public String getRequestType() {
        return "pairing";
    }

    @Override
    public String getServicePostfix() {
        return PAIRING_REQUEST_URL_POSTFIX;
    }

    @Override
    public boolean isDatabaseUpdatedOnSuccess() {
        return true;
    }

    /**
     * Serialization reads the fields when toJsonString is called, so changes made here only count
     * if made before that call.
     */
    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }

    public void setMobileDeviceData(MobileDeviceData mobileDeviceData) {
        this.mobileDeviceData = mobileDeviceData;
    }

    public MetaData getMetaData() {
        return metaData;
    }
}
