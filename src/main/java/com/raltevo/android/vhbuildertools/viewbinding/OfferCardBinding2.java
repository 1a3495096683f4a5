/*
 * Binds an offer layout whose RelativeLayout root holds an included header and an OfferCardView;
 * the header is wrapped in its own RootOnlyBinding. inflate creates the view tree from
 * offer_card_layout and hands it to bind, which resolves the header first and the card second.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.raltevo.android.vhbuildertools.appwiring.LayoutIds;
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;
import com.mivazo.frequentflyer.ui.vffcomponentslibrary.OfferCardView;

public final class OfferCardBinding2 {
    private final RelativeLayout rootView;
    /**
     * A nested binding built from the offer_header view rather than a view itself.
     */
    public final RootOnlyBinding headerBinding;
    public final OfferCardView offerCard;

    private OfferCardBinding2(RelativeLayout rootView, RootOnlyBinding headerBinding,
            OfferCardView offerCard) {
        this.rootView = rootView;
        this.headerBinding = headerBinding;
        this.offerCard = offerCard;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static OfferCardBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent is passed with attachToRoot false, so the inflater can use it for layout params
        // while attaching stays under the attachToParent flag. Because addView below needs it,
        // parent may be null only when attachToParent is false.
        View rootView = inflater.inflate(LayoutIds.offer_card_layout, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static OfferCardBinding2 bind(View rootView) {
        int id = ResourceIds.offer_header;
        View boundView = ViewFinder.findChildViewById(rootView, id);
        if (boundView != null) {
            // RootOnlyBinding.bind runs before offer_card is checked, so any exception it throws
            // escapes uncaught and the card is never looked up.
            RootOnlyBinding headerBinding = RootOnlyBinding.bind(boundView);
            id = ResourceIds.offer_card;
            OfferCardView offerCard = (OfferCardView) ViewFinder.findChildViewById(rootView, id);
            if (offerCard != null) {
                return new OfferCardBinding2((RelativeLayout) rootView, headerBinding, offerCard);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
