/*
 * Binds a CardView-rooted view to its one required child found under ResourceIds.CONTAINER_VIEW,
 * which it exposes as cardContent, with the card itself returned by getRoot; bind throws a
 * NullPointerException naming the ID when that child is absent.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;

public final class CardHeaderBinding {
    @NonNull
    private final CardView rootCard;

    @NonNull
    public final View cardContent;

    private CardHeaderBinding(@NonNull CardView rootCard, @NonNull View cardContent) {
        this.rootCard = rootCard;
        this.cardContent = cardContent;
    }

    @NonNull
    public static CardHeaderBinding bind(@NonNull View rootView) {
        int id = ResourceIds.CONTAINER_VIEW;
        View cardContent = ViewFinder.findChildViewById(rootView, id);
        if (cardContent != null) {
            // The root must be a CardView; any other type throws ClassCastException here.
            return new CardHeaderBinding((CardView) rootView, cardContent);
        } else {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }

    @NonNull
    public CardView getRoot() {
        return rootCard;
    }
}
