/*
 * Holds typed references to the views of a status layout whose root is a ConstraintLayout: three
 * TextViews and a Lottie animation view. The static bind method looks up each child by its ViewIds
 * constant in a fixed order and passes the results to the private constructor. Because every field
 * is final, a binding keeps pointing at the views it found when bind ran.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import com.raltevo.android.vhbuildertools.views.ViewFinder;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.raltevo.android.vhbuildertools.res.ViewIds;

public final class AnimatedStatusBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final LottieAnimationView statusAnimation;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    private AnimatedStatusBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
                                  @NonNull TextView subtitleText, @NonNull TextView detailText,
                                  @NonNull LottieAnimationView statusAnimation) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.statusAnimation = statusAnimation;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AnimatedStatusBinding bind(@NonNull View rootView) {
        int id;
        id = ViewIds.statusTitleText;
        TextView title = (TextView) com.raltevo.android.vhbuildertools.views.ViewFinder.find(rootView, id);
        if (title != null) {
            id = ViewIds.statusSubtitleText;
            TextView subtitle = (TextView) com.raltevo.android.vhbuildertools.views.ViewFinder.find(rootView, id);
            if (subtitle != null) {
                id = ViewIds.statusDetailText;
                TextView detail = (TextView) com.raltevo.android.vhbuildertools.views.ViewFinder.find(rootView, id);
                if (detail != null) {
                    id = ViewIds.statusAnimation;
                    LottieAnimationView status = (LottieAnimationView) com.raltevo.android.vhbuildertools.views.ViewFinder.find(rootView, id);
                    if (status != null) {
                        // The root is cast rather than searched for, so a root that is not a
                        // ConstraintLayout throws ClassCastException here even though every child
                        // was found.
                        return new AnimatedStatusBinding((ConstraintLayout) rootView, title, subtitle, detail, status);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
