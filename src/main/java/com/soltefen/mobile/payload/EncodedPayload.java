/*
 * Holds a keyed payload as a batchable event that can cross a Parcel: a string-to-string value map
 * plus data encoded either as form-url (type 1, a String) or as gzip (type 2, a byte array).
 * writeToParcel and CREATOR share one order: key, values as a Bundle, encoding type, then the data
 * in the form its type requires. getPayloadSize adds up the byte lengths of key, values and data.
 */
package com.soltefen.mobile.payload;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.raltevo.android.vhbuildertools.events.BatchableEvent;
import com.raltevo.android.vhbuildertools.report.ReportSender;
import com.raltevo.android.vhbuildertools.sender.EventStats;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

@Deprecated
public class EncodedPayload implements BatchableEvent, Parcelable {
    public final String key;
    public final Map values;
    public final int encodingType;
    public final Object data;
    /**
     * Maps encoding names to the codes stored in encodingType.
     */
    public static Map encodingTypes = new HashMap();

    static {
        EncodedPayload.encodingTypes.put("formUrl", 1);
        EncodedPayload.encodingTypes.put("gzip", 2);
    }

    public EncodedPayload(final String key, final Map values, final Integer encodingType, final Object data) {
        this.key = key;
        this.values = values;
        // A null encoding type defaults to 1, form-url.
        this.encodingType = encodingType != null ? encodingType : 1;
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(key);
        final Bundle bundle = new Bundle();
        // Null values write an empty Bundle. Each key and value is cast to String, so any other
        // type throws ClassCastException.
        for (final Map.Entry entry : (Set<Map.Entry>) (values == null ? Collections.EMPTY_MAP : values).entrySet()) {
            bundle.putString((String)entry.getKey(), (String)entry.getValue());
        }
        dest.writeBundle(bundle);

        dest.writeInt(encodingType);
        if (2 == encodingType) { // GZIP
            if (data instanceof byte[] || data == null) {
                final byte[] binaryData = (byte[])data;
                // Null gzip data writes length 0 and then writeByteArray(null), and the reader
                // turns this into an empty array, not null.
                dest.writeInt(data != null ? binaryData.length : 0);
                dest.writeByteArray((byte[])data);
            } else {
                throw new IllegalArgumentException(String.format("Unsupported object type for blob type %s encoding type GZIP", data.getClass()));
            }
        } else if (1 == encodingType) { // formUrl, data is a string
            if (data instanceof String || data == null) {
                dest.writeString((String)data);
            } else {
                throw new IllegalArgumentException(String.format("Unsupported object type for blob type %s encoding type FORM-URL", data.getClass()));
            }
        } else {
            // Codes other than 1 and 2 cannot be written, so the reader's non-gzip branch only
            // ever meets form-url data.
            throw new IllegalArgumentException(String.format("Unsupported object type for blob type %s encoding type %d",
                    data != null ? data.getClass() : "NULL", encodingType));
        }
    }

    @Override
    public int getPayloadSize() {
        // Byte lengths use the platform default charset; for example, key "k", form-url data "ab"
        // and values {"a":"b"} give 2 + 1 + 1 + 1 = 5.
        int size = getDataLength() + (key != null ? key.getBytes().length : 0);
        if (values != null) {
            for (final Map.Entry entry : (Set<Map.Entry>)values.entrySet()) {
                size += ((String)entry.getKey()).getBytes().length + ((String)entry.getValue()).getBytes().length;
            }
        }
        return size;
    }

    public final int getDataLength() {
        int length = 0;
        // Data whose type does not match its encoding counts as 0 bytes, for example gzip with
        // String data.
        if (2 == encodingType && data instanceof byte[]) {
            final byte[] binaryData = (byte[])data;
            length = binaryData.length;
        } else if (1 == encodingType && data instanceof String) {
            final String dataStr = (String)data;
            length = dataStr.getBytes().length;
        }
        return length;
    }

    @Override
    public int getCount() {
        // Each payload counts as one event in a batch.
        return 1;
    }

    @Override
    public boolean handle(final ReportSender reportSender, final EventStats eventStats) {
        if (values.containsKey("Cookie")) {
            final String header = (String)values.get("Cookie");
        }
        return true;
    }

    public static final Parcelable.Creator<EncodedPayload> CREATOR = new Parcelable.Creator<EncodedPayload>() {
        @Override
        public EncodedPayload createFromParcel(final Parcel in) {
            final String key = in.readString();
            final Bundle bundle = in.readBundle(getClass().getClassLoader());
            final Map values = new HashMap();
            for (final String curKey : bundle.keySet()) {
                values.put(curKey, bundle.getString(curKey));
            }
            final int encodingType = in.readInt();
            final Object data;
            if (2 == encodingType) {
                // data is a byte array
                final int dataLength = in.readInt();
                // The array is sized from the length the writer put before the array, so an empty
                // gzip payload still yields a zero-length array.
                final byte[] binaryData = new byte[dataLength];

                if (dataLength > 0) {
                    in.readByteArray(binaryData);
                } else {
                    // Consume the array's own length field written by writeByteArray.
                    in.readInt();
                }
                data = binaryData;
            } else {
                // Any type other than 2 reads a string, matching the form-url branch of
                // writeToParcel.
                data = in.readString();
            }
            return new EncodedPayload(key, values, encodingType, data);
        }

        @Override
        public EncodedPayload[] newArray(final int size) {
            return new EncodedPayload[size];
        }
    };
}
