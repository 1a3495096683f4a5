/*
 * Binds a ConstraintLayout form to two guidelines, a caption text and three separator views. bind
 * checks the six children in a fixed order and returns the binding only when every one is present.
 * Otherwise it reports the first missing id by its resource name in a NullPointerException.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;

public final class GuidelineFormBinding {
    public final Guideline startGuideline;
    public final TextView captionText;
    public final Guideline endGuideline;
    public final View firstSeparator;
    public final View secondSeparator;
    public final View thirdSeparator;
    private final ConstraintLayout rootView;

    private GuidelineFormBinding(ConstraintLayout rootView, Guideline startGuideline, TextView captionText,
                                 Guideline endGuideline, View firstSeparator, View secondSeparator, View thirdSeparator) {
        this.rootView = rootView;
        this.startGuideline = startGuideline;
        this.captionText = captionText;
        this.endGuideline = endGuideline;
        this.firstSeparator = firstSeparator;
        this.secondSeparator = secondSeparator;
        this.thirdSeparator = thirdSeparator;
    }

    /**
     * The lookups run in this order: start guideline, caption, end guideline, then the first,
     * second and third separator. Each success overwrites resId before the next search. For
     * example, if the first four are found but the second separator is absent, resId holds
     * guidelineFormSecondSeparator when the chain falls through. The third separator is never
     * looked up in that case.
     */
    public static GuidelineFormBinding bind(View view) {
        int resId = ResourceIds.guidelineFormStart;
        Guideline startGuideline = ViewFinder.findChildViewById(view, resId);
        if (startGuideline != null) {
            resId = ResourceIds.guidelineFormCaption;
            TextView captionText = ViewFinder.findChildViewById(view, resId);
            if (captionText != null) {
                resId = ResourceIds.guidelineFormEnd;
                Guideline endGuideline = ViewFinder.findChildViewById(view, resId);
                if (endGuideline != null) {
                    resId = ResourceIds.guidelineFormFirstSeparator;
                    View firstSeparator = ViewFinder.findChildViewById(view, resId);
                    if (firstSeparator != null) {
                        resId = ResourceIds.guidelineFormSecondSeparator;
                        View secondSeparator = ViewFinder.findChildViewById(view, resId);
                        if (secondSeparator != null) {
                            resId = ResourceIds.guidelineFormThirdSeparator;
                            View thirdSeparator = ViewFinder.findChildViewById(view, resId);
                            if (thirdSeparator != null) {
                                // The root cast to ConstraintLayout comes only after every child
                                // is found. A wrong root type therefore shows up as a
                                // ClassCastException, not as a missing-id error.
                                return new GuidelineFormBinding((ConstraintLayout) view, startGuideline, captionText,
                                    endGuideline, firstSeparator, secondSeparator, thirdSeparator);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id left in resId into its resource name for the
        // message. It throws Resources.NotFoundException if that id is not a known resource.
        String missingId = view.getResources().getResourceName(resId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }
}
