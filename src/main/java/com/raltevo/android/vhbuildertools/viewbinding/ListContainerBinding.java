/*
 * Binds a ConstraintLayout screen to a linear container, two images and a RecyclerView. The root
 * itself also serves as the constraintContainer field. bind checks the four children in order and
 * throws a NullPointerException naming the first missing id. getRootView returns the same object
 * as constraintContainer.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;

public final class ListContainerBinding {
    public final LinearLayout linearContainer;
    public final ConstraintLayout constraintContainer;
    public final ImageView primaryImage;
    public final ImageView secondaryImage;
    public final RecyclerView recyclerView;
    private final ConstraintLayout rootView;

    private ListContainerBinding(ConstraintLayout rootView, LinearLayout linearContainer,
                                 ConstraintLayout constraintContainer, ImageView primaryImage,
                                 ImageView secondaryImage, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.linearContainer = linearContainer;
        this.constraintContainer = constraintContainer;
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
        this.recyclerView = recyclerView;
    }

    /**
     * Four lookups run in order: linear container, primary image, secondary image, recycler. resId
     * always holds the id of the search that just ran, so a null at any step is reported by that
     * id.
     */
    public static ListContainerBinding bind(View view) {
        int resId = ResourceIds.listContainerLinear;
        LinearLayout linearContainer = ViewFinder.findChildViewById(view, resId);
        if (linearContainer != null) {
            // This is a cast of the root, not a child lookup. It runs only after the linear
            // container is found. If the root is not a ConstraintLayout, a ClassCastException is
            // thrown here, before the image lookups.
            ConstraintLayout constraintContainer = (ConstraintLayout) view;
            resId = ResourceIds.listContainerPrimaryImage;
            ImageView primaryImage = ViewFinder.findChildViewById(view, resId);
            if (primaryImage != null) {
                resId = ResourceIds.listContainerSecondaryImage;
                ImageView secondaryImage = ViewFinder.findChildViewById(view, resId);
                if (secondaryImage != null) {
                    resId = ResourceIds.listContainerRecycler;
                    RecyclerView recyclerView = ViewFinder.findChildViewById(view, resId);
                    if (recyclerView != null) {
                        // constraintContainer is passed twice, as the root and as the container
                        // field, so both references point to the same view.
                        return new ListContainerBinding(constraintContainer, linearContainer, constraintContainer,
                                primaryImage, secondaryImage, recyclerView);
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(resId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }
}
