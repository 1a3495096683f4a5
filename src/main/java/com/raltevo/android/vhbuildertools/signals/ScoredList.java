/*
 * Pairs a list with a double score. The list reference is stored as given, so later changes to
 * that list show through getItems().
 */
package com.raltevo.android.vhbuildertools.signals;

import java.util.List;

public class ScoredList {
    private final List items;
    private final double score;

    public ScoredList(List items, double score) {
        this.items = items;
        this.score = score;
    }

    public List getItems() {
        return items;
    }

    public double getScore() {
        return score;
    }


}
