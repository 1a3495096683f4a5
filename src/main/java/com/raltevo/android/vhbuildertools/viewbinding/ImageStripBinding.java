/*
 * Binds a ConstraintLayout strip with three image views and a caption text. inflate creates the
 * layout and passes it to bind, which looks up the four children in order and returns a binding or
 * throws NullPointerException naming the first missing ID.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raltevo.android.vhbuildertools.appwiring.LayoutIds;
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;

public final class ImageStripBinding {
    public final ImageView leftImage;
    /**
     * Holds the same ConstraintLayout as root, because bind passes the cast view for both.
     */
    public final ConstraintLayout content;
    public final ImageView centerImage;
    public final TextView caption;
    private final ConstraintLayout root;
    public final ImageView rightImage;
    private ImageStripBinding(
            ConstraintLayout root,
            ConstraintLayout content,
            ImageView leftImage,
            ImageView centerImage,
            ImageView rightImage,
            TextView caption) {
        this.root = root;
        this.content = content;
        this.leftImage = leftImage;
        this.centerImage = centerImage;
        this.rightImage = rightImage;
        this.caption = caption;
    }

    /**
     * The root cast comes before any lookup, so a view that is not a ConstraintLayout fails with
     * ClassCastException before the ID checks. The order is left image, centre image, right image,
     * caption; for instance, a strip missing only its caption ends with resourceId set to
     * stripCaption. The centre image is looked up under ResourceIds.iconImage.
     */
    public static ImageStripBinding bind(View view) {
        int resourceId = -1;
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        ImageView imageView = (ImageView) ViewFinder.find(view, ResourceIds.stripLeftImage);
        if (imageView != null) {
            ImageView imageView2 = (ImageView) ViewFinder.find(view, ResourceIds.iconImage);
            if (imageView2 != null) {
                ImageView imageView3 = (ImageView) ViewFinder.find(view, ResourceIds.stripRightImage);
                if (imageView3 != null) {
                    TextView textView = (TextView) ViewFinder.find(view, ResourceIds.stripCaption);
                    if (textView != null) {
                        return new ImageStripBinding(constraintLayout, constraintLayout, imageView, imageView2, imageView3, textView);
                    }
                    resourceId = ResourceIds.stripCaption;
                } else {
                    resourceId = ResourceIds.stripRightImage;
                }
            } else {
                resourceId = ResourceIds.iconImage;
            }
        } else {
            resourceId = ResourceIds.stripLeftImage;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(resourceId)));
    }

    public static ImageStripBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflating with attach false returns the strip root for bind. The root is then added to
        // viewGroup only when z is true, so viewGroup must be non-null in that case.
        View inflate = layoutInflater.inflate(LayoutIds.imageStripLayout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
