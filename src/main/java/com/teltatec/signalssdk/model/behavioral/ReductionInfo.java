package com.teltatec.signalssdk.model.behavioral;

import java.io.Serializable;

/**
 * How far a gesture's points were reduced: the reduction score and the counts before and after.
 */
public class ReductionInfo implements Serializable {
    private final double score;
    private final int originalCount;
    private final int reducedCount;

    public ReductionInfo(double score, int originalCount, int reducedCount) {
        this.score = score;
        this.originalCount = originalCount;
        this.reducedCount = reducedCount;
    }
}
