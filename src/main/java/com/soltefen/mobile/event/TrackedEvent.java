/*
 * Wraps an Event so it can cross a Parcel, using one of two layouts depending on whether the event
 * has a binary payload. writeToParcel checks the event, then writes a leading byte (1 for
 * extended, 0 for plain) and that layout's fields. CREATOR reads the byte and hands off to the
 * matching reader, which rebuilds an EventImpl from the same field sequence. Writers and readers
 * share only that field order, so each write method and its reader must change together.
 */
package com.soltefen.mobile.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.raltevo.android.vhbuildertools.events.Event;
import com.raltevo.android.vhbuildertools.events.EventImpl;
import com.raltevo.android.vhbuildertools.events.SnapshotPayload;
import com.raltevo.android.vhbuildertools.logging.Logger;
import com.raltevo.android.vhbuildertools.logging.LoggerFactory;
import com.raltevo.android.vhbuildertools.types.EventType;

public class TrackedEvent implements Parcelable {

    public final Event data;

    public TrackedEvent(Event data) {
        this.data = data;
    }

    public static final Logger logger = LoggerFactory.getLogger(TrackedEvent.class);

    public static final Creator<TrackedEvent> CREATOR = new Creator<TrackedEvent>() {
        @Override
        public TrackedEvent createFromParcel(Parcel in) {
            try {
                // The leading byte is the first one written by writeExtendedFields (1) or
                // writeEventFields (0); any other value goes to the plain reader.
                boolean isExtended = in.readByte() == 1;
                return isExtended ? readExtended(in) : readEvent(in);
            }
            catch (Exception e) {
                // Any failure while reading, such as an unknown event type ordinal or a negative
                // array size, is logged and returns null instead of an exception.
                getLogger().log('e', "exception %s when creating event from parcel",
                                e.getMessage());
                return null;
            }
        }

        @Override
        public TrackedEvent[] newArray(int size) {
            return new TrackedEvent[size];
        }
    };

    public static Logger getLogger() {
        return logger;
    }

    public static TrackedEvent readEvent(Parcel in) {
        return readEventFields(in);
    }

    public static TrackedEvent readExtended(Parcel in) {
        return readExtendedFields(in);
    }

    public static TrackedEvent readExtendedFields(Parcel in) {
        String sessionId = in.readString();
        String integrationID = in.readString();
        String sessionEncryption = in.readString();
        String uuid = in.readString();
        // The type travels as its ordinal, so both sides need the same EventType constant order,
        // and an ordinal out of range throws inside CREATOR's try.
        EventType eventType = EventType.values()[in.readInt()];
        // The metadata payload arrives as a length int followed by writeByteArray's own
        // length-prefixed array, and readByteArray needs this preallocated length to match it.
        byte[] description = new byte[in.readInt()];
        in.readByteArray(description);
        int eventNumber = in.readInt();
        int numEvents = in.readInt();
        int snapshotSize = in.readInt();
        byte[] snapshot = null;
        // A size of 0 means the writer sent no array, so nothing is read and the snapshot stays
        // null; a size of 3 yields a 3-byte array wrapped as SnapshotPayload(snapshot, 3).
        if (snapshotSize != 0) {
            snapshot = new byte[snapshotSize];
            in.readByteArray(snapshot);
        }
        // The storage key and compression flag exist only in the extended layout, after the
        // snapshot, matching the last two writes of writeExtendedFields.
        String storageKey = in.readString();
        boolean compress = in.readByte() == 1;
        SnapshotPayload snapshotPayload = null;
        if (snapshotSize != 0) {
            snapshotPayload = new SnapshotPayload(snapshot, snapshotSize);
        }
        // This constructor takes storageKey before uuid and gets null as its last argument.
        return new TrackedEvent(
                new EventImpl(sessionId,
                                eventType,
                                description,
                                snapshotPayload,
                                eventNumber,
                                storageKey,
                                uuid,
                                sessionEncryption,
                                numEvents,
                                integrationID,
                                compress,
                                null));
    }

