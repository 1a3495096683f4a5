/*
 * Binds the PIN entry screen's layout. inflate creates pin_fragment, optionally attaches it, and
 * passes it to bind, which checks six children one by one and then casts the root. Screens read
 * the toolbar, image, title, description, attempts and forgot texts through the public fields.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.raltevo.android.vhbuildertools.views.ViewFinder;
import com.raltevo.android.vhbuildertools.res.R;

/**
 * Holds typed references to the views of the pin_fragment layout. The root is the RelativeLayout
 * that the PIN screen's message banner is added to, so it doubles as pinRootLayout.
 */
public final class PinBinding {
    private final RelativeLayout root;

    public final RelativeLayout pinRootLayout;
    /**
     * This is the AppCompat Toolbar, so the view with id pinToolbar must be that class to pass the
     * cast in bind.
     */
    public final Toolbar pinToolbar;
    public final ImageView pinImage;
    public final TextView pinTitle;
    public final TextView pinDescription;
    public final TextView pinAttempts;
    public final TextView pinForgot;

    private PinBinding(RelativeLayout root,
                       Toolbar pinToolbar,
                       ImageView pinImage,
                       TextView pinTitle,
                       TextView pinDescription,
                       TextView pinAttempts,
                       TextView pinForgot) {
        this.root = root;
        this.pinRootLayout = root;
        this.pinToolbar = pinToolbar;
        this.pinImage = pinImage;
        this.pinTitle = pinTitle;
        this.pinDescription = pinDescription;
        this.pinAttempts = pinAttempts;
        this.pinForgot = pinForgot;
    }

    public RelativeLayout getRoot() {
        return root;
    }

    public static PinBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                     boolean attachToParent) {
        // Passing false to inflate and calling addView afterwards returns the layout's own root
        // rather than parent, so bind receives the RelativeLayout it casts; parent still supplies
        // the layout params.
        View view = inflater.inflate(R.layout.pin_fragment, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The ids are looked up in field order, and the first one not found throws a
     * NullPointerException naming it.
     */
    public static PinBinding bind(View view) {
        // Each lookup throws right after its own check, so id only has to be valid for the throw
        // just below it; it is reused only to name the view in the message.
        int id;

        id = R.id.pinToolbar;
        // Each cast checks the class of the found view, so a view with this id but another type
        // throws ClassCastException instead of the missing-view message.
        Toolbar pinToolbar = (Toolbar) ViewFinder.findChildViewById(view, id);
        if (pinToolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.pinImage;
        ImageView pinImage = (ImageView) ViewFinder.findChildViewById(view, id);
        if (pinImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.pinTitle;
        TextView pinTitle = (TextView) ViewFinder.findChildViewById(view, id);
        if (pinTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.pinDescription;
        TextView pinDescription = (TextView) ViewFinder.findChildViewById(view, id);
        if (pinDescription == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.pinAttempts;
        TextView pinAttempts = (TextView) ViewFinder.findChildViewById(view, id);
        if (pinAttempts == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.pinForgot;
        TextView pinForgot = (TextView) ViewFinder.findChildViewById(view, id);
        if (pinForgot == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // The root cast assumes pin_fragment's top view is a RelativeLayout; a root of another
        // class throws ClassCastException only after all six lookups have passed.
        return new PinBinding((RelativeLayout) view, pinToolbar, pinImage, pinTitle, pinDescription, pinAttempts, pinForgot);
    }
}
