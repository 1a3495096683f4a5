/*
 * Supplies PolylineSimplifier with its two distance measures for PointInterface points. Both are
 * squared Euclidean distances, which avoids taking a square root.
 */
package com.raltevo.android.vhbuildertools.signals;

import com.teltatec.signalssdk.model.behavioral.PointInterface;

public class PointDistanceCalculator extends PolylineSimplifier {

    @Override
    public double distance(Object a, Object b) {
        return squaredDistance((PointInterface) a, (PointInterface) b);
    }

    @Override
    public double perpendicularDistance(Object point, Object lineStart, Object lineEnd) {
        return squaredDistanceToSegment((PointInterface) point, (PointInterface) lineStart, (PointInterface) lineEnd);
    }

    /**
     * Example: (1,2) and (4,6) give 3² + 4² = 25.
     */
    public double squaredDistance(PointInterface pointA, PointInterface pointB) {
        double deltaX = pointA.getX() - pointB.getX();
        double deltaY = pointA.getY() - pointB.getY();
        return (deltaX * deltaX) + (deltaY * deltaY);
    }

    /**
     * Projects the point onto the segment with parameter u: u ≤ 0 keeps the start, u > 1 uses the
     * end, and otherwise the foot of the perpendicular is used. A zero-length segment skips the
     * division and measures to the start. Example: segment (0,0)–(4,0) and point (2,3) give u =
     * 8/16 = 0.5, foot (2,0), result 9; point (6,1) gives u = 1.5, so the end (4,0) is used and
     * the result is 5.
     */
    public double squaredDistanceToSegment(PointInterface point, PointInterface lineStart, PointInterface lineEnd) {
        double segmentStartX = lineStart.getX(), segmentStartY = lineStart.getY();
        double segmentEndX = lineEnd.getX(), segmentEndY = lineEnd.getY();
        double pointX = point.getX(), pointY = point.getY();
        double segmentDeltaX = segmentEndX - segmentStartX, segmentDeltaY = segmentEndY - segmentStartY;
        if (segmentDeltaX != 0 || segmentDeltaY != 0) {
            double u = ((pointX - segmentStartX) * segmentDeltaX + (pointY - segmentStartY) * segmentDeltaY) /
                    (segmentDeltaX * segmentDeltaX + segmentDeltaY * segmentDeltaY);
            if (u > 1) {
                segmentStartX = segmentEndX;
                segmentStartY = segmentEndY;
            } else if (u > 0) {
                segmentStartX += u * segmentDeltaX;
                segmentStartY += u * segmentDeltaY;
            }
        }
        pointX -= segmentStartX;
        pointY -= segmentStartY;
        return (pointX * pointX) + (pointY * pointY);
    }
}
