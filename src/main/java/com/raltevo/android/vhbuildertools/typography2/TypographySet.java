package com.raltevo.android.vhbuildertools.typography2;

import androidx.compose.ui.text.TextStyle;

/**
 * Has the same four getters as in TypographyTokens, without the display or headline styles.
 */
public interface TypographySet {
    TextStyle getBodyLarge();

    TextStyle getBodyMedium();

    TextStyle getTitleLarge();

    TextStyle getTitleSmall();
}
