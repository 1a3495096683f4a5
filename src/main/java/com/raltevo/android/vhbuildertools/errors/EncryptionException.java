package com.raltevo.android.vhbuildertools.errors;

/**
 * Thrown by the session recorder's encryption when Encryption fails.
 */
public class EncryptionException extends RuntimeException {
    public EncryptionException(String message) {
        super(message);
    }

    public EncryptionException(String message, Throwable cause) {
        super(message, cause);
    }

    public EncryptionException(Throwable cause) {
        super(cause);
    }
}
