/*
 * Singleton that forwards each style request to the Typography2 object held in its field and
 * returns whatever that object gives, with no caching or change of its own. It implements the
 * TypographyTokens getters and adds three label getters. TypographyStyles uses the small and
 * medium label getters to build its label pair.
 */
package com.raltevo.android.vhbuildertools.typography2;

import androidx.compose.ui.text.TextStyle;

public final class TypographyHolder implements TypographyTokens {
    public static final TypographyHolder INSTANCE = new TypographyHolder();
    /**
     * Read from Typography2.INSTANCE when this singleton is constructed; each getter calls through
     * this reference.
     */
    private final Typography2 typography = Typography2.INSTANCE;

    private TypographyHolder() {
    }

    @Override
    public TextStyle getDisplayMedium() {
        return this.typography.getDisplayMedium();
    }

    @Override
    public TextStyle getDisplayLarge() {
        return this.typography.getDisplayLarge();
    }

    @Override
    public TextStyle getBodyLarge() {
        return this.typography.getBodyLarge();
    }

    @Override
    public TextStyle getHeadlineMedium() {
        return this.typography.getHeadlineMedium();
    }

    @Override
    public TextStyle getHeadlineLarge() {
        return this.typography.getHeadlineLarge();
    }

    @Override
    public TextStyle getTitleLarge() {
        return this.typography.getTitleLarge();
    }

    @Override
    public TextStyle getTitleSmall() {
        return this.typography.getTitleSmall();
    }

    @Override
    public TextStyle getBodyMedium() {
        return this.typography.getBodyMedium();
    }

    public TextStyle getLabelLarge() {
        return this.typography.getLabelLarge();
    }

    public TextStyle getLabelMedium() {
        return this.typography.getLabelMedium();
    }

    public TextStyle getLabelSmall() {
        return this.typography.getLabelSmall();
    }
}
