package com.raltevo.android.vhbuildertools.binder;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.common.zzc;

/**
 * How RemoteProxy and RemoteStub callers read and write their arguments: a parcelable behind a
 * presence flag, a boolean as an int, a binder that may be null. Play services' own codec does it.
 */
public final class ParcelCodec {
    private ParcelCodec() {
    }

    /** Null when the presence flag is 0. */
    public static Parcelable readParcelable(Parcel parcel, Parcelable.Creator creator) {
        return zzc.zzb(parcel, creator);
    }

    /** A null parcelable is written as flag 0 alone. */
    public static void writeParcelable(Parcel parcel, Parcelable parcelable) {
        zzc.zzc(parcel, parcelable);
    }

    public static boolean readBoolean(Parcel parcel) {
        return zzc.zza(parcel);
    }

    public static void writeBinder(Parcel parcel, IInterface iInterface) {
        zzc.zze(parcel, iInterface);
    }

    /** Throws BadParcelableException when the sender wrote more than was read. */
    public static void checkFullyRead(Parcel parcel) {
        zzc.zzf(parcel);
    }
}
