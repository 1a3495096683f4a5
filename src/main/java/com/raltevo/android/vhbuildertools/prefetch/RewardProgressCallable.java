/*
 * Turns earned and total counts into a progress fraction and sorts it into a RewardStatus. Run as
 * a Callable, it returns the status and the fraction together as a Kotlin Pair.
 */
package com.raltevo.android.vhbuildertools.prefetch;

import java.util.concurrent.Callable;

import kotlin.Pair;
import kotlin.TuplesKt;

public final class RewardProgressCallable implements Callable<Pair<? extends RewardStatus, ? extends Float>> {
    private final float buyThreshold;
    private final int earned;
    private final int total;

    public RewardProgressCallable(int total, int earned, float buyThreshold) {
        this.total = total;
        this.earned = earned;
        this.buyThreshold = buyThreshold;
    }

    @Override // java.util.concurrent.Callable
    public Pair<RewardStatus, Float> call() {
        // Negative counts become 0 and the ratio is capped at 1, so earned 12 of 10 gives 1.0.
        // With total 0, any positive earned count gives 1.0, while earned 0 gives NaN.
        float progress = Math.min(1.0f, Math.max(0, this.earned) / (float) Math.max(0, this.total));
        // Full progress means FIND_REWARD; otherwise reaching the threshold means BUY_POINTS, so 7
        // of 10 with threshold 0.5 gives 0.7 and BUY_POINTS. NaN fails both tests and yields
        // OTHER.
        return progress == 1.0f
                ? TuplesKt.to(RewardStatus.FIND_REWARD, Float.valueOf(progress))
                : progress >= this.buyThreshold
                ? TuplesKt.to(RewardStatus.BUY_POINTS, Float.valueOf(progress))
                : TuplesKt.to(RewardStatus.OTHER, Float.valueOf(progress));
    }
}
