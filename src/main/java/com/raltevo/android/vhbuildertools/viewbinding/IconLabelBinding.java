/*
 * Binds a LinearLayout row holding an icon ImageView and a label TextView, checking both in bind
 * before construction; with no inflate here, callers pass a view inflated elsewhere.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltevo.android.vhbuildertools.res.ViewIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;

public final class IconLabelBinding {
    public final ImageView iconView;
    public final TextView labelView;
    private final LinearLayout rootView;

    private IconLabelBinding(LinearLayout rootView, ImageView iconView, TextView labelView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.labelView = labelView;
    }

    /**
     * Checks the icon first, then the label; id is updated before each lookup, so if the icon
     * exists but the label does not, the message names ViewIds.iconLabelText.
     */
    public static IconLabelBinding bind(View rootView) {
        String missingId;
        int id = ViewIds.iconLabelIcon;
        ImageView iconView = (ImageView) ViewFinder.findRequiredViewById(rootView, id);
        if (iconView != null) {
            id = ViewIds.iconLabelText;
            TextView labelView = (TextView) ViewFinder.findRequiredViewById(rootView, id);
            if (labelView != null) {
                // Both children were found; a root that is not a LinearLayout throws
                // ClassCastException here.
                return new IconLabelBinding((LinearLayout) rootView, iconView, labelView);
            }
        }
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
