/*
 * Abstract checked exception that records no stack trace; its package-private constructor limits
 * subclasses to this package.
 */
package com.raltevo.android.vhbuildertools.barcode;

public abstract class BaseWriterException extends Exception {

    /**
     * Read once at class load: true when the surefire.test.class.path system property exists.
     */
    protected static final boolean inTestEnvironment = System.getProperty("surefire.test.class.path") != null;

    protected static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];

    BaseWriterException() {
    }

    @Override
    public final synchronized Throwable fillInStackTrace() {
        return null;
    }
}
