package com.raltevo.android.vhbuildertools.sender;

/**
 * Handed along with each report that is sent, for the sender to count what it sent.
 */
public class EventStats {
}
