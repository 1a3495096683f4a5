/*
 * Represents one captured event and uploads it through a ReportSender when handle is called. The
 * first constructor builds a binary event with a metadata byte payload and caller-supplied batch
 * flags; the second builds a text event with a description and a single flag slot. Batch-typed
 * events go through sendBatch, which sends up to two chunks and writes -1 into batchFlags for each
 * chunk that succeeds, so a later handle call retries only the chunks that failed. Other events go
 * through sendSingle, which sends the snapshot first and then the body under the next event
 * number.
 */
package com.raltevo.android.vhbuildertools.events;

import android.text.TextUtils;

import com.raltevo.android.vhbuildertools.logging.Logger;
import com.raltevo.android.vhbuildertools.logging.LoggerFactory;
import com.raltevo.android.vhbuildertools.report.ReportSender;
import com.raltevo.android.vhbuildertools.sender.EventStats;
import com.raltevo.android.vhbuildertools.types.EventType;

import java.util.Arrays;
import java.util.UUID;

public class EventImpl  implements Event {

    public static final Logger LOG = LoggerFactory.getLogger(EventImpl.class);
    public static int initialBatchIndex = 1;
    public static int initialChunkIndex = 1;
    public final String sessionId;
    public final String integrationId;
    public final String storageKey;
    public final int eventNumber;
    public final String encryption;
    public final boolean binaryPayload;
    public final int numEventsInBatch;
    public final EventType eventType;
    public final byte[] metadataPayload;
    public final boolean compressed;
    /**
     * Null when the constructor gets a null or empty string.
     */
    public UUID correlationUuid;
    public String description;
    public SnapshotPayload snapshot;
    /**
     * Per-chunk send state for batch events: slot 0 is the first chunk and slot 1 the second, and
     * -1 means the chunk was already sent.
     */
    public int[] batchFlags;

    public EventImpl(String sessionId, EventType eventType, byte[] metadataPayload, SnapshotPayload snapshot, int eventNumber,
                     String storageKey, String correlationUuid, String encryption, int numEventsInBatch,
                     String integrationId, boolean isCompressed, int[] batchIndexes) {
        // Binary events carry no description, so getDescription returns null and getPayloadSize
        // counts the metadata bytes instead.
        description = null;
        this.sessionId = sessionId;
        this.integrationId = integrationId;
        this.eventType = eventType;
        this.snapshot = snapshot;
        this.eventNumber = eventNumber;
        this.storageKey = storageKey;
        this.metadataPayload = metadataPayload;
        this.encryption = encryption;
        // Set even when metadataPayload is null; a null payload later reads as an empty array.
        this.binaryPayload = true;
        this.compressed = isCompressed;
        // A non-empty string must be a valid UUID, otherwise UUID.fromString throws
        // IllegalArgumentException and construction fails.
        if (!TextUtils.isEmpty(correlationUuid)) {
            this.correlationUuid = UUID.fromString(correlationUuid);
        }
        this.numEventsInBatch = numEventsInBatch;
        // The array is stored as passed, so the -1 marks that sendBatch writes are visible to
        // whoever supplied it.
        this.batchFlags = batchIndexes;
    }

    public EventImpl(String sessionId, EventType eventType, String description, SnapshotPayload snapshot, int eventNumber,
                     String correlationUuid, String encryption, int numEventsInBatch, String integrationId) {
        this.description = description;
        this.sessionId = sessionId;
        this.integrationId = integrationId;
        this.eventType = eventType;
        this.snapshot = snapshot;
        this.eventNumber = eventNumber;
        this.encryption = encryption;
        this.storageKey = null;
        this.binaryPayload = false;
        metadataPayload = null;
        compressed = false;
        if (!TextUtils.isEmpty(correlationUuid)) {
            this.correlationUuid = UUID.fromString(correlationUuid);
        }
        this.numEventsInBatch = numEventsInBatch;
        // One slot means sendBatch handles only the first chunk for an event built this way.
        this.batchFlags = new int[]{0};
    }

    public static String toStringOrNull(Object object) {
        // Returns the text NULL for a null object; toString uses it.
        return object != null ? object.toString() : "NULL";
    }

    @Override
    public boolean handle(ReportSender reportSender, EventStats eventStats) {
        // Routing depends only on the event type, so a text event with the batch type still goes
        // through sendBatch.
        if (getEventType() == EventType.batchEvent) {
            return sendBatch(reportSender, eventStats);
        }
        return sendSingle(reportSender, eventStats);
    }

