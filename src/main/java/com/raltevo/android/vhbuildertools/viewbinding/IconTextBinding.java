/*
 * Binds a ConstraintLayout-rooted row holding one image and two text views. It looks up three ids
 * in order, casts each result, and throws NullPointerException with the resource name at the first
 * missing view. Only bind creates instances, and the root cast happens after all the lookups.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import com.raltevo.android.vhbuildertools.views.ViewFinder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Layout showing an icon alongside a title and subtitle.
 */
public final class IconTextBinding {

    private final ConstraintLayout rootView;
    public final ImageView icon;
    public final TextView titleView;
    public final TextView subtitleView;

    /**
     * Private so that every instance has passed the null checks in bind.
     */
    private IconTextBinding(ConstraintLayout rootView,
                                   ImageView icon,
                                   TextView titleView,
                                   TextView subtitleView) {
        this.rootView = rootView;
        this.icon = icon;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public static IconTextBinding bind(View view) {
        int id;

        // The lookup order (icon, then title, then subtitle) decides which id the error names when
        // several are missing.
        id = com.raltevo.android.vhbuildertools.appwiring.ResourceIds.iconTextIcon;
        ImageView iconView = (ImageView) com.raltevo.android.vhbuildertools.views.ViewFinder.findView(view, id);
        if (iconView == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = com.raltevo.android.vhbuildertools.appwiring.ResourceIds.iconTextTitle;
        TextView titleView = (TextView) com.raltevo.android.vhbuildertools.views.ViewFinder.findView(view, id);
        if (titleView == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = com.raltevo.android.vhbuildertools.appwiring.ResourceIds.iconTextSubtitle;
        TextView subtitleView = (TextView) com.raltevo.android.vhbuildertools.views.ViewFinder.findView(view, id);
        if (subtitleView == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Because the root is cast last, a wrong root type is reported only after all three
        // children have been found.
        return new IconTextBinding((ConstraintLayout) view, iconView, titleView, subtitleView);
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }
}
