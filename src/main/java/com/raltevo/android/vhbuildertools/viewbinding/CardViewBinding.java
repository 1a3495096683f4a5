/*
 * Wraps a root CardView that has no children to look up. bind rejects null with a
 * NullPointerException named rootView and then casts, so a non-CardView root throws
 * ClassCastException.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.View;

import androidx.cardview.widget.CardView;

public final class CardViewBinding {
    private final CardView rootView;

    private CardViewBinding(CardView rootView) {
        this.rootView = rootView;
    }

    public CardView getRoot() {
        return rootView;
    }

    public static CardViewBinding bind(View rootView) {
        if (rootView == null) throw new NullPointerException("rootView");
        return new CardViewBinding((CardView) rootView);
    }
}