    public final boolean sendBatch(ReportSender reportSender, EventStats eventStats) {
        if (batchFlags == null) {
            // A missing flag array is replaced by a single slot, which limits the send to the
            // first chunk.
            batchFlags = new int[]{0};
        }

        // A flag of -1 marks a part that has already been sent
        boolean firstSendCompleted = true;
        // E.g. with flags {0, 0}, chunk one succeeds and the flags become {-1, 0}; chunk two
        // fails, so false is returned. The next call skips chunk one, keeps firstSendCompleted
        // true and retries only chunk two.
        if (batchFlags[0] != -1) {
            boolean shouldRetry = sendSnapshotAndMetadata(reportSender, eventStats, true);
            if (shouldRetry) {
                batchFlags[0] = -1;
            }
            firstSendCompleted = shouldRetry;
        }

        // With one slot the second chunk is never attempted; slots after index 1 are never read.
        if (batchFlags.length == 1) {
            return firstSendCompleted;
        }

        boolean secondSendCompleted = true;
        if (batchFlags[1] != -1) {
            // The second chunk passes false as the first-chunk flag to ReportSender.sendBatch.
            secondSendCompleted = sendSnapshotAndMetadata(reportSender, eventStats, false);
            if (secondSendCompleted) {
                batchFlags[1] = -1;
            }
        }
        return firstSendCompleted && secondSendCompleted;
    }

    /**
     * Sends the snapshot and then the metadata for one chunk, and reports whether the last
     * attempted upload succeeded; the first failure stops the chunk and returns false.
     */
    public final boolean sendSnapshotAndMetadata(ReportSender reportSender, EventStats eventStats, boolean isFirstChunk) {
        boolean sendSucceeded = false;
        if (getSnapshot() != null) {
            // The snapshot upload passes 1 and the stats object, while the metadata upload below
            // passes 0 and null stats.
            sendSucceeded = reportSender.sendBatch(getSnapshot().getData(), getSessionId(), getNumEventsInBatch(),
                    getStorageKey(), 1, eventStats, getIntegrationId(), isFirstChunk);
            if (!sendSucceeded) {
                LOG.log('e', "Failed sending snapshot of batch event to samplesoft server");
                return false;
            }
        }

        // getMetadataPayload maps null to an empty array, so a missing payload skips this step; if
        // there is no snapshot either, nothing is sent and false is returned.
        if (getMetadataPayload().length > 0) {
            sendSucceeded = reportSender.sendBatch(getMetadataPayload(), getSessionId(), getNumEventsInBatch(), getStorageKey(),
                    0, null, getIntegrationId(), isFirstChunk);
            if (!sendSucceeded) {
                LOG.log('e', "Failed sending metadata of batch event to samplesoft server");
                return false;
            }
        }
        return sendSucceeded;
    }

    public final boolean sendSingle(ReportSender reportSender, EventStats eventStats) {
        boolean result = false;
        // The snapshot takes the event number and the body takes the next one: event 7 with a
        // snapshot sends them as 7 and 8, while without a snapshot the body goes as 7.
        int index = getEventNumber();
        if (getSnapshot() != null) {
            boolean snapshotSent;
            // Binary events upload the snapshot through sendDefault with the storage key; text
            // events use sendScreenshot.
            if (binaryPayload) {
                snapshotSent = reportSender.sendDefault(getSnapshot().getData(), getSessionId(), index++,
                        storageKey, getCorrelationUuid(), eventStats, getIntegrationId());
            } else {
                snapshotSent = reportSender.sendScreenshot(getSnapshot().getData(), getSessionId(), index++,
                        getCorrelationUuid(), eventStats, getIntegrationId());
            }

            if (!snapshotSent) {
                LOG.log('e', "Failed sending snapshot event to exampleco server");
                return false;
            }
        }
        try {
            // Binary events send the metadata bytes with the storage key and compression flag;
            // text events send the description as JSON.
            if (binaryPayload) {
                result = reportSender.sendWithMetadata(getMetadataPayload(), getSessionId(),
                        index, getEventType(), storageKey, getCorrelationUuid(), encryption, null,
                        getIntegrationId(), isCompressed());
            } else {
                result = reportSender.sendJson(getDescription(), getSessionId(), index,
                        getEventType(), getCorrelationUuid(), encryption, null,
                        getIntegrationId());
            }
        } catch (NullPointerException exception) {
            LOG.logException('e', exception.getMessage(), exception);
        }

        return result;
    }

    @Override
    public String getStorageKey() {
        return this.storageKey;
    }

    @Override
    public String getDescription() {
        return this.description;
    }

    @Override
    public EventType getEventType() {
        return this.eventType;
    }

    @Override
    public String getEncryption() {
        return this.encryption;
    }

    @Override
    public String getSessionId() {
        return this.sessionId;
    }

    @Override
    public int getNumEventsInBatch() {
        return this.numEventsInBatch;
    }

