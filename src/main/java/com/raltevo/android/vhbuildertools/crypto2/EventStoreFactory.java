/*
 * Persists events in a SQLite table named reports and reads them back by session and event number.
 * EventStoreFactory reads the backup limit from configuration, and each createEventStore call
 * builds a SqliteEventStore over a new ReportsDbHelper. saveEvents flattens each event into
 * columns plus a JSON attrs string and then trims the table to the newest maxEvents rows;
 * readEvents reverses that mapping. Reads and deletes bind the event numbers of one session into a
 * parameterized IN clause and close the helper afterwards, so each later call reopens the
 * database.
 */
package com.raltevo.android.vhbuildertools.crypto2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raltevo.android.vhbuildertools.config.ConfigAccessor;
import com.raltevo.android.vhbuildertools.config.ConfigManager;
import com.raltevo.android.vhbuildertools.config.EncryptionManager;
import com.raltevo.android.vhbuildertools.events.Event;
import com.raltevo.android.vhbuildertools.events.EventImpl;
import com.raltevo.android.vhbuildertools.events.SnapshotPayload;
import com.raltevo.android.vhbuildertools.types.EventType;
import com.raltevo.android.vhbuildertools.logging.Logger;
import com.raltevo.android.vhbuildertools.logging.LoggerFactory;
import com.raltevo.android.vhbuildertools.support.JsonUtils;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EventStoreFactory {

    public final Context context;
    public final EncryptionManager eventConfig;
    public final int maxBackupEvents;

    public EventStoreFactory(Context context) {
        this(context, ConfigManager.createConfig());
    }

    // Lets the single config instance be used for both the encryption manager and the accessor
    private EventStoreFactory(Context context, ConfigAccessor configAccessor) {
        this(context, EncryptionManager.fromConfig(configAccessor), configAccessor);
    }

    public EventStoreFactory(Context context, EncryptionManager config, ConfigAccessor configAccessor) {
        this.context = context;
        // The value is cast to Integer, so a configured entry must be an integer; 500 is the
        // default passed to getValue.
        this.maxBackupEvents = (Integer) configAccessor.getValue("maxBackupEvents", 500);
        this.eventConfig = config;
    }

    public EventStore createEventStore() {
        // Because each call builds a new ReportsDbHelper, separate stores never share a helper or
        // its open database.
        return new SqliteEventStore(new ReportsDbHelper(this.context), this.eventConfig, this.maxBackupEvents);
    }

    /**
     * EventStore backed by the reports table, where maxEvents caps how many rows remain after each
     * save.
     */
    public static class SqliteEventStore implements EventStore {
        public static final Logger logger = LoggerFactory.getLogger(SqliteEventStore.class);
        public final SQLiteOpenHelper dbHelper;
        public final EncryptionManager eventConfig;
        public final int maxEvents;

        public SqliteEventStore(SQLiteOpenHelper reportsDbHelper, EncryptionManager eventConfig, int maxEvents) {
            this.dbHelper = reportsDbHelper;
            this.eventConfig = eventConfig;
            this.maxEvents = maxEvents;
        }

        @Override
        public boolean deleteEvents(Iterable<Event> events) {
            // Stays true only if every per-session delete removes at least one row and none of
            // them throws.
            boolean result = true;
            Map<String, List<Integer>> hashmapEvtNums = new HashMap<>();
            // Event numbers are grouped by session so that one DELETE runs per session; for
            // example, events (s1,3), (s1,4) and (s2,1) give s1 → [3,4] and s2 → [1].
            for (Event event : events) {
                String sessionId = event.getSessionId();
                List<Integer> evtNums = hashmapEvtNums.get(sessionId);
                if (evtNums == null) {
                    evtNums = new ArrayList<>();
                    hashmapEvtNums.put(sessionId, evtNums);
                }
                evtNums.add(event.getEventNumber());
            }
            for (Map.Entry<String, List<Integer>> entry : hashmapEvtNums.entrySet()) {
                try {
                    SQLiteDatabase db = dbHelper.getWritableDatabase();
                    // Only the placeholder list goes into the SQL text, while session and numbers
                    // are bound as arguments in the same order.
                    String selection = "session=? AND counter IN (" + buildPlaceholders(entry.getValue()) + ")";
                    String[] selectionArgs = buildSelectionArgs(entry.getKey(), entry.getValue());
                    // db is declared as SQLiteDatabase, so a non-null handle always takes the
                    // SQLiteInstrumentation.delete branch.
                    int deletedRecords =
                            !(db instanceof SQLiteDatabase) ? db.delete("reports", selection, selectionArgs) : SQLiteInstrumentation.delete(db, "reports", selection, selectionArgs);
                    // A session whose delete removes no rows, for instance because they were
                    // already gone, marks the overall result false but does not stop the remaining
                    // sessions.
                    if (deletedRecords < 1) {
                        result = false;
                    }
                    logger.log('d', "successfully deleted events: %s", events);
                } catch (SQLException e) {
                    logger.logException('e', "exception %s while deleting event %s from database", e, entry);
                    result = false;
                }
            }
            // Closing the helper once all sessions are processed releases the database; the next
            // store call opens it again.
            closeDatabase();
            return result;
        }

        @Override
        public Iterable<Event> getEventsBySession(String sessionId, List<Integer> ids) {
            logger.log('d', "On getBySession for session %s", sessionId);
            // An empty list would still produce one "?" for the IN clause with no matching
            // argument, so it is rejected before any query runs.
            if (ids.isEmpty()) {
                throw new IllegalArgumentException("Expecting ids");
            }

            Iterable<Event> events = null;
            SQLiteDatabase db = null;

            try {
                db = dbHelper.getReadableDatabase();
                String[] columns = {"session", "counter", "metadata", "attrs", "snapshot"};
                String selection = "session=? AND counter IN (" + buildPlaceholders(ids) + ")";
                String[] selectionArgs = buildSelectionArgs(sessionId, ids);
                // The query asks for distinct rows ordered by counter, so events come back in
                // ascending event-number order; readEvents closes the cursor.
                Cursor cursor =
                        !(db instanceof SQLiteDatabase) ? db.query(true, "reports", columns, selection, selectionArgs, null, null, "counter", null) : SQLiteInstrumentation.query(db, true, "reports", columns, selection, selectionArgs, null, null, "counter", null);
                events = readEvents(cursor);
            } catch (SQLException e) {
                // A query failure is logged and the method returns null, the same value readEvents
                // gives when no rows match.
                logger.log('e', "Exception %s when trying to query db using session %s", e.getMessage(), sessionId);
            } finally {
                closeDatabase();
            }

            return events;
        }

        /**
         * Emits one placeholder per id, separated by commas: three ids give "? ,? ,?", and an
         * empty list still yields a single "?".
         */
        public final String buildPlaceholders(List<Integer> ids) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < ids.size() - 1; i++) {
                sb.append("? ,");
            }
            return sb.append("?").toString();
        }

        public final void closeCursor(Cursor cursor) {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        /**
         * The argument order matches the selection, with the session first and then each id in
         * iteration order; for example, ("s1", [3,4]) gives ["s1","3","4"].
         */
        public final String[] buildSelectionArgs(String session, Collection<Integer> ids) {
            String[] selectionArgs;
            selectionArgs = new String[ids.size() + 1];
            selectionArgs[0] = session;
            int i = 1;
            for (Integer value : ids) {
                selectionArgs[i++] = value.toString();
            }
            return selectionArgs;
        }

        /**
         * Stores each event as readEvents reads it back: its session, number, metadata, snapshot
         * and the attributes that rebuild it.
         */
        @Override
        public void saveEvents(Iterable events) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            for (Object item : events) {
                Event event = (Event) item;
                try {
                    // The attrs JSON holds the event fields that have no column of their own, and
                    // readEvents reads back these same keys.
                    JSONObject attrs = new JSONObject().put("event", event.getEventType().getCode())
                            .put("storage", event.getStorageKey()).put("correlation_uuid", event.getCorrelationUuidString())
                            .put("group_key", event.getEncryption()).put("integration_id", event.getIntegrationId())
                            .put("num_events_in_batch", event.getNumEventsInBatch());
                    // Host flags come only from EventImpl; first_host and second_host are written
                    // only when present, and entries after the second are not stored.
                    int[] hosts = event instanceof EventImpl ? ((EventImpl) event).batchFlags : null;
                    if (hosts != null) {
                        attrs.put("first_host", hosts[0]);
                        if (hosts.length > 1) {
                            attrs.put("second_host", hosts[1]);
                        }
                    }
                    ContentValues values = new ContentValues();
                    values.put("session", event.getSessionId());
                    values.put("counter", event.getEventNumber());
                    values.put("metadata", event.getMetadataPayload());
                    values.put("attrs", attrs.toString());
                    values.put("snapshot", event.getSnapshot() != null ? event.getSnapshot().getData() : null);
                    // The table's primary key is (session, counter), so saving an event with an
                    // existing pair replaces the stored row rather than failing.
                    db.insertWithOnConflict("reports", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                } catch (JSONException e) {
                    // A JSON failure skips only this event, and the rest of the batch is still
                    // inserted.
                    logger.logException('e', "Failed saving event %s", e, event);
                }
            }
            try {
                // Keeps the maxEvents rows with the highest rowid and deletes the others; for
                // example, with a limit of 500 and 520 rows, the 20 lowest rowids are removed. A
                // failed trim is logged and leaves the inserted rows in place.
                db.execSQL("DELETE FROM reports WHERE rowid NOT IN (SELECT rowid FROM reports ORDER BY rowid DESC LIMIT ?)",
                        new Object[]{maxEvents});
            } catch (SQLException e) {
                logger.logException('e', "Failed trimming stored events to %s", e, maxEvents);
            }
        }

        public final Collection<Event> readEvents(Cursor cursor) {
            // A null cursor and an empty one both return null instead of an empty collection, so
            // callers must handle null.
            if (cursor == null || cursor.getCount() == 0) {
                logger.log('d', "No result returned from query");
                closeCursor(cursor);
                return null;
            }
            long start = System.currentTimeMillis();
            Collection<Event> events = new ArrayList<>();
            if (cursor.moveToFirst()) {
                do {
                    try {
                        String sessionId = cursor.getString(cursor.getColumnIndex("session"));
                        byte[] metadata = cursor.getBlob(cursor.getColumnIndex("metadata"));
                        int eventId = cursor.getInt(cursor.getColumnIndex("counter"));
                        byte[] snapshot = cursor.getBlob(cursor.getColumnIndex("snapshot"));
                        // A null snapshot column gives a null payload, mirroring saveEvents, which
                        // writes null when an event has no snapshot.
                        SnapshotPayload snapshotPayload = snapshot != null ? new SnapshotPayload(snapshot, snapshot.length) : null;
                        Map<String, Object> attrs = JsonUtils.stringToMap(cursor.getString(cursor.getColumnIndex("attrs")));
                        EventType type = EventType.fromCode((Integer) attrs.get("event"));
                        String storage = (String) attrs.get("storage");
                        String uuid = (String) attrs.get("correlation_uuid");
                        String groupKey = (String) attrs.get("group_key");
                        String collectionToken = (String) attrs.get("integration_id");
                        // Defaults to 0 when the stored attrs lack the key.
                        int countInBatch = attrs.containsKey("num_events_in_batch") ? (Integer) attrs.get("num_events_in_batch") : 0;
                        // A missing first host is stored as -1 when a second host is present
                        int firstHost = -1;
                        // With neither host stored, destinations stays null; with only the first
                        // it becomes [first], and with both it becomes [first, second].
                        int[] destinations = null;
                        if (attrs.get("first_host") != null) {
                            firstHost = (Integer) attrs.get("first_host");
                            destinations = new int[]{firstHost};
                        }
                        if (attrs.get("second_host") != null) {
                            destinations = new int[]{firstHost, (Integer) attrs.get("second_host")};
                        }
                        Event evt = new EventImpl(sessionId, type, metadata, snapshotPayload, eventId, storage,
                                uuid, groupKey, countInBatch, collectionToken, true, destinations);
                        events.add(evt);
                    } catch (JSONException e) {
                        logger.logException('e',
                                "Failed reading event attribute of persisted event error %s. this item will be lost.",
                                e, e.getMessage());
                    }
                } while (cursor.moveToNext());
            }
            logger.log('d', "%d entries were fetched from the database which took %d milliseconds", cursor.getCount(),
                    System.currentTimeMillis() - start);
            // The cursor is closed before returning, so the collection does not depend on it.
            closeCursor(cursor);
            return events;
        }

        /**
         * Closing the helper closes its open database, and a later getReadableDatabase or
         * getWritableDatabase call opens it again.
         */
        public final void closeDatabase() {
            if (dbHelper != null) {
                dbHelper.close();
            }
        }
    }
}
