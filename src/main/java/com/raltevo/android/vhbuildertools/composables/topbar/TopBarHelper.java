package com.raltevo.android.vhbuildertools.composables.topbar;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsKt;
import androidx.compose.foundation.layout.WindowInsets_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.unit.Dp;

public abstract class TopBarHelper {
  /**
   * Subtracts the system-bars top inset from _barHeight, so an 80dp bar with a 24dp inset gives
   * 56dp. Nothing clamps the result, so a larger inset gives a negative height.
   */
  public static final float calculateTopBarHeight(float _barHeight, Composer $composer, int $changed) {
    // Must stay paired with endReplaceGroup on every return path.
    $composer.startReplaceGroup(61854735);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(61854735, $changed, -1, "com.telmebex.mobiledesignlibraryandroid.sharedComposables.topbar.drawHelper.calculateTopBarInDp (TopAppBarHelper.kt:22)");
    }
    float topBarHeight = _barHeight - WindowInsetsKt.asPaddingValues(WindowInsets_androidKt.getSystemBars(WindowInsets.Companion, $composer, 8), $composer, 0).calculateTopPadding_D9Ej5fM();
    float result = Dp.constructor_impl(topBarHeight);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    $composer.endReplaceGroup();
    return result;
  }
}
