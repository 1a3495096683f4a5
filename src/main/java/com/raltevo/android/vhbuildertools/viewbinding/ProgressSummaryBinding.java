/*
 * Binds a progress summary layout under a LinearLayout root: a heading, a summary LinearLayout and
 * its text, a LinearPlaneProgressView, and start and end labels. bind checks the six children in a
 * fixed order and builds the binding only when all are present. Otherwise it throws an exception
 * that names the first missing child. The binding keeps no state beyond the final view references
 * it is given.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import com.raltevo.android.vhbuildertools.views.ViewFinder;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.raltevo.android.vhbuildertools.res.ViewIds;
import com.mivazo.frequentflyer.ui.vffcomponentslibrary.LinearPlaneProgressView;

public final class ProgressSummaryBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * The progress view's type comes from the imported components library. bind casts the found
     * view to it, so a view of another class under this id throws ClassCastException.
     */
    @NonNull
    public final LinearPlaneProgressView planeProgress;

    @NonNull
    public final TextView startLabel;

    @NonNull
    public final TextView headingText;

    @NonNull
    public final LinearLayout summaryLayout;

    @NonNull
    public final TextView summaryText;

    @NonNull
    public final TextView endLabel;

    /**
     * Parameters run heading, summary layout, summary text, progress view, start label, end label.
     * This matches the lookup order in bind, not the order the fields are declared.
     */
    private ProgressSummaryBinding(@NonNull LinearLayout rootView, @NonNull TextView headingText,
                                   @NonNull LinearLayout summaryLayout, @NonNull TextView summaryText,
                                   @NonNull LinearPlaneProgressView planeProgress, @NonNull TextView startLabel,
                                   @NonNull TextView endLabel) {
        this.rootView = rootView;
        this.headingText = headingText;
        this.summaryLayout = summaryLayout;
        this.summaryText = summaryText;
        this.planeProgress = planeProgress;
        this.startLabel = startLabel;
        this.endLabel = endLabel;
    }

    @NonNull
    public static ProgressSummaryBinding bind(@NonNull View rootView) {
        int id;
        id = ViewIds.progressSummaryHeadingText;
        TextView heading = (TextView) com.raltevo.android.vhbuildertools.views.ViewFinder.find(rootView, id);
        if (heading != null) {
            id = ViewIds.progressSummaryLayout;
            LinearLayout summary = (LinearLayout) com.raltevo.android.vhbuildertools.views.ViewFinder.find(rootView, id);
            if (summary != null) {
                id = ViewIds.progressSummaryText;
                TextView summaryTextView = (TextView) com.raltevo.android.vhbuildertools.views.ViewFinder.find(rootView, id);
                if (summaryTextView != null) {
                    id = ViewIds.progressSummaryPlaneProgress;
                    LinearPlaneProgressView progress = (LinearPlaneProgressView) com.raltevo.android.vhbuildertools.views.ViewFinder.find(rootView, id);
                    if (progress != null) {
                        id = ViewIds.progressSummaryStartLabel;
                        TextView start = (TextView) com.raltevo.android.vhbuildertools.views.ViewFinder.find(rootView, id);
                        if (start != null) {
                            id = ViewIds.progressSummaryEndLabel;
                            TextView end = (TextView) com.raltevo.android.vhbuildertools.views.ViewFinder.find(rootView, id);
                            if (end != null) {
                                return new ProgressSummaryBinding((LinearLayout) rootView, heading, summary, summaryTextView,
                                        progress, start, end);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into the resource name used in the message, which
        // is easier to match to a view than the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
