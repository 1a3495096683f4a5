/*
 * Binds the explore screen's layout, a ConstraintLayout root, to typed children, three of which
 * are themselves bindings built over included containers for the button, card and spinner rows.
 * bind walks the ids in a fixed order through nested null checks, creating each nested binding as
 * soon as its container is found, and either returns a full instance or throws with the name of
 * the first missing id. inflate builds the tree and delegates to bind.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.raltevo.android.vhbuildertools.appwiring.LayoutIds;
import com.raltevo.android.vhbuildertools.res.ViewIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;
import com.mivazo.frequentflyer.scenes.explore.ExploreToggleButtonView;

public final class ExploreBinding {
    public final Button actionButton;
    public final RootOnlyBinding buttonRow;
    public final ListContainerBinding cardRow;
    public final ComposeView composeView;
    /**
     * Found by id inside the layout rather than being the root itself.
     */
    public final ConstraintLayout contentLayout;
    public final ImageView imageView;
    public final LinearIncludeBinding spinnerRow;
    private final ConstraintLayout rootView;
    public final ExploreToggleButtonView toggleButton;

    private ExploreBinding(ConstraintLayout rootView, ComposeView composeView, Button actionButton, RootOnlyBinding buttonRow, ConstraintLayout contentLayout, ListContainerBinding cardRow, ImageView imageView, LinearIncludeBinding spinnerRow, ExploreToggleButtonView toggleButton) {
        this.rootView = rootView;
        this.composeView = composeView;
        this.actionButton = actionButton;
        this.buttonRow = buttonRow;
        this.contentLayout = contentLayout;
        this.cardRow = cardRow;
        this.imageView = imageView;
        this.spinnerRow = spinnerRow;
        this.toggleButton = toggleButton;
    }

    /**
     * id is updated before every lookup, so on fall-through it names the first view found missing.
     * If the compose view and action button exist but the button row does not, id is
     * ViewIds.exploreButtonRow when the exception is built.
     */
    public static ExploreBinding bind(View rootView) {
        String missingId;
        int id = ViewIds.exploreComposeView;
        ComposeView composeView = (ComposeView) ViewFinder.findRequiredViewById(rootView, id);
        if (composeView != null) {
            id = ViewIds.exploreActionButton;
            Button actionButton = (Button) ViewFinder.findRequiredViewById(rootView, id);
            if (actionButton != null) {
                id = ViewIds.exploreButtonRow;
                View buttonRow = ViewFinder.findRequiredViewById(rootView, id);
                if (buttonRow != null) {
                    // The nested binding is built as soon as its container is found. A child
                    // missing inside it throws from RootOnlyBinding.bind before any later view
                    // here is checked.
                    RootOnlyBinding buttonRowBinding = RootOnlyBinding.bind(buttonRow);
                    id = ViewIds.exploreContentLayout;
                    ConstraintLayout contentLayout = (ConstraintLayout) ViewFinder.findRequiredViewById(rootView, id);
                    if (contentLayout != null) {
                        id = ViewIds.exploreCardRow;
                        View cardRow = ViewFinder.findRequiredViewById(rootView, id);
                        if (cardRow != null) {
                            ListContainerBinding cardRowBinding = ListContainerBinding.bind(cardRow);
                            id = ViewIds.exploreImage;
                            ImageView imageView = (ImageView) ViewFinder.findRequiredViewById(rootView, id);
                            if (imageView != null) {
                                id = ViewIds.exploreSpinnerRow;
                                View linearRow = ViewFinder.findRequiredViewById(rootView, id);
                                if (linearRow != null) {
                                    LinearIncludeBinding spinnerRowBinding = LinearIncludeBinding.bind(linearRow);
                                    id = ViewIds.exploreToggleButton;
                                    ExploreToggleButtonView toggleButton = (ExploreToggleButtonView) ViewFinder.findRequiredViewById(rootView, id);
                                    if (toggleButton != null) {
                                        // Reached only when all eight lookups succeed and the
                                        // three nested bindings were built; a root that is not a
                                        // ConstraintLayout throws ClassCastException here.
                                        return new ExploreBinding((ConstraintLayout) rootView, composeView, actionButton, buttonRowBinding, contentLayout, cardRowBinding, imageView, spinnerRowBinding, toggleButton);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the last tried id into a readable resource name for the message.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ExploreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only supplies layout params during inflation; attachment is done by
        // hand so bind always receives the inflated root rather than the parent. A null parent
        // with attachToParent true throws NullPointerException at addView.
        View root = inflater.inflate(LayoutIds.explore, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
