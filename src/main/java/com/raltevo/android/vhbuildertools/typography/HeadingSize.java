/*
 * Two heading sizes, each pairing an int size with a text style from the app typography: LARGE
 * pairs 24 with the H5 style and SMALL pairs 16 with a semibold caption style.
 */
package com.raltevo.android.vhbuildertools.typography;

import androidx.compose.ui.text.TextStyle;

import com.raltevo.android.vhbuildertools.theme.AppTypography;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum HeadingSize {
    LARGE(24, AppTypography.getTypography().getH5()),
    SMALL(16, AppTypography.toSemiBold(AppTypography.getTypography().getCaption()));

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final int size;
    private final TextStyle textStyle;

    HeadingSize(int i, TextStyle textStyle) {
        this.size = i;
        this.textStyle = textStyle;
    }

    public final int getSize() {
        return this.size;
    }

    public final TextStyle getTextStyle() {
        return this.textStyle;
    }
}
