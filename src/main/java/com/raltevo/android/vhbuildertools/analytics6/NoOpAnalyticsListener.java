package com.raltevo.android.vhbuildertools.analytics6;

import com.raltevo.android.vhbuildertools.analytics.AnalyticsListener;

/**
 * Adds no overrides, so every AnalyticsListener method must already have a default body.
 */
public final class NoOpAnalyticsListener implements AnalyticsListener {
}
