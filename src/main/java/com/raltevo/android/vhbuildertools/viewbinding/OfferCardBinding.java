/*
 * Binds a CardView-based offer card made of an image, a title, an OfferCardView, a nested details
 * section and an action row. inflate creates the view from offerCardLayout and calls bind. bind
 * resolves the five children in a fixed order and hands the details section to
 * OfferDetailsBinding.bind. Any missing child ends binding with a NullPointerException naming its
 * ID.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.raltevo.android.vhbuildertools.appwiring.LayoutIds;
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;
import com.mivazo.frequentflyer.ui.vffcomponentslibrary.OfferCardView;

public final class OfferCardBinding {
    public final LinearLayout actionRow;
    public final ImageView imageView;
    /**
     * Cast at lookup time, so a view of another type under offerCardId throws ClassCastException
     * rather than the missing-view error.
     */
    public final OfferCardView offerCard;
    public final OfferDetailsBinding detailsSection;
    public final TextView titleText;
    private final CardView rootView;

    private OfferCardBinding(CardView rootView,
                             ImageView imageView,
                             TextView titleText,
                             OfferCardView offerCard,
                             OfferDetailsBinding detailsSection,
                             LinearLayout actionRow) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.titleText = titleText;
        this.offerCard = offerCard;
        this.detailsSection = detailsSection;
        this.actionRow = actionRow;
    }

    public static OfferCardBinding bind(View rootView) {
        int id = ResourceIds.offerImageId;
        ImageView imageView = (ImageView) ViewFinder.findChildViewById(rootView, id);
        if (imageView != null) {
            id = ResourceIds.offerTitleId;
            TextView titleText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (titleText != null) {
                id = ResourceIds.offerCardId;
                OfferCardView offerCard = (OfferCardView) ViewFinder.findChildViewById(rootView, id);
                if (offerCard != null) {
                    id = ResourceIds.offerDetailsId;
                    View detailsView = ViewFinder.findChildViewById(rootView, id);
                    if (detailsView != null) {
                        // The details view is bound before the action row is looked up. A child
                        // missing inside the details section therefore surfaces as
                        // OfferDetailsBinding's own NullPointerException naming that inner ID,
                        // even if the action row is also absent.
                        OfferDetailsBinding detailsBinding = OfferDetailsBinding.bind(detailsView);
                        id = ResourceIds.offerActionRowId;
                        LinearLayout actionRow = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
                        if (actionRow != null) {
                            return new OfferCardBinding((CardView) rootView,
                                    imageView,
                                    titleText,
                                    offerCard,
                                    detailsBinding,
                                    actionRow);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and id was set just before that lookup. For
        // example, a missing title gives the name of offerTitleId, and the three later lookups are
        // skipped.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The parent only provides layout params during inflation, and addView runs only when
     * attachToParent is true, which then requires a non-null parent.
     */
    public static OfferCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.offerCardLayout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public CardView getRootView() {
        return rootView;
    }
}
