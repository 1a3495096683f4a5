/*
 * Holds typed references to the views of a card summary layout, found once by id under a given
 * root so callers can reach them without repeated lookups. The static bind method is the only way
 * to build an instance. It looks up ten children in a fixed order and stops at the first one that
 * is absent. It then either returns a binding whose fields are all non-null or throws naming the
 * missing id. The root itself is stored as a LinearLayout.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;

public final class CardSummaryBinding {
    private final LinearLayout rootView;
    public final TextView titleText;
    public final CardView cardView;
    public final TextView subtitleText;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final TextView labelText;
    public final TextView valueText;
    public final TextView descriptionText;
    public final LinearLayout contentLayout;
    public final TextView footerText;

    /**
     * Private, so every instance comes from bind, which passes a non-null view for each argument;
     * the fields are final and never reassigned.
     */
    private CardSummaryBinding(LinearLayout rootView, TextView titleText, CardView cardView, TextView subtitleText, ImageView leftIcon, ImageView rightIcon, TextView labelText, TextView valueText, TextView descriptionText, LinearLayout contentLayout, TextView footerText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.cardView = cardView;
        this.subtitleText = subtitleText;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.labelText = labelText;
        this.valueText = valueText;
        this.descriptionText = descriptionText;
        this.contentLayout = contentLayout;
        this.footerText = footerText;
    }

    /**
     * Each lookup assigns its id to i before searching, so when a lookup returns null the nested
     * ifs fall through with i still holding that id. For example, if title and card are found but
     * subtitle is not, i equals card_summary_subtitle and the exception names that entry. Each
     * found view is cast to its field type, so a child of the wrong class fails with
     * ClassCastException instead of the missing-view message.
     */
    public static CardSummaryBinding bind(View view) {
        int i = ResourceIds.card_summary_title;
        TextView titleText = (TextView) ViewFinder.findChildViewById(view, i);
        if (titleText != null) {
            i = ResourceIds.card_summary_card;
            CardView cardView = (CardView) ViewFinder.findChildViewById(view, i);
            if (cardView != null) {
                i = ResourceIds.card_summary_subtitle;
                TextView subtitleText = (TextView) ViewFinder.findChildViewById(view, i);
                if (subtitleText != null) {
                    i = ResourceIds.card_summary_left_icon;
                    ImageView leftIcon = (ImageView) ViewFinder.findChildViewById(view, i);
                    if (leftIcon != null) {
                        i = ResourceIds.card_summary_right_icon;
                        ImageView rightIcon = (ImageView) ViewFinder.findChildViewById(view, i);
                        if (rightIcon != null) {
                            i = ResourceIds.card_summary_label;
                            TextView labelText = (TextView) ViewFinder.findChildViewById(view, i);
                            if (labelText != null) {
                                i = ResourceIds.card_summary_value;
                                TextView valueText = (TextView) ViewFinder.findChildViewById(view, i);
                                if (valueText != null) {
                                    i = ResourceIds.card_summary_description;
                                    TextView descriptionText = (TextView) ViewFinder.findChildViewById(view, i);
                                    if (descriptionText != null) {
                                        i = ResourceIds.card_summary_content;
                                        LinearLayout contentLayout = (LinearLayout) ViewFinder.findChildViewById(view, i);
                                        if (contentLayout != null) {
                                            i = ResourceIds.card_summary_footer;
                                            TextView footerText = (TextView) ViewFinder.findChildViewById(view, i);
                                            if (footerText != null) {
                                                // The root cast happens only after all ten children
                                                // are found, so a root that is not a LinearLayout
                                                // fails here with ClassCastException rather than
                                                // with the missing-view message.
                                                return new CardSummaryBinding((LinearLayout) view, titleText, cardView, subtitleText, leftIcon, rightIcon, labelText, valueText, descriptionText, contentLayout, footerText);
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
        // Reached only when some lookup returned null; getResourceName turns the numeric id left
        // in i into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
