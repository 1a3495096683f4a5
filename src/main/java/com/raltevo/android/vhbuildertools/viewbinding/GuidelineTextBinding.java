/*
 * Binds a ConstraintLayout-rooted block of a guideline, a title TextView, a details LinearLayout
 * and a subtitle TextView. bind looks them up by id in that order and returns a holder only if all
 * four exist; otherwise it throws with the name of the first missing id.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;

public final class GuidelineTextBinding {
    private final ConstraintLayout rootView;
    /**
     * A Guideline is a View, so one must be present under top_guideline for bind to succeed, even
     * though it draws nothing.
     */
    public final Guideline topGuideline;
    public final TextView titleText;
    public final LinearLayout detailsLayout;
    public final TextView subtitleText;

    /**
     * titleText and subtitleText share a type, so the argument order alone decides which field
     * each view lands in.
     */
    private GuidelineTextBinding(ConstraintLayout rootView, Guideline topGuideline,
            TextView titleText, LinearLayout detailsLayout, TextView subtitleText) {
        this.rootView = rootView;
        this.topGuideline = topGuideline;
        this.titleText = titleText;
        this.detailsLayout = detailsLayout;
        this.subtitleText = subtitleText;
    }

    public static GuidelineTextBinding bind(View rootView) {
        int id = ResourceIds.top_guideline;
        Guideline topGuideline = (Guideline) ViewFinder.findChildViewById(rootView, id);
        if (topGuideline != null) {
            id = ResourceIds.title_text;
            TextView titleText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (titleText != null) {
                id = ResourceIds.details_layout;
                LinearLayout detailsLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
                if (detailsLayout != null) {
                    id = ResourceIds.subtitle_text;
                    TextView subtitleText = (TextView) ViewFinder.findChildViewById(rootView, id);
                    if (subtitleText != null) {
                        return new GuidelineTextBinding((ConstraintLayout) rootView, topGuideline,
                                titleText, detailsLayout, subtitleText);
                    }
                }
            }
        }
        // For example, if details_layout is missing, subtitle_text is never looked up and the
        // message names details_layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
