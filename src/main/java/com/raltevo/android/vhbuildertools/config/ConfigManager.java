/*
 * Parses JSON configuration text into a map, derives runtime values from it and pushes the result
 * to registered listeners. In reloadConfig, loadConfiguration replaces the static rawConfig and
 * configVersion, and nested JSON is expanded. processRawConfig then adds sampling decisions and
 * builds the sensitive-data screen list in place, and notifyListeners hands currentConfig to
 * matching listeners. Because rawConfig and configVersion are static, every instance and
 * createConfig share the latest load.
 */
package com.raltevo.android.vhbuildertools.config;

import android.content.Context;
import android.text.TextUtils;

import com.raltevo.android.vhbuildertools.logging.Logger;
import com.raltevo.android.vhbuildertools.logging.LoggerFactory;
import com.raltevo.android.vhbuildertools.oa.Mapper;
import com.raltevo.android.vhbuildertools.session.ApplicationProvider;
import com.raltevo.android.vhbuildertools.support.ConfigLoader;
import com.raltevo.android.vhbuildertools.support.ConfigPreferences;
import com.raltevo.android.vhbuildertools.support.JsonUtils;
import com.raltevo.android.vhbuildertools.support.NameUtils;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;

public class ConfigManager {
    public static final Logger logger = LoggerFactory.getLogger(ConfigManager.class);
    public static final SecureRandom random = new SecureRandom();
    public static int configVersion = 0;
    public static Map rawConfig = new HashMap();
    /**
     * Insertion-ordered, so listeners are notified in registration order and adding the same
     * listener twice has no effect.
     */
    public final Set listeners = new LinkedHashSet();
    public final ConfigLoader settingsProvider = ConfigLoader.getInstance();
    public ConfigAccessor currentConfig = null;

    /**
     * Starts from an empty configuration at version 1 so currentConfig is set. If that fails to
     * parse, the EmptyConfig null object is used.
     */
    public ConfigManager() {
        try {
            loadConfiguration(EmptyConfig.getInstance().toString(), 1);
        } catch (JSONException e) {
            logger.log('e', "Failed to init with empty configuration");
            this.currentConfig = EmptyConfig.getInstance();
        }
    }

    /**
     * Adds one input-mode entry per whitelisted name, reduced by NameUtils.toSimpleName, then one
     * defaultScreen entry. A null or empty name collection adds nothing, not even defaultScreen.
     */
    public final void addInputScreens(Collection screenNames, Collection screens) {
        if (screenNames == null || screenNames.isEmpty()) {
            return;
        }
        Iterator it = screenNames.iterator();
        while (it.hasNext()) {
            HashMap map = new HashMap();
            map.put("name", NameUtils.toSimpleName((String) it.next()));
            map.put("mode", "input");
            screens.add(map);
        }
        HashMap defaultScreen = new HashMap();
        defaultScreen.put("name", "defaultScreen");
        defaultScreen.put("mode", 5);
        screens.add(defaultScreen);
    }

    /**
     * Each view with both an id and a parent is attached to the first screen whose name matches
     * the parent's simple name, ignoring case, or to a newly appended screen. It is stored as an
     * {id: viewId} map in that screen's mask_views list, which is created on first use.
     */
    public final void addMaskViews(Collection views, Collection screens) {
        for (Map view : (Collection<Map>) views) {
            String viewId = (String) view.get("id");
            String parent = (String) view.get("parent");
            if (!TextUtils.isEmpty(viewId) && !TextUtils.isEmpty(parent)) {
                String simpleName = NameUtils.toSimpleName(parent);
                Iterator it = screens.iterator();
                Map screen = null;
                while (it.hasNext()) {
                    Map candidate = (Map) it.next();
                    if (simpleName.equalsIgnoreCase(String.valueOf(candidate.get("name")))) {
                        screen = candidate;
                        break;
                    }
                }
                if (screen == null) {
                    HashMap newScreen = new HashMap();
                    screens.add(newScreen);
                    newScreen.put("name", simpleName);
                    screen = newScreen;
                }
                if (!screen.containsKey("mask_views")) {
                    screen.put("mask_views", new ArrayList());
                }
                ((ArrayList) screen.get("mask_views")).add(Collections.singletonMap("id", viewId));
            }
        }
    }

