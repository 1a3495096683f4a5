package com.raltevo.android.vhbuildertools.cards;

import androidx.compose.runtime.Composer;

/**
 * A collection of colors.
 */
public interface CardColors {
    /**
     * The content color of the primary text.
     *
     * @return current color
     */
    long getPrimaryColor(Composer composer, int applied);

    /**
     * The content color of the supplementary information.
     *
     * @return current color
     */
    long getSecondaryColor(Composer composer, int applied);

    /**
     * The content color of the tertiary highlighted text.
     *
     * @return current color
     */
    long getTertiaryColor(Composer composer, int applied);

    /**
     * The background color.
     *
     * @return current color
     */
    long getBackgroundColor(Composer composer, int applied);

}
