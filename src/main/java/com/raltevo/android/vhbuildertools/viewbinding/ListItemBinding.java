/*
 * Holds typed references to the title, subtitle, leading icon and trailing icon of a list row laid
 * out in a LinearLayout. inflate creates the row and then calls bind, which checks the four
 * children in order and throws a NullPointerException naming the first missing one. The root is
 * cast only after every lookup succeeds.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltevo.android.vhbuildertools.appwiring.LayoutIds;
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;

public final class ListItemBinding {
    private final LinearLayout rootView;

    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageView leadingIcon;
    public final ImageView trailingIcon;

    private ListItemBinding(
            LinearLayout rootView,
            TextView titleText,
            TextView subtitleText,
            ImageView leadingIcon,
            ImageView trailingIcon) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The only inflate overload here, so a parent argument is always expected. attachToRoot stays
     * false so bind gets the row's own root, and addView runs only when attachToParent is true,
     * which needs a non-null parent.
     */
    public static ListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(LayoutIds.listItem, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static ListItemBinding bind(View rootView) {
        int id;

        // A missing required view breaks out to the exception below.
        missingId: {
            // id is set before each lookup so that a break leaves the failing id for the exception
            // message below.
            id = ResourceIds.listItemTitleText;
            TextView titleText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.listItemSubtitleText;
            TextView subtitleText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ResourceIds.listItemLeadingIcon;
            ImageView leadingIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (leadingIcon == null) {
                break missingId;
            }

            id = ResourceIds.listItemTrailingIcon;
            ImageView trailingIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (trailingIcon == null) {
                break missingId;
            }

            // The cast comes after every lookup, so a missing child is reported before a wrong
            // root type would raise ClassCastException.
            LinearLayout rootLayout = (LinearLayout) rootView;
            return new ListItemBinding(rootLayout, titleText, subtitleText, leadingIcon, trailingIcon);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
