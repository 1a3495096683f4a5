/*
 * Keeps a bounded history of recent log messages and turns severe ('s') messages into analytics
 * events that carry that history. Remote configuration drives it: onConfigChanged reads the
 * remoteLog section, configureLevel rebuilds the allowed level set and resizes the history, and
 * reset switches everything off. log filters through shouldLog, then formats and truncates the
 * message and records each accepted message in the ring buffer. Built events wait in
 * pendingEvents. The level set and the history are read and changed under the object's monitor.
 */
package com.raltevo.android.vhbuildertools.logging;

import android.text.TextUtils;

import com.raltevo.android.vhbuildertools.config.ConfigAccessor;
import com.raltevo.android.vhbuildertools.config.ConfigListener;
import com.raltevo.android.vhbuildertools.config.FeatureFlags2;
import com.raltevo.android.vhbuildertools.features.Feature;
import com.raltevo.android.vhbuildertools.lifecycle.LifecycleCallbacks;
import com.raltevo.android.vhbuildertools.events.AnalyticsEvent;
import com.raltevo.android.vhbuildertools.types.EventType;
import com.raltevo.android.vhbuildertools.support.RingBuffer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

public class RemoteLogger implements Logger, ConfigListener, LifecycleCallbacks {
    /**
     * Single-character levels that shouldLog accepts. Only configureLevel fills it and reset
     * empties it, so after reset nothing is logged until a valid level is configured again.
     */
    public final Set<Character> allowedLevels;
    public boolean batching;
    public boolean enabled;
    /**
     * Messages whose unformatted template hashes into this set are dropped; onConfigChanged
     * replaces the whole set rather than changing it in place.
     */
    public Set<Integer> excludedHashes;
    public FeatureFlags2 features;
    public final Locale locale;
    public int maxMessageSize;
    /**
     * A concurrent queue, because log adds to it without holding the monitor.
     */
    public final Collection<AnalyticsEvent> pendingEvents;
    public RingBuffer recentEvents;
    public final boolean verbose;

    public RemoteLogger(Locale locale, boolean verbose) {
        this.verbose = verbose;
        this.locale = locale;
        this.maxMessageSize = 1024;
        this.enabled = true;
        // This empty buffer is replaced straight away by configureLevel below, which sets the real
        // capacity and the default level 'd'.
        this.recentEvents = new RingBuffer(20, LogEvent.class, null);
        this.allowedLevels = new HashSet();
        this.excludedHashes = new HashSet();
        this.pendingEvents = new ConcurrentLinkedQueue();
        this.batching = false;
        configureLevel(20, 'd');
    }

    @Override
    public Collection getSupportedVersions() {
        return ConfigAccessor.SUPPORTED_VERSIONS;
    }

    /**
     * With allowedLevels empty, shouldLog rejects every level even if enabled is later set back to
     * true.
     */
    private synchronized void reset() {
        this.enabled = false;
        this.pendingEvents.clear();
        this.recentEvents.clear();
        this.excludedHashes.clear();
        this.allowedLevels.clear();
    }

    @Override
    public void log(char level, String msg, Object... args) {
        log(level, msg, null, args);
    }

    @Override
    public void log(char level, String msg, Throwable throwable, Object... args) {
        if (!this.enabled) {
            return;
        }
        LogEvent ev = null;
        try {
            if (shouldLog(level, msg)) {
                String errMsg = null;
                if (throwable != null) {
                    errMsg = throwable.getMessage();
                }
                // The hash is taken from the template before formatting, so an exclusion matches
                // every message built from the same format string, whatever its arguments.
                int hash = msg.hashCode();
                if (args != null && args.length > 0) {
                    msg = String.format(this.locale, msg, args);
                }
                // Truncation counts chars: with the default of 1024, a 1500-char message keeps
                // only its first 1024 chars.
                if (msg.length() > this.maxMessageSize) {
                    msg = msg.substring(0, this.maxMessageSize);
                }
                ev = new LogEvent(hash, msg, errMsg);
                // Only 's' messages become events. Their snapshot is taken before this message
                // joins the history in finally, so prev holds only earlier messages.
                if ('s' == level) {
                    enqueue(createEvent(hash, msg, errMsg, snapshotRecent()));
                }
            }
        } catch (Exception e) {
            String.format(this.locale, "Unexpected error when try to store message. level=%c, msg=%s, throwable=%s", new Object[]{Character.valueOf(level), msg, throwable});
        } finally {
            // the message is remembered for later snapshots even if reporting it failed
            if (ev != null) {
                try {
                    synchronized (this) {
                        this.recentEvents.add(ev);
                    }
                } catch (Throwable ignored) {
                }
            }
        }
    }

    @Override
    public boolean isDebugEnabled() {
        return false;
    }

