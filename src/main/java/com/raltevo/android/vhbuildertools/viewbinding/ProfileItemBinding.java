/*
 * Binds a profile row layout to six typed child views, either over an existing view via bind or
 * after inflating the row via inflate. bind checks the children in a fixed order, from the header
 * layout to the arrow image. It builds the object only when all six are found, and otherwise
 * reports the first missing ID in a NullPointerException. inflate never lets the inflater attach
 * the view: it attaches the view manually only when asked, then calls bind.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raltevo.android.vhbuildertools.appwiring.LayoutIds;
import com.raltevo.android.vhbuildertools.res.ViewIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;
import com.mivazo.frequentflyer.ui.vffcomponentslibrary.RoundedImageView;

public final class ProfileItemBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout only after all six lookups succeed.
     */
    private final ConstraintLayout rootView;
    public final LinearLayout headerLayout;
    public final RoundedImageView avatarImage;
    public final TextView nameText;
    public final TextView detailText;
    public final View dividerView;
    public final ImageView arrowImage;

    private ProfileItemBinding(ConstraintLayout regionId, LinearLayout linearLayout, RoundedImageView roundedImageView, TextView textView, TextView textView2, View viewId, ImageView imageView) {
        this.rootView = regionId;
        this.headerLayout = linearLayout;
        this.avatarImage = roundedImageView;
        this.nameText = textView;
        this.detailText = textView2;
        this.dividerView = viewId;
        this.arrowImage = imageView;
    }

    /**
     * The id variable is reassigned before each lookup, so the failure message names the first
     * missing child. For example, a missing detail text reports profileDetailText after three
     * successful lookups. Each found view is cast to its expected class, so an ID used by a
     * different view class throws ClassCastException instead. The divider is kept as a plain View
     * and needs no cast.
     */
    public static ProfileItemBinding bind(View view) {
        int id = ViewIds.profileHeaderLayout;
        LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(view, id);
        if (linearLayout != null) {
            id = ViewIds.profileAvatarImage;
            RoundedImageView roundedImageView = (RoundedImageView) ViewFinder.findChildViewById(view, id);
            if (roundedImageView != null) {
                id = ViewIds.profileNameText;
                TextView textView = (TextView) ViewFinder.findChildViewById(view, id);
                if (textView != null) {
                    id = ViewIds.profileDetailText;
                    TextView textView2 = (TextView) ViewFinder.findChildViewById(view, id);
                    if (textView2 != null) {
                        id = ViewIds.profileDividerView;
                        View viewId = ViewFinder.findChildViewById(view, id);
                        if (viewId != null) {
                            id = ViewIds.profileArrowImage;
                            ImageView imageView = (ImageView) ViewFinder.findChildViewById(view, id);
                            if (imageView != null) {
                                return new ProfileItemBinding((ConstraintLayout) view, linearLayout, roundedImageView, textView, textView2, viewId, imageView);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates LayoutIds.profileItem with viewGroup supplying layout params but without attaching.
     * When z is true, viewGroup must be non-null, and it receives the view before bind runs.
     */
    public static ProfileItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View view = layoutInflater.inflate(LayoutIds.profileItem, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    /**
     * Returns the same view that was passed to bind.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
