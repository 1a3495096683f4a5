/*
 * Maps a character to the normalized position of its first occurrence in grids supplied by a
 * subclass. The character is lowercased, the grids are searched in the order getGrids returns
 * them, and the first cell that matches wins.
 */
package com.raltevo.android.vhbuildertools.signals;

import android.graphics.PointF;

import java.util.List;

/**
 * Helper class to find the normalized position of a character
 * in a grid
 */
public abstract class CharPointLocator {

    private PointF findInGrids(char lower, List<char[][]> grids) {
        for (char[][] grid: grids) {
            PointF pt = findInGrid(grid, lower);
            if (pt != null)
                return pt;
        }
        // Signals that no grid holds the character, in contrast to the null returned by findInGrid
        // for a single grid.
        return new PointF(-1, -1);
    }

    private PointF findInGrid(char[][] grid, char target) {
        if (grid != null) {
            for (int r = 0; r < grid.length; r++) {
                for (int c = 0; c < grid[r].length; c++) {
                    if (target == grid[r][c]) {
                        // Both ratios fall in [0,1); x uses this row's own length, so in a 3-row
                        // grid a match at column 4 of a 10-wide row 1 gives (0.4, 0.333).
                        float x = (float) c / grid[r].length;
                        float y = (float) r / grid.length;
                        return new PointF(x, y);
                    }
                }
            }
        }
        return null;
    }

    public PointF locate(char ch) {
        // Input is lowercased but grid cells are not, so grid entries must be lowercase for
        // letters to match.
        char lower = Character.toLowerCase(ch);
        return findInGrids(lower, getGrids());
    }

    protected abstract List<char[][]> getGrids();
}
