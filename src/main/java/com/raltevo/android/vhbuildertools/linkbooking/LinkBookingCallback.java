/*
 * Listener that is told of a changed string value at a given list position.
 */
package com.raltevo.android.vhbuildertools.linkbooking;

public interface LinkBookingCallback {

    void onResultChanged(String value, int position);
}
