/*
 * Composable helper that returns a Rect covering the whole screen in pixels, remembered in the
 * composition so it is computed once per call site. It opens replaceable groups and optional
 * tracing around a remembered-value lookup, then closes them in reverse order.
 */
package com.raltevo.android.vhbuildertools.shimmer2;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.geometry.Rect;

public abstract class ScreenBounds {
    public static final Rect rememberWindowBounds(Composer composer, int i) {
        composer.startReplaceableGroup(137725222);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(137725222, i, -1, "com.valentinilk.shimmer.rememberWindowBounds (ScreenInfo.android.kt:8)");
        }
        composer.startReplaceableGroup(-756352702);
        Object rememberedValue = composer.rememberedValue();
        // Empty marks the first composition at this spot. Later recompositions reuse the stored
        // Rect, so a change in display size is not picked up here.
        if (rememberedValue == Composer.Companion.getEmpty()) {
            // System resources give the full display metrics. For example, a 1080 by 2400 pixel
            // display yields a rect from 0,0 to 1080,2400.
            DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
            Rect bounds = new Rect(0.0f, 0.0f, (float) displayMetrics.widthPixels, (float) displayMetrics.heightPixels);
            composer.updateRememberedValue(bounds);
            rememberedValue = bounds;
        }
        Rect rect = (Rect) rememberedValue;
        // Groups are ended inner first, matching the order in which they were started.
        composer.endReplaceableGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return rect;
    }
}
