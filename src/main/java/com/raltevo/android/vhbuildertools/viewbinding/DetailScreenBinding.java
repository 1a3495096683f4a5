/*
 * Binds the views of an inflated detail-screen layout to typed public fields, so callers can reach
 * them without repeated lookups. inflate builds the layout from LayoutIds.detailScreen, optionally
 * adds it to a parent, and hands the root to bind. bind resolves seven child ids one after
 * another, casts each result, and stops with a NullPointerException at the first one that comes
 * back null. The root ConstraintLayout is stored twice, as the private root and as the public
 * container field.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import com.raltevo.android.vhbuildertools.views.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A detail screen with texts, an image, a compose view and a button.
 */
public final class DetailScreenBinding {

    /**
     * Root of the bound hierarchy, exposed only through getRootView; it is the same object as
     * container.
     */
    private final ConstraintLayout rootView;

    /**
     * Same instance as rootView, because bind passes the root layout for both constructor
     * arguments.
     */
    public final ConstraintLayout container;

    public final TextView titleView;

    public final ComposeView composeView;

    public final ImageView imageView;

    public final TextView primaryText;

    public final TextView secondaryText;

    public final Button actionButton;

    public final TextView footerText;

    /**
     * Private so that instances come only from bind or inflate, and every child view has passed
     * bind's null check.
     */
    private DetailScreenBinding(ConstraintLayout rootView,
                                ConstraintLayout container,
                                TextView titleView,
                                ComposeView composeView,
                                ImageView imageView,
                                TextView primaryText,
                                TextView secondaryText,
                                Button actionButton,
                                TextView footerText) {
        this.rootView = rootView;
        this.container = container;
        this.titleView = titleView;
        this.composeView = composeView;
        this.imageView = imageView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.actionButton = actionButton;
        this.footerText = footerText;
    }

    public static DetailScreenBinding bind(View view) {
        // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException before any child id is checked.
        ConstraintLayout rootLayout = (ConstraintLayout) view;
        // Reused for every lookup so that the error path can name the id that was just tried.
        int id;

        // Each block follows the same pattern: look up the id, cast to the expected widget type,
        // and throw if the result is null. A view of another type under the id throws
        // ClassCastException from the cast instead, before the null check is reached.
        id = com.raltevo.android.vhbuildertools.appwiring.ResourceIds.detailScreenTitle;
        TextView title = (TextView) com.raltevo.android.vhbuildertools.views.ViewFinder.findView(view, id);
        if (title == null) {
            // getResourceName turns the numeric id into its package:type/entry name for the
            // message; it throws Resources.NotFoundException if the id is unknown.
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = com.raltevo.android.vhbuildertools.appwiring.ResourceIds.detailScreenCompose;
        ComposeView compose = (ComposeView) com.raltevo.android.vhbuildertools.views.ViewFinder.findView(view, id);
        if (compose == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = com.raltevo.android.vhbuildertools.appwiring.ResourceIds.detailScreenImage;
        ImageView image = (ImageView) com.raltevo.android.vhbuildertools.views.ViewFinder.findView(view, id);
        if (image == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = com.raltevo.android.vhbuildertools.appwiring.ResourceIds.detailScreenPrimaryText;
        TextView primary = (TextView) com.raltevo.android.vhbuildertools.views.ViewFinder.findView(view, id);
        if (primary == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = com.raltevo.android.vhbuildertools.appwiring.ResourceIds.detailScreenSecondaryText;
        TextView secondary = (TextView) com.raltevo.android.vhbuildertools.views.ViewFinder.findView(view, id);
        if (secondary == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = com.raltevo.android.vhbuildertools.appwiring.ResourceIds.detailScreenActionButton;
        Button action = (Button) com.raltevo.android.vhbuildertools.views.ViewFinder.findView(view, id);
        if (action == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = com.raltevo.android.vhbuildertools.appwiring.ResourceIds.detailScreenFooterText;
        TextView footer = (TextView) com.raltevo.android.vhbuildertools.views.ViewFinder.findView(view, id);
        if (footer == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // rootLayout fills both the root slot and the container slot.
        return new DetailScreenBinding(rootLayout, rootLayout,
                title, compose, image, primary, secondary, action, footer);
    }

    /**
     * Inflation uses attachToRoot false, so parent only supplies layout params, and the view is
     * added by hand when requested. parent must therefore be non-null when attachToRoot is true.
     * The view is added before bind runs, so if bind throws, the view stays in parent.
     */
    public static DetailScreenBinding inflate(LayoutInflater inflater,
                                                     ViewGroup parent, boolean attachToRoot) {
        int id = com.raltevo.android.vhbuildertools.appwiring.LayoutIds.detailScreen;
        View view = inflater.inflate(id, parent, false);
        if (attachToRoot) {
            parent.addView(view);
        }
        return bind(view);
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }
}
