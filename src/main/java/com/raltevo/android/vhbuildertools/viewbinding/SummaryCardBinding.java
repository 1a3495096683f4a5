/*
 * Holds typed references to a summary card's title, subtitle, detail and action texts, its icon
 * and a guideline, all inside a ConstraintLayout root. Both inflate overloads end in bind. bind
 * checks the six ids in order and throws a NullPointerException naming the first one that is
 * absent. The root is cast last, and the private constructor is reached only after every check
 * passes.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.raltevo.android.vhbuildertools.appwiring.LayoutIds;
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;

public final class SummaryCardBinding {
    private final ConstraintLayout rootView;

    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView detailText;
    public final ImageView iconView;
    public final TextView actionText;
    public final Guideline guideline;

    private SummaryCardBinding(
            ConstraintLayout rootView,
            TextView titleText,
            TextView subtitleText,
            TextView detailText,
            ImageView iconView,
            TextView actionText,
            Guideline guideline) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.iconView = iconView;
        this.actionText = actionText;
        this.guideline = guideline;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Uses a null parent and false, so no parent layout params are applied and addView is not
     * called.
     */
    public static SummaryCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated without attaching so bind sees the card's own root. It is added to
     * parent only if attachToParent is true, in which case parent must be non-null.
     */
    public static SummaryCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(LayoutIds.summaryCard, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static SummaryCardBinding bind(View rootView) {
        int id;

        // A missing required view breaks out to the exception below.
        missingId: {
            // id is updated before each lookup. If, say, the title and subtitle are found but the
            // detail text is not, the exception names summaryDetailText and the icon, action text
            // and guideline are not checked.
            id = ResourceIds.summaryTitleText;
            TextView titleText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.summarySubtitleText;
            TextView subtitleText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ResourceIds.summaryDetailText;
            TextView detailText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            id = ResourceIds.summaryIconView;
            ImageView iconView = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = ResourceIds.summaryActionText;
            TextView actionText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            id = ResourceIds.summaryGuideline;
            Guideline guideline = (Guideline) ViewFinder.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            // The root cast happens after all lookups, so missing children are reported before a
            // wrong root type would throw ClassCastException.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            return new SummaryCardBinding(rootLayout, titleText, subtitleText, detailText, iconView, actionText, guideline);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
