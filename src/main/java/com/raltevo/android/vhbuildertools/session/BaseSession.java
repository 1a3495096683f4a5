package com.raltevo.android.vhbuildertools.session;

import android.app.Application;

import com.raltevo.android.vhbuildertools.cache.ResultCache;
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
import com.raltevo.android.vhbuildertools.registry2.ReferenceRegistry;
import com.raltevo.android.vhbuildertools.oa.ReflectUtils;
import com.raltevo.android.vhbuildertools.report.ReportListener;
import com.raltevo.android.vhbuildertools.stats.StatsCollector;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public abstract class BaseSession implements ConfigListener, ReportListener {
    
    public static final Logger log = LoggerFactory.getLogger(BaseSession.class);
    public final Set agents;
    public final ConfigManager registry;
    public final FeatureFlags2 dispatcher;
    public final ReferenceRegistry storage;
    public final int sessionType;
    public final Logger logger;
    public boolean started;
    public Application application;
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
        dataStoreView = (DataStoreView) dataStore;
        sessionIds = new ListenerRegistry();
        agents = Collections.synchronizedSet(new HashSet());
        cache = new ResultCache();
    }

    public boolean isStarted() {
        return started;
    }

    public final void stop() {
        for (LifecycleCallbacks next : (Set<LifecycleCallbacks>) listeners) {
            try {
                next.onStop();
            } catch (Exception e) {
                log.logException('e', "failed notifying agent stop for listener %s", e, next);
            }
        }
        unregisterAll();
        throw null;
    }

    @Override // com.raltevo.android.vhbuildertools.config.ConfigListener
    public void onConfigChanged(ConfigAccessor configuration) {
        boolean isEnabled = ((Boolean) configuration.getValue("monitorSession", false)).booleanValue();
        if (!isEnabled) {
            stopSession();
        }
    }

    public void stopSession() {
        if (this.started) {
            stop();
            getApplication().unregisterComponentCallbacks(null);
            this.listenerHolder.onSessionStopped();
            throw null;
        }
        log.log('w', "Soltefen services weren't initialized yet.");
    }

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

    public void startScreen(String screenName, int delay) {
        throw null;
    }

    public boolean start(Session.ErrorCallback callback) {
        stats.markStart();
        throw null;
    }

    public Application getApplication() {
        return application;
    }

    @Override // com.raltevo.android.vhbuildertools.config.ConfigListener
    public Collection getDependencies() {
        return ConfigAccessor.SESSION_DEPENDENCIES;
    }
}
