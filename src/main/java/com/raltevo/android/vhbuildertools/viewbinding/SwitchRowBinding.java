/*
 * Binds a LinearLayout row holding a Switch, a label and an icon. inflate creates the row and
 * calls bind, which finds the three children in that order and returns the binding or throws
 * NullPointerException naming the first missing ID.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.raltevo.android.vhbuildertools.appwiring.LayoutIds;
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;

public final class SwitchRowBinding {
    public final ImageView icon;
    public final TextView label;
    private final LinearLayout root;
    public final Switch toggle;
    private SwitchRowBinding(LinearLayout root, Switch toggle, TextView label, ImageView icon) {
        this.root = root;
        this.toggle = toggle;
        this.label = label;
        this.icon = icon;
    }

    /**
     * The icon is looked up under ResourceIds.iconImage, an ID that ImageStripBinding also uses
     * for its centre image. Example: a row with a switch but no label reports switchRowLabel
     * without looking for the icon.
     */
    public static SwitchRowBinding bind(View view) {
        int resourceId = -1;
        Switch switchRef = (Switch) ViewFinder.find(view, ResourceIds.rowSwitch);
        if (switchRef != null) {
            TextView textView = (TextView) ViewFinder.find(view, ResourceIds.switchRowLabel);
            if (textView != null) {
                ImageView imageView = (ImageView) ViewFinder.find(view, ResourceIds.iconImage);
                if (imageView != null) {
                    return new SwitchRowBinding((LinearLayout) view, switchRef, textView, imageView);
                }
                resourceId = ResourceIds.iconImage;
            } else {
                resourceId = ResourceIds.switchRowLabel;
            }
        } else {
            resourceId = ResourceIds.rowSwitch;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(resourceId)));
    }

    public static SwitchRowBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Attach false keeps the returned view as the row's LinearLayout root for bind. The row is
        // added to viewGroup only when z is true, so viewGroup must then be non-null.
        View inflate = layoutInflater.inflate(LayoutIds.switchRowLayout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public LinearLayout getRoot() {
        return root;
    }
}
