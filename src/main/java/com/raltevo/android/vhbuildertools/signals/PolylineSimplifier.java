package com.raltevo.android.vhbuildertools.signals;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

/**
 * Both abstract distances are compared with tolerance squared, so implementations must return
 * squared distances for tolerance to keep its meaning.
 */
public abstract class PolylineSimplifier {

    /**
     * Simplify a polyline with default settings
     *
     * @param polyline  List of pointItems representing a polyline
     * @param tolerance Tolerance of the simplification process
     * @return List of pointItems representing simplified polyline
     */
    public List simplify(List polyline, double tolerance) {
        return simplifyFiltered(polyline, tolerance, false);
    }

    /**
     * Simplify a polyline, optionally skipping the radial distance pre-filter.
     *
     * @param polyline       List of pointItems representing a polyline
     * @param tolerance      Tolerance of the simplification process
     * @param highestQuality Whether to skip the radial distance pre-filter
     * @return List of pointItems representing simplified polyline
     */
    public List simplifyFiltered(List polyline, double tolerance, boolean highestQuality) {
        // A null list, or one with two or fewer points, is returned unchanged because there is
        // nothing to drop.
        if (polyline != null && polyline.size() > 2) {
            // Squared once here, e.g. a tolerance of 3 is compared as 9.
            double sqTolerance = tolerance * tolerance;
            if (!highestQuality) {
                polyline = radialDistanceFilter(polyline, sqTolerance);
            }
            polyline = douglasPeucker(polyline, sqTolerance);
        }
        return polyline;
    }

    /**
     * Douglas-Peucker polyline simplification algorithm.
     *
     * @param polyline    pointItems representing a polyline
     * @param sqTolerance Tolerance of the simplification process, squared.
     * @return List of pointItems representing simplified polyline
     */
    List douglasPeucker(List polyline, double sqTolerance) {
        // The two endpoints are always kept. The mask records surviving indexes, so the output
        // keeps the input order.
        BitSet useMask = new BitSet(polyline.size());
        useMask.set(0);
        useMask.set(polyline.size() - 1);
        // An explicit stack of ranges replaces recursion, so long lines cannot exhaust the call
        // stack.
        List stack = new ArrayList<>();
        stack.add(new Range(0, polyline.size() - 1));
        while (!stack.isEmpty()) {
            Range range = (Range) stack.remove(stack.size() - 1);
            double maxDistance = 0d;
            int maxIndex = -1;
            // Only interior points are tested. For adjacent endpoints the loop is empty and
            // maxIndex stays -1.
            for (int i = range.start + 1; i < range.end; i++) {
                double distance = perpendicularDistance(polyline.get(i), polyline.get(range.start), polyline.get(range.end));
                if (distance > maxDistance) {
                    maxDistance = distance;
                    maxIndex = i;
                }
            }
            // When this holds, maxIndex is always set: maxDistance starts at 0 and the squared
            // tolerance is not negative. The split point ends both halves, so it is an endpoint of
            // each.
            if (maxDistance > sqTolerance) {
                useMask.set(maxIndex);
                stack.add(new Range(range.start, maxIndex));
                stack.add(new Range(maxIndex, range.end));
            }
        }
        List<Object> simplifiedPolyline = new ArrayList<>(useMask.cardinality());
        for (int i = useMask.nextSetBit(0); i >= 0; i = useMask.nextSetBit(i + 1)) {
            simplifiedPolyline.add(polyline.get(i));
        }
        return simplifiedPolyline;
    }

    /**
     * Inclusive start and end indexes of a segment still to be examined.
     */
    private static class Range {
        int start;
        int end;

        private Range(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }

    /**
     * Drops points within tolerance of the last kept point; the first point is always kept. Needs
     * at least two points, which simplifyFiltered ensures.
     */
    List radialDistanceFilter(List polyline, double sqTolerance) {
        Object lastPointItem = polyline.get(0);
        Object pointItem = null;

        List newPointItems = new ArrayList();
        newPointItems.add(lastPointItem);

        for (int i = 1; i < polyline.size(); i++) {
            pointItem = polyline.get(i);
            if (distance(pointItem, lastPointItem) > sqTolerance) {
                newPointItems.add(pointItem);
                lastPointItem = pointItem;
            }
        }

        // This is a reference comparison. If the final point was filtered out, it is appended here
        // so the line keeps its true end.
        if (lastPointItem != pointItem) {
            newPointItems.add(pointItem);
        }

        return newPointItems;
    }

    public abstract double distance(Object pointItem1, Object pointItem2);

    public abstract double perpendicularDistance(Object pointItem1, Object pointItem2, Object pointItem3);
}
