/*
 * Binds the title, icon and description of a detail view under a ConstraintLayout root. bind looks
 * them up in that order and throws on the first one that is missing. The class has no inflate
 * method, so the caller supplies an already inflated view.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;

public final class ConstraintInfoBinding {
    private final ConstraintLayout rootView;

    public final TextView titleText;

    public final ImageView iconImage;

    public final TextView descriptionText;

    private ConstraintInfoBinding(ConstraintLayout rootView, TextView titleText, ImageView iconImage, TextView descriptionText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.descriptionText = descriptionText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ConstraintInfoBinding bind(View rootView) {

        // id holds whichever of detailTitle, detailIcon or detailDescription was looked up last.
        // For example, a layout with a title and icon but no description throws naming
        // detailDescription.
        int id;
        missingId: {
            id = ResourceIds.detailTitle;
            TextView titleText = ViewFinder.find(rootView, id);
            if (titleText != null) {
                id = ResourceIds.detailIcon;
                ImageView iconImage = ViewFinder.find(rootView, id);
                if (iconImage != null) {
                    id = ResourceIds.detailDescription;
                    TextView descriptionText = ViewFinder.find(rootView, id);
                    if (descriptionText != null) {
                        // The root is cast to ConstraintLayout only after all three children are
                        // found.
                        return new ConstraintInfoBinding((ConstraintLayout) rootView, titleText, iconImage, descriptionText);
                    }
                }
            }
            break missingId;
        }

        // The resource name of the failed id goes into the exception message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
