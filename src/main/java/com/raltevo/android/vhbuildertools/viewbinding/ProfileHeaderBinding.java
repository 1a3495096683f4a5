/*
 * Binds a profile header layout rooted at a RelativeLayout to typed fields: an avatar image, eight
 * text views, a details LinearLayout and a footer RelativeLayout. bind resolves these eleven
 * children one after another and builds the holder only when all are found. Otherwise it throws a
 * NullPointerException naming the first missing child. inflate inflates the layout and hands it to
 * bind, so both paths apply the same checks, and getRoot returns the root.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.raltevo.android.vhbuildertools.appwiring.LayoutIds;
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;

public final class ProfileHeaderBinding {
    @NonNull
    public final TextView addressText;

    @NonNull
    public final ImageView avatarView;

    @NonNull
    public final TextView cityText;

    @NonNull
    public final TextView emailText;

    /**
     * Resolved last of all eleven children and cast to RelativeLayout, the same class required of
     * the root.
     */
    @NonNull
    public final RelativeLayout footerLayout;

    @NonNull
    public final TextView nameText;

    /**
     * The view passed to bind, cast to RelativeLayout; private and reachable only through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView phoneText;

    @NonNull
    public final TextView notesText;

    /**
     * Looked up after every text view, so a missing details container is reported only when all
     * eight text views were found.
     */
    @NonNull
    public final LinearLayout detailsLayout;

    @NonNull
    public final TextView zipText;

    @NonNull
    public final TextView countryText;

    /**
     * Lookups run avatar, name, email, phone, address, city, zip, country, notes, details, footer,
     * each nested inside the previous success branch. On the first null, the matching else-branch
     * writes that id and control drops to the shared throw. Example: if the first four resolve but
     * addressText is null, id becomes addressTextId, the remaining six lookups are skipped, and
     * the message names the address resource. A view of the wrong class under an id throws
     * ClassCastException at its cast instead.
     */
    @NonNull
    public static ProfileHeaderBinding bind(@NonNull View view) {
        // This initial value doubles as the failure id for the avatar, since no else-branch runs
        // when the first lookup fails.
        int id = ResourceIds.profileAvatar;
        ImageView avatarView = (ImageView) ViewFinder.findRequiredView(view, id);
        if (avatarView != null) {
            int nameTextId = ResourceIds.profileName;
            TextView nameText = (TextView) ViewFinder.findRequiredView(view, nameTextId);
            if (nameText != null) {
                int emailTextId = ResourceIds.profileEmail;
                TextView emailText = (TextView) ViewFinder.findRequiredView(view, emailTextId);
                if (emailText != null) {
                    int phoneTextId = ResourceIds.profilePhone;
                    TextView phoneText = (TextView) ViewFinder.findRequiredView(view, phoneTextId);
                    if (phoneText != null) {
                        int addressTextId = ResourceIds.profileAddress;
                        TextView addressText = (TextView) ViewFinder.findRequiredView(view, addressTextId);
                        if (addressText != null) {
                            int cityTextId = ResourceIds.profileCity;
                            TextView cityText = (TextView) ViewFinder.findRequiredView(view, cityTextId);
                            if (cityText != null) {
                                int zipTextId = ResourceIds.profileZip;
                                TextView zipText = (TextView) ViewFinder.findRequiredView(view, zipTextId);
                                if (zipText != null) {
                                    int countryTextId = ResourceIds.profileCountry;
                                    TextView countryText = (TextView) ViewFinder.findRequiredView(view, countryTextId);
                                    if (countryText != null) {
                                        int notesTextId = ResourceIds.profileNotes;
                                        TextView notesText = (TextView) ViewFinder.findRequiredView(view, notesTextId);
                                        if (notesText != null) {
                                            int detailsLayoutId = ResourceIds.profileDetails;
                                            LinearLayout detailsLayout = (LinearLayout) ViewFinder.findRequiredView(view, detailsLayoutId);
                                            if (detailsLayout != null) {
                                                int footerLayoutId = ResourceIds.profileFooter;
                                                RelativeLayout footerLayout = (RelativeLayout) ViewFinder.findRequiredView(view, footerLayoutId);
                                                if (footerLayout != null) {
                                                    // The root is cast to RelativeLayout only here,
                                                    // after every child resolved; constructor arguments
                                                    // follow lookup order.
                                                    return new ProfileHeaderBinding((RelativeLayout) view, avatarView, nameText, emailText, phoneText, addressText, cityText, zipText, countryText, notesText, detailsLayout, footerLayout);
                                                }
                                                // Reached only when the footer lookup yields null;
                                                // control then falls through to the throw.
                                                id = footerLayoutId;
                                            } else {
                                                id = detailsLayoutId;
                                            }
                                        } else {
                                            id = notesTextId;
                                        }
                                    } else {
                                        id = countryTextId;
                                    }
                                } else {
                                    id = zipTextId;
                                }
                            } else {
                                id = cityTextId;
                            }
                        } else {
                            id = addressTextId;
                        }
                    } else {
                        id = phoneTextId;
                    }
                } else {
                    id = emailTextId;
                }
            } else {
                id = nameTextId;
            }
        }
        // getResourceName turns the stored id into its full resource name for the message, and
        // throws Resources.NotFoundException instead if the id is unknown.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Passes parent with attachToRoot false so it only shapes the layout params; addView then
     * attaches explicitly when attachToParent is true, which needs a non-null parent. bind runs
     * after attaching, so a failed bind leaves the view already inside parent.
     */
    @NonNull
    public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.profileHeader, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Private, so instances come only from bind after each of the eleven children and the root
     * were resolved.
     */
    private ProfileHeaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatarView, @NonNull TextView nameText, @NonNull TextView emailText, @NonNull TextView phoneText, @NonNull TextView addressText, @NonNull TextView cityText, @NonNull TextView zipText, @NonNull TextView countryText, @NonNull TextView notesText, @NonNull LinearLayout detailsLayout, @NonNull RelativeLayout footerLayout) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.nameText = nameText;
        this.emailText = emailText;
        this.phoneText = phoneText;
        this.addressText = addressText;
        this.cityText = cityText;
        this.zipText = zipText;
        this.countryText = countryText;
        this.notesText = notesText;
        this.detailsLayout = detailsLayout;
        this.footerLayout = footerLayout;
    }

    /**
     * Returns the same view that bind received or inflate produced.
     */
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
