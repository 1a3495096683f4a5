/*
 * Wraps a ConstraintLayout root and resolves its icon ImageView and two TextViews into final
 * public fields. bind is the only way to build an instance. It checks the three children in order
 * and throws a NullPointerException naming the first one that is missing.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;

public final class ImageTextsBinding {
    public final ConstraintLayout contentLayout;
    public final ImageView iconImage;
    public final TextView primaryText;
    public final TextView secondaryText;
    private final ConstraintLayout rootView;

    private ImageTextsBinding(ConstraintLayout rootView,
                              ConstraintLayout contentLayout,
                              ImageView iconImage,
                              TextView primaryText,
                              TextView secondaryText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    /**
     * The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
     * ClassCastException even when every child exists.
     */
    public static ImageTextsBinding bind(View rootView) {
        // The root view doubles as the content layout.
        ConstraintLayout contentLayout = (ConstraintLayout) rootView;
        int id = ResourceIds.iconImageId;
        ImageView iconImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
        if (iconImage != null) {
            id = ResourceIds.primaryTextId;
            TextView primaryText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (primaryText != null) {
                id = ResourceIds.secondaryTextId;
                TextView secondaryText = (TextView) ViewFinder.findChildViewById(rootView, id);
                if (secondaryText != null) {
                    // The same root object fills both the private rootView and the public
                    // contentLayout field, so they always refer to one view.
                    return new ImageTextsBinding(contentLayout,
                            contentLayout,
                            iconImage,
                            primaryText,
                            secondaryText);
                }
            }
        }
        // id still holds the last ID tried. If primaryText is absent, the message is built from
        // primaryTextId and secondaryTextId is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
