/*
 * Holds an optional API name as Play services API options and turns it into a Bundle; equality and
 * hash depend only on that name. NO_OPTIONS is what an untouched builder produces, so its name is
 * null.
 */
package com.raltevo.android.vhbuildertools.internal;

import android.os.Bundle;

/**
 * API options holding an optional API name.
 *
 */
public class ApiOptions implements com.google.android.gms.common.api.Api.ApiOptions.Optional {
    public static final ApiOptions NO_OPTIONS = builder().build();
    private final String apiName;

    ApiOptions(String api, ApiOptionsMarker marker) {
        this.apiName = api;
    }

    public static ApiOptionsBuilder builder() {
        return new ApiOptionsBuilder(null);
    }

    /**
     * Adds the "api" key only when a name is set, so NO_OPTIONS gives an empty Bundle.
     */
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        String str = this.apiName;
        if (str != null) {
            bundle.putString("api", str);
        }
        return bundle;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ApiOptions)) {
            return false;
        }
        return Objects.equal(this.apiName, ((ApiOptions) o).apiName);
    }

    @Override
    public final int hashCode() {
        // Hashes a one-element array, so a null name gives 31 and a name of "a" gives 31 + 97 =
        // 128.
        return Objects.hashCode(this.apiName);
    }

    /**
     * Builds the {@link ApiOptions} object.
     */
    public static class ApiOptionsBuilder {
        private String apiName;

        ApiOptionsBuilder(ApiOptionsBuilderMarker marker) {
        }

        public ApiOptions build() {
            return new ApiOptions(apiName, null);
        }
    }
}
