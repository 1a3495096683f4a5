package com.teltatec.pingidsdkv2;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Wrapper object for a pairing key.
 */
public class PairingObject implements Parcelable {

    /**
     * Android rebuilds instances from a Parcel through this creator, so it must read fields in the
     * same order writeToParcel writes them.
     */
    public static final Parcelable.Creator<PairingObject> CREATOR = new PairingObjectCreator();

    private final String pairingKey;

    /**
     * Reads the single string written by writeToParcel. A field added later has to be written and
     * read at the same position.
     */
    protected PairingObject(Parcel in) {
        pairingKey = in.readString();
    }

    public PairingObject(String pairingKey) {
        this.pairingKey = pairingKey;
    }

    /**
     * @param context  the application context.
     * @param callback a callback method to be called upon completion.
     * @deprecated This method Allows to approve pairing operation but will receive deprecated params on callback.
     */
    @Deprecated
    public void approve(Context context, PingOne.PingOneSDKCallback callback) {
        // The stored key goes to PingOne.pair unchanged. It is null if the object was built with
        // null.
        PingOne.pair(context, pairingKey, callback);
    }

    /**
     * Allows to approve pairing operation and be notified when pairing completed.
     *
     * @param context  application context.
     * @param callback a callback method to be called upon completion.
     */
    public void approve(Context context, PingOne.PingOneSDKPairingCallback callback) {
        PingOne.pair(context, pairingKey, callback);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pairingKey);
    }
}
