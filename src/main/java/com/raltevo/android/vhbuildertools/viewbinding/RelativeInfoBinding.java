/*
 * Binds a view under a RelativeLayout root made up of a leading icon, a title, a subtitle and a
 * trailing icon, looked up in that order. The root is also exposed as contentLayout, because bind
 * passes the same cast object for both.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;

public final class RelativeInfoBinding {
    private final RelativeLayout rootView;

    public final RelativeLayout contentLayout;

    public final ImageView leadingIcon;

    public final TextView titleText;

    public final TextView subtitleText;

    public final ImageView trailingIcon;

    private RelativeInfoBinding(RelativeLayout rootView, RelativeLayout contentLayout, ImageView leadingIcon, TextView titleText, TextView subtitleText, ImageView trailingIcon) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.leadingIcon = leadingIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.trailingIcon = trailingIcon;
    }

    public static RelativeInfoBinding bind(View rootView) {

        // This cast runs before any lookup, so a root that is not a RelativeLayout throws
        // ClassCastException before any missing-view check. This reference becomes contentLayout.
        RelativeLayout relativeLayoutView = (RelativeLayout) rootView;

        int id;
        missingId: {
            // If the leading icon is absent, the message names infoLeadingIcon and the other three
            // views are never looked up.
            id = ResourceIds.infoLeadingIcon;
            ImageView leadingIcon = ViewFinder.find(rootView, id);
            if (leadingIcon != null) {
                id = ResourceIds.infoTitle;
                TextView titleText = ViewFinder.find(rootView, id);
                if (titleText != null) {
                    id = ResourceIds.infoSubtitle;
                    TextView subtitleText = ViewFinder.find(rootView, id);
                    if (subtitleText != null) {
                        id = ResourceIds.infoTrailingIcon;
                        ImageView trailingIcon = ViewFinder.find(rootView, id);
                        if (trailingIcon != null) {
                            // (RelativeLayout) rootView and relativeLayoutView are the same
                            // object, so rootView and contentLayout refer to one view.
                            return new RelativeInfoBinding((RelativeLayout) rootView, relativeLayoutView, leadingIcon, titleText, subtitleText, trailingIcon);
                        }
                    }
                }
            }
            break missingId;
        }

        // id still holds the first id whose lookup returned null.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
