/*
 * Provider that pairs the expanded typography set with the label style pair, both captured once at
 * class initialization.
 */
package com.raltevo.android.vhbuildertools.typography2;

public final class ExpandedTypographyProvider implements TypographyProvider {
    public static final ExpandedTypographyProvider INSTANCE = new ExpandedTypographyProvider();
    private static final ExpandedTypography expandedTypography = ExpandedTypography.INSTANCE;
    private static final TextStylePair labelStyles = TypographyStyles.getLabelStyles();

    private ExpandedTypographyProvider() {
    }

    /**
     * Declares the narrower ExpandedTypography return type, so callers that hold this provider
     * need no cast.
     */
    @Override
    public ExpandedTypography getTypographySet() {
        return expandedTypography;
    }

    @Override
    public TextStylePair getStylePairs() {
        return labelStyles;
    }
}
