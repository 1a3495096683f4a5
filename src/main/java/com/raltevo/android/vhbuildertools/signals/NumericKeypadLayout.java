/*
 * Supplies one 4-by-4 character grid, rows top to bottom, to CharPointLocator through getGrids.
 */
package com.raltevo.android.vhbuildertools.signals;

import java.util.ArrayList;
import java.util.List;

class NumericKeypadLayout extends CharPointLocator {
    /**
     * Four rows of four characters; each getGrids call returns a new list holding this same array.
     */
    private static final char[][] KEYPAD_CHARS = {
            {'1', '2', '3', '-'},
            {'4', '5', '6', '.'},
            {'7', '8', '9', '\u25d8'},
            {'*', '0', ' ', '\n'},
    };

    @Override
    protected List getGrids() {
        List<char[][]> gridList = new ArrayList<>();
        gridList.add(KEYPAD_CHARS);
        return gridList;
    }
}
