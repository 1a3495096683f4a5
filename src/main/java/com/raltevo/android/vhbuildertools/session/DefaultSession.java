/*
 * Concrete session that Session creates as its delegate, passing type 1.
 */
package com.raltevo.android.vhbuildertools.session;

public class DefaultSession extends BaseSession {

    public static final Object lock = new Object();

    public DefaultSession() {
        super(1);
    }
}
