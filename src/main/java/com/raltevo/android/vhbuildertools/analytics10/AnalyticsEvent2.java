package com.raltevo.android.vhbuildertools.analytics10;

/**
 * Abstract and without members, so it serves only as a shared type.
 */
public abstract class AnalyticsEvent2 {
}
