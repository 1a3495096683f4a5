/*
 * Activity lifecycle listener that also accepts one list of items and one of results to display.
 */
package com.raltevo.android.vhbuildertools.linkbooking;

import java.util.List;

import com.raltevo.android.vhbuildertools.base3.ActivityLifecycleListener;

public interface LinkBookingListView extends ActivityLifecycleListener {

    void showItems(List list);

    void showResults(List list);

}
