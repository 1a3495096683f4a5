/*
 * Gives typed, non-null access to the children of one layout whose root is a ConstraintLayout: ten
 * public fields, plus the root through getRoot. inflate builds the layout from
 * ResIdsBlockU.STATIC_BOX and passes it to bind, and bind can also wrap a view that was inflated
 * elsewhere. bind looks up each child by a ResourceIds constant in a fixed order and hands three
 * included sub-layouts to their own binding classes. The first child that cannot be found stops
 * the chain with a NullPointerException that names that ID, so an instance exists only when every
 * field is filled.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevo.android.vhbuildertools.appwiring.ResIdsBlockU;
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;

public final class ActivityItemBinding {
    /**
     * The view given to bind, cast to ConstraintLayout; code outside this class reaches it only
     * through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Wraps the included view found under MSQ_FOOTER_LAYOUT.
     */
    @NonNull
    public final ToolbarOnlyBinding includedBottom;

    /**
     * Wraps the included view found under MSG_HSI_LAYOUT.
     */
    @NonNull
    public final GuidelineTextBinding includedMiddle;

    /**
     * Wraps the included view found under MSG_FOOTER_LAYOUT.
     */
    @NonNull
    public final ProgressBarBinding includedTop;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView noteText;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Found under MSG_PARALOWER_TXT_LAYOUT; bind calls its local panelLayout.
     */
    @NonNull
    public final LinearLayout contentLayout;

    /**
     * Private, so instances come only from bind after every lookup has succeeded. The parameter
     * order differs from the field order, so the call in bind must match this signature position
     * by position.
     */
    private ActivityItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView iconImage, @NonNull TextView headerText, @NonNull LinearLayout contentLayout, @NonNull RecyclerView recyclerView, @NonNull ProgressBarBinding includedTop, @NonNull GuidelineTextBinding includedMiddle, @NonNull TextView titleText, @NonNull ToolbarOnlyBinding includedBottom, @NonNull TextView footerText, @NonNull TextView noteText) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.headerText = headerText;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.includedTop = includedTop;
        this.includedMiddle = includedMiddle;
        this.titleText = titleText;
        this.includedBottom = includedBottom;
        this.footerText = footerText;
        this.noteText = noteText;
    }

    @NonNull
    public static ActivityItemBinding bind(@NonNull View rootView) {
        // id is overwritten just before each lookup, so after any null result it still holds the
        // ID that failed, which the code after the nested ifs reports.
        int id = ResourceIds.MSG_HDR_LAYOUT;
        ImageView iconImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
        if (iconImage != null) {
            id = ResourceIds.MSG_HDR_TXT_LAYOUT;
            TextView headerText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (headerText != null) {
                id = ResourceIds.MSG_PARALOWER_TXT_LAYOUT;
                LinearLayout panelLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
                if (panelLayout != null) {
                    id = ResourceIds.MSG_HEADER_LAYOUT;
                    RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
                    if (recyclerView != null) {
                        id = ResourceIds.MSG_FOOTER_LAYOUT;
                        View top = ViewFinder.findChildViewById(rootView, id);
                        if (top != null) {
                            // The included binding is built as soon as its view is found, before
                            // the later lookups run.
                            ProgressBarBinding includedTop = ProgressBarBinding.bind(top);
                            id = ResourceIds.MSG_HSI_LAYOUT;
                            View middle = ViewFinder.findChildViewById(rootView, id);
                            if (middle != null) {
                                GuidelineTextBinding includedMiddle = GuidelineTextBinding.bind(middle);
                                id = ResourceIds.MSG_STATUS_TXT;
                                TextView titleText = (TextView) ViewFinder.findChildViewById(rootView, id);
                                if (titleText != null) {
                                    id = ResourceIds.MSQ_FOOTER_LAYOUT;
                                    View bottom = ViewFinder.findChildViewById(rootView, id);
                                    if (bottom != null) {
                                        ToolbarOnlyBinding includedBottom = ToolbarOnlyBinding.bind(bottom);
                                        id = ResourceIds.MSG_CTR_LAYOUT;
                                        TextView footerTextView = (TextView) ViewFinder.findChildViewById(rootView, id);
                                        if (footerTextView != null) {
                                            id = ResourceIds.MSG_CTR_TXT_LAYOUT;
                                            TextView noteTextView = (TextView) ViewFinder.findChildViewById(rootView, id);
                                            if (noteTextView != null) {
                                                // The root cast throws ClassCastException if bind
                                                // was given a view that is not a ConstraintLayout,
                                                // even when every child was found.
                                                return new ActivityItemBinding((ConstraintLayout) rootView, iconImage, headerText, panelLayout, recyclerView, includedTop, includedMiddle, titleText, includedBottom, footerTextView, noteTextView);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup. Example: if the first four children exist but nothing
        // has MSG_FOOTER_LAYOUT, id equals MSG_FOOTER_LAYOUT here and its resource name goes into
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean shouldAttachToParent) {
        // attachToRoot is false, so the returned view is the layout root rather than parent;
        // parent is still passed so the root gets its layout params, and attaching is done by hand
        // below when asked.
        View root = inflater.inflate(ResIdsBlockU.STATIC_BOX, parent, false);
        if (shouldAttachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
