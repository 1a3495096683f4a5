/*
 * Declares an interface for getting and setting a Drawable value.
 */
package com.raltevo.android.vhbuildertools.y1;

import android.graphics.drawable.Drawable;

public interface IconProvider {

    Drawable getDrawable();

    void setDrawable(Drawable value);
}