    /**
     * A session ratio wins and is rolled afresh on each call. Otherwise a device ratio is
     * reconciled with the ratio and decision stored in preferences, so a device keeps its status
     * across runs. With neither ratio, or with no context, the session is monitored, and values
     * outside 0..100 switch it off. The outcome goes into rawConfig and to the optional mapper.
     */
    public static void applySessionSampling(Context context, Integer deviceRatio, Integer sessionRatio, Mapper mapper) {
        boolean monitorSession = true;
        if (sessionRatio != null) {
            if (sessionRatio.intValue() < 0 || sessionRatio.intValue() > 100) {
                logger.log('w', "Invalid ratio value for session %d", sessionRatio);
                monitorSession = false;
            } else if (sessionRatio.intValue() < randomPercent()) {
                monitorSession = false;
            }
        } else if (deviceRatio != null && context != null) {
            ConfigPreferences configPreferences = new ConfigPreferences(context);
            // A missing stored ratio reads as -1 and clamps to 0, so on a first run the branch
            // below enrols ratio% of devices.
            int storedRatio = Math.max(0, configPreferences.preferences.getInt("deviceMonitorSessionRatio", -1));
            boolean wasMonitored = configPreferences.preferences.getBoolean("isDeviceMonitorSession", false);
            if (deviceRatio.intValue() >= 0 && deviceRatio.intValue() <= 100) {
                // Keep the device's earlier decision where the changed ratio still allows it
                if (wasMonitored && storedRatio > deviceRatio.intValue()) {
                    // Stored 80, new 20: the difference 60 against a roll of 1..80 keeps
                    // monitoring only on 61..80, which is 25% of the 80%, so 20% overall. The
                    // bound is positive because storedRatio exceeds a ratio of at least 0.
                    wasMonitored = storedRatio - deviceRatio.intValue() < random.nextInt(storedRatio) + 1;
                }
                if (wasMonitored || storedRatio >= deviceRatio.intValue()) {
                    monitorSession = wasMonitored;
                } else if (deviceRatio.intValue() - storedRatio < random.nextInt(100 - storedRatio) + 1) {
                    monitorSession = false;
                }
                // Stored so that the next ratio change is measured from this ratio and outcome.
                configPreferences.putInt("deviceMonitorSessionRatio", deviceRatio);
                configPreferences.putBoolean("isDeviceMonitorSession", monitorSession);
            } else {
                logger.log('w', "Invalid device monitor ratio value for session %d", deviceRatio);
                monitorSession = false;
            }
        }
        rawConfig.put("monitorSession", monitorSession);
        if (mapper != null) {
            mapper.apply(monitorSession);
        }
    }

    /**
     * Builds a fresh accessor over the shared rawConfig and configVersion left by the latest load.
     */
    public static ConfigAccessor createConfig() {
        return new JsonConfig(rawConfig, configVersion, ConfigLoader.getInstance());
    }

    /**
     * Returns sensitiveData.android.views, or null when either level is absent. Nothing is created
     * here.
     */
    public final Collection getSensitiveViews(Map map) {
        Map sensitiveData = (Map) map.get("sensitiveData");
        if (sensitiveData == null) {
            return null;
        }
        Map android = (Map) sensitiveData.get("android");
        if (android == null) {
            return null;
        }
        return (Collection) android.get("views");
    }

    /**
     * Creates any missing sensitiveData, android and screens levels, so the returned list can be
     * appended to and stays inside the map.
     */
    public final Collection getScreensList(Map map) {
        if (!map.containsKey("sensitiveData")) {
            map.put("sensitiveData", new HashMap());
        }
        Map sensitiveData = (Map) map.get("sensitiveData");
        if (!sensitiveData.containsKey("android")) {
            sensitiveData.put("android", new HashMap());
        }
        Map android = (Map) sensitiveData.get("android");
        if (!android.containsKey("screens")) {
            android.put("screens", new ArrayList());
        }
        return (Collection) android.get("screens");
    }

