/*
 * Binds an earning tip layout whose root is an EarningTipView, resolving title, divider, subtitle,
 * progress bar and amount children by id. inflate builds the view tree from the earning_tip
 * layout, optionally adds it to a parent, then hands it to bind. bind either returns a fully
 * populated binding or throws naming the first id it could not find.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltevo.android.vhbuildertools.appwiring.LayoutIds;
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;
import com.mivazo.frequentflyer.ui.vffcomponentslibrary.EarningTipView;
import com.mivazo.frequentflyer.ui.vffcomponentslibrary.PlaneProgressBarView;

public final class EarningTipBinding {
    private final EarningTipView rootView;
    public final TextView titleText;
    public final View divider;
    public final TextView subtitleText;
    public final PlaneProgressBarView earningTipProgressView;
    // Same view as rootView, exposed as a public field.
    public final EarningTipView earningTip;
    public final TextView amountText;

    private EarningTipBinding(EarningTipView rootView, TextView titleText, View divider, TextView subtitleText, PlaneProgressBarView planeProgressBar, EarningTipView earningTip, TextView amountText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.divider = divider;
        this.subtitleText = subtitleText;
        this.earningTipProgressView = planeProgressBar;
        this.earningTip = earningTip;
        this.amountText = amountText;
    }

    public EarningTipView getRoot() {
        return this.rootView;
    }

    public static EarningTipBinding bind(View view) {
        int i = ResourceIds.earning_tip_title;
        TextView titleText = (TextView) ViewFinder.findChildViewById(view, i);
        if (titleText != null) {
            i = ResourceIds.earning_tip_divider;
            // The divider is kept as a plain View, so no cast is applied and any view class is
            // accepted at this id.
            View divider = ViewFinder.findChildViewById(view, i);
            if (divider != null) {
                i = ResourceIds.earning_tip_subtitle;
                TextView subtitleText = (TextView) ViewFinder.findChildViewById(view, i);
                if (subtitleText != null) {
                    i = ResourceIds.earning_tip_progress;
                    PlaneProgressBarView planeProgressBar = (PlaneProgressBarView) ViewFinder.findChildViewById(view, i);
                    if (planeProgressBar != null) {
                        // The root is cast before the amount lookup, so a root that is not an
                        // EarningTipView throws ClassCastException even when the amount view is
                        // also missing.
                        EarningTipView earningTip = (EarningTipView) view;
                        i = ResourceIds.earning_tip_amount;
                        TextView amountText = (TextView) ViewFinder.findChildViewById(view, i);
                        if (amountText != null) {
                            // earningTip is passed twice, filling both rootView and the public
                            // earningTip field with the same object.
                            return new EarningTipBinding(earningTip, titleText, divider, subtitleText, planeProgressBar, earningTip, amountText);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static EarningTipBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Passing viewGroup with attachToRoot false lets the inflater build layout params from the
        // parent without adding the view. viewGroup may be null only when z is false, since the
        // addView below would otherwise dereference it.
        View inflate = layoutInflater.inflate(LayoutIds.earning_tip, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // bind runs after addView, so if a required child is missing the exception is thrown with
        // the view already attached to the parent.
        return bind(inflate);
    }
}
