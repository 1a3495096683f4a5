/*
 * Binds a fare summary pane. bind fetches ten text views from an id table and then the two class
 * icons, failing on the first one absent, and the private constructor spreads the text array over
 * named fields. A shared helper builds the exception, so every lookup reports its view in the same
 * way.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltevo.android.vhbuildertools.appwiring.R;
import com.raltevo.android.vhbuildertools.views.ViewFinder;

/**
 * Binds the fare pane of the trip detail screen: the route, fare class and type, passengers,
 * taxes and partner airline fees.
 */
public final class TripFarePaneBinding {
    private final View rootView;
    public final TextView fromAirportText;
    public final TextView fromCodeText;
    public final TextView toAirportText;
    public final TextView toCodeText;
    public final TextView fareClassText;
    public final TextView fareTypeText;
    public final TextView passengersText;
    public final ImageView economyIcon;
    public final ImageView businessIcon;
    public final TextView taxesText;
    public final TextView partnerFeesText;
    public final TextView partnerFeesLabel;

    /**
     * texts must follow the order of textIds in bind. Index 7 is the taxes text, and 8 and 9 are
     * the partner fees text and label, even though the icon fields are declared between passengers
     * and taxes.
     */
    private TripFarePaneBinding(View rootView, TextView[] texts, ImageView economyIcon, ImageView businessIcon) {
        this.rootView = rootView;
        this.fromAirportText = texts[0];
        this.fromCodeText = texts[1];
        this.toAirportText = texts[2];
        this.toCodeText = texts[3];
        this.fareClassText = texts[4];
        this.fareTypeText = texts[5];
        this.passengersText = texts[6];
        this.taxesText = texts[7];
        this.partnerFeesText = texts[8];
        this.partnerFeesLabel = texts[9];
        this.economyIcon = economyIcon;
        this.businessIcon = businessIcon;
    }

    public View getRoot() {
        return rootView;
    }

    /** Throws naming the first view of the pane that is missing. */
    public static TripFarePaneBinding bind(View rootView) {
        // The table order is the constructor's index order; for example, moving tripFareTaxes
        // would put the taxes text into another field with no error.
        int[] textIds = {
            R.id.tripFareFromAirport, R.id.tripFareFromCode, R.id.tripFareToAirport, R.id.tripFareToCode,
            R.id.tripFareClass, R.id.tripFareType, R.id.tripFarePassengers, R.id.tripFareTaxes,
            R.id.tripFarePartnerFees, R.id.tripFarePartnerFeesLabel
        };
        TextView[] texts = new TextView[textIds.length];
        for (int i = 0; i < textIds.length; i++) {
            // findView's generic type is inferred from the TextView array element, so a view of
            // another class at one of these ids throws ClassCastException.
            texts[i] = ViewFinder.findView(rootView, textIds[i]);
            if (texts[i] == null) {
                throw missing(rootView, textIds[i]);
            }
        }
        ImageView economyIcon = ViewFinder.findView(rootView, R.id.tripFareEconomyIcon);
        if (economyIcon == null) {
            throw missing(rootView, R.id.tripFareEconomyIcon);
        }
        ImageView businessIcon = ViewFinder.findView(rootView, R.id.tripFareBusinessIcon);
        if (businessIcon == null) {
            throw missing(rootView, R.id.tripFareBusinessIcon);
        }
        return new TripFarePaneBinding(rootView, texts, economyIcon, businessIcon);
    }

    /**
     * Returns the exception instead of throwing it, so callers write throw missing(...) and the
     * compiler sees that the branch ends.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