    @Override
    public void onConfigChanged(ConfigAccessor config) {
        ConfigAccessor sub = config.getSection("remoteLog");
        this.maxMessageSize = ((Integer) sub.get("maxMsgSize", Integer.valueOf(1024))).intValue();
        this.excludedHashes = new HashSet(sub.getList("exclude", Collections.emptyList()));
        int prevMessageMax = ((Integer) sub.get("prevMsgMax", Integer.valueOf(20))).intValue();
        String level = String.valueOf(sub.get("logLevel", 'd'));
        // Missing keys fall back to the constructor defaults (1024 chars, 20 previous messages,
        // level 'd'), and a logLevel that is not exactly one character also becomes 'd'.
        char ch = 'd';
        if (!TextUtils.isEmpty(level) && level.length() == 1) {
            ch = level.charAt(0);
        }
        // The enabled flag is applied only when the level was recognised and the status is 0. An
        // unknown level char leaves enabled and batching untouched, although configureLevel has
        // already cleared the level set and resized the history.
        if (configureLevel(prevMessageMax, ch) && config.getStatus() == 0) {
            boolean booleanValue = ((Boolean) sub.get("enabled", Boolean.TRUE)).booleanValue();
            this.enabled = booleanValue;
            // Both logging being disabled and the batchReporting feature being off lead to reset,
            // which also drops every queued event.
            if (!booleanValue || !this.features.isFeatureEnabled(Feature.batchReporting)) {
                reset();
                return;
            }
            this.batching = true;
            // Replays the queued events through enqueue, skipping those whose id is now in
            // excludedHashes.
            for (AnalyticsEvent pendingEvent : this.pendingEvents) {
                if (!this.excludedHashes.contains(pendingEvent.get("id"))) {
                    enqueue(pendingEvent);
                }
            }
        }
    }

    @Override
    public void flush() {
    }

    /**
     * Wraps one message and a history snapshot in a "logEvent" event. Here errorMessage is stored
     * even when it is null, whereas LogEvent.toMap leaves out an empty one.
     */
    public final AnalyticsEvent createEvent(int id, String message, String errorMessage, Collection previousEvents) {
        Map<String, Object> data = new HashMap<>(5);
        data.put("id", Integer.valueOf(id));
        data.put("message", message);
        data.put("errorMessage", errorMessage);
        data.put("timestamp", Long.valueOf(System.currentTimeMillis()));
        data.put("prev", previousEvents);
        return new AnalyticsEvent("logEvent", data);
    }

    /**
     * Copies the history into plain maps under the monitor, so the returned list does not change
     * while log keeps adding entries; null slots in the ring buffer are skipped.
     */
    public synchronized Collection snapshotRecent() {
        ArrayList<Object> pems = new ArrayList<>();
        for (LogEvent ev : (Iterable<LogEvent>) this.recentEvents) {
            if (ev != null) {
                pems.add(ev.toMap());
            }
        }
        return pems;
    }

    public final void enqueue(AnalyticsEvent ev) {
        if (this.batching) {
            EventType type = EventType.ViewFocusedChanged;
            throw null;
        }
        this.pendingEvents.add(ev);
    }

    public final synchronized boolean shouldLog(char level, String msg) {
        // The emptiness check comes before hashing, so a null or empty message is rejected before
        // msg.hashCode() can run.
        return this.allowedLevels.contains(Character.valueOf(level)) && !TextUtils.isEmpty(msg) && !this.excludedHashes.contains(Integer.valueOf(msg.hashCode()));
    }

    /**
     * Returns false for an unrecognised level and leaves allowedLevels empty. The history is
     * rebuilt at the new capacity in every case, with the previous entries copied into the new
     * buffer.
     */
    public final boolean configureLevel(int msgMax, char logLevel) {
        synchronized (this) {
            this.allowedLevels.clear();
            RingBuffer previous = this.recentEvents;
            this.recentEvents = new RingBuffer(msgMax, LogEvent.class, null);
            if (!previous.isEmpty()) {
                this.recentEvents.addAll(previous);
            }
            // Each level enables itself and every more severe one, in the order v, d, i, w, e, s.
            // For 'i' the set becomes i, w, e, s; 'e' returns early with just e and s.
            switch (logLevel) {
                case 'd':
                    this.allowedLevels.add('d');
                    this.allowedLevels.add('i');
                    this.allowedLevels.add('w');
                    break;
                case 'e':
                    this.allowedLevels.add('e');
                    this.allowedLevels.add('s');
                    return true;
                case 'i':
                    this.allowedLevels.add('i');
                    break;
                case 'v':
                    this.allowedLevels.add('v');
                    this.allowedLevels.add('d');
                    this.allowedLevels.add('i');
                    break;
                case 'w':
                    break;
                default:
                    return false;
            }
            this.allowedLevels.add('w');
            this.allowedLevels.add('e');
            this.allowedLevels.add('s');
            return true;
        }
    }

    /**
     * Immutable history entry stamped with the wall-clock time when it is created; id is the
     * template hash computed in log.
     */
    public static class LogEvent {
        public final String errorMessage;
        public final int id;
        public final String message;
        public final long timestamp;

        public LogEvent(int id, String message, String errorMessage) {
            this.id = id;
            this.message = message;
            this.errorMessage = errorMessage;
            this.timestamp = System.currentTimeMillis();
        }

        public Map toMap() {
            Map<String, Object> data = new HashMap<>(4);
            data.put("id", Integer.valueOf(this.id));
            data.put("message", this.message);
            // A null or empty error message is left out of the map rather than stored.
            if (!TextUtils.isEmpty(this.errorMessage)) {
                data.put("errorMessage", this.errorMessage);
            }
            data.put("timestamp", Long.valueOf(this.timestamp));
            return data;
        }
    }
}
