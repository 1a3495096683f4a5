/*
 * Binds an already-inflated row to typed references for its icon image, message text and Lottie
 * animation view, with the root cast to RelativeLayout. bind looks the three children up in that
 * order and builds the binding only when all are found. Otherwise it throws a NullPointerException
 * naming the id that came back null.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;

public final class AnimatedRowBinding {
    public final ImageView iconImage;
    public final TextView messageText;
    public final LottieAnimationView animationView;
    private final RelativeLayout rootView;

    private AnimatedRowBinding(RelativeLayout rootView, ImageView iconImage, TextView messageText, LottieAnimationView animationView) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.messageText = messageText;
        this.animationView = animationView;
    }

    /**
     * resId is reassigned before each lookup, so on failure it still holds the id just searched.
     * For example, if the icon is found but the message is not, the exception names the message id
     * and the animation is never looked up. The RelativeLayout cast happens only after all three
     * lookups succeed.
     */
    public static AnimatedRowBinding bind(View view) {
        int resId = ResourceIds.animatedRowIcon;
        ImageView iconImage = ViewFinder.findChildViewById(view, resId);
        if (iconImage != null) {
            resId = ResourceIds.animatedRowMessage;
            TextView messageText = ViewFinder.findChildViewById(view, resId);
            if (messageText != null) {
                resId = ResourceIds.animatedRowAnimation;
                LottieAnimationView animationView = ViewFinder.findChildViewById(view, resId);
                if (animationView != null) {
                    return new AnimatedRowBinding((RelativeLayout) view, iconImage, messageText, animationView);
                }
            }
        }
        String missingId = view.getResources().getResourceName(resId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public RelativeLayout getRootView() {
        return rootView;
    }
}
