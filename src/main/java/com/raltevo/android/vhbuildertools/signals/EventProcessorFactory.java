/*
 * Maps an input-type value to one of three CharPointLocator kinds and caches one instance per
 * input type in a static SparseArray.
 */
package com.raltevo.android.vhbuildertools.signals;

import android.util.SparseArray;

public abstract class EventProcessorFactory {
    private static SparseArray cache = new SparseArray();

    /**
     * A cached entry is returned first, so repeated calls with the same value get the same
     * instance. Values 0, 16, 2, 3, 4096 and 8192 give NumericKeypadLayout, 32 and 208 give
     * TapProcessor, and any other value gives MotionProcessor; for example, 33 gives
     * MotionProcessor.
     */
    public static CharPointLocator create(int inputType) {
        CharPointLocator p = (CharPointLocator) cache.get(inputType);
        if (p != null) {
            return p;
        }
        if (inputType != 0 && inputType != 16) {
            if (inputType == 32 || inputType == 208) {
                p = new TapProcessor();
                cache.put(inputType, p);
                return p;
            }
            if (inputType != 4096 && inputType != 8192 && inputType != 2 && inputType != 3) {
                p = new MotionProcessor();
                cache.put(inputType, p);
                return p;
            }
        }
        p = new NumericKeypadLayout();
        cache.put(inputType, p);
        return p;
    }
}
