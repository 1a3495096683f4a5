package com.raltevo.android.vhbuildertools.session;

/**
 * One store, shared by the compact and expanded components.
 */
public final class DefaultSessionStore implements SessionStore {
    public static final DefaultSessionStore INSTANCE = new DefaultSessionStore();

    private DefaultSessionStore() {
    }
}
