/*
 * Collects the nine required child views of the compose progress layout under a ConstraintLayout
 * root. inflate builds the layout, optionally attaches it, and hands it to bind. bind looks each
 * id up in a fixed order and stops at the first one that is absent. None of the children is
 * optional: a missing title, subtitle, ComposeView, icon, button, container, progress bar or
 * either text fails the whole bind with a NullPointerException naming that id.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.raltevo.android.vhbuildertools.appwiring.LayoutIds;
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;

public final class ComposeProgressBinding {
    private final ConstraintLayout rootView;

    public final TextView titleText;

    public final TextView subtitleText;

    /**
     * Set from the view found under ResourceIds.composeContent; the constructor parameter for it
     * is named composeView.
     */
    public final ComposeView firstNotificationGamifiedOnboardingBadge;

    public final ImageView iconImage;

    public final Button actionButton;

    public final FrameLayout containerLayout;

    public final ProgressBar loadingBar;

    public final TextView primaryText;

    public final TextView secondaryText;

    private ComposeProgressBinding(ConstraintLayout rootView, TextView titleText, TextView subtitleText, ComposeView composeView, ImageView iconImage, Button actionButton, FrameLayout containerLayout, ProgressBar loadingBar, TextView primaryText, TextView secondaryText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.firstNotificationGamifiedOnboardingBadge = composeView;
        this.iconImage = iconImage;
        this.actionButton = actionButton;
        this.containerLayout = containerLayout;
        this.loadingBar = loadingBar;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ComposeProgressBinding bind(View rootView) {

        // id is updated just before each lookup, so after a null result it still holds the id that
        // failed. For example, if everything up to containerLayout is found but the ProgressBar is
        // not, id equals ResourceIds.progressLoadingBar when the throw runs.
        int id;
        missingId: {
            id = ResourceIds.composeTitle;
            // Each lookup takes its type from the variable it is assigned to, so a view with the
            // right id but the wrong class would fail at the assignment, not at the null check.
            TextView titleText = ViewFinder.find(rootView, id);
            if (titleText != null) {
                id = ResourceIds.composeSubtitle;
                TextView subtitleText = ViewFinder.find(rootView, id);
                if (subtitleText != null) {
                    id = ResourceIds.composeContent;
                    ComposeView composeView = ViewFinder.find(rootView, id);
                    if (composeView != null) {
                        id = ResourceIds.composeIcon;
                        ImageView iconImage = ViewFinder.find(rootView, id);
                        if (iconImage != null) {
                            id = ResourceIds.progressAction;
                            Button actionButton = ViewFinder.find(rootView, id);
                            if (actionButton != null) {
                                id = ResourceIds.progressContainer;
                                FrameLayout containerLayout = ViewFinder.find(rootView, id);
                                if (containerLayout != null) {
                                    id = ResourceIds.progressLoadingBar;
                                    ProgressBar loadingBar = ViewFinder.find(rootView, id);
                                    if (loadingBar != null) {
                                        id = ResourceIds.progressPrimaryText;
                                        TextView primaryText = ViewFinder.find(rootView, id);
                                        if (primaryText != null) {
                                            id = ResourceIds.progressSecondaryText;
                                            TextView secondaryText = ViewFinder.find(rootView, id);
                                            if (secondaryText != null) {
                                                // The root is cast only here, after every lookup has
                                                // succeeded, so a root of the wrong type shows up as
                                                // ClassCastException only when all children are
                                                // present.
                                                return new ComposeProgressBinding((ConstraintLayout) rootView, titleText, subtitleText, composeView, iconImage, actionButton, containerLayout, loadingBar, primaryText, secondaryText);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }

        String resourceName = rootView.getResources().getResourceName(id);
        // The exception is a NullPointerException even though the cause is a missing view; the
        // resource name is carried in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ComposeProgressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        int id = LayoutIds.composeProgress;
        // parent is used only for layout params here. Attaching happens below through addView,
        // which needs a non-null parent when attachToParent is true.
        View rootView = inflater.inflate(id, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        // bind runs after attaching, so if a view is missing the exception is thrown with the root
        // already added to parent.
        return bind(rootView);
    }
}
