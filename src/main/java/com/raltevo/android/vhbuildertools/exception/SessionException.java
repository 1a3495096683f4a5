package com.raltevo.android.vhbuildertools.exception;

/**
 * A session recorder call that can't go on: the session isn't started, or an argument is wrong.
 */
public class SessionException extends Exception {
    public SessionException(String message) {
        super(message);
    }
}
