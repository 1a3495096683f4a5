/*
 * Gives typed access to a progress panel: a ConstraintLayout root with a ProgressBar, four
 * TextViews, a RelativeLayout and a LinearLayout. Only bind creates instances; it runs through the
 * children in a fixed order and builds the object only when all are present. ScrollDetailBinding
 * uses it by calling bind on its included progress block, so a missing view here makes that outer
 * bind fail as well.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;

public final class ProgressPanelBinding {

    public final TextView noteText;

    public final TextView labelText;

    public final TextView valueText;

    public final TextView unitText;

    public final ProgressBar progressBar;

    public final LinearLayout linearContainer;

    public final RelativeLayout relativeContainer;

    /**
     * The root itself, cast in bind rather than looked up, so it is the same object as rootView.
     */
    public final ConstraintLayout contentLayout;

    private final ConstraintLayout rootView;

    /**
     * Parameter order mirrors the lookup order in bind, not the field order; keep both in step
     * when adding a view.
     */
    private ProgressPanelBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ProgressBar progressBar,
            @NonNull TextView labelText,
            @NonNull RelativeLayout relativeContainer,
            @NonNull ConstraintLayout contentLayout,
            @NonNull TextView valueText,
            @NonNull TextView unitText,
            @NonNull LinearLayout linearContainer,
            @NonNull TextView noteText
    ) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.labelText = labelText;
        this.relativeContainer = relativeContainer;
        this.contentLayout = contentLayout;
        this.valueText = valueText;
        this.unitText = unitText;
        this.linearContainer = linearContainer;
        this.noteText = noteText;
    }

    @NonNull
    public static ProgressPanelBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so after a failure it still names the view that was not
        // found.
        int id;
        id = ResourceIds.progressPanelBar;
        @Nullable ProgressBar progressBar = ViewFinder.findChildView(rootView, id);
        if (progressBar != null) {
            id = ResourceIds.progressPanelLabelText;
            @Nullable TextView labelText = ViewFinder.findChildView(rootView, id);
            if (labelText != null) {
                id = ResourceIds.progressPanelRelativeContainer;
                @Nullable RelativeLayout relativeContainer = ViewFinder.findChildView(rootView, id);
                if (relativeContainer != null) {
                    // The cast runs after the first three lookups; a non-ConstraintLayout root
                    // throws ClassCastException here instead of the missing-view message.
                    ConstraintLayout contentLayout = (ConstraintLayout) rootView;
                    id = ResourceIds.progressPanelValueText;
                    @Nullable TextView valueText = ViewFinder.findChildView(rootView, id);
                    if (valueText != null) {
                        id = ResourceIds.progressPanelUnitText;
                        @Nullable TextView unitText = ViewFinder.findChildView(rootView, id);
                        if (unitText != null) {
                            id = ResourceIds.progressPanelLinearContainer;
                            @Nullable LinearLayout linearContainer = ViewFinder.findChildView(rootView, id);
                            if (linearContainer != null) {
                                id = ResourceIds.progressPanelNoteText;
                                @Nullable TextView noteText = ViewFinder.findChildView(rootView, id);
                                if (noteText != null) {
                                    // contentLayout appears twice: as the root and as the public
                                    // contentLayout field.
                                    return new ProgressPanelBinding(contentLayout, progressBar, labelText, relativeContainer, contentLayout, valueText, unitText, linearContainer, noteText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the remembered int ID into a readable name for the thrown
        // message.
        @NonNull String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

}
