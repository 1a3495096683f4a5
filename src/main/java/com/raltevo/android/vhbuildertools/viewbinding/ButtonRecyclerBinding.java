/*
 * Binds the three required children of a LinearLayout-rooted layout (a submit Button, a
 * RecyclerView and an empty-state TextView) into one holder of final fields. bind looks each child
 * up by id in a fixed order and builds the holder only when all three are found. The first child
 * that is absent ends the chain and is reported by its resource name.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;

public final class ButtonRecyclerBinding {
    private final LinearLayout rootView;
    public final Button submitButton;
    public final RecyclerView itemList;
    public final TextView emptyText;

    private ButtonRecyclerBinding(LinearLayout rootView, Button submitButton,
            RecyclerView itemList, TextView emptyText) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.itemList = itemList;
        this.emptyText = emptyText;
    }

    public static ButtonRecyclerBinding bind(View rootView) {
        // id is reassigned before each lookup so that, on failure, it still holds the id of the
        // view that was not found.
        int id = ResourceIds.submit_button;
        Button submitButton = (Button) ViewFinder.findChildViewById(rootView, id);
        if (submitButton != null) {
            id = ResourceIds.item_list;
            RecyclerView itemList = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
            if (itemList != null) {
                id = ResourceIds.empty_text;
                TextView emptyText = (TextView) ViewFinder.findChildViewById(rootView, id);
                if (emptyText != null) {
                    // The root is cast rather than looked up, so a root that is not a LinearLayout
                    // throws ClassCastException here, after all three children were found.
                    return new ButtonRecyclerBinding((LinearLayout) rootView, submitButton, itemList,
                            emptyText);
                }
            }
        }
        // getResourceName turns the integer id into its full package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
