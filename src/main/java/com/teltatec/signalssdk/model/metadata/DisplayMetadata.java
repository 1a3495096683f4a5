/*
 * Keeps a display's seven metrics as strings, set once by the constructor and never changed.
 */
package com.teltatec.signalssdk.model.metadata;

import java.io.Serializable;

/**
 * The display's metrics, as text, in the device profile.
 */
public class DisplayMetadata implements Serializable {
    private final String density;
    private final String densityDpi;
    private final String heightPixels;
    private final String scaledDensity;
    private final String widthPixels;
    private final String xdpi;
    private final String ydpi;

    /**
     * Arguments are stored as given and in field order; heightPixels comes before widthPixels, so
     * callers must not swap them.
     */
    public DisplayMetadata(String density, String densityDpi, String heightPixels, String scaledDensity, String widthPixels,
                           String xdpi, String ydpi) {
        this.density = density;
        this.densityDpi = densityDpi;
        this.heightPixels = heightPixels;
        this.scaledDensity = scaledDensity;
        this.widthPixels = widthPixels;
        this.xdpi = xdpi;
        this.ydpi = ydpi;
    }
}
