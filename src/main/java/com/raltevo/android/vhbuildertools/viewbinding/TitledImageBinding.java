/*
 * Binds a layout with a ConstraintLayout root, a title TextView, a caption TextView and an
 * ImageView. bind looks up the title, caption and picture in that order and builds the binding
 * only if all three are present. getRoot returns the root that was cast in bind.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import com.raltevo.android.vhbuildertools.views.ViewFinder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.raltevo.android.vhbuildertools.res.ViewIds;

public final class TitledImageBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final ImageView pictureImage;

    @NonNull
    public final TextView titleText;

    /**
     * Parameters run title, caption, picture, which matches the lookup order in bind, not the
     * order the fields are declared.
     */
    private TitledImageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
                               @NonNull TextView captionText, @NonNull ImageView pictureImage) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.captionText = captionText;
        this.pictureImage = pictureImage;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TitledImageBinding bind(@NonNull View rootView) {
        int id;
        id = ViewIds.titledImageTitleText;
        TextView title = (TextView) com.raltevo.android.vhbuildertools.views.ViewFinder.find(rootView, id);
        if (title != null) {
            id = ViewIds.titledImageCaptionText;
            TextView caption = (TextView) com.raltevo.android.vhbuildertools.views.ViewFinder.find(rootView, id);
            if (caption != null) {
                id = ViewIds.titledImagePictureImage;
                ImageView picture = (ImageView) com.raltevo.android.vhbuildertools.views.ViewFinder.find(rootView, id);
                if (picture != null) {
                    // The root is cast only after all three lookups succeed. A root that is not a
                    // ConstraintLayout throws ClassCastException here.
                    return new TitledImageBinding((ConstraintLayout) rootView, title, caption, picture);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
