/*
 * Binds a ConstraintLayout-rooted card to six typed fields: three text views, an image, a
 * ComposeView and a LinearLayout of details. bind resolves the ids in field order, casts each
 * result, and throws NullPointerException with the resource name at the first missing view. Only
 * after all six are found does it cast the root and build the instance.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import com.raltevo.android.vhbuildertools.views.ViewFinder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Card with three text views, an icon, a compose view and a details layout.
 */
public final class ProfileCardBinding2 {

    /**
     * The same view that was passed to bind, cast to ConstraintLayout and exposed through
     * getRootView.
     */
    private final ConstraintLayout rootView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView priceView;
    public final ImageView iconView;
    public final ComposeView composeView;
    public final LinearLayout detailsLayout;

    /**
     * Private so that every instance has passed bind's checks.
     */
    private ProfileCardBinding2(ConstraintLayout rootView,
                                   TextView titleView,
                                   TextView subtitleView,
                                   TextView priceView,
                                   ImageView iconView,
                                   ComposeView composeView,
                                   LinearLayout detailsLayout) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
        this.iconView = iconView;
        this.composeView = composeView;
        this.detailsLayout = detailsLayout;
    }

    public static ProfileCardBinding2 bind(View view) {
        int id;

        // The id variable is reused so the error path reports the id of the lookup that failed.
        // For example, if the price view is missing, the message names profileCardPrice even
        // though title and subtitle were found.
        id = com.raltevo.android.vhbuildertools.appwiring.ResourceIds.profileCardTitle;
        TextView title = (TextView) com.raltevo.android.vhbuildertools.views.ViewFinder.findView(view, id);
        if (title == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = com.raltevo.android.vhbuildertools.appwiring.ResourceIds.profileCardSubtitle;
        TextView subtitle = (TextView) com.raltevo.android.vhbuildertools.views.ViewFinder.findView(view, id);
        if (subtitle == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = com.raltevo.android.vhbuildertools.appwiring.ResourceIds.profileCardPrice;
        // A view of another class under this id throws ClassCastException here, before the null
        // check is reached.
        TextView price = (TextView) com.raltevo.android.vhbuildertools.views.ViewFinder.findView(view, id);
        if (price == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = com.raltevo.android.vhbuildertools.appwiring.ResourceIds.profileCardIcon;
        ImageView icon = (ImageView) com.raltevo.android.vhbuildertools.views.ViewFinder.findView(view, id);
        if (icon == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = com.raltevo.android.vhbuildertools.appwiring.ResourceIds.profileCardCompose;
        // The ComposeView is only located here; nothing in bind sets content on it.
        ComposeView compose = (ComposeView) com.raltevo.android.vhbuildertools.views.ViewFinder.findView(view, id);
        if (compose == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = com.raltevo.android.vhbuildertools.appwiring.ResourceIds.profileCardDetails;
        LinearLayout details = (LinearLayout) com.raltevo.android.vhbuildertools.views.ViewFinder.findView(view, id);
        if (details == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root cast comes after all six lookups, so an unexpected root type is reported only
        // when every child exists.
        return new ProfileCardBinding2(
                (ConstraintLayout) view,
                title,
                subtitle,
                price,
                icon,
                compose,
                details
        );
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }
}
