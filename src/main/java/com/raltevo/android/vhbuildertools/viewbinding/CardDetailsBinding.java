/*
 * Binds an inflated card details layout, whose root is a ConstraintLayout, by resolving ten child
 * views by resource id and keeping them in public final fields for callers to read. The static
 * bind method does every lookup and calls the private constructor only once all ten are found, so
 * none of the child fields of a returned instance is null. The lookups run card, details
 * container, image container, loading indicator, title, description, icon, badge, divider and
 * action text, and the first absent view ends binding with an exception.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;

public final class CardDetailsBinding {
    public final TextView actionText;
    public final TextView badgeText;
    public final CardView card;
    public final LinearLayout detailsContainer;
    public final TextView descriptionText;
    public final View divider;
    public final FrameLayout imageContainer;
    public final ImageView iconImage;
    public final ProgressBar loadingIndicator;
    private final ConstraintLayout rootView;
    public final TextView titleText;

    /**
     * Parameter order differs from field declaration order. The TextView parameters map by
     * position to title, description, badge (after the icon) and action text (last), so reordering
     * same-typed arguments in bind would compile but swap the text views.
     */
    private CardDetailsBinding(ConstraintLayout constraintLayout, CardView cardView, LinearLayout linearLayout, FrameLayout frameLayout, ProgressBar progressBar, TextView textView, TextView textView2, ImageView imageView, TextView textView3, View view, TextView textView4) {
        this.rootView = constraintLayout;
        this.card = cardView;
        this.detailsContainer = linearLayout;
        this.imageContainer = frameLayout;
        this.loadingIndicator = progressBar;
        this.titleText = textView;
        this.descriptionText = textView2;
        this.iconImage = imageView;
        this.badgeText = textView3;
        this.divider = view;
        this.actionText = textView4;
    }

    /**
     * Each id is written into the shared local before its lookup, which lets the single throw at
     * the end report the right view. A view of the wrong type fails its cast with
     * ClassCastException instead of reaching that throw.
     */
    public static CardDetailsBinding bind(View view) {
        int id = ResourceIds.cardDetailsCard;
        CardView card = (CardView) ViewFinder.findView(view, id);
        if (card != null) {
            id = ResourceIds.cardDetailsContainer;
            LinearLayout detailsContainer = (LinearLayout) ViewFinder.findView(view, id);
            if (detailsContainer != null) {
                id = ResourceIds.cardDetailsImageContainer;
                FrameLayout imageContainer = (FrameLayout) ViewFinder.findView(view, id);
                if (imageContainer != null) {
                    id = ResourceIds.cardDetailsLoadingIndicator;
                    ProgressBar loadingIndicator = (ProgressBar) ViewFinder.findView(view, id);
                    if (loadingIndicator != null) {
                        id = ResourceIds.cardDetailsTitle;
                        TextView titleText = (TextView) ViewFinder.findView(view, id);
                        if (titleText != null) {
                            id = ResourceIds.cardDetailsDescription;
                            TextView descriptionText = (TextView) ViewFinder.findView(view, id);
                            if (descriptionText != null) {
                                id = ResourceIds.cardDetailsIcon;
                                ImageView iconImage = (ImageView) ViewFinder.findView(view, id);
                                if (iconImage != null) {
                                    id = ResourceIds.cardDetailsBadge;
                                    TextView badgeText = (TextView) ViewFinder.findView(view, id);
                                    if (badgeText != null) {
                                        id = ResourceIds.cardDetailsDivider;
                                        // No cast here, so any View type is accepted as the
                                        // divider.
                                        View divider = ViewFinder.findView(view, id);
                                        if (divider != null) {
                                            id = ResourceIds.cardDetailsAction;
                                            TextView actionText = (TextView) ViewFinder.findView(view, id);
                                            if (actionText != null) {
                                                // The root itself becomes rootView and must be a
                                                // ConstraintLayout, otherwise this cast throws
                                                // ClassCastException even though every lookup
                                                // succeeded.
                                                return new CardDetailsBinding(
                                                        (ConstraintLayout) view,
                                                        card,
                                                        detailsContainer,
                                                        imageContainer,
                                                        loadingIndicator,
                                                        titleText,
                                                        descriptionText,
                                                        iconImage,
                                                        badgeText,
                                                        divider,
                                                        actionText
                                                );
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the badge lookup returns null, id equals ResourceIds.cardDetailsBadge,
        // and the message ends with that resource's name as returned by Resources.getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
