/*
 * Binds a ConstraintLayout row to a top divider, an arrow image and a bottom divider. bind looks
 * them up in that order, casts the root to ConstraintLayout and wraps all four. Any missing child
 * ends the chain with a NullPointerException that names the resource id searched last.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;

public final class ImageRowBinding {
    public final View topDivider;
    public final ImageView arrowImage;
    public final View bottomDivider;
    private final ConstraintLayout rootView;

    private ImageRowBinding(ConstraintLayout rootView, View topDivider, ImageView arrowImage, View bottomDivider) {
        this.rootView = rootView;
        this.topDivider = topDivider;
        this.arrowImage = arrowImage;
        this.bottomDivider = bottomDivider;
    }

    /**
     * Only the first null stops the chain. If the top divider exists but the arrow does not, the
     * error names imageRowArrow and the bottom divider is never checked.
     */
    public static ImageRowBinding bind(View view) {
        int resId = ResourceIds.imageRowTopDivider;
        View topDivider = ViewFinder.findChildViewById(view, resId);
        if (topDivider != null) {
            resId = ResourceIds.imageRowArrow;
            ImageView arrowImage = ViewFinder.findChildViewById(view, resId);
            if (arrowImage != null) {
                resId = ResourceIds.imageRowBottomDivider;
                View bottomDivider = ViewFinder.findChildViewById(view, resId);
                if (bottomDivider != null) {
                    return new ImageRowBinding((ConstraintLayout) view, topDivider, arrowImage, bottomDivider);
                }
            }
        }
        String missingId = view.getResources().getResourceName(resId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