    /**
     * Mutates the map in place. A failure in session sampling, such as a ratio that is not an
     * Integer, is only logged, so the remaining steps still run.
     */
    public final void processRawConfig(Map map) {
        try {
            applySessionSampling(ApplicationProvider.getApplication(), (Integer) map.get("deviceMonitorSessionRatio"), (Integer) map.get("monitorSessionRatio"), null);
        } catch (Exception e) {
            logger.log('e', "this crash shouldn't happen.. rawConfiguration=%s", map);
        }
        if (map.containsKey("takeSnapshotRatio")) {
            // A ratio of 25 sets takeSnapshot to true when the roll is 1..25, a quarter of loads.
            map.put("takeSnapshot", ((Integer) map.get("takeSnapshotRatio")).intValue() >= randomPercent());
        }
        if (map.containsKey("whiteListScreens")) {
            Collection collection = (Collection) map.get("whiteListScreens");
            if (collection != null && !collection.isEmpty()) {
                addInputScreens(collection, getScreensList(map));
            }
        }
        Collection sensitiveViews = getSensitiveViews(map);
        if (sensitiveViews != null && !sensitiveViews.isEmpty()) {
            addMaskViews(sensitiveViews, getScreensList(map));
        }
        logger.log('d', "rawConfiguration=%s", map);
    }

    /**
     * Uniform over 1..100 inclusive.
     */
    public static int randomPercent() {
        return random.nextInt(100) + 1;
    }

    /**
     * Iterates a copy so callbacks may change the listener set. Only listeners that support the
     * accessor's version are called. A ClassCastException returns false and skips the rest, while
     * other throwables are logged and the loop goes on.
     */
    public synchronized boolean notifyListeners(ConfigAccessor configAccessor) {
        int version = configAccessor.getVersion();
        Iterator it = new LinkedHashSet(this.listeners).iterator();
        while (it.hasNext()) {
            ConfigListener configListener = (ConfigListener) it.next();
            if (configListener.getSupportedVersions().contains(version)) {
                try {
                    configListener.onConfigChanged(configAccessor);
                } catch (ClassCastException e) {
                    logger.log('s', "Configuration loading error on %s with exception %s", configListener, e);
                    return false;
                } catch (Throwable th) {
                    logger.logException('e', "exception when calling onConfig for listener %s", th, configListener);
                }
            }
        }
        return true;
    }

    /**
     * Order matters: processing must follow the load that replaced rawConfig, and listeners are
     * told only after the derived values are in place. Returns false when a listener failed with a
     * ClassCastException.
     */
    public boolean reloadConfig(String configuration, int version) throws JSONException {
        loadConfiguration(configuration, version);
        JsonUtils.expandNestedJson(rawConfig);
        processRawConfig(rawConfig);
        return notifyListeners(this.currentConfig);
    }

    /**
     * A null string is rejected with NullPointerException before any shared state changes. A parse
     * failure throws JSONException and likewise leaves rawConfig, configVersion and currentConfig
     * untouched.
     */
    public void loadConfiguration(String configuration, int version) throws JSONException {
        if (configuration == null) {
            logger.log('e', "Configuration string can't be null!");
            throw new NullPointerException("Configuration can't be null!");
        }
        Map parsedConfig = JsonUtils.stringToMap(configuration);
        rawConfig = parsedConfig;
        configVersion = version;
        this.currentConfig = new JsonConfig(parsedConfig, version, ConfigLoader.getInstance());
    }

    public void addListener(ConfigListener configListener) {
        this.listeners.add(configListener);
    }

    public void removeListener(ConfigListener configListener) {
        this.listeners.remove(configListener);
    }
}
