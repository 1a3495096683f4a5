/*
 * Binds a ConstraintLayout with an icon, a title and a subtitle to typed fields. bind looks the
 * three up in order, returning a binding only when all exist and otherwise throwing with the first
 * missing id's resource name; inflate builds the layout and passes it to bind.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raltevo.android.vhbuildertools.appwiring.LayoutIds;
import com.raltevo.android.vhbuildertools.res.ViewIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;

public final class IconTitleBinding {
    public final ImageView iconView;
    public final TextView subtitleView;
    public final TextView titleView;
    private final ConstraintLayout rootView;

    private IconTitleBinding(ConstraintLayout rootView, ImageView iconView, TextView titleView, TextView subtitleView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    /**
     * With icon and title found but no subtitle, id has already been set to
     * ViewIds.iconTitleSubtitle when control falls out of the checks, so that is the name
     * reported.
     */
    public static IconTitleBinding bind(View rootView) {
        String missingId;
        int id = ViewIds.iconTitleIcon;
        ImageView iconView = (ImageView) ViewFinder.findRequiredViewById(rootView, id);
        if (iconView != null) {
            id = ViewIds.iconTitleTitle;
            TextView titleView = (TextView) ViewFinder.findRequiredViewById(rootView, id);
            if (titleView != null) {
                id = ViewIds.iconTitleSubtitle;
                TextView subtitleView = (TextView) ViewFinder.findRequiredViewById(rootView, id);
                if (subtitleView != null) {
                    return new IconTitleBinding((ConstraintLayout) rootView, iconView, titleView, subtitleView);
                }
            }
        }
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static IconTitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflated root comes back for bind; a null parent with
        // attachToParent true fails at addView.
        View root = inflater.inflate(LayoutIds.iconTitle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
