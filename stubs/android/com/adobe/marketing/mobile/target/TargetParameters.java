/*
 * Stand-in for the Adobe Target extension's request parameters (the Adobe Experience Platform
 * Mobile SDK is served by no registry here): the mbox parameters a request carries.
 */
package com.adobe.marketing.mobile.target;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class TargetParameters {
    private final Map<String, String> parameters;

    private TargetParameters(Map<String, String> parameters) {
        this.parameters = parameters;
    }

    public Map<String, String> getParameters() {
        return parameters;
    }

    public static final class Builder {
        private Map<String, String> parameters = Collections.emptyMap();

        public Builder parameters(Map<String, String> parameters) {
            this.parameters = parameters == null ? Collections.<String, String>emptyMap() : new LinkedHashMap<>(parameters);
            return this;
        }

        public TargetParameters build() {
            return new TargetParameters(parameters);
        }
    }
}
