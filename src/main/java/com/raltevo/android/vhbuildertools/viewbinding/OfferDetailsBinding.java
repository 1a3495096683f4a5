/*
 * Binds the offer details section, a ConstraintLayout holding header, subtitle, content, divider,
 * footer, price, badge, icon and action views. bind checks nine IDs in a fixed order, each only
 * after the previous one was found, and throws a NullPointerException naming the first absent ID.
 * OfferCardBinding calls it on its details child, so errors from here reach that caller unchanged.
 * Only contentLayout is cast to a specific widget type; the rest stay plain View.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;

public final class OfferDetailsBinding {
    private final ConstraintLayout rootView;
    public final View actionView;
    public final RelativeLayout contentLayout;
    public final View dividerView;
    public final View footerView;
    public final View headerView;
    public final View iconView;
    public final View badgeView;
    public final View priceView;
    public final View subtitleView;

    private OfferDetailsBinding(ConstraintLayout rootView,
                                View headerView,
                                View subtitleView,
                                RelativeLayout contentLayout,
                                View dividerView,
                                View footerView,
                                View priceView,
                                View badgeView,
                                View iconView,
                                View actionView) {
        this.rootView = rootView;
        this.headerView = headerView;
        this.subtitleView = subtitleView;
        this.contentLayout = contentLayout;
        this.dividerView = dividerView;
        this.footerView = footerView;
        this.priceView = priceView;
        this.badgeView = badgeView;
        this.iconView = iconView;
        this.actionView = actionView;
    }

    /**
     * The nine lookups nest in this order: header, subtitle, content layout, divider, footer,
     * price, badge, icon, action. Each one reassigns id before searching, so the first null stops
     * the walk with id left on that lookup. For example, if the first five are present and
     * priceView is missing, id equals offerPriceId and badge, icon and action are never searched.
     */
    public static OfferDetailsBinding bind(View rootView) {
        int id = ResourceIds.offerHeaderId;
        View headerView = ViewFinder.findChildViewById(rootView, id);
        if (headerView != null) {
            id = ResourceIds.offerSubtitleId;
            View subtitleView = ViewFinder.findChildViewById(rootView, id);
            if (subtitleView != null) {
                id = ResourceIds.offerContentLayoutId;
                // This is the only typed child lookup: a view under offerContentLayoutId that is
                // not a RelativeLayout throws ClassCastException instead of the missing-view
                // message.
                RelativeLayout contentLayout = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
                if (contentLayout != null) {
                    id = ResourceIds.offerDividerId;
                    View dividerView = ViewFinder.findChildViewById(rootView, id);
                    if (dividerView != null) {
                        id = ResourceIds.offerFooterId;
                        View footerView = ViewFinder.findChildViewById(rootView, id);
                        if (footerView != null) {
                            id = ResourceIds.offerPriceId;
                            View priceView = ViewFinder.findChildViewById(rootView, id);
                            if (priceView != null) {
                                id = ResourceIds.offerBadgeId;
                                View bundleBadgeView = ViewFinder.findChildViewById(rootView, id);
                                if (bundleBadgeView != null) {
                                    id = ResourceIds.offerIconId;
                                    View myStatusIconView = ViewFinder.findChildViewById(rootView, id);
                                    if (myStatusIconView != null) {
                                        id = ResourceIds.offerActionId;
                                        View actionTextView = ViewFinder.findChildViewById(rootView, id);
                                        if (actionTextView != null) {
                                            // Constructor parameter order differs from field
                                            // declaration order, and badge, icon and action arrive
                                            // as bundleBadgeView, myStatusIconView and
                                            // actionTextView. Keep argument positions matched to
                                            // the parameters when adding a view. The root is cast
                                            // to ConstraintLayout only here.
                                            return new OfferDetailsBinding((ConstraintLayout) rootView,
                                                    headerView,
                                                    subtitleView,
                                                    contentLayout,
                                                    dividerView,
                                                    footerView,
                                                    priceView,
                                                    bundleBadgeView,
                                                    myStatusIconView,
                                                    actionTextView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the integer ID into its package:type/entry form, which becomes the
        // message text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }
}
