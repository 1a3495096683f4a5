/*
 * Binds a RelativeLayout-rooted photo card, giving typed access to ten descendant views: a title,
 * a progress bar, a RoundedImageView, an info LinearLayout, two RelativeLayout panels, two icons,
 * a caption and an AppCompatTextView. bind looks up each id in a fixed order and casts the result
 * to the field's type. It throws NullPointerException naming the resource at the first null
 * result, so a constructed binding never holds a null child field. The root itself is cast last
 * and kept private behind getRootView.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import com.raltevo.android.vhbuildertools.views.ViewFinder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.mivazo.frequentflyer.ui.vffcomponentslibrary.RoundedImageView;

/**
 * A photo card with a progress bar, panels, icons and captions.
 */
public final class PhotoCardBinding {

    /**
     * Private root; callers reach it through getRootView.
     */
    private final RelativeLayout rootView;
    public final TextView titleView;
    public final ProgressBar progressBar;
    public final RoundedImageView photoView;
    public final LinearLayout infoLayout;
    public final RelativeLayout leftPanel;
    public final RelativeLayout rightPanel;
    public final ImageView badgeIcon;
    public final ImageView statusIcon;
    public final TextView captionView;
    /**
     * Typed as AppCompatTextView, so the detail id must resolve to that class or a subclass; a
     * plain TextView there fails the cast in bind.
     */
    public final AppCompatTextView detailView;

    /**
     * Private so that only bind, after its null checks, can create an instance.
     */
    private PhotoCardBinding(RelativeLayout rootView,
                             TextView titleView,
                             ProgressBar progressBar,
                             RoundedImageView photoView,
                             LinearLayout infoLayout,
                             RelativeLayout leftPanel,
                             RelativeLayout rightPanel,
                             ImageView badgeIcon,
                             ImageView statusIcon,
                             TextView captionView,
                             AppCompatTextView detailView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.progressBar = progressBar;
        this.photoView = photoView;
        this.infoLayout = infoLayout;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.badgeIcon = badgeIcon;
        this.statusIcon = statusIcon;
        this.captionView = captionView;
        this.detailView = detailView;
    }

    public static PhotoCardBinding bind(View view) {
        // id is overwritten before each lookup, so the failure message always names the id that
        // was just tried.
        int id;

        // Lookups run in field order; when several ids are missing, the first one in this order is
        // the one reported.
        id = com.raltevo.android.vhbuildertools.appwiring.ResourceIds.photoCardTitle;
        TextView title = (TextView) com.raltevo.android.vhbuildertools.views.ViewFinder.findView(view, id);
        if (title == null) {
            // getResourceName yields the full package:type/entry name for the message, and it
            // throws Resources.NotFoundException for an unknown id.
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = com.raltevo.android.vhbuildertools.appwiring.ResourceIds.photoCardProgressBar;
        ProgressBar pb = (ProgressBar) com.raltevo.android.vhbuildertools.views.ViewFinder.findView(view, id);
        if (pb == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = com.raltevo.android.vhbuildertools.appwiring.ResourceIds.photoCardPhoto;
        // The cast requires the photo id to point at a RoundedImageView or a subclass; any other
        // image view type throws ClassCastException here.
        RoundedImageView image = (RoundedImageView) com.raltevo.android.vhbuildertools.views.ViewFinder.findView(view, id);
        if (image == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = com.raltevo.android.vhbuildertools.appwiring.ResourceIds.photoCardInfoLayout;
        LinearLayout info = (LinearLayout) com.raltevo.android.vhbuildertools.views.ViewFinder.findView(view, id);
        if (info == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = com.raltevo.android.vhbuildertools.appwiring.ResourceIds.photoCardLeftPanel;
        // Both panels must be RelativeLayouts; any other layout type under these ids fails the
        // cast.
        RelativeLayout left = (RelativeLayout) com.raltevo.android.vhbuildertools.views.ViewFinder.findView(view, id);
        if (left == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = com.raltevo.android.vhbuildertools.appwiring.ResourceIds.photoCardRightPanel;
        RelativeLayout right = (RelativeLayout) com.raltevo.android.vhbuildertools.views.ViewFinder.findView(view, id);
        if (right == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = com.raltevo.android.vhbuildertools.appwiring.ResourceIds.photoCardBadgeIcon;
        ImageView badge = (ImageView) com.raltevo.android.vhbuildertools.views.ViewFinder.findView(view, id);
        if (badge == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = com.raltevo.android.vhbuildertools.appwiring.ResourceIds.photoCardStatusIcon;
        ImageView status = (ImageView) com.raltevo.android.vhbuildertools.views.ViewFinder.findView(view, id);
        if (status == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = com.raltevo.android.vhbuildertools.appwiring.ResourceIds.photoCardCaption;
        TextView caption = (TextView) com.raltevo.android.vhbuildertools.views.ViewFinder.findView(view, id);
        if (caption == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = com.raltevo.android.vhbuildertools.appwiring.ResourceIds.photoCardDetail;
        AppCompatTextView detail = (AppCompatTextView) com.raltevo.android.vhbuildertools.views.ViewFinder.findView(view, id);
        if (detail == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root cast to RelativeLayout runs only after all ten children have been found, so a
        // wrong root type shows up as a ClassCastException at this point.
        return new PhotoCardBinding(
                (RelativeLayout) view,
                title,
                pb,
                image,
                info,
                left,
                right,
                badge,
                status,
                caption,
                detail
        );
    }

    public RelativeLayout getRootView() {
        return rootView;
    }
}
