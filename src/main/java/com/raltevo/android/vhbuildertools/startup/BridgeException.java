/*
 * Unchecked exception that wraps either a message or a cause, so throwers need not declare it.
 */
package com.raltevo.android.vhbuildertools.startup;

public final class BridgeException extends RuntimeException {
    public BridgeException(String message) {
        super(message);
    }

    public BridgeException(Throwable cause) {
        super(cause);
    }
}
