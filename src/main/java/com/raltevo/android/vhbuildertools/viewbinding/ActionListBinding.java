/*
 * Wraps an already inflated action list layout, finding its button, title and recycler view by
 * resource id and holding them in final fields. Instances come only from bind, because the
 * constructor is private.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;

public final class ActionListBinding {
    public final Button actionButton;
    public final RecyclerView itemsList;
    private final LinearLayout rootView;
    public final TextView titleText;

    private ActionListBinding(LinearLayout linearLayout, Button button, TextView textView, RecyclerView recyclerView) {
        this.rootView = linearLayout;
        this.actionButton = button;
        this.titleText = textView;
        this.itemsList = recyclerView;
    }

    /**
     * Each lookup runs only if the one before it found its view, so the views are checked in a
     * fixed order: button, then title, then list.
     */
    public static ActionListBinding bind(View view) {
        int id = ResourceIds.actionListButton;
        Button actionButton = (Button) ViewFinder.findView(view, id);
        if (actionButton != null) {
            id = ResourceIds.actionListTitle;
            TextView titleText = (TextView) ViewFinder.findView(view, id);
            if (titleText != null) {
                id = ResourceIds.actionListItems;
                RecyclerView itemsList = (RecyclerView) ViewFinder.findView(view, id);
                if (itemsList != null) {
                    return new ActionListBinding((LinearLayout) view, actionButton, titleText, itemsList);
                }
            }
        }
        // Reached when any lookup returns null. id is reassigned before each lookup, so it names
        // the missing view; for example, a missing title gives the resource name of
        // ResourceIds.actionListTitle.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
