package com.raltevo.android.vhbuildertools.typography2;

import androidx.compose.ui.text.TextStyle;

/**
 * Declares eight style getters. The label styles are not part of this interface.
 */
public interface TypographyTokens {
    TextStyle getBodyLarge();

    TextStyle getBodyMedium();

    TextStyle getDisplayLarge();

    TextStyle getDisplayMedium();

    TextStyle getHeadlineLarge();

    TextStyle getHeadlineMedium();

    TextStyle getTitleLarge();

    TextStyle getTitleSmall();
}
