/*
 * Gives typed access to a frame-item layout whose root is a ConstraintLayout holding a FrameLayout
 * and three TextViews. inflate creates the layout from LayoutIds.frameItem, optionally adds it to
 * a parent, then calls bind. bind checks the children one by one in a fixed order and builds the
 * object only if all are found, throwing with the name of the first missing ID otherwise.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.raltevo.android.vhbuildertools.appwiring.LayoutIds;
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;

public final class FrameItemBinding {

    public final FrameLayout frameContainer;

    /**
     * The root itself, cast in bind, so it is identical to rootView.
     */
    public final ConstraintLayout contentLayout;

    public final TextView firstText;

    public final TextView secondText;

    public final TextView thirdText;

    private final ConstraintLayout rootView;

    private FrameItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout frameContainer,
            @NonNull TextView firstText,
            @NonNull TextView secondText,
            @NonNull ConstraintLayout contentLayout,
            @NonNull TextView thirdText
    ) {
        this.rootView = rootView;
        this.frameContainer = frameContainer;
        this.firstText = firstText;
        this.secondText = secondText;
        this.contentLayout = contentLayout;
        this.thirdText = thirdText;
    }

    @NonNull
    public static FrameItemBinding bind(@NonNull View rootView) {
        // Holds the ID of the latest lookup, which is the missing one if the chain stops early.
        int id;
        id = ResourceIds.frameItemContainer;
        @Nullable FrameLayout frameContainer = ViewFinder.findChildView(rootView, id);
        if (frameContainer != null) {
            id = ResourceIds.frameItemFirstText;
            @Nullable TextView firstText = ViewFinder.findChildView(rootView, id);
            if (firstText != null) {
                id = ResourceIds.frameItemSecondText;
                @Nullable TextView secondText = ViewFinder.findChildView(rootView, id);
                if (secondText != null) {
                    // Casting only after three lookups succeed means a wrong root type shows up as
                    // ClassCastException, not as a missing-view error.
                    ConstraintLayout contentLayout = (ConstraintLayout) rootView;
                    id = ResourceIds.frameItemThirdText;
                    @Nullable TextView thirdText = ViewFinder.findChildView(rootView, id);
                    if (thirdText != null) {
                        // The same ConstraintLayout fills both the rootView and contentLayout
                        // slots.
                        return new FrameItemBinding(contentLayout, frameContainer, firstText, secondText, contentLayout, thirdText);
                    }
                }
            }
        }
        @NonNull String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FrameItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflated unattached so bind receives the layout root; root only supplies layout params
        // here.
        View rootView = inflater.inflate(LayoutIds.frameItem, root, false);
        // root must not be null when this is true, since addView is called on it directly.
        if (attachToRoot) {
            root.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

}
