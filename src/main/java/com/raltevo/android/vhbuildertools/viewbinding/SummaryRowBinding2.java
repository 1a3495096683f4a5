/*
 * Binds a LinearLayout root to a nested row layout and a value text. bind fails with the resource
 * name of the first view it cannot find.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltevo.android.vhbuildertools.res.ViewIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;

public final class SummaryRowBinding2 {
    private final LinearLayout rootView;
    public final LinearLayout rowLayout;
    public final TextView valueText;

    private SummaryRowBinding2(LinearLayout linearLayout, LinearLayout viewId, TextView textView) {
        this.rootView = linearLayout;
        this.rowLayout = viewId;
        this.valueText = textView;
    }

    /**
     * Looks up summaryRowLayout first, then summaryValueText. If the first is missing, the second
     * is never searched and the message names summaryRowLayout. The root is cast to LinearLayout
     * only once both were found.
     */
    public static SummaryRowBinding2 bind(View view) {
        int id = ViewIds.summaryRowLayout;
        LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(view, id);
        if (linearLayout != null) {
            id = ViewIds.summaryValueText;
            TextView textView = (TextView) ViewFinder.findChildViewById(view, id);
            if (textView != null) {
                return new SummaryRowBinding2((LinearLayout) view, linearLayout, textView);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
