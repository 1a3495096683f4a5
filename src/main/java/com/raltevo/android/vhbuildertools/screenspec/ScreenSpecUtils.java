package com.raltevo.android.vhbuildertools.screenspec;

import android.content.res.Configuration;
import android.util.DisplayMetrics;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.unit.Dp;

public abstract class ScreenSpecUtils {
    /**
     * Must be called during composition with the caller's composer; reads the current
     * configuration and the context's display metrics.
     */
    public static final ScreenSize getScreenSize(Composer composer, int i) {
        // The replace group opened here is closed before the only return, so every path stays
        // balanced.
        composer.startReplaceGroup(1864525458);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1864525458, i, -1, "com.telmebex.mobiledesignlibraryandroid.shareutils.screenSizeSpec (ScreenSpecUtils.kt:9)");
        }
        Configuration configuration = composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration());
        DisplayMetrics displayMetrics = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext()).getResources().getDisplayMetrics();
        // Dp sizes come from Configuration and pixel sizes from DisplayMetrics; for example 360 dp
        // at density 3.0 is 1080 px.
        ScreenSize screenSize = new ScreenSize(Dp.constructor_impl(configuration.screenWidthDp), Dp.constructor_impl(configuration.screenHeightDp), displayMetrics.widthPixels, displayMetrics.heightPixels, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return screenSize;
    }
}
