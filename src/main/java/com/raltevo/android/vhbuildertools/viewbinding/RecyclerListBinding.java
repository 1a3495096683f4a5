/*
 * Binds a ConstraintLayout section made of a title, a RecyclerView and two text views. The class
 * has only bind, so callers pass an already inflated view. bind checks the IDs in the order title,
 * list, primary text, secondary text, and returns the binding or throws NullPointerException
 * naming the first one missing.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;

public final class RecyclerListBinding {
    /**
     * Same object as root, because bind passes the cast root view for both fields.
     */
    public final ConstraintLayout container;
    public final RecyclerView list;
    public final TextView primaryText;
    private final ConstraintLayout root;
    public final TextView secondaryText;
    public final TextView title;
    private RecyclerListBinding(
            ConstraintLayout root,
            TextView title,
            ConstraintLayout container,
            RecyclerView list,
            TextView primaryText,
            TextView secondaryText) {
        this.root = root;
        this.title = title;
        this.container = container;
        this.list = list;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    /**
     * The root cast follows the title lookup, so a missing title is reported before a wrong root
     * type would surface as ClassCastException. Example: if only listSecondaryText is missing, the
     * three earlier lookups succeed, resourceId becomes listSecondaryText, and its resource name
     * ends the message.
     */
    public static RecyclerListBinding bind(View view) {
        int resourceId = -1;
        TextView textView = (TextView) ViewFinder.find(view, ResourceIds.listTitle);
        if (textView != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.find(view, ResourceIds.list);
            if (recyclerView != null) {
                TextView textView2 = (TextView) ViewFinder.find(view, ResourceIds.listPrimaryText);
                if (textView2 != null) {
                    TextView textView3 = (TextView) ViewFinder.find(view, ResourceIds.listSecondaryText);
                    if (textView3 != null) {
                        return new RecyclerListBinding(constraintLayout, textView, constraintLayout, recyclerView, textView2, textView3);
                    }
                    resourceId = ResourceIds.listSecondaryText;
                } else {
                    resourceId = ResourceIds.listPrimaryText;
                }
            } else {
                resourceId = ResourceIds.list;
            }
        } else {
            resourceId = ResourceIds.listTitle;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(resourceId)));
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
