/*
 * An exception for failed HTTP requests that carries an ErrorResponse and a status code, where 0
 * means no HTTP status.
 */
package com.raltevo.android.vhbuildertools.signals;

public class RequestException extends Exception {
    private final ErrorResponse error;
    private final int statusCode;

    /**
     * Wraps a cause with an "UNEXPECTED_ERROR" response and status 0. The message goes into the
     * ErrorResponse, not into the exception's own message.
     */
    public RequestException(String message, Throwable throwable) {
        super(throwable);
        this.error = new ErrorResponse("UNEXPECTED_ERROR", message);
        this.statusCode = 0;
    }

    /**
     * The exception message is error.getDetails(), and a null status becomes 0.
     */
    public RequestException(ErrorResponse error, Integer statusCode) {
        super(error.getDetails());
        this.error = error;
        this.statusCode = statusCode != null ? statusCode : 0;
    }
}
