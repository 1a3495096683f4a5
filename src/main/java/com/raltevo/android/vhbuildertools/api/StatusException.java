/*
 * Defines a checked exception that carries a Status and builds its message from the code and the
 * text.
 */
package com.raltevo.android.vhbuildertools.api;

import com.google.android.gms.common.api.Status;

public class StatusException extends Exception {
    protected final Status status;

    public StatusException(Status status) {
        // A null status message becomes an empty string, so code 8 with no message gives "8: ".
        super(status.getStatusCode() + ": " + (status.getStatusMessage() != null ? status.getStatusMessage() : ""));
        this.status = status;
    }

    public Status getStatus() {
        return this.status;
    }

    public int getStatusCode() {
        return this.status.getStatusCode();
    }
}
