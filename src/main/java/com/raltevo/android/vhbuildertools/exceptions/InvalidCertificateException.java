package com.raltevo.android.vhbuildertools.exceptions;

/**
 * Thrown by the session recorder's encryption when a certificate is refused.
 */
public class InvalidCertificateException extends RuntimeException {
    public InvalidCertificateException(String message) {
        super(message);
    }

    public InvalidCertificateException(String message, Throwable cause) {
        super(message, cause);
    }
}