    @Override
    public byte[] getMetadataPayload() {
        // A new empty array is returned for null; a non-null payload is the stored array itself,
        // not a copy.
        if (metadataPayload == null) {
            return new byte[0];
        }
        return metadataPayload;
    }

    @Override
    public int getPayloadSize() {
        // Adds the snapshot's version value to the description length, falling back to the
        // metadata length only when the description is null or empty. Version 3 with description
        // abc gives 6, and with no description and 10 metadata bytes it gives 13.
        int visualSize = this.snapshot != null ? this.snapshot.getVersion() : 0;
        int descriptionLength = this.description != null ? this.description.length() : 0;
        int nonVisualSize = descriptionLength != 0 ? descriptionLength : metadataPayload != null ? metadataPayload.length : 0;

        return visualSize + nonVisualSize;
    }

    /**
     * Compares every field that hashCode uses, with metadata compared by content; compressed and
     * batchFlags are ignored, so send progress does not affect equality.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        EventImpl clEvent = (EventImpl) o;

        if (eventNumber != clEvent.eventNumber) return false;
        if (numEventsInBatch != clEvent.numEventsInBatch) return false;
        if (binaryPayload != clEvent.binaryPayload) return false;
        if (eventType != clEvent.eventType) return false;
        if (!sessionId.equals(clEvent.sessionId)) return false;
        if (encryption != null ? !encryption.equals(clEvent.encryption) : clEvent.encryption != null)
            return false;
        if (description != null ? !description.equals(clEvent.description) : clEvent.description != null)
            return false;

        if (snapshot != null ? !snapshot.equals(clEvent.snapshot) : clEvent.snapshot != null)
            return false;

        if (storageKey != null ? !storageKey.equals(clEvent.storageKey) : clEvent.storageKey != null)
            return false;

        if (integrationId != null ? !integrationId.equals(clEvent.integrationId) : clEvent.integrationId != null)
            return false;

        if (!Arrays.equals(metadataPayload, clEvent.metadataPayload)) return false;

        return correlationUuid != null ? correlationUuid.equals(clEvent.correlationUuid) : clEvent.correlationUuid == null;
    }

    @Override
    public String getIntegrationId() {
        return integrationId;
    }

    @Override
    public int hashCode() {
        // Dereferences eventType and sessionId directly, so both must be non-null.
        int result = eventNumber;
        result = 31 * result + eventType.hashCode();
        result = 31 * result + sessionId.hashCode();
        result = 31 * result + (correlationUuid != null ? correlationUuid.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (encryption != null ? encryption.hashCode() : 0);
        result = 31 * result + (snapshot != null ? snapshot.hashCode() : 0);
        result = 31 * result + (storageKey != null ? storageKey.hashCode() : 0);
        result = 31 * result + (integrationId != null ? integrationId.hashCode() : 0);
        result = 31 * result + Arrays.hashCode(metadataPayload);
        result = 31 * result + (binaryPayload ? 1 : 0);
        result = 31 * result + numEventsInBatch;
        return result;
    }

    @Override
    public int getEventNumber() {
        return eventNumber;
    }

    @Override
    public boolean isCompressed() {
        return compressed;
    }

    @Override
    public String getCorrelationUuidString() {
        // An empty string stands for no correlation UUID.
        return correlationUuid != null ? correlationUuid.toString() : "";
    }

    @Override
    public boolean hasBinaryPayload() {
        return binaryPayload;
    }

    public UUID getCorrelationUuid() {
        return correlationUuid;
    }

    @Override
    public SnapshotPayload getSnapshot() {
        return snapshot;
    }

    @Override
    public int getCount() {
        // One part, plus one more when a snapshot exists, matching the uploads sendSingle
        // attempts.
        return snapshot != null ? 2 : 1;
    }

    @Override
    public String toString() {
        // Prints sizes instead of payload contents; the isEncrypted entry shows the binary-payload
        // flag.
        return "EventImpl{" +
                "eventNumber=" + eventNumber +
                ", eventType=" + eventType.name() +
                ", sessionId='" + sessionId + '\'' +
                ", integrationId='" + toStringOrNull(integrationId) + '\'' +
                ", encryption='" + encryption + '\'' +
                ", correlationUUID='" + correlationUuid + '\'' +
                ", desc='" + toStringOrNull(description) + '\'' +
                ", modelData=" + toStringOrNull(null) +
                ", visualPayloadSize=" + (snapshot != null ? snapshot.getVersion() : 0) +
                ", storageKey='" + toStringOrNull(storageKey) + '\'' +
                ", metadataPayLoadSize=" + (metadataPayload != null ? metadataPayload.length : 0) +
                ", isEncrypted=" + binaryPayload +
                ", numEventsInBatch=" + numEventsInBatch +
                '}';
    }
}