    public static TrackedEvent readEventFields(Parcel in) {
        String sessionId = in.readString();
        String integrationID = in.readString();
        String sessionEncryption = in.readString();
        String uuid = in.readString();
        EventType eventType = EventType.values()[in.readInt()];
        // In the plain layout the description is a string, not a byte array, and there is no
        // storage key or compression flag.
        String description = in.readString();
        int eventNumber = in.readInt();
        int numEvents = in.readInt();
        int snapshotSize = in.readInt();
        byte[] snapshot = null;
        if (snapshotSize != 0) {
            snapshot = new byte[snapshotSize];
            in.readByteArray(snapshot);
        }
        SnapshotPayload snapshotPayload = null;
        if (snapshotSize != 0) {
            snapshotPayload = new SnapshotPayload(snapshot, snapshotSize);
        }
        return new TrackedEvent(
                new EventImpl(sessionId,
                                eventType,
                                description,
                                snapshotPayload,
                                eventNumber,
                                uuid,
                                sessionEncryption,
                                numEvents,
                                integrationID));
    }

    public Event getData() {
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final void writeExtendedFields(Parcel out) {
        out.writeByte((byte) 1);
        out.writeString(data.getSessionId());
        out.writeString(data.getIntegrationId());
        out.writeString(data.getEncryption());
        out.writeString(data.getCorrelationUuidString());
        out.writeInt(data.getEventType().ordinal());
        byte[] description = data.getMetadataPayload();
        out.writeInt(description.length);
        out.writeByteArray(description);
        out.writeInt(data.getEventNumber());
        out.writeInt(data.getNumEventsInBatch());
        SnapshotPayload snapshot = data.getSnapshot();
        // A missing snapshot and an empty one are both written as size 0, so both read back as a
        // null snapshot.
        if (snapshot != null && snapshot.getSize() != 0) {
            out.writeInt(snapshot.getSize());
            out.writeByteArray(snapshot.getBytes(), 0, snapshot.getSize());
        }
        else {
            out.writeInt(0);
        }
        out.writeString(data.getStorageKey());
        out.writeByte((byte) (data.isCompressed() ? 1 : 0));
    }

    /**
     * The plain layout omits the storage key and compression flag, so events without a binary
     * payload lose them when parcelled.
     */
    public final void writeEventFields(Parcel out) {
        out.writeByte((byte) 0);
        out.writeString(data.getSessionId());
        out.writeString(data.getIntegrationId());
        out.writeString(data.getEncryption());
        out.writeString(data.getCorrelationUuidString());
        out.writeInt(data.getEventType().ordinal());
        out.writeString(data.getDescription());
        out.writeInt(data.getEventNumber());
        out.writeInt(data.getNumEventsInBatch());
        SnapshotPayload snapshot = data.getSnapshot();
        if (snapshot != null && snapshot.getSize() != 0) {
            out.writeInt(snapshot.getSize());
            out.writeByteArray(snapshot.getBytes(), 0, snapshot.getSize());
        }
        else {
            out.writeInt(0);
        }
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Checked before any byte is written: an event needs a session id plus a description or a
        // metadata payload; otherwise IllegalArgumentException reaches the caller.
        if (((data.getDescription() == null) && (data.getMetadataPayload() == null)) || (data.getSessionId()
                == null)) {
            throw new IllegalArgumentException("An event must have at least a session id and a json description!");
        }
        try {

            // hasBinaryPayload picks the layout, and with it the leading byte that CREATOR
            // branches on.
            if (data.hasBinaryPayload()) {
                writeExtendedFields(out);
            }
            else {
                writeEventFields(out);
            }
        }
        catch (Exception e) {
            // Exceptions thrown while writing are logged and not rethrown, so the parcel keeps
            // whatever was written before the failure.
            logger.log('e', "exception %s when writing event to parcel",
                            e.getMessage());
        }
    }
}
