/*
 * Provider that pairs the compact typography set with the caption style pair, both captured once
 * at class initialization.
 */
package com.raltevo.android.vhbuildertools.typography2;

public final class CompactTypographyProvider implements TypographyProvider {
    public static final CompactTypographyProvider INSTANCE = new CompactTypographyProvider();
    private static final CompactTypography compactTypography = CompactTypography.INSTANCE;
    private static final TextStylePair captionStyles = TypographyStyles.getCaptionStyles();

    private CompactTypographyProvider() {
    }

    /**
     * Declares the narrower CompactTypography return type, so callers that hold this provider need
     * no cast.
     */
    @Override
    public CompactTypography getTypographySet() {
        return compactTypography;
    }

    @Override
    public TextStylePair getStylePairs() {
        return captionStyles;
    }
}
