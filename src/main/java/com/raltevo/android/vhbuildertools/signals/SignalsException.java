/*
 * Checked exception carrying a message and an optional cause.
 */
package com.raltevo.android.vhbuildertools.signals;

public class SignalsException extends Exception {
    public SignalsException(String str) {
        super(str);
    }

    public SignalsException(String str, Throwable th) {
        super(str, th);
    }
}
