/*
 * Gives typed access to the views of one offer row. inflate builds base_offer_item and hands it to
 * bind, which looks up each child by id and stops at the first one that is absent. The result
 * holds the row's LinearLayout root and five child views. Because the constructor is private,
 * these two static methods are the only way to build it.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltevo.android.vhbuildertools.appwiring.R;
import com.raltevo.android.vhbuildertools.views.ViewFinder;

/**
 * Views of one offer row (base_offer_item): the offer's image, name, promo title and icon, and the
 * container of a merchant's call-out.
 */
public final class BaseOfferItemBinding {
    private final LinearLayout rootView;
    public final ImageView baseOfferImageView;
    public final TextView baseOfferNameTextView;
    public final LinearLayout baseMerchantOffersKeyCalloutContainer;
    public final TextView baseOfferPromoTitleTextView;
    public final ImageView offerDetailsIconImageView;

    private BaseOfferItemBinding(LinearLayout rootView, ImageView imageView, TextView nameText, LinearLayout calloutContainer, TextView promoTitle, ImageView iconImage) {
        this.rootView = rootView;
        this.baseOfferImageView = imageView;
        this.baseOfferNameTextView = nameText;
        this.baseMerchantOffersKeyCalloutContainer = calloutContainer;
        this.baseOfferPromoTitleTextView = promoTitle;
        this.offerDetailsIconImageView = iconImage;
    }

    /**
     * The views are looked up in field order, each check nested in the one before, so id holds the
     * id of the first lookup that returned null when control reaches the throw. For example, if
     * the name text is missing, id is baseOfferNameTextView and the icon is never searched.
     */
    public static BaseOfferItemBinding bind(View view) {
        int id = R.id.baseOfferImageView;
        ImageView imageView = (ImageView) ViewFinder.findView(view, id);
        if (imageView != null) {
            id = R.id.baseOfferNameTextView;
            TextView nameText = (TextView) ViewFinder.findView(view, id);
            if (nameText != null) {
                id = R.id.baseMerchantOffersKeyCalloutContainer;
                LinearLayout calloutContainer = (LinearLayout) ViewFinder.findView(view, id);
                if (calloutContainer != null) {
                    id = R.id.baseOfferPromoTitleTextView;
                    TextView promoTitle = (TextView) ViewFinder.findView(view, id);
                    if (promoTitle != null) {
                        id = R.id.offerDetailsIconImageView;
                        ImageView iconImage = (ImageView) ViewFinder.findView(view, id);
                        if (iconImage != null) {
                            // bind expects view itself to be a LinearLayout; a root of any other
                            // class fails this cast with ClassCastException.
                            return new BaseOfferItemBinding((LinearLayout) view, imageView, nameText, calloutContainer, promoTitle, iconImage);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static BaseOfferItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToParent set to false and adding the view afterwards returns the
        // row itself rather than the parent, which is what bind needs; viewGroup is still passed
        // so that the row's layout params come from it.
        View inflate = layoutInflater.inflate(R.layout.base_offer_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }
}
