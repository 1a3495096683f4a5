/*
 * Stand-in for the Adobe Experience Platform Mobile SDK's MobileCore, which no registry serves
 * here. It has only the members the app calls and keeps what it is given, newest last, in
 * place of sending it to Adobe.
 */
package com.adobe.marketing.mobile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MobileCore {

    /** One call that the app made: its kind ("action" or "state"), name and data. */
    public static final class Call {
        public final String kind;
        public final String name;
        public final Map<String, Object> data;

        Call(String kind, String name, Map<String, ?> data) {
            this.kind = kind;
            this.name = name;
            this.data = data == null ? Collections.emptyMap() : Collections.unmodifiableMap(new LinkedHashMap<>(data));
        }
    }

    private static final List<Call> calls = new ArrayList<>();

    private MobileCore() {
    }

    public static synchronized void setApplication(android.app.Application application) {
    }

    public static synchronized void configureWithAppID(String appId) {
        calls.add(new Call("configure", appId, null));
    }

    public static synchronized void updateConfiguration(Map<String, ?> configuration) {
        calls.add(new Call("configure", "update", configuration));
    }

    public static synchronized void setLogLevel(LoggingMode mode) {
    }

    /** Registers the extensions (recorded under "extension") and then runs the callback. */
    public static void registerExtensions(List<Class<?>> extensions, AdobeCallback<Object> callback) throws InvalidInitException {
        synchronized (MobileCore.class) {
            for (Class<?> extension : extensions) {
                calls.add(new Call("extension", extension.getSimpleName(), null));
            }
        }
        if (callback != null) {
            callback.call(null);
        }
    }

    public static synchronized void lifecycleStart(Map<String, String> additionalContextData) {
        calls.add(new Call("lifecycle", "start", additionalContextData));
    }

    public static synchronized void lifecyclePause() {
        calls.add(new Call("lifecycle", "pause", null));
    }

    public static synchronized void trackAction(String action, Map<String, ?> contextData) {
        calls.add(new Call("action", action, contextData));
    }

    public static synchronized void trackState(String state, Map<String, ?> contextData) {
        calls.add(new Call("state", state, contextData));
    }

    /** What the app has tracked so far. */
    public static synchronized List<Call> getCalls() {
        return new ArrayList<>(calls);
    }
}
