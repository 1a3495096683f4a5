package com.raltevo.android.vhbuildertools.signals;

import android.view.MotionEvent;

import com.teltatec.signalssdk.model.behavioral.GestureType;

/**
 * Analyzes a two motion event and determines what kind of  fling gesture they represent:
 * left-right or up-down
 */
class FlingGestureResolver {

    private final GestureType gestureType;

    /**
     * Takes two events and analyzes the gesture type they represents
     *
     * @param event2 The second event
     * @param event1 The first event
     * @param velocityX The horizontal velocity of the fling
     * @param velocityY The vertical velocity of the fling
     */
    public FlingGestureResolver(MotionEvent event2, MotionEvent event1, float velocityX, float velocityY) {
        boolean L = false;
        boolean R = false;
        boolean U = false;
        boolean D = false;
        float e = 0.25f;

        // Same slope tests as scrolling, but both use the 0.25 limit. R and U mean only "mostly
        // horizontal" or "mostly vertical" until the velocity sign replaces them.
        if (event2.getRawX() - event1.getRawX()!=0) {
            double vertical_slope_1 = Math.abs( (event2.getRawY() - event1.getRawY()) / (event2.getRawX() - event1.getRawX()) );
            R = vertical_slope_1 < e;
        }
        if (event2.getRawY() - event1.getRawY()!=0) {
            double vertical_slope_2 = Math.abs(((event2.getRawX() - event1.getRawX()) / ((event2.getRawY() - event1.getRawY()))));
            U = vertical_slope_2 < e;
        }

        // checks if it's a swipe right or left
        if (R) {
            // right is positive
            if (velocityX > 0) {
                L = false;
                R = true;
            } else {
                L = true;
                R = false;
            }
        }
        // swipe up and down
        else if (U) {
            // up is negative
            if (velocityY < 0) {
                D = false;
                U = true;
            } else {
                D = true;
                U = false;
            }
        }
        // diagonal
        else {
            D = false;
            U = false;
        }
        if (R) {
            gestureType = GestureType.FlingRight;
        } else if (L) {
            gestureType = GestureType.FlingLeft;
        } else if (U) {
            gestureType = GestureType.FlingUp;
        } else if (D) {
            gestureType = GestureType.FlingDown;
        } else {
            // Diagonal when neither ratio is under 0.25, e.g. dx=100, dy=50 gives 0.5. Two events
            // at the same point also land here.
            gestureType = GestureType.Diagonal;
        }
    }

    public GestureType getGestureType() {
        return gestureType;
    }
}
