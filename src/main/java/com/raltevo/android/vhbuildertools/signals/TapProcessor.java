/*
 * Hands CharPointLocator one key grid, the e-mail layout, which matches MotionProcessor's text
 * grid except for its bottom row.
 */
package com.raltevo.android.vhbuildertools.signals;

import java.util.ArrayList;
import java.util.List;

/**
 * The e-mail keyboard: the text rows with '@' and '.' beside the space bar.
 */
class TapProcessor extends CharPointLocator {
    /**
     * Rows hold 10, 10, 9, 8 and 4 keys, so the grid isn't rectangular.
     */
    private static final char[][] EMAIL_CHARS = {
            {'1', '2', '3', '4', '5', '6', '7', '8', '9', '0'},
            {'q', 'w', 'e', 'r', 't', 'y', 'u', 'i', 'o', 'p'},
            {'a', 's', 'd', 'f', 'g', 'h', 'j', 'k', 'l'},
            {'\u25d8', 'z', 'x', 'c', 'v', 'b', 'n', 'm'},
            {'@', ' ', '.', '\n'},
    };

    @Override
    protected List getGrids() {
        List<char[][]> gridList = new ArrayList<>();
        gridList.add(EMAIL_CHARS);
        return gridList;
    }
}
