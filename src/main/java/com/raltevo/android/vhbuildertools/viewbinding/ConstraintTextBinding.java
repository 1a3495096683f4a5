/*
 * Binds a ConstraintLayout-rooted layout to typed references: an included icon row and an included
 * pair row, each wrapped by its own binding, plus a message TextView. inflate creates the view
 * tree and then calls bind. bind looks up the three children in a fixed order and throws a
 * NullPointerException naming the first ID it could not find.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raltevo.android.vhbuildertools.appwiring.LayoutIds;
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;

public final class ConstraintTextBinding {
    public final PairViewBinding detailRow;
    public final RoundedImageBinding iconRow;
    public final TextView messageText;
    private final ConstraintLayout rootView;

    private ConstraintTextBinding(ConstraintLayout rootView, RoundedImageBinding iconRow, PairViewBinding detailRow, TextView messageText) {
        this.rootView = rootView;
        this.iconRow = iconRow;
        this.detailRow = detailRow;
        this.messageText = messageText;
    }

    /**
     * Lookups run icon row, then pair row, then message text, and each one sets id just before it
     * searches. At the throw, id therefore holds the lookup that returned null. For example, if
     * the icon and pair rows exist but the message view does not, the exception names
     * messageTextId. The root must be a ConstraintLayout, or the final cast throws
     * ClassCastException.
     */
    public static ConstraintTextBinding bind(View rootView) {
        int id = ResourceIds.iconRowId;
        View iconView = ViewFinder.findChildViewById(rootView, id);
        if (iconView != null) {
            RoundedImageBinding iconBinding = RoundedImageBinding.bind(iconView);
            id = ResourceIds.pairRowId;
            View pairView = ViewFinder.findChildViewById(rootView, id);
            if (pairView != null) {
                PairViewBinding pairBinding = PairViewBinding.bind(pairView);
                id = ResourceIds.messageTextId;
                TextView messageText = (TextView) ViewFinder.findChildViewById(rootView, id);
                if (messageText != null) {
                    return new ConstraintTextBinding((ConstraintLayout) rootView, iconBinding, pairBinding, messageText);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ConstraintTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.constraintTextLayout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }
}
