/*
 * Holds the recorder's shared services and runs one recording at a time for an application. init
 * wires the configuration and lifecycle listeners, creates a single-thread executor and marks the
 * session started. start then fetches the collector's configuration and sets up a session id,
 * metadata and JobHandler on that executor, and startScreen queues screen events behind it on the
 * same thread. stopSession notifies the lifecycle listeners, unregisters everything, shuts the
 * executor down and clears the metadata. Because start and every screen run on one thread in
 * submission order, a screen queued after a successful start sees the state that start set.
 */
package com.raltevo.android.vhbuildertools.session;

import android.app.Application;
import android.os.ResultReceiver;

import com.raltevo.android.vhbuildertools.cache.ResultCache;
import com.raltevo.android.vhbuildertools.events.EventImpl;
import com.raltevo.android.vhbuildertools.types.EventType;
import com.soltefen.mobile.agent.AgentMetadata;
import com.soltefen.mobile.event.TrackedEvent;
import com.raltevo.android.vhbuildertools.config.ConfigAccessor;
import com.raltevo.android.vhbuildertools.config.ConfigListener;
import com.raltevo.android.vhbuildertools.config.ConfigManager;
import com.raltevo.android.vhbuildertools.config.EncryptionManager;
import com.raltevo.android.vhbuildertools.config.FeatureFlags2;
import com.raltevo.android.vhbuildertools.events.DataStore;
import com.raltevo.android.vhbuildertools.events.SessionManager;
import com.raltevo.android.vhbuildertools.lifecycle.ActivityTracker;
import com.raltevo.android.vhbuildertools.lifecycle.DataStoreView;
import com.raltevo.android.vhbuildertools.lifecycle.LifecycleCallbacks;
import com.raltevo.android.vhbuildertools.lifecycle.ListenerRegistry;
import com.raltevo.android.vhbuildertools.logging.Logger;
import com.raltevo.android.vhbuildertools.logging.LoggerFactory;
import com.raltevo.android.vhbuildertools.logging.RemoteLogger;
import com.raltevo.android.vhbuildertools.registry2.ReferenceRegistry;
import com.raltevo.android.vhbuildertools.oa.ReflectUtils;
import com.raltevo.android.vhbuildertools.report.ReportListener;
import com.raltevo.android.vhbuildertools.stats.StatsCollector;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseSession implements ConfigListener, ReportListener {
    
    public static final Logger log = LoggerFactory.getLogger(BaseSession.class);
    public final Set agents;
    public final ConfigManager registry;
    public final FeatureFlags2 dispatcher;
    public final ReferenceRegistry storage;
    public final int sessionType;
    public final Logger logger;
    /**
     * Set true by init and false by stopSession; Session checks it before starting a recording or
     * a screen.
     */
    public boolean started;
    public Application application;
    /**
     * Lifecycle listeners that get onStop when the session stops; init adds the hybrid handler,
     * the reference registry and the logger.
     */
    public final Set listeners;
    public final SessionListenerHolder listenerHolder;
    public final StatsCollector stats;
    public final HybridModeHandler hybridHandler;
    public final ActivityTracker reporter;
    public EncryptionManager config;
    public final DataStore dataStore;
    public final DataStoreView dataStoreView;
    public final ListenerRegistry sessionIds;
    public ResultCache cache;
    /** The collector's address and the recording that runs: its id and metadata, the job that sends its events, their count. */
    public String collectorUrl;
    public String sessionId;
    public AgentMetadata metadata;
    public JobHandler jobHandler;
    /**
     * Number given to the last screen event; only the executor thread raises it, and nothing
     * resets it between recordings, so numbering continues across them.
     */
    public int eventNumber;
    /**
     * Created by init, so start and startScreen need init to have run first; having one thread, it
     * runs their tasks one at a time in submission order.
     */
    public ExecutorService executor;

    public BaseSession(int sessionType) {
        this.sessionType = sessionType;
        logger = LoggerFactory.getDefaultLogger();
        listeners = Collections.synchronizedSet(new HashSet());
        registry = new ConfigManager();
        dispatcher = new FeatureFlags2();
        listenerHolder = new SessionListenerHolder();
        stats = new StatsCollector();
        storage = new ReferenceRegistry(ReflectUtils.getInstance());
        hybridHandler = new HybridModeHandler();
        reporter = new ActivityTracker();
        config = EncryptionManager.getInstance();
        dataStore = new SessionManager();
        // The same object seen through its second interface; the cast needs SessionManager to
        // implement DataStoreView.
        dataStoreView = (DataStoreView) dataStore;
        sessionIds = new ListenerRegistry();
        agents = Collections.synchronizedSet(new HashSet());
        cache = new ResultCache();
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Sets the recorder's services up for the application: its configuration listeners, the
     * activity tracker, and the collector that the recordings go to. Session.startSession then
     * starts a recording.
     */
    public void init(Application application, String collectorUrl) {
        this.application = application;
        this.collectorUrl = collectorUrl;
        ContextHolder.setContext(application);
        registry.addListener(dispatcher);
        registry.addListener(this);
        registry.addListener(config);
        registry.addListener(hybridHandler);
        // The default logger must also be a ConfigListener, a LifecycleCallbacks and a
        // RemoteLogger, or these casts throw ClassCastException.
        registry.addListener((ConfigListener) logger);
        registry.addListener(storage);
        registry.addListener((ConfigListener) dataStore);
        listeners.add(hybridHandler);
        listeners.add(storage);
        listeners.add((LifecycleCallbacks) logger);
        ((RemoteLogger) logger).features = dispatcher;
        executor = Executors.newSingleThreadExecutor();
        // The tracker receives activity lifecycle events from here on until stop unregisters it.
        application.registerActivityLifecycleCallbacks(reporter);
        started = true;
    }

    public final void stop() {
        // A listener that throws is logged and skipped, so every listener still gets onStop before
        // the cleanup below runs.
        for (LifecycleCallbacks next : (Set<LifecycleCallbacks>) listeners) {
            try {
                next.onStop();
            } catch (Exception e) {
                log.logException('e', "failed notifying agent stop for listener %s", e, next);
            }
        }
        unregisterAll();
        application.unregisterActivityLifecycleCallbacks(reporter);
        // shutdown refuses new tasks but lets queued ones run; with metadata cleared next, queued
        // screen tasks that run later find no metadata and return.
        executor.shutdown();
        metadata = null;
    }

    @Override // com.raltevo.android.vhbuildertools.config.ConfigListener
    public void onConfigChanged(ConfigAccessor configuration) {
        // false is passed as the fallback value; any false result stops the session, which only
        // logs a warning when nothing was started.
        boolean isEnabled = ((Boolean) configuration.getValue("monitorSession", false)).booleanValue();
        if (!isEnabled) {
            stopSession();
        }
    }

    public void stopSession() {
        // Only a session that init started is torn down; calling this again afterwards just logs
        // the warning.
        if (this.started) {
            stop();
            getApplication().unregisterComponentCallbacks(null);
            this.listenerHolder.onSessionStopped();
            this.started = false;
            return;
        }
        log.log('w', "Soltefen services weren't initialized yet.");
    }

    /**
     * Takes the configuration listeners that init added off the ConfigManager; stop calls it after
     * the onStop notifications.
     */
    public final void unregisterAll() {
        // Unregister configuration listeners
        registry.removeListener(dispatcher);
        registry.removeListener(this);
        registry.removeListener(config);
        registry.removeListener(null);
        registry.removeListener(hybridHandler);
        registry.removeListener((ConfigListener) logger);
        registry.removeListener(null);
        registry.removeListener(null);
        registry.removeListener(null);
        registry.removeListener(storage);
        registry.removeListener(null);
        registry.removeListener(null);
        registry.removeListener(null);
        registry.removeListener(null);
        registry.removeListener(null);
        registry.removeListener(null);
        registry.removeListener(null);
        registry.removeListener(null);
        registry.removeListener(null);
        registry.removeListener(null);
        registry.removeListener((ConfigListener) dataStore);
        registry.removeListener(null);
        registry.removeListener(null);
    }

    /**
     * Records that the screen shows: after the delay, one event with the screen's name goes to
     * the recorder's job, which sends it to the collector encrypted and keeps it if that fails.
     * Nothing is recorded while no recording runs.
     */
    public void startScreen(String screenName, int delay) {
        // After stop the executor is shut down and would refuse the task, so the screen is dropped
        // here.
        if (executor.isShutdown()) {
            return;
        }
        executor.execute(() -> {
            try {
                // The delay is spent on the executor thread, so it also holds back every later
                // task; two screens queued together with 500 ms each finish about 1000 ms after
                // being queued.
                TimeUnit.MILLISECONDS.sleep(delay);
                // No recording yet, already stopped, or start failed before setting metadata:
                // there is nothing to send.
                if (metadata == null) {
                    return;
                }
                JSONObject screen = new JSONObject().put("type", "screen").put("screen", screenName)
                        .put("sessionId", sessionId).put("timestamp", System.currentTimeMillis());
                // The event carries the screen JSON as text and the next number, so the first
                // screen of the process is numbered 1.
                EventImpl event = new EventImpl(sessionId, EventType.userEvent, screen.toString(), null, ++eventNumber,
                        null, null, 1, null);
                Map<String, Object> work = new HashMap<>();
                // Request 0 makes JobHandler.parseRequest take the events list as given,
                // unwrapping the TrackedEvent back to its data. With a null Handler, send calls
                // onReceiveResult on the sending thread, and the base ResultReceiver's version
                // does nothing with it.
                work.put("Request", 0);
                work.put("events", Collections.singletonList(new TrackedEvent(event)));
                work.put("agentMetadata", metadata);
                work.put("receiver", new ResultReceiver(null));
                jobHandler.handleWork(work);
            } catch (InterruptedException | JSONException e) {
                log.logException('e', "Failed recording screen %s", e, screenName);
            }
        });
    }

    /**
     * Starts a recording: loads the collector's configuration, then opens a new session and the
     * job that sends its events to the collector. A failure goes to the callback.
     */
    public boolean start(Session.ErrorCallback callback) {
        stats.markStart();
        executor.execute(() -> {
            try {
                // The fetch runs on the executor, off the caller's thread; an I/O error here skips
                // every step below, so no new session id, metadata or JobHandler is set.
                registry.reloadConfig(fetch(collectorUrl + "/config"), 1);
                // A fresh random UUID per recording; screen events and the JavaScript context both
                // carry it.
                sessionId = UUID.randomUUID().toString();
                metadata = new AgentMetadata(Collections.singletonList(collectorUrl), sessionId, application.getPackageName(), true,
                        "", "", new ArrayList(), new ArrayList(), new JSONObject(), null);
                // The package name doubles as the app key, with an empty report prefix, so the
                // hybrid report URI becomes /thickclient/report/<package>/ followed by its fixed
                // last segment.
                hybridHandler.jsContext.update(application.getPackageName(), "", sessionId, metadata, true, true);
                // The handler is replaced only after the configuration and metadata are in place.
                jobHandler = new JobHandler(application);
                jobHandler.initialize();
            } catch (Exception e) {
                log.logException('e', "Failed starting the session", e);
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
        // The result is true even when the queued work fails later; such failures reach only the
        // callback.
        return true;
    }

    /**
     * Reads the whole response body of a GET to url as UTF-8 text. read returns -1 at end of
     * stream, which ends the loop; an HTTP error status makes getInputStream throw IOException,
     * which start passes to its callback. The connection is disconnected in every case.
     */
    public static String fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    public Application getApplication() {
        return application;
    }

    @Override // com.raltevo.android.vhbuildertools.config.ConfigListener
    public Collection getDependencies() {
        return ConfigAccessor.SESSION_DEPENDENCIES;
    }
}
