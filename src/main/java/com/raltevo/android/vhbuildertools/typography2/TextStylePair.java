package com.raltevo.android.vhbuildertools.typography2;

import androidx.compose.ui.text.TextStyle;

/**
 * Two text styles of one role, the smaller first.
 */
public final class TextStylePair {
    private final TextStyle first;
    private final TextStyle second;

    public TextStylePair(TextStyle first, TextStyle second) {
        this.first = first;
        this.second = second;
    }

    public TextStyle getFirst() {
        return first;
    }

    public TextStyle getSecond() {
        return second;
    }
}
