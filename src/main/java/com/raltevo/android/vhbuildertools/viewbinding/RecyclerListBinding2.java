/*
 * Binds a submit Button, a title TextView and a RecyclerView under a LinearLayout root. bind
 * checks them in that order and throws a NullPointerException naming the first id it cannot find.
 * The root is stored but not exposed here.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;

public final class RecyclerListBinding2 {
    private final LinearLayout rootView;

    public final Button submitButton;

    public final TextView titleText;

    public final RecyclerView itemList;

    private RecyclerListBinding2(LinearLayout rootView, Button submitButton, TextView titleText, RecyclerView itemList) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.titleText = titleText;
        this.itemList = itemList;
    }

    public static RecyclerListBinding2 bind(View rootView) {

        int id;
        missingId: {
            // The lookup order decides the message: if both the button and the list are missing,
            // only listSubmitButton is reported.
            id = ResourceIds.listSubmitButton;
            Button submitButton = ViewFinder.find(rootView, id);
            if (submitButton != null) {
                id = ResourceIds.listTitle;
                TextView titleText = ViewFinder.find(rootView, id);
                if (titleText != null) {
                    id = ResourceIds.listItems;
                    // bind only captures the reference; it sets no adapter or layout manager on
                    // the list.
                    RecyclerView itemList = ViewFinder.find(rootView, id);
                    if (itemList != null) {
                        // The root is cast to LinearLayout only once all three children are found.
                        return new RecyclerListBinding2((LinearLayout) rootView, submitButton, titleText, itemList);
                    }
                }
            }
            break missingId;
        }

        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
