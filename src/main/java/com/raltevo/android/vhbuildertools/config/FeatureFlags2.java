/*
 * Rolls an on/off decision for each feature from percentage ratios. This happens once at
 * construction from each Feature's built-in ratio, and again whenever configuration changes. A
 * capabilities list in the config overrides the ratio for the features it names, and every other
 * feature falls back to its built-in ratio.
 */
package com.raltevo.android.vhbuildertools.config;

import com.raltevo.android.vhbuildertools.features.Feature;
import com.raltevo.android.vhbuildertools.logging.Logger;
import com.raltevo.android.vhbuildertools.logging.LoggerFactory;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class FeatureFlags2 implements ConfigListener {
    public static final Logger logger = LoggerFactory.getLogger(FeatureFlags2.class);
    public Map features = new HashMap();

    public FeatureFlags2() {
        initDefaults();
    }

    /**
     * Only fills features not yet decided, so config-driven rolls survive. A ratio r passes when
     * the 1..100 roll is at most r.
     */
    public final void initDefaults() {
        for (Feature feature : Feature.values()) {
            if (!this.features.containsKey(feature)) {
                boolean enabled = feature.ratio >= ConfigManager.randomPercent();
                this.features.put(feature, enabled);
            }
        }
    }

    public synchronized boolean isFeatureEnabled(Feature feature) {
        Boolean enabled = (Boolean) this.features.get(feature);
        return enabled != null && enabled;
    }

    @Override
    public synchronized void onConfigChanged(ConfigAccessor configAccessor) {
        try {
            // A new map on every change, so all decisions, including defaults, are rolled afresh.
            this.features = new HashMap();
            Collection capabilities = configAccessor.getListOrDefault("capabilities", null);
            if (capabilities == null) {
                initDefaults();
                return;
            }
            for (Map capability : (Collection<Map>) capabilities) {
                String featureName = (String) capability.get("feature");
                try {
                    Integer ratio = (Integer) capability.get("ratio");
                    // A missing ratio counts as 0 and never enables the feature. An unknown
                    // feature name or a non-Integer ratio only skips this entry.
                    boolean enabled = (ratio != null ? ratio.intValue() : 0) >= ConfigManager.randomPercent();
                    this.features.put(Feature.valueOf(featureName), enabled);
                } catch (Exception e) {
                    logger.log('w', "Failed parsing capability: %s", featureName);
                }
            }
            initDefaults();
        } catch (Exception e) {
            this.features.clear();
            initDefaults();
            logger.logException('e', "exception when parsing features list", e);
        }
    }

    @Override
    public Collection getSupportedVersions() {
        return ConfigAccessor.SUPPORTED_FEATURE_VERSIONS;
    }
}
