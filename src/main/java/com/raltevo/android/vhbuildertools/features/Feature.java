package com.raltevo.android.vhbuildertools.features;

/**
 * The recorder's features that the configuration's capabilities switch on for a share of the
 * sessions; ratio is that share in percent when the configuration names none.
 */
public enum Feature {
    batchReporting(0);

    public final int ratio;

    Feature(int ratio) {
        this.ratio = ratio;
    }
}
