/*
 * Binds a ConstraintLayout-rooted row holding a background, two icons, a label and an overlay.
 * bind resolves these five children in that order and passes them, with the cast root, to the
 * private constructor. A null from any lookup ends the chain and throws a NullPointerException
 * naming that child's resource. No inflate or root accessor is declared, so callers bind an
 * already inflated view and read the public fields.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;

public final class ImageTextBinding2 {
    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    /**
     * Held as a plain View with no cast, so any view class under the background id is accepted.
     */
    @NonNull
    public final View backgroundView;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final View overlayView;

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each lookup runs only after the previous one succeeded; on failure its else-branch stores
     * that lookup's id. Example: background, left icon and label found but right icon null sets id
     * to rightIconId, skips the overlay lookup, and the exception names the right icon.
     */
    @NonNull
    public static ImageTextBinding2 bind(@NonNull View view) {
        int id = ResourceIds.imageTextBackground;
        View background = ViewFinder.findRequiredView(view, id);
        if (background != null) {
            int leftIconId = ResourceIds.imageTextLeftIcon;
            ImageView leftIcon = (ImageView) ViewFinder.findRequiredView(view, leftIconId);
            if (leftIcon != null) {
                int labelTextId = ResourceIds.imageTextLabel;
                TextView labelText = (TextView) ViewFinder.findRequiredView(view, labelTextId);
                if (labelText != null) {
                    int rightIconId = ResourceIds.imageTextRightIcon;
                    ImageView rightIcon = (ImageView) ViewFinder.findRequiredView(view, rightIconId);
                    if (rightIcon != null) {
                        int overlayId = ResourceIds.imageTextOverlay;
                        View overlay = ViewFinder.findRequiredView(view, overlayId);
                        if (overlay != null) {
                            // Arguments follow lookup order, not field declaration order; the root
                            // cast to ConstraintLayout happens only once all five children exist.
                            return new ImageTextBinding2((ConstraintLayout) view, background, leftIcon, labelText, rightIcon, overlay);
                        }
                        id = overlayId;
                    } else {
                        id = rightIconId;
                    }
                } else {
                    id = labelTextId;
                }
            } else {
                id = leftIconId;
            }
        }
        // When the background lookup fails, id still holds its initial background id, so that
        // resource is named.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    private ImageTextBinding2(@NonNull ConstraintLayout rootView, @NonNull View backgroundView, @NonNull ImageView leftIcon, @NonNull TextView labelText, @NonNull ImageView rightIcon, @NonNull View overlayView) {
        this.rootView = rootView;
        this.backgroundView = backgroundView;
        this.leftIcon = leftIcon;
        this.labelText = labelText;
        this.rightIcon = rightIcon;
        this.overlayView = overlayView;
    }
}
