/*
 * Binds a two-view button. bind takes its icon and its label from the given root, in that order,
 * and is the only way to build the object.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltevo.android.vhbuildertools.appwiring.R;
import com.raltevo.android.vhbuildertools.views.ViewFinder;

/**
 * Binds the pin button of the trip detail screen: its icon and its label.
 */
public final class PinButtonBinding {
    private final View rootView;
    public final ImageView pinIcon;
    public final TextView pinText;

    private PinButtonBinding(View rootView, ImageView pinIcon, TextView pinText) {
        this.rootView = rootView;
        this.pinIcon = pinIcon;
        this.pinText = pinText;
    }

    public View getRoot() {
        return rootView;
    }

    public static PinButtonBinding bind(View rootView) {
        // id follows the lookup in progress, so a missing label is reported by name even when the
        // icon was found.
        int id = R.id.pinButtonIcon;
        // The view type comes from the assignment, so a view of the wrong class throws
        // ClassCastException here.
        ImageView pinIcon = ViewFinder.findView(rootView, id);
        if (pinIcon != null) {
            id = R.id.pinButtonText;
            TextView pinText = ViewFinder.findView(rootView, id);
            if (pinText != null) {
                return new PinButtonBinding(rootView, pinIcon, pinText);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
