package com.raltevo.android.vhbuildertools.lifecycle;

/**
 * The session's registry of session ids. The session creates one and nothing reads it yet.
 */
public class ListenerRegistry {
}
