package com.raltevo.android.vhbuildertools.signals;

import java.util.ArrayList;
import java.util.List;

/**
 * The text keyboard: digits over the letter rows, with space and enter at the bottom.
 */
class MotionProcessor extends CharPointLocator {
    private static final char[][] TEXT_CHARS = {
            {'1', '2', '3', '4', '5', '6', '7', '8', '9', '0'},
            {'q', 'w', 'e', 'r', 't', 'y', 'u', 'i', 'o', 'p'},
            {'a', 's', 'd', 'f', 'g', 'h', 'j', 'k', 'l'},
            {'\u25d8', 'z', 'x', 'c', 'v', 'b', 'n', 'm'},
            {',', ' ', '.', '\n'},
    };

    @Override
    protected List getGrids() {
        List<char[][]> gridList = new ArrayList<>();
        gridList.add(TEXT_CHARS);
        return gridList;
    }
}
