/*
 * Defines an unchecked exception for an unavailable Feature. The message is built from the
 * feature's string form each time it is read.
 */
package com.raltevo.android.vhbuildertools.api;

import com.google.android.gms.common.Feature;

public final class MissingFeatureException extends UnsupportedOperationException {
    private final Feature feature;

    public MissingFeatureException(Feature feature) {
        this.feature = feature;
    }

    @Override
    public String getMessage() {
        // A null feature yields "Missing null".
        return "Missing ".concat(String.valueOf(this.feature));
    }
}
