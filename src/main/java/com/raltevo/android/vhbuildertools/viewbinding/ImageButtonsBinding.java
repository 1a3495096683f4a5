package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.raltevo.android.vhbuildertools.appwiring.LayoutIds;
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.viewutils.ViewFinder;

/**
 * Views of the image-buttons layout: a LinearLayout root holding an image and two buttons.
 */
public final class ImageButtonsBinding {
    public final ImageView image;
    public final Button firstButton;
    public final Button secondButton;
    private final LinearLayout rootView;

    private ImageButtonsBinding(LinearLayout linearLayout, ImageView imageView, Button button, Button button2) {
        this.rootView = linearLayout;
        this.image = imageView;
        this.firstButton = button;
        this.secondButton = button2;
    }

    /**
     * Looks up the image, then the first button, then the second button. id follows that order, so
     * the thrown message names the first missing view. Returns only when all three exist.
     */
    public static ImageButtonsBinding bind(View view) {
        int id = ResourceIds.image;
        ImageView imageView = (ImageView) ViewFinder.findView(view, id);
        if (imageView != null) {
            id = ResourceIds.firstButton;
            Button button = (Button) ViewFinder.findView(view, id);
            if (button != null) {
                id = ResourceIds.secondButton;
                Button button2 = (Button) ViewFinder.findView(view, id);
                if (button2 != null) {
                    return new ImageButtonsBinding((LinearLayout) view, imageView, button, button2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ImageButtonsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Attaching is done here rather than by the inflater, so the returned view is the layout
        // root. A true z with a null viewGroup throws.
        View inflate = layoutInflater.inflate(LayoutIds.imageButtons, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public LinearLayout getRootView() {
        return this.rootView;
    }
}
