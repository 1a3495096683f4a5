/*
 * Binds a ConstraintLayout row made of an icon, a title, a subtitle and a detail text. inflate
 * creates the layout and passes its root to bind, which finds the four children by ID in that
 * order and returns the binding or throws NullPointerException naming the first one missing.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raltevo.android.vhbuildertools.appwiring.LayoutIds;
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;

public final class ImageTextBinding {
    public final ImageView icon;
    public final TextView detail;
    public final TextView subtitle;
    public final TextView title;
    private final ConstraintLayout root;
    private ImageTextBinding(ConstraintLayout root, ImageView icon, TextView title, TextView subtitle, TextView detail) {
        this.root = root;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.detail = detail;
    }

    /**
     * Each lookup runs only after the one before it succeeded, so a row lacking both subtitle and
     * detail reports the subtitle ID. The root is cast to ConstraintLayout only when all four
     * children are found, so a wrong root type fails after the ID checks.
     */
    public static ImageTextBinding bind(View view) {
        int resourceId = -1;
        ImageView imageView = (ImageView) ViewFinder.find(view, ResourceIds.imageTextIcon);
        if (imageView != null) {
            TextView textView = (TextView) ViewFinder.find(view, ResourceIds.imageTextTitle);
            if (textView != null) {
                TextView textView2 = (TextView) ViewFinder.find(view, ResourceIds.imageTextSubtitle);
                if (textView2 != null) {
                    TextView textView3 = (TextView) ViewFinder.find(view, ResourceIds.imageTextDetail);
                    if (textView3 != null) {
                        return new ImageTextBinding((ConstraintLayout) view, imageView, textView, textView2, textView3);
                    }
                    resourceId = ResourceIds.imageTextDetail;
                } else {
                    resourceId = ResourceIds.imageTextSubtitle;
                }
            } else {
                resourceId = ResourceIds.imageTextTitle;
            }
        } else {
            resourceId = ResourceIds.imageTextIcon;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(resourceId)));
    }

    public static ImageTextBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Attach false keeps the returned view as the layout root that bind expects. When z is
        // true the root is then added to viewGroup, which must be non-null.
        View inflate = layoutInflater.inflate(LayoutIds.imageTextLayout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
