package com.raltevo.android.vhbuildertools.signals;

import android.view.MotionEvent;

import com.teltatec.signalssdk.model.behavioral.GestureType;

/**
 * Analyzes a two motion event and determines what kind of swipe gesture they represent:
 * left-right or up-down
 */

class ScrollGestureResolver {

    private final GestureType gestureType;

    /**
     * Takes two events and analyzes the gesture type they represents
     *
     * @param event2 The second event
     * @param event1 The first event
     */

    public ScrollGestureResolver(MotionEvent event2, MotionEvent event1) {
        int direction = 0;
        boolean L = false;
        boolean R = false;
        boolean U = false;
        boolean D = false;
        boolean horizontal = false;
        boolean vertical = false;
        float e = 0.25f;
        float o =0.5f;

        // Skipping a zero horizontal delta keeps the ratio finite; a purely vertical move never
        // counts as horizontal.
        if (event2.getRawX() - event1.getRawX()!=0) {
            double vertical_slope_1 = Math.abs( (event2.getRawY() - event1.getRawY()) / (event2.getRawX() - event1.getRawX()) );
            // Horizontal when the rise is under a quarter of the run, e.g. dx=100, dy=20 gives
            // 0.2.
            horizontal = vertical_slope_1 < e;
        }
        if (event2.getRawY() - event1.getRawY()!=0) {
            double vertical_slope_2 = Math.abs(((event2.getRawX() - event1.getRawX()) / ((event2.getRawY() - event1.getRawY()))));
            // Vertical uses the looser 0.5 limit, e.g. dx=40, dy=100 gives 0.4. The two tests can
            // never both pass.
            vertical = vertical_slope_2 < o;
        }

        // checks if it's a swipe right or left
        if (horizontal) {
            // Raw X grows to the right, so event2 right of event1 is a right swipe.
            if (event1.getRawX() - event2.getRawX() < 0) {
                R = true;
            } else {
                L = true;
            }
        }
        // swipe up and down
        else if (vertical) {
            // Raw Y grows downward, so event2 above event1 (smaller Y) is an up swipe.
            if (event1.getRawY() - event2.getRawY() > 0) {
                U = true;
            } else {
                D = true;
            }
        }


        if (R) {
            direction = 1;
        } else if (L) {
            direction = 2;
        } else if (U) {
            direction = 3;
        } else if (D) {
            direction = 4;
        }

        GestureType gesture_type;
        if (direction == 1) {
            gesture_type = GestureType.ScrollRight;
        } else if (direction == 2) {
            gesture_type = GestureType.ScrollLeft;
        } else if (direction == 3) {
            gesture_type = GestureType.ScrollUp;
        } else if (direction == 4){
            gesture_type = GestureType.ScrollDown;
        } else {
            // Reached when neither ratio passes, including diagonal moves and two events at the
            // same point.
            gesture_type = GestureType.Unknown;
            Logger2.logWarningMessage("failed to determine the gesture type");
        }
        this.gestureType = gesture_type;
    }

    public GestureType getGestureType() {
        return gestureType;
    }
}
