/*
 * Singleton set of card colors for the error look, read during composition. Each getter opens a
 * replace group on the Composer, reads one color from the palette and closes the group before
 * returning, so the start and end calls stay paired. Primary and secondary both give the surface
 * error color. Tertiary gives the positive text color, and background gives the feedback text
 * color.
 */
package com.raltevo.android.vhbuildertools.login2;

import androidx.compose.runtime.Composer;

import com.raltevo.android.vhbuildertools.cards.CardColors;
import com.raltevo.android.vhbuildertools.palette.ColorPalette;

public final class ErrorColors implements CardColors {

    public static final ErrorColors INSTANCE = new ErrorColors();

    private ErrorColors() {
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any ErrorColors counts as equal, and the private constructor leaves INSTANCE as the only
        // one, so hashCode can return a fixed value to match.
        if (!(other instanceof ErrorColors)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -709953;
    }

    @Override
    public String toString() {
        return "Error";
    }

    @Override
    public long getPrimaryColor(Composer $composer, int $changed) {
        $composer.startReplaceGroup(-1377149914);
        long color = ColorPalette.SurfaceColors.INSTANCE.getErrorColor();
        $composer.endReplaceGroup();
        return color;
    }

    @Override
    public long getSecondaryColor(Composer $composer, int $changed) {
        $composer.startReplaceGroup(1271719142);
        long color = ColorPalette.SurfaceColors.INSTANCE.getErrorColor();
        $composer.endReplaceGroup();
        return color;
    }

    @Override
    public long getTertiaryColor(Composer $composer, int $changed) {
        $composer.startReplaceGroup(791785830);
        long textPositiveColor = ColorPalette.StatusComponentColors.INSTANCE.getTextPositiveColor();
        $composer.endReplaceGroup();
        return textPositiveColor;
    }

    @Override
    public long getBackgroundColor(Composer $composer, int $changed) {
        $composer.startReplaceGroup(-1472206066);
        long textFeedbackColor = ColorPalette.StatusComponentColors.INSTANCE.getTextFeedbackColor();
        $composer.endReplaceGroup();
        return textFeedbackColor;
    }
}
