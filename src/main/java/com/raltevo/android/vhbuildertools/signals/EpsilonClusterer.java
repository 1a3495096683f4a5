package com.raltevo.android.vhbuildertools.signals;

import java.util.List;

/**
 * Chooses a simplification tolerance from the input size, aiming to keep a minimum fraction of
 * points.
 */
public class EpsilonClusterer implements DataProcessor {
    private final PolylineSimplifier clusterer;

    public EpsilonClusterer(PolylineSimplifier clusterer) {
        this.clusterer = clusterer;
    }

    @Override
    public ScoredList process(List input) {
        double pointsTreshHold;
        // Inputs of 18 points or fewer are returned unchanged with epsilon 0.
        if (input.size() <= 18) {
            return new ScoredList(input, 0.0);
        }

        if (input.size() < 50) {
            pointsTreshHold = 0.55;
        } else if (input.size() < 100) {
            pointsTreshHold = 0.35;
        } else {
            pointsTreshHold = 0.2;
        }

        double higEpsilon;
        if (input.size() < 50) {
            higEpsilon = 1.0;
        } else if (input.size() < 100) {
            higEpsilon = 3.0;
        } else {
            higEpsilon = 7.0;
        }

        // The coarse tolerance is tried first. It is kept if at least 10 points remain and the
        // kept fraction reaches the threshold.
        List higResult = this.clusterer.simplify(input, higEpsilon);
        double higPointsRatio = ((double) higResult.size()) / ((double) input.size());
        if (higResult.size() >= 10 && higPointsRatio >= pointsTreshHold) {
            return new ScoredList(higResult, higEpsilon);
        }

        double lowThre;
        if (input.size() < 50) {
            lowThre = 0.1;
        } else if (input.size() < 100) {
            lowThre = 0.3;
        } else {
            lowThre = 0.7;
        }

        List lowResult = this.clusterer.simplify(input, lowThre);
        double lowPointsRatio = ((double) lowResult.size()) / ((double) input.size());
        // The fine result is used as is when it already drops to 18 points or below the threshold.
        if (lowResult.size() <= 18 || lowPointsRatio <= pointsTreshHold) {
            return new ScoredList(lowResult, lowThre);
        }

        // Otherwise the two tolerances are weighted by how far each ratio lies from the threshold.
        // For example, with 60 points, a coarse ratio of 0.2 and a fine ratio of 0.6: (0.25*min(3,
        // 3^0.571≈1.874) + 0.3*0.15) / 0.4 ≈ 1.28.
        double epsilon = ((Math.abs(lowPointsRatio - pointsTreshHold) * Math.min(higEpsilon, Math.pow(higEpsilon, higPointsRatio / pointsTreshHold))) + (lowThre * Math.abs(higPointsRatio - pointsTreshHold))) / Math.abs(higPointsRatio - lowPointsRatio);
        if (epsilon < lowThre || epsilon > higEpsilon) {
            Logger2.logWarningMessage("linear weighted average - calculated epsilon is out of range, lowEpsilon: " + lowThre + ", highEpsilon: " + higEpsilon + ", epsilon: " + epsilon);
        }
        return new ScoredList(this.clusterer.simplify(input, epsilon), epsilon);
    }
}
