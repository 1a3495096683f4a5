/*
 * Checked encoding failure, optionally carrying a message or a wrapped cause.
 */
package com.raltevo.android.vhbuildertools.barcode;

public final class WriterException extends Exception {

    public WriterException() {
    }

    public WriterException(String message) {
        super(message);
    }

    public WriterException(Throwable cause) {
        super(cause);
    }
}
