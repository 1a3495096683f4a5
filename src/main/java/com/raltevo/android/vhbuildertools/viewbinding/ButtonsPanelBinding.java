/*
 * Holds typed references to every view the buttons-panel layout needs, so callers skip repeated
 * lookups. inflate builds the layout from LayoutIds.buttonsPanel, optionally attaches it to a
 * parent, and passes it to bind. bind looks up each required child in a fixed order and creates
 * the object only when every lookup returns non-null; otherwise it throws. The root
 * ConstraintLayout is exposed twice, through getRootView and as containerLayout, and all fields
 * are final once built.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.raltevo.android.vhbuildertools.appwiring.LayoutIds;
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;

public final class ButtonsPanelBinding {

    public final TextView titleText;

    public final TextView messageText;

    public final TextView subtitleText;

    public final ImageView iconImage;

    public final Guideline guideline;

    public final Button firstButton;

    public final Button secondButton;

    /**
     * Not a child lookup: bind casts the root view itself, so this is the same object getRootView
     * returns.
     */
    public final ConstraintLayout containerLayout;

    private final ConstraintLayout rootView;

    /**
     * Parameters follow the lookup order in bind, not the field order, so a new view must be added
     * at matching positions in the call and in this signature.
     */
    private ButtonsPanelBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView titleText,
            @NonNull ImageView iconImage,
            @NonNull TextView subtitleText,
            @NonNull ConstraintLayout containerLayout,
            @NonNull Button firstButton,
            @NonNull Button secondButton,
            @NonNull TextView messageText,
            @NonNull Guideline guideline
    ) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.containerLayout = containerLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.messageText = messageText;
        this.guideline = guideline;
    }

    @NonNull
    public static ButtonsPanelBinding bind(@NonNull View rootView) {
        // Reassigned just before each lookup, so when a lookup returns null it still holds that
        // view's ID and the error below can name the first missing view.
        int id;
        id = ResourceIds.buttonsPanelTitleText;
        @Nullable TextView titleText = ViewFinder.findChildView(rootView, id);
        if (titleText != null) {
            id = ResourceIds.buttonsPanelIconImage;
            @Nullable ImageView iconImage = ViewFinder.findChildView(rootView, id);
            if (iconImage != null) {
                id = ResourceIds.buttonsPanelSubtitleText;
                @Nullable TextView subtitleText = ViewFinder.findChildView(rootView, id);
                if (subtitleText != null) {
                    // This cast runs only after the first three lookups succeed; a root that is
                    // not a ConstraintLayout fails here with ClassCastException instead of the
                    // missing-view message.
                    ConstraintLayout containerLayout = (ConstraintLayout) rootView;
                    id = ResourceIds.buttonsPanelFirstButton;
                    @Nullable Button firstButton = ViewFinder.findChildView(rootView, id);
                    if (firstButton != null) {
                        id = ResourceIds.buttonsPanelSecondButton;
                        @Nullable Button secondButton = ViewFinder.findChildView(rootView, id);
                        if (secondButton != null) {
                            id = ResourceIds.buttonsPanelMessageText;
                            @Nullable TextView messageText = ViewFinder.findChildView(rootView, id);
                            if (messageText != null) {
                                id = ResourceIds.buttonsPanelGuideline;
                                @Nullable Guideline guideline = ViewFinder.findChildView(rootView, id);
                                if (guideline != null) {
                                    // The root is passed twice, once as rootView and once as
                                    // containerLayout.
                                    return new ButtonsPanelBinding(
                                            containerLayout,
                                            titleText,
                                            iconImage,
                                            subtitleText,
                                            containerLayout,
                                            firstButton,
                                            secondButton,
                                            messageText,
                                            guideline
                                    );
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only through a failed lookup; getResourceName turns the remembered int ID into
        // its readable resource name for the message.
        @NonNull String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ButtonsPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is always false here so the returned View is the layout's own root rather
        // than the parent; root is still passed so the inflater can build matching layout params.
        View rootView = inflater.inflate(LayoutIds.buttonsPanel, root, false);
        // A true attachToRoot needs a non-null root, or addView throws NullPointerException.
        if (attachToRoot) {
            root.addView(rootView);
        }
        // Binding happens after attaching, so if bind throws, the view has already been added to
        // root.
        return bind(rootView);
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

}
