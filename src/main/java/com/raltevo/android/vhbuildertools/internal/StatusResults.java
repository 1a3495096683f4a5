package com.raltevo.android.vhbuildertools.internal;

import com.raltevo.android.vhbuildertools.api.ApiStatusException;
import com.raltevo.android.vhbuildertools.api.StatusException;
import com.google.android.gms.common.api.Status;

public abstract class StatusResults {

    /**
     * Converts a Status into an exception.
     */
    public static StatusException toException(Status status) {
        // Only a status for which hasResolution() is true becomes an ApiStatusException; every other status
        // becomes a plain StatusException.
        if (status.hasResolution()) {
            return new ApiStatusException(status);
        }
        return new StatusException(status);
    }
}
