package com.raltevo.android.vhbuildertools.typography2;

/**
 * Pairs one TypographySet with one TextStylePair.
 */
public interface TypographyProvider {
    TextStylePair getStylePairs();

    TypographySet getTypographySet();
}
