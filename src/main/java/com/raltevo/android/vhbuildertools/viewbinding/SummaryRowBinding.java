/*
 * Creates or wraps the summary_row layout, whose root is a ConstraintLayout, and exposes its three
 * texts and its divider as public final fields. inflate builds the tree, optionally adds it to a
 * parent and calls bind, which resolves each ID in order and throws a NullPointerException naming
 * the first one missing.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raltevo.android.vhbuildertools.views.ViewFinder;
import com.raltevo.android.vhbuildertools.res.R;

public final class SummaryRowBinding {
    private final ConstraintLayout root;

    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView detailText;
    /**
     * Typed as plain View, so the divider can be any widget class in the layout.
     */
    public final View divider;

    private SummaryRowBinding(ConstraintLayout root,
                              TextView titleText,
                              TextView subtitleText,
                              TextView detailText,
                              View divider) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.divider = divider;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static SummaryRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                            boolean attachToParent) {
        // Inflated against parent without attaching, so the root gets layout params suited to
        // parent. The addView that follows needs a non-null parent.
        View view = inflater.inflate(R.layout.summary_row, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static SummaryRowBinding bind(View view) {
        int id;

        // Every ID here except detail_text carries a summary_ prefix. A layout that names these
        // views title_text, subtitle_text or divider without the prefix does not bind.
        id = R.id.summary_title_text;
        TextView titleText = (TextView) ViewFinder.findChildViewById(view, id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.summary_subtitle_text;
        TextView subtitleText = (TextView) ViewFinder.findChildViewById(view, id);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.detail_text;
        TextView detailText = (TextView) ViewFinder.findChildViewById(view, id);
        if (detailText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.summary_divider;
        View divider = ViewFinder.findChildViewById(view, id);
        if (divider == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        
        // The root cast comes last, so a root that is not a ConstraintLayout throws
        // ClassCastException after all four children are found.
        return new SummaryRowBinding((ConstraintLayout) view, titleText, subtitleText, detailText, divider);
    }
}
