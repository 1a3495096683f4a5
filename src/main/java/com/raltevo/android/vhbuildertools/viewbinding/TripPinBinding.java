/*
 * Binds a TripPinView root to its PinCircleView and icon image. The root is also exposed as the
 * tripPin field, and both getRootView and getRoot return that same object. bind looks up the
 * circle and then the icon. It throws a NullPointerException naming the first missing id.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.View;
import android.widget.ImageView;

import com.mivazo.frequentflyer.ui.vffcomponentslibrary.PinCircleView;
import com.mivazo.frequentflyer.ui.vffcomponentslibrary.TripPinView;

import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;

public final class TripPinBinding {
    public final PinCircleView pinCircle;
    public final ImageView pinIcon;
    public final TripPinView tripPin;
    private final TripPinView rootView;

    private TripPinBinding(TripPinView rootView, PinCircleView pinCircle, ImageView pinIcon, TripPinView tripPin) {
        this.rootView = rootView;
        this.pinCircle = pinCircle;
        this.pinIcon = pinIcon;
        this.tripPin = tripPin;
    }

    /**
     * If the circle is missing, the error names tripPinCircle and the icon is never searched. The
     * root is cast to TripPinView only after both children are found.
     */
    public static TripPinBinding bind(View view) {
        int resId = ResourceIds.tripPinCircle;
        PinCircleView pinCircle = ViewFinder.findChildViewById(view, resId);
        if (pinCircle != null) {
            resId = ResourceIds.tripPinIcon;
            ImageView pinIcon = ViewFinder.findChildViewById(view, resId);
            if (pinIcon != null) {
                TripPinView tripPin = (TripPinView) view;
                // tripPin is passed as both rootView and tripPin, so the field and the two
                // accessors all return the same view.
                return new TripPinBinding(tripPin, pinCircle, pinIcon, tripPin);
            }
        }
        String missingId = view.getResources().getResourceName(resId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public TripPinView getRootView() {
        return rootView;
    }

    public TripPinView getRoot() {
        return rootView;
    }
}
