package com.raltevo.android.vhbuildertools.support;

import android.view.Surface;

public abstract class OrientationUtils {

    /**
     * Returns general orientation state representation. Portrait and inverse portrait are treated
     * as the same state, and landscape and inverse landscape are treated as a single state.
     *
     * @param givenOrientation the display rotation
     * @return Human readable name
     */
    public static String toOrientationName(int givenOrientation) {
        // Any value other than ROTATION_0 or ROTATION_180, including unknown ones, is reported as
        // "Landscape".
        return (Surface.ROTATION_0 == givenOrientation ||
          Surface.ROTATION_180 == givenOrientation) ?
          "Portrait" : "Landscape";
    }
}
