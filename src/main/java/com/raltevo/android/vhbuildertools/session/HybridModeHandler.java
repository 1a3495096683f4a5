/*
 * Keeps the state that web content inside the app reads to join the native recording.
 * Configuration changes switch recording on or off in the nested JsContext, BaseSession.start
 * fills in the app key, session id and metadata, and JavaScript calls getContext through a
 * JavascriptInterface to receive that state as a JSON string with the session id, the user and
 * device ids and a config object.
 */
package com.raltevo.android.vhbuildertools.session;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.raltevo.android.vhbuildertools.config.ConfigAccessor;
import com.raltevo.android.vhbuildertools.config.ConfigListener;
import com.raltevo.android.vhbuildertools.lifecycle.LifecycleCallbacks;
import com.raltevo.android.vhbuildertools.logging.Logger;
import com.raltevo.android.vhbuildertools.logging.LoggerFactory;
import com.raltevo.android.vhbuildertools.report.SessionData;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

public class HybridModeHandler implements LifecycleCallbacks, ConfigListener {

    public static final Logger log = LoggerFactory.getLogger(HybridModeHandler.class);

    public final Collection listeners;
    public final JsContext jsContext;
    public boolean disableHybridMode = false;

    public HybridModeHandler() {
        listeners = Collections.synchronizedList(new ArrayList());
        jsContext = new JsContext();
    }

    @Override // com.raltevo.android.vhbuildertools.config.ConfigListener
    public void onConfigChanged(ConfigAccessor config) {
        // takeSnapshot falls back to true and decides whether DOM recording is on when monitoring
        // is enabled; disabling also clears the session id.
        disableHybridMode = (Boolean) config.getValue("disableHybridMode", false);
        boolean isEnabled = (Boolean) config.getValue("monitorSession", false);
        if (isEnabled){
            jsContext.enable((Boolean) config.getValue("takeSnapshot", true));
        } else {
            jsContext.disable();
        }
    }

    @Override // com.raltevo.android.vhbuildertools.config.ConfigListener
    public Collection getDependencies() {
        return ConfigAccessor.HYBRID_MODE_DEPENDENCIES;
    }

    @Override // com.raltevo.android.vhbuildertools.lifecycle.LifecycleCallbacks
    public void onStop() {
    }

    public static Logger getLog() {
        return log;
    }

    /**
     * State handed to web pages; enable and disable change only the flags, and disable also the
     * session id, keeping the app key, prefix and metadata from the last full update.
     */
    public static class JsContext {
        public String appKey;
        public boolean domRecordEnabled;
        public SessionData metadata;
        public String reportPrefix;
        public String sessionId;
        public boolean recordingEnabled;

        public void update(String applicationKey, String reportPrefix, String sessionId, SessionData captureMetadata, boolean recordAllowed, boolean domRecord) {
            this.appKey = applicationKey;
            this.reportPrefix = reportPrefix;
            this.sessionId = sessionId;
            this.metadata = captureMetadata;
            this.recordingEnabled = recordAllowed;
            this.domRecordEnabled = domRecord;
        }

        public void enable(boolean domRecord) {
            update(appKey, reportPrefix, sessionId, metadata, true, domRecord);
        }

        public void disable() {
            update(appKey, reportPrefix, "", metadata, false, false);
        }
        
        /**
         * Returns null when the JSON cannot be built; the result is also logged at debug level.
         */
        @JavascriptInterface
        public String getContext() {
            String buildJsContext = buildJsContext();
            getLog().log('d', "On Creation of hybrid jsContext %s", buildJsContext);
            return buildJsContext;
        }

        public final String buildJsContext() {
            try {
                JSONObject contextObject = new JSONObject();
                // A page gets the session id only while recording is enabled, otherwise an empty
                // string.
                contextObject.put("sessionId", this.recordingEnabled ? this.sessionId : "");
                if (this.metadata != null) {
                    String userId = this.metadata.getUserId();
                    String deviceId = this.metadata.getDeviceId();
                    // Empty or null ids are left out rather than written as empty values.
                    if (!TextUtils.isEmpty(userId)) {
                        contextObject.put("clse", userId);
                    }
                    if (!TextUtils.isEmpty(deviceId)) {
                        contextObject.put("", deviceId);
                    }
                }
                JSONObject configObject = new JSONObject();
                configObject.put("recordingEnabled", this.recordingEnabled);
                configObject.put("domRecordEnabled", this.domRecordEnabled);
                // With reportPrefix "" and appKey "com.example.app" the URI starts
                // /thickclient/report/com.example.app/; a prefix such as "eu/" makes it start
                // /eu/thickclient/report/.
                configObject.put("mobileReportURI", String.format("/%sthickclient/report/%s/glassbox", this.reportPrefix, this.appKey));
                contextObject.put("config", configObject);
                String json = JSONObjectInstrumentation.toString(contextObject);
                // Android's JSON writer escapes each / as \/; removing every backslash turns the
                // URI back into plain slashes, and removes any other backslash the text holds as
                // well.
                return json.replace("\\", "");
            } catch (JSONException e) {
                HybridModeHandler.getLog().logException('e', "failed to build jsContext", e);
                return null;
            }
        }
    }
}
