/*
 * Read-only view of a queued event, implemented by EventImpl. It exposes the routing, batch and
 * payload data that sending code reads to pick an upload path.
 */
package com.raltevo.android.vhbuildertools.events;

import com.raltevo.android.vhbuildertools.types.EventType;

public interface Event extends BatchableEvent {

    EventType getEventType();

    String getStorageKey();

    String getDescription();

    String getEncryption();

    String getSessionId();

    int getNumEventsInBatch();

    String getIntegrationId();

    byte[] getMetadataPayload();

    int getEventNumber();

    boolean isCompressed();

    String getCorrelationUuidString();

    boolean hasBinaryPayload();

    SnapshotPayload getSnapshot();
}
