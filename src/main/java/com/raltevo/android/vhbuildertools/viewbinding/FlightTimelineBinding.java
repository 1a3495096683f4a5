/*
 * Binds a CardView-rooted card with a title, a FlightTimelineView, two icons and eight numbered
 * TextViews into one holder. bind fetches the twelve children in field order, each only after the
 * previous one was found, and constructs the binding when the last one exists. Otherwise the id of
 * the first missing child is turned into its resource name and thrown. getRoot exposes the card
 * itself, which bind casts from the given view rather than looking it up.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;
import com.mivazo.frequentflyer.ui.vffcomponentslibrary.FlightTimelineView;

public final class FlightTimelineBinding {
    private final CardView rootView;
    /**
     * Filled from the view with id flight_title_text, not title_text.
     */
    public final TextView titleText;
    public final FlightTimelineView timeline;
    /**
     * iconStart and iconEnd come from icon_start and icon_end respectively.
     */
    public final ImageView iconStart;
    public final ImageView iconEnd;
    /**
     * textOne through textEight map one to one onto flight_text_one through flight_text_eight; all
     * share the TextView type, so only the ids keep them apart.
     */
    public final TextView textOne;
    public final TextView textTwo;
    public final TextView textThree;
    public final TextView textFour;
    public final TextView textFive;
    public final TextView textSix;
    public final TextView textSeven;
    public final TextView textEight;

    /**
     * Nine of the twelve children are TextViews passed by position, so swapping any two of them
     * compiles and silently swaps what the fields refer to.
     */
    private FlightTimelineBinding(CardView rootView, TextView titleText,
            FlightTimelineView timeline, ImageView iconStart, ImageView iconEnd,
            TextView textOne, TextView textTwo, TextView textThree, TextView textFour,
            TextView textFive, TextView textSix, TextView textSeven, TextView textEight) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.timeline = timeline;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.textSeven = textSeven;
        this.textEight = textEight;
    }

    /**
     * Returns the CardView the binding was made from.
     */
    public CardView getRoot() {
        return rootView;
    }

    public static FlightTimelineBinding bind(View rootView) {
        // id tracks the lookup in progress so the error path can name it; it is reassigned before
        // every findChildViewById call.
        int id = ResourceIds.flight_title_text;
        TextView titleText = (TextView) ViewFinder.findChildViewById(rootView, id);
        if (titleText != null) {
            id = ResourceIds.timeline;
            // Casting to the custom FlightTimelineView means a view of another class under this id
            // throws ClassCastException, not the missing-view exception.
            FlightTimelineView timeline = (FlightTimelineView) ViewFinder.findChildViewById(rootView, id);
            if (timeline != null) {
                id = ResourceIds.icon_start;
                ImageView iconStart = (ImageView) ViewFinder.findChildViewById(rootView, id);
                if (iconStart != null) {
                    id = ResourceIds.icon_end;
                    ImageView iconEnd = (ImageView) ViewFinder.findChildViewById(rootView, id);
                    if (iconEnd != null) {
                        id = ResourceIds.flight_text_one;
                        TextView textOne = (TextView) ViewFinder.findChildViewById(rootView, id);
                        if (textOne != null) {
                            id = ResourceIds.flight_text_two;
                            TextView textTwo = (TextView) ViewFinder.findChildViewById(rootView, id);
                            if (textTwo != null) {
                                id = ResourceIds.flight_text_three;
                                TextView textThree = (TextView) ViewFinder.findChildViewById(rootView, id);
                                if (textThree != null) {
                                    id = ResourceIds.flight_text_four;
                                    TextView textFour = (TextView) ViewFinder.findChildViewById(rootView, id);
                                    if (textFour != null) {
                                        id = ResourceIds.flight_text_five;
                                        TextView textFive = (TextView) ViewFinder.findChildViewById(rootView, id);
                                        if (textFive != null) {
                                            id = ResourceIds.flight_text_six;
                                            TextView textSix = (TextView) ViewFinder.findChildViewById(rootView, id);
                                            if (textSix != null) {
                                                id = ResourceIds.flight_text_seven;
                                                TextView textSeven = (TextView) ViewFinder.findChildViewById(rootView, id);
                                                if (textSeven != null) {
                                                    id = ResourceIds.flight_text_eight;
                                                    TextView textEight = (TextView) ViewFinder.findChildViewById(rootView, id);
                                                    if (textEight != null) {
                                                        // Reached only after all twelve checks pass; the
                                                        // root cast to CardView happens last.
                                                        return new FlightTimelineBinding((CardView) rootView,
                                                                titleText, timeline, iconStart, iconEnd,
                                                                textOne, textTwo, textThree, textFour,
                                                                textFive, textSix, textSeven, textEight);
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
        // Example: with flight_text_five absent, the lookups for six, seven and eight never run
        // and id stays at flight_text_five. That resource's full name then ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
