package com.raltevo.android.vhbuildertools.exceptions;

/**
 * Thrown by the session recorder's encryption when a key cannot be made.
 */
public class KeyGenerationException extends RuntimeException {
    public KeyGenerationException(String message) {
        super(message);
    }

    public KeyGenerationException(String message, Throwable cause) {
        super(message, cause);
    }
}
