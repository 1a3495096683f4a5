/*
 * Collects the views of an offer details screen into one object, built from an existing view tree
 * via bind or from a freshly inflated layout via inflate. bind runs fifteen lookups in a fixed
 * chain and turns two of the found views into nested bindings. It builds the object only if every
 * lookup succeeds, and otherwise reports the first missing ID in a NullPointerException. inflate
 * never lets the inflater attach the view: it attaches the view by hand when asked, then delegates
 * to bind.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.raltevo.android.vhbuildertools.appwiring.LayoutIds;
import com.raltevo.android.vhbuildertools.res.ViewIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;
import com.mivazo.frequentflyer.scenes.offers.StretchableScrollView;

public final class OffersDetailBinding {
    private final RelativeLayout rootView;
    /**
     * Nested binding built from the child with ID offersHeader.
     */
    public final FooterIncludeBinding offerDetailsLoadingLayout;
    /**
     * The RelativeLayout found under offersLoadingLayout.
     */
    public final RelativeLayout offerDetailsActivationSuccessBanner;
    public final TextView titleText;
    /**
     * Same object as rootView, because bind passes the root for both.
     */
    public final RelativeLayout offerDetailsContainer;
    /**
     * From offersActionsLayout.
     */
    public final LinearLayout offerDetailsCtaLayout;
    /**
     * From offersContainerFrame.
     */
    public final FrameLayout offerDetailsCtaRoot;
    public final ProgressBar offerDetailsCtaProgressBar;
    /**
     * From offersErrorLayout. offerDetailsCtaTextView, below, holds offersErrorText.
     */
    public final RelativeLayout offerDetailsCtaBackground;
    public final TextView offerDetailsCtaTextView;
    /**
     * From offersIconImage. overlayView and offerDetailsPartnerLogoImageView hold
     * offersOverlayView and offersCloseImage respectively.
     */
    public final ImageView offerDetailsHeroImageView;
    public final View overlayView;
    public final ImageView offerDetailsPartnerLogoImageView;
    /**
     * From offersFooterLayout.
     */
    public final RelativeLayout offerDetailsPartnerLogoRoot;
    /**
     * Nested binding built from the child with ID offersFooter.
     */
    public final TripDetailsBinding offerDetailsContent;
    public final StretchableScrollView offerDetailsScrollView;
    public final Toolbar offerDetailsToolbar;

    /**
     * Stores each argument in the field at the same position. The parameter names do not follow
     * the types or the fields, so match arguments by type and position when editing. For example,
     * the fourth parameter, named relativeLayout, is the TextView stored in titleText.
     */
    private OffersDetailBinding(RelativeLayout regionId, FooterIncludeBinding regionId2, RelativeLayout textView, TextView relativeLayout, RelativeLayout linearLayout, LinearLayout frameLayout, FrameLayout progressBar, ProgressBar relativeLayout2,
            RelativeLayout textView2, TextView viewId, ImageView imageView, View imageView2, ImageView relativeLayout3, RelativeLayout stretchableScrollView, TripDetailsBinding toolbar, StretchableScrollView scrollView, Toolbar resourceName) {
        this.rootView = regionId;
        this.offerDetailsLoadingLayout = regionId2;
        this.offerDetailsActivationSuccessBanner = textView;
        this.titleText = relativeLayout;
        this.offerDetailsContainer = linearLayout;
        this.offerDetailsCtaLayout = frameLayout;
        this.offerDetailsCtaRoot = progressBar;
        this.offerDetailsCtaProgressBar = relativeLayout2;
        this.offerDetailsCtaBackground = textView2;
        this.offerDetailsCtaTextView = viewId;
        this.offerDetailsHeroImageView = imageView;
        this.overlayView = imageView2;
        this.offerDetailsPartnerLogoImageView = relativeLayout3;
        this.offerDetailsPartnerLogoRoot = stretchableScrollView;
        this.offerDetailsContent = toolbar;
        this.offerDetailsScrollView = scrollView;
        this.offerDetailsToolbar = resourceName;
    }

    public static OffersDetailBinding bind(View view) {
        int id = ViewIds.offersHeader;
        // Kept as a plain View, since it is only handed on to FooterIncludeBinding.bind, so no
        // cast applies to this lookup.
        View viewId = ViewFinder.findChildViewById(view, id);
        if (viewId != null) {
            // The nested binding is built right after its include root is found, so
            // FooterIncludeBinding.bind runs before the remaining lookups. Its result is discarded
            // if a later lookup fails.
            FooterIncludeBinding footerIncludeBinding = FooterIncludeBinding.bind(viewId);
            id = ViewIds.offersLoadingLayout;
            RelativeLayout relativeLayout = (RelativeLayout) ViewFinder.findChildViewById(view, id);
            if (relativeLayout != null) {
                id = ViewIds.offersTitleText;
                TextView textView = (TextView) ViewFinder.findChildViewById(view, id);
                if (textView != null) {
                    // The root view also serves as the main layout.
                    RelativeLayout relativeLayout2 = (RelativeLayout) view;
                    id = ViewIds.offersActionsLayout;
                    LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(view, id);
                    if (linearLayout != null) {
                        id = ViewIds.offersContainerFrame;
                        FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildViewById(view, id);
                        if (frameLayout != null) {
                            id = ViewIds.offersProgressBar;
                            ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(view, id);
                            if (progressBar != null) {
                                id = ViewIds.offersErrorLayout;
                                RelativeLayout relativeLayout3 = (RelativeLayout) ViewFinder.findChildViewById(view, id);
                                if (relativeLayout3 != null) {
                                    id = ViewIds.offersErrorText;
                                    TextView textView2 = (TextView) ViewFinder.findChildViewById(view, id);
                                    if (textView2 != null) {
                                        id = ViewIds.offersIconImage;
                                        ImageView imageView = (ImageView) ViewFinder.findChildViewById(view, id);
                                        if (imageView != null) {
                                            id = ViewIds.offersOverlayView;
                                            // Kept as a plain View with no cast, so any view type
                                            // under offersOverlayView is accepted.
                                            View viewId2 = ViewFinder.findChildViewById(view, id);
                                            if (viewId2 != null) {
                                                id = ViewIds.offersCloseImage;
                                                ImageView imageView2 = (ImageView) ViewFinder.findChildViewById(view, id);
                                                if (imageView2 != null) {
                                                    id = ViewIds.offersFooterLayout;
                                                    RelativeLayout relativeLayout4 = (RelativeLayout) ViewFinder.findChildViewById(view, id);
                                                    if (relativeLayout4 != null) {
                                                        id = ViewIds.offersFooter;
                                                        View viewId3 = ViewFinder.findChildViewById(view, id);
                                                        if (viewId3 != null) {
                                                            // As with the header, TripDetailsBinding.bind runs
                                                            // before the scroll view and toolbar lookups.
                                                            TripDetailsBinding tripDetailsBinding = TripDetailsBinding.bind(viewId3);
                                                            id = ViewIds.offersScrollView;
                                                            StretchableScrollView stretchableScrollView = (StretchableScrollView) ViewFinder.findChildViewById(view, id);
                                                            if (stretchableScrollView != null) {
                                                                id = ViewIds.offersToolbar;
                                                                Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, id);
                                                                if (toolbar != null) {
                                                                    // relativeLayout2, the root, is passed twice: first
                                                                    // as rootView and fifth as offerDetailsContainer.
                                                                    return new OffersDetailBinding(relativeLayout2, footerIncludeBinding, relativeLayout, textView, relativeLayout2, linearLayout, frameLayout, progressBar, relativeLayout3,
                                                                            textView2, imageView, viewId2, imageView2, relativeLayout4, tripDetailsBinding, stretchableScrollView, toolbar);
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
                        }
                    }
                }
            }
        }
        // Reached from any failed check. id holds the ID that was not found.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflating LayoutIds.offersDetail with viewGroup as parent but attachToRoot false lets the
     * inflater build the root's layout params from viewGroup without adding the view. When z is
     * true the view is added by hand, and this attachment happens before bind runs. viewGroup must
     * then be non-null.
     */
    public static OffersDetailBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View view = layoutInflater.inflate(LayoutIds.offersDetail, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    /**
     * Returns the root, the same object as offerDetailsContainer.
     */
    public RelativeLayout getRoot() {
        return rootView;
    }
}
