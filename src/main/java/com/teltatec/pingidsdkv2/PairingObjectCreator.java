package com.teltatec.pingidsdkv2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a PairingObject from the Parcel that its writeToParcel wrote.
 */
final class PairingObjectCreator implements Parcelable.Creator<PairingObject> {

    @Override
    public PairingObject createFromParcel(Parcel in) {
        return new PairingObject(in);
    }

    @Override
    public PairingObject[] newArray(int size) {
        return new PairingObject[size];
    }
}
