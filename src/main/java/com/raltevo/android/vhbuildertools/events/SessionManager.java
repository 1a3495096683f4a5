/*
 * Holds session settings that onConfigChanged refreshes from configuration: the inactivity timeout
 * in minutes and whether session activation is enabled. Until the first callback, they keep their
 * starting values of 20 minutes and enabled. The class also carries static sets of event and
 * trigger types, plus empty lists and deques for pending and retried items.
 */
package com.raltevo.android.vhbuildertools.events;

import com.raltevo.android.vhbuildertools.config.ConfigAccessor;
import com.raltevo.android.vhbuildertools.config.ConfigListener;
import com.raltevo.android.vhbuildertools.logging.Logger;
import com.raltevo.android.vhbuildertools.logging.LoggerFactory;
import com.raltevo.android.vhbuildertools.registry.ServiceRegistry;
import com.raltevo.android.vhbuildertools.session.SessionComponent;
import com.raltevo.android.vhbuildertools.types.EventType;
import com.raltevo.android.vhbuildertools.types.TriggerType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicBoolean;

public class SessionManager implements EventMarker, ConfigListener, SessionComponent {

    public static final Logger LOG = LoggerFactory.getLogger(SessionManager.class);

    /**
     * Static and mutable: changing it alters the starting timeout of later instances and the
     * fallback used by readSessionInactivityTime.
     */
    public static int defaultSessionInactivityMins = 20;
    public static final Collection eventTypes = new HashSet(Arrays.asList(
            EventType.clickMap, EventType.userEvent, EventType.domEvent, EventType.crashReport, EventType.deviceStats));
    public static final Set eventCategories = new HashSet(Arrays.asList(
            TriggerType.Background, TriggerType.Tilt, TriggerType.PageUnload, TriggerType.Activity, TriggerType.Back,
            TriggerType.Alert, TriggerType.UnHandledException));
    public static final Comparator eventComparator = new Comparator() {
        @Override
        public int compare(Object lhs, Object rhs) {
            ServiceRegistry.verify(lhs);
            ServiceRegistry.verify(rhs);
            return compareEvents(null, null);
        }

        public int compareEvents(EventBase left, EventBase right) {
            // Comparing events is not supported
            assert false;
            assert false;
            throw null;
        }
    };
    public final List pendingEvents = new ArrayList();
    public boolean sessionActivationEnabled = true;
    /**
     * Wall-clock milliseconds at construction time.
     */
    public long sessionStartTime = System.currentTimeMillis();
    public int sessionInactivityMins = defaultSessionInactivityMins;
    public final BlockingDeque pendingDeque = new LinkedBlockingDeque();
    public final BlockingDeque retryDeque = new LinkedBlockingDeque();
    public final AtomicBoolean started = new AtomicBoolean(false);

    public final int readSessionInactivityTime(ConfigAccessor accessor) {
        // 20 is passed as the fallback value for this key, and the cast assumes the stored value
        // is an Integer.
        int sessionInactivityTimeInMins = (Integer) accessor.getValue("sessionInactivityTimeInMins", defaultSessionInactivityMins);

        // Zero and negative values are rejected: a configured 0 or -5 is logged and replaced by
        // 20, while 15 is returned unchanged.
        if (sessionInactivityTimeInMins <= 0) {
            LOG.log('d', "invalid value %d returning default value %d",
                    sessionInactivityTimeInMins, defaultSessionInactivityMins);
            return defaultSessionInactivityMins;
        }

        return sessionInactivityTimeInMins;
    }

    @Override
    public void onConfigChanged(ConfigAccessor accessor) {
        // Both settings are replaced on every change; a non-positive timeout has already been
        // mapped to the default by readSessionInactivityTime.
        sessionInactivityMins = readSessionInactivityTime(accessor);
        sessionActivationEnabled = (Boolean) accessor.getValue("sessionActivationEnabled", Boolean.TRUE);
    }

    @Override
    public Collection getConfigKeys() {
        // Returns the shared key collection from ConfigAccessor rather than keys specific to this
        // class.
        return ConfigAccessor.CONFIG_KEYS;
    }
}
