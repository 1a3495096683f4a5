package com.raltevo.android.vhbuildertools.resources2;

import android.graphics.drawable.Drawable;

public interface ResourceProvider {
    /**
     * Each method takes an integer resource id, like the values in DrawableIds.
     */
    Drawable getDrawable(int drawableId);

    String getString2(int resId, Object... args);

    /** The name most callers use for getString2. */
    default String getString(int resId, Object... args) {
        return getString2(resId, args);
    }

    /** The string of resId; Kotlin callers read it as resources[resId]. */
    default String get(int resId) {
        return getString2(resId);
    }

    float getFloat(int resId);

    int getInteger(int resId);
}
