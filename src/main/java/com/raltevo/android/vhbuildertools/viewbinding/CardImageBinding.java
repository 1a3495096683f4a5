/*
 * Wraps a layout whose root is a CardView holding one required ImageView, giving callers typed
 * access to both through a single lookup in bind.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.raltevo.android.vhbuildertools.res.ViewIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;

public final class CardImageBinding {
    public final ImageView imageView;
    private final CardView rootView;

    private CardImageBinding(CardView rootView, ImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    public static CardImageBinding bind(View rootView) {
        int id = ViewIds.cardImage;
        ImageView imageView = (ImageView) ViewFinder.findRequiredViewById(rootView, id);
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The root is cast only after the image is found, so a missing image reports its resource
        // name, while a root that is not a CardView throws ClassCastException here.
        return new CardImageBinding((CardView) rootView, imageView);
    }

    public CardView getRoot() {
        return rootView;
    }
}
