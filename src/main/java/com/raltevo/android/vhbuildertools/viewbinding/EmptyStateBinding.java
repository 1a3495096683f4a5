/*
 * Binds an empty-state layout whose root is a FrameLayout: bind resolves seven child views by
 * resource id in a fixed order and only constructs the holder once all are found. The first
 * missing child stops the chain and raises a NullPointerException naming its resource. No inflate
 * method exists here, so the view must come from a layout already inflated elsewhere, such as the
 * empty-state child CoordinatorScreenBinding passes in.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;

public final class EmptyStateBinding {
    @NonNull
    public final TextView captionText;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final Button actionButton;

    /**
     * Held as a plain View, so whatever view class sits under the divider id is accepted without a
     * cast.
     */
    @NonNull
    public final View dividerView;

    @NonNull
    public final TextView titleText;

    /**
     * Lookup order is icon, content, divider, action button, title, message, caption, each nested
     * in the previous success branch; each else-branch records the failing id for the throw below.
     * Example: if the title lookup yields null, id becomes titleTextId, the message and caption
     * lookups never run, and the exception names the title resource.
     */
    @NonNull
    public static EmptyStateBinding bind(@NonNull View view) {
        int id = ResourceIds.emptyStateIcon;
        ImageView iconView = (ImageView) ViewFinder.findRequiredView(view, id);
        if (iconView != null) {
            int contentLayoutId = ResourceIds.emptyStateContent;
            LinearLayout contentLayout = (LinearLayout) ViewFinder.findRequiredView(view, contentLayoutId);
            if (contentLayout != null) {
                int dividerId = ResourceIds.emptyStateDivider;
                View divider = ViewFinder.findRequiredView(view, dividerId);
                if (divider != null) {
                    int actionButtonId = ResourceIds.emptyStateActionButton;
                    Button actionButton = (Button) ViewFinder.findRequiredView(view, actionButtonId);
                    if (actionButton != null) {
                        int titleTextId = ResourceIds.emptyStateTitle;
                        TextView titleText = (TextView) ViewFinder.findRequiredView(view, titleTextId);
                        if (titleText != null) {
                            int messageTextId = ResourceIds.emptyStateMessage;
                            TextView messageText = (TextView) ViewFinder.findRequiredView(view, messageTextId);
                            if (messageText != null) {
                                int captionTextId = ResourceIds.emptyStateCaption;
                                TextView captionText = (TextView) ViewFinder.findRequiredView(view, captionTextId);
                                if (captionText != null) {
                                    // The root is cast to FrameLayout only here, after every child
                                    // resolved; a root of another class throws ClassCastException
                                    // at this point.
                                    return new EmptyStateBinding((FrameLayout) view, iconView, contentLayout, divider, actionButton, titleText, messageText, captionText);
                                }
                                id = captionTextId;
                            } else {
                                id = messageTextId;
                            }
                        } else {
                            id = titleTextId;
                        }
                    } else {
                        id = actionButtonId;
                    }
                } else {
                    id = dividerId;
                }
            } else {
                id = contentLayoutId;
            }
        }
        // If the icon lookup fails, id still holds the icon id it was initialised with, so the
        // message names the icon.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    private EmptyStateBinding(@NonNull FrameLayout rootView, @NonNull ImageView iconView, @NonNull LinearLayout contentLayout, @NonNull View dividerView, @NonNull Button actionButton, @NonNull TextView titleText, @NonNull TextView messageText, @NonNull TextView captionText) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.dividerView = dividerView;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.messageText = messageText;
        this.captionText = captionText;
    }

    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
