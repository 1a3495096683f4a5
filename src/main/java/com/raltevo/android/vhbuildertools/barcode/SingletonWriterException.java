/*
 * Stack-trace-free exception handed out as one shared instance, except when the test property is
 * set, where getInstance builds a new one per call.
 */
package com.raltevo.android.vhbuildertools.barcode;

public final class SingletonWriterException extends BaseWriterException {

    private static final SingletonWriterException INSTANCE = new SingletonWriterException();

    static {
        INSTANCE.setStackTrace(BaseWriterException.EMPTY_STACK_TRACE);
    }

    private SingletonWriterException() {
    }

    public static SingletonWriterException getInstance() {
        return inTestEnvironment ? new SingletonWriterException() : INSTANCE;
    }
}
