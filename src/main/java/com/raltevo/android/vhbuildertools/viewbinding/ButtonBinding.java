/*
 * Collects the views of a call-to-action block into one object. bind looks up nine ids in a fixed
 * order and throws on the first absent one, then casts the typed views and builds the pin button's
 * own nested binding. The constructor is private, so bind is the only way to build it.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.raltevo.android.vhbuildertools.appwiring.R;
import com.raltevo.android.vhbuildertools.views.ViewFinder;

/**
 * Binds the call to action of the trip detail screen: the button with its text, pricing line and
 * loading bar, the offer badge, and the pin button beside it.
 */
public final class ButtonBinding {
    private final View rootView;
    public final View ctaDivider;
    public final View ctaLayout;
    public final ProgressBar ctaProgress;
    public final View ctaTextLayout;
    public final TextView ctaText;
    public final View ctaPricingIcon;
    public final View badgeLayout;
    public final TextView badgeText;
    /**
     * Nested binding built from the ctaPinButton view, which must itself contain the pin icon and
     * the pin text.
     */
    public final PinButtonBinding pinButton;

    private ButtonBinding(View rootView, View ctaDivider, View ctaLayout, ProgressBar ctaProgress, View ctaTextLayout,
            TextView ctaText, View ctaPricingIcon, View badgeLayout, TextView badgeText, PinButtonBinding pinButton) {
        this.rootView = rootView;
        this.ctaDivider = ctaDivider;
        this.ctaLayout = ctaLayout;
        this.ctaProgress = ctaProgress;
        this.ctaTextLayout = ctaTextLayout;
        this.ctaText = ctaText;
        this.ctaPricingIcon = ctaPricingIcon;
        this.badgeLayout = badgeLayout;
        this.badgeText = badgeText;
        this.pinButton = pinButton;
    }

    public View getRoot() {
        return rootView;
    }

    /** Throws naming the first view of the call to action that is missing. */
    public static ButtonBinding bind(View rootView) {
        // The array order is the constructor's argument order: indexes 2, 4 and 7 are the ones
        // cast to ProgressBar and TextView, and index 8 goes to PinButtonBinding. Adding or
        // reordering an id means shifting those indexes too.
        int[] ids = {
            R.id.ctaDivider, R.id.ctaLayout, R.id.ctaProgress, R.id.ctaTextLayout, R.id.ctaText,
            R.id.ctaPricingIcon, R.id.ctaBadgeLayout, R.id.ctaBadgeText, R.id.ctaPinButton
        };
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewFinder.findView(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
            }
        }
        return new ButtonBinding(rootView, views[0], views[1], (ProgressBar) views[2], views[3], (TextView) views[4],
                views[5], views[6], (TextView) views[7], PinButtonBinding.bind(views[8]));
    }
}
