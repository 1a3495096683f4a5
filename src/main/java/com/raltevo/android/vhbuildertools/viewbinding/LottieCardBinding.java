/*
 * Binds a card layout rooted in a ConstraintLayout that combines a frame, a guideline, an icon, a
 * Lottie animation view, title and subtitle texts, and a nested footer bound through
 * ConstraintCardBinding. bind checks the ids in a fixed order and builds the nested footer binding
 * as soon as its host view is found, before title and subtitle are looked up. inflate creates the
 * view from the lottie_card layout and delegates to bind.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;
import com.raltevo.android.vhbuildertools.appwiring.LayoutIds;
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;

public final class LottieCardBinding {
    private final ConstraintLayout rootView;
    public final FrameLayout frameLayout;
    public final Guideline guideline;
    public final ImageView iconView;
    public final LottieAnimationView animationView;
    /**
     * Built by ConstraintCardBinding.bind from the view found at lottie_card_footer rather than
     * from this root.
     */
    public final ConstraintCardBinding includedFooter;
    public final TextView titleText;
    public final TextView subtitleText;

    private LottieCardBinding(ConstraintLayout rootView, FrameLayout frameLayout, Guideline guideline, ImageView iconView, LottieAnimationView animationView, ConstraintCardBinding includedFooter, TextView titleText, TextView subtitleText) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.guideline = guideline;
        this.iconView = iconView;
        this.animationView = animationView;
        this.includedFooter = includedFooter;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static LottieCardBinding bind(View view) {
        int i = ResourceIds.lottie_card_frame;
        FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildViewById(view, i);
        if (frameLayout != null) {
            i = ResourceIds.lottie_card_guideline;
            Guideline guideline = (Guideline) ViewFinder.findChildViewById(view, i);
            if (guideline != null) {
                i = ResourceIds.lottie_card_icon;
                ImageView iconView = (ImageView) ViewFinder.findChildViewById(view, i);
                if (iconView != null) {
                    i = ResourceIds.lottie_card_animation;
                    LottieAnimationView animationView = (LottieAnimationView) ViewFinder.findChildViewById(view, i);
                    if (animationView != null) {
                        i = ResourceIds.lottie_card_footer;
                        // The footer host is fetched as a plain View and not cast, because it is
                        // only passed on to ConstraintCardBinding.bind.
                        View footerView = ViewFinder.findChildViewById(view, i);
                        if (footerView != null) {
                            // The nested bind runs before title and subtitle are checked. Any
                            // exception it raises propagates out of this method unchanged, so a
                            // failure inside the footer is reported by that call rather than by
                            // the message below.
                            ConstraintCardBinding includedFooter = ConstraintCardBinding.bind(footerView);
                            i = ResourceIds.lottie_card_title;
                            TextView titleText = (TextView) ViewFinder.findChildViewById(view, i);
                            if (titleText != null) {
                                i = ResourceIds.lottie_card_subtitle;
                                TextView subtitleText = (TextView) ViewFinder.findChildViewById(view, i);
                                if (subtitleText != null) {
                                    // The root cast to ConstraintLayout happens last, after every
                                    // child and the nested binding exist.
                                    return new LottieCardBinding((ConstraintLayout) view, frameLayout, guideline, iconView, animationView, includedFooter, titleText, subtitleText);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static LottieCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflated with attachToRoot false and added by hand only when z is true; a null viewGroup
        // with z true fails at addView, and a bind failure afterwards leaves the view attached.
        View inflate = layoutInflater.inflate(LayoutIds.lottie_card, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
