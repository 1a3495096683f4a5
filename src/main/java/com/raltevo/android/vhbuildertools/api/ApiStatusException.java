/*
 * Defines a checked exception subtype that hands its Status straight to StatusException.
 */
package com.raltevo.android.vhbuildertools.api;

import com.google.android.gms.common.api.Status;

public class ApiStatusException extends StatusException {
    public ApiStatusException(Status status) {
        super(status);
    }
}
