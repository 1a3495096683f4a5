/*
 * Binds a LinearLayout screen made of a header layout, a card, several text and image views, a
 * RecyclerView and two included sub-layouts. The included sub-layouts get their own bindings:
 * TextRowBinding for one and SingleTextBinding for the other. bind runs thirteen child lookups in
 * a fixed order. It builds the binding only when every one is found, and the root also serves as
 * contentLayout. The first null ends the chain with a NullPointerException that names the id
 * searched at that step.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;

public final class TripDetailsBinding {
    public final LinearLayout offerDetailsKeyCallOutsLayout;
    public final CardView cardView;
    public final LinearLayout contentLayout;
    public final TextView offerDetailsDescTextView;
    public final View firstDivider;
    public final View offerDetailsIconEndPaddingView;
    public final ImageView offerDetailsIconImageView;
    public final TextView offerDetailsPromoTitleTextView;
    public final TextView offerDetailsRelevantOfferTitle;
    public final TextView offerDetailsSubTitleTextView;
    public final RecyclerView offerDetailsRelevantOffersRecyclerView;
    public final TextRowBinding offerDetailsStepsLayout;
    public final TextView offerDetailsTitleTextView;
    public final SingleTextBinding offerDetailsTermsLayout;
    private final LinearLayout rootView;

    /**
     * Fields are filled by position, not by name. headerLayout goes to
     * offerDetailsKeyCallOutsLayout, labelText to offerDetailsDescTextView and secondDivider to
     * offerDetailsIconEndPaddingView. logoImage goes to offerDetailsIconImageView, nameText to
     * offerDetailsPromoTitleTextView and dateText to offerDetailsRelevantOfferTitle. codeText goes
     * to offerDetailsSubTitleTextView, itemsList to offerDetailsRelevantOffersRecyclerView and
     * totalText to offerDetailsTitleTextView. sectionBinding goes to offerDetailsStepsLayout and
     * summaryBinding to offerDetailsTermsLayout. Reordering arguments at the call in bind would
     * silently rebind fields.
     */
    private TripDetailsBinding(LinearLayout rootView, LinearLayout headerLayout, CardView cardView,
                               LinearLayout contentLayout, TextView labelText, View firstDivider,
                               View secondDivider, ImageView logoImage, TextView nameText, TextView dateText,
                               TextView codeText, RecyclerView itemsList, TextRowBinding sectionBinding,
                               TextView totalText, SingleTextBinding summaryBinding) {
        this.rootView = rootView;
        this.offerDetailsKeyCallOutsLayout = headerLayout;
        this.cardView = cardView;
        this.contentLayout = contentLayout;
        this.offerDetailsDescTextView = labelText;
        this.firstDivider = firstDivider;
        this.offerDetailsIconEndPaddingView = secondDivider;
        this.offerDetailsIconImageView = logoImage;
        this.offerDetailsPromoTitleTextView = nameText;
        this.offerDetailsRelevantOfferTitle = dateText;
        this.offerDetailsSubTitleTextView = codeText;
        this.offerDetailsRelevantOffersRecyclerView = itemsList;
        this.offerDetailsStepsLayout = sectionBinding;
        this.offerDetailsTitleTextView = totalText;
        this.offerDetailsTermsLayout = summaryBinding;
    }

    /**
     * The lookup order is header, card, label, first divider, second divider, logo, name, date,
     * code, items, section, total, summary. Each success overwrites resId before the next search,
     * so the exception always names the step that failed. For example, if everything up to the
     * date is found but the code text is missing, the error names tripDetailsCode. The items,
     * section, total and summary are never searched.
     */
    public static TripDetailsBinding bind(View view) {
        int resId = ResourceIds.tripDetailsHeader;
        LinearLayout headerLayout = ViewFinder.findChildViewById(view, resId);
        if (headerLayout != null) {
            resId = ResourceIds.tripDetailsCard;
            CardView cardView = ViewFinder.findChildViewById(view, resId);
            if (cardView != null) {
                // contentLayout is the root itself, cast rather than looked up. The cast runs only
                // after the header and card are found. A non-LinearLayout root fails here with
                // ClassCastException before the label lookup.
                LinearLayout contentLayout = (LinearLayout) view;
                resId = ResourceIds.tripDetailsLabel;
                TextView labelText = ViewFinder.findChildViewById(view, resId);
                if (labelText != null) {
                    resId = ResourceIds.tripDetailsFirstDivider;
                    View firstDivider = ViewFinder.findChildViewById(view, resId);
                    if (firstDivider != null) {
                        resId = ResourceIds.tripDetailsSecondDivider;
                        View secondDivider = ViewFinder.findChildViewById(view, resId);
                        if (secondDivider != null) {
                            resId = ResourceIds.tripDetailsLogo;
                            ImageView logoImage = ViewFinder.findChildViewById(view, resId);
                            if (logoImage != null) {
                                resId = ResourceIds.tripDetailsName;
                                TextView nameText = ViewFinder.findChildViewById(view, resId);
                                if (nameText != null) {
                                    resId = ResourceIds.tripDetailsDate;
                                    TextView dateText = ViewFinder.findChildViewById(view, resId);
                                    if (dateText != null) {
                                        resId = ResourceIds.tripDetailsCode;
                                        TextView codeText = ViewFinder.findChildViewById(view, resId);
                                        if (codeText != null) {
                                            resId = ResourceIds.tripDetailsItems;
                                            RecyclerView itemsList = ViewFinder.findChildViewById(view, resId);
                                            if (itemsList != null) {
                                                resId = ResourceIds.tripDetailsSection;
                                                View sectionChild = ViewFinder.findChildViewById(view, resId);
                                                if (sectionChild != null) {
                                                    // The section child is bound at once by its own
                                                    // binding class. A view missing inside that
                                                    // sub-layout is reported by TextRowBinding before
                                                    // the total text is checked.
                                                    TextRowBinding sectionBinding = TextRowBinding.bind(sectionChild);
                                                    resId = ResourceIds.tripDetailsTotal;
                                                    TextView totalText = ViewFinder.findChildViewById(view, resId);
                                                    if (totalText != null) {
                                                        resId = ResourceIds.tripDetailsSummary;
                                                        View summaryChild = ViewFinder.findChildViewById(view, resId);
                                                        if (summaryChild != null) {
                                                            // The summary is the last lookup. Its nested bind
                                                            // can still throw for views inside it, after all
                                                            // twelve earlier lookups have succeeded.
                                                            SingleTextBinding summaryBinding = SingleTextBinding.bind(summaryChild);
                                                            // contentLayout is passed as both rootView and
                                                            // contentLayout, so getRoot and the contentLayout
                                                            // field refer to the same view.
                                                            return new TripDetailsBinding(contentLayout, headerLayout, cardView, contentLayout, labelText, firstDivider, secondDivider, logoImage, nameText, dateText, codeText, itemsList, sectionBinding, totalText, summaryBinding);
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
                }
            }
        }
        String missingId = view.getResources().getResourceName(resId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
