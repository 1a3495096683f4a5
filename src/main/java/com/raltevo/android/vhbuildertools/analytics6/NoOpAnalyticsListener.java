package com.raltevo.android.vhbuildertools.analytics6;

import com.raltevo.android.vhbuildertools.instance.AnalyticInstance;

/**
 * Adds no overrides, so every AnalyticInstance method must already have a default body.
 */
public final class NoOpAnalyticsListener implements AnalyticInstance {
}
