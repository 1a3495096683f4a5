package com.raltevo.android.vhbuildertools.session;

/**
 * The session part of a design-system component (di2.AppComponent).
 */
public interface SessionStore {
}
