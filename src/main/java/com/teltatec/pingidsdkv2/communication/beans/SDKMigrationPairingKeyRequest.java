/*
 * Builds the body for a call sent to /pingidSdkMigrations. After Request fills its shared fields,
 * the constructor adds OS, model, app and permission metadata, the public key from j.g and its id
 * from the e1 instance, with the key algorithm fixed to EC. The device id, signed migration JWT
 * and b1 data center are set only through setters.
 */
package com.teltatec.pingidsdkv2.communication.beans;

import android.content.Context;

import com.raltevo.android.vhbuildertools.nonce.b1;
import com.raltevo.android.vhbuildertools.nonce.e1;
import com.raltevo.android.vhbuildertools.nonce.j;
import com.google.gson.annotations.SerializedName;
import com.teltatec.pingidsdkv2.communication.models.AppData;
import com.teltatec.pingidsdkv2.communication.models.MetaData;
import com.teltatec.pingidsdkv2.communication.models.MobileModelData;
import com.teltatec.pingidsdkv2.communication.models.OsData;
import com.teltatec.pingidsdkv2.communication.models.PermissionsModel;

public class SDKMigrationPairingKeyRequest extends Request {

    private static final String SDK_MIGRATIONS_REQUEST_URL_POSTFIX = "/pingidSdkMigrations";

    @SerializedName("deviceId")
    private String deviceId;

    @SerializedName("publicKey")
    private String publicKey;

    @SerializedName("publicKeyId")
    private String publicKeyId;

    @SerializedName("publicKeyAlg")
    private final String publicKeyAlgorithm = "EC";

    @SerializedName("metadata")
    private MetaData metaData;

    @SerializedName("signedMigrationJwt")
    private String signedMigrationJWT;

    /**
     * Has no SerializedName and is not transient, so a default Gson writes it under the name
     * dataCenter.
     */
    private b1 dataCenter;


    public SDKMigrationPairingKeyRequest(Context context) {
        super(context);
        fillMetaData(context);
        setPublicKey(context);
        setPublicKeyId(context);
    }

    private void fillMetaData(Context context) {
        metaData = new MetaData();
        metaData.setOs(new OsData());
        metaData.setModel(new MobileModelData());
        metaData.setApp(new AppData(context));
        metaData.setPermissionsModel((new PermissionsModel(context)));
    }

    private void setPublicKey(Context context) {
        publicKey = j.g(context);
    }

    private void setPublicKeyId(Context context) {
        publicKeyId = e1.I.getInstance(context).l();
    }

    public b1 getDataCenter() {
        return dataCenter;
    }

    @Override
    public String getRequestType() {
        return "pingidsdkmigrations";
    }

    @Override
    public String getServicePostfix() {
        return SDK_MIGRATIONS_REQUEST_URL_POSTFIX;
    }

    @Override
    public boolean isDatabaseUpdatedOnSuccess() {
        return true;
    }

    public void setDataCenter(b1 dataCenter) {
        this.dataCenter = dataCenter;
    }

    public void setDeviceId(String deviceId) {
        // Not set by the constructor, so deviceId stays null and is left out of the JSON unless
        // this is called first; the same holds for setSignedMigrationJWT.
        this.deviceId = deviceId;
    }

    public void setSignedMigrationJWT(String signedMigrationJWT) {
        this.signedMigrationJWT = signedMigrationJWT;
    }
}
