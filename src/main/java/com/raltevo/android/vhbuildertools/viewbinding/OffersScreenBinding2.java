/*
 * Binds the offers screen, a RelativeLayout root with a toolbar, a scroll view, a header image, a
 * Lottie animation, heading text, a button row and three included sections, each wrapped by its
 * own binding. inflate creates the tree from offersScreenLayout and calls bind. bind resolves
 * fourteen children in a strict order and binds each included section as soon as it is found. The
 * first missing ID stops the walk and is reported in a NullPointerException, while any failure
 * inside a section's bind propagates from that call. The root also serves as contentContainer.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.airbnb.lottie.LottieAnimationView;
import com.raltevo.android.vhbuildertools.appwiring.LayoutIds;
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;
import com.mivazo.frequentflyer.scenes.offers.StretchableScrollView;

public final class OffersScreenBinding2 {
    public final View bottomDivider;
    public final View bottomSpacer;
    public final LinearLayout buttonRow;
    /**
     * Binding for the child under buttonBarSectionId, built by SummaryRowBinding2.bind.
     */
    public final SummaryRowBinding2 buttonBarSection;
    /**
     * Binding for the child under containerSectionId, built by RelativeContainerBinding.bind; the
     * field name does not follow the ID name.
     */
    public final RelativeContainerBinding footerSection;
    /**
     * Not a child lookup: bind assigns the root itself, so this field and getRootView return the
     * same RelativeLayout.
     */
    public final RelativeLayout contentContainer;
    public final FrameLayout animationFrame;
    public final TextView headingText;
    public final LottieAnimationView lottieView;
    /**
     * Resolved from headerImageId.
     */
    public final ImageView imageView;
    /**
     * Binding for the child under summarySectionId, built by CardSummaryBinding.bind.
     */
    public final CardSummaryBinding summarySection;
    public final View overlayView;
    /**
     * Cast at lookup, so a view of a different type under scrollViewId throws ClassCastException
     * rather than the missing-view error.
     */
    public final StretchableScrollView scrollView;
    public final Toolbar toolbar;
    public final View spacerView;
    private final RelativeLayout rootView;

    private OffersScreenBinding2(RelativeLayout rootView,
                                 View overlayView,
                                 CardSummaryBinding summarySection,
                                 RelativeLayout contentContainer,
                                 LinearLayout buttonRow,
                                 FrameLayout animationFrame,
                                 TextView headingText,
                                 LottieAnimationView lottieView,
                                 ImageView imageView,
                                 View spacerView,
                                 StretchableScrollView scrollView,
                                 SummaryRowBinding2 buttonBarSection,
                                 RelativeContainerBinding footerSection,
                                 Toolbar toolbar,
                                 View bottomDivider,
                                 View bottomSpacer) {
        this.rootView = rootView;
        this.overlayView = overlayView;
        this.summarySection = summarySection;
        this.contentContainer = contentContainer;
        this.buttonRow = buttonRow;
        this.animationFrame = animationFrame;
        this.headingText = headingText;
        this.lottieView = lottieView;
        this.imageView = imageView;
        this.spacerView = spacerView;
        this.scrollView = scrollView;
        this.buttonBarSection = buttonBarSection;
        this.footerSection = footerSection;
        this.toolbar = toolbar;
        this.bottomDivider = bottomDivider;
        this.bottomSpacer = bottomSpacer;
    }

    /**
     * Each lookup reassigns id and is nested inside the previous success, so exactly one missing
     * ID is reported and later views are never searched. For example, if the toolbar is missing,
     * the overlay through the container section have already been found and bound, id equals
     * screenToolbarId, and the divider and spacer are skipped.
     */
    public static OffersScreenBinding2 bind(View rootView) {
        int id = ResourceIds.overlayViewId;
        View overlayView = ViewFinder.findChildViewById(rootView, id);
        if (overlayView != null) {
            id = ResourceIds.summarySectionId;
            View summaryView = ViewFinder.findChildViewById(rootView, id);
            if (summaryView != null) {
                // Bound immediately, before the remaining lookups. Any failure inside
                // CardSummaryBinding.bind aborts this bind even when later screen views are also
                // absent.
                CardSummaryBinding summaryBinding = CardSummaryBinding.bind(summaryView);
                // The root is cast here, after two lookups. A root that is not a RelativeLayout
                // throws ClassCastException only once the overlay and summary section were found.
                RelativeLayout contentContainer = (RelativeLayout) rootView;
                id = ResourceIds.buttonRowId;
                LinearLayout buttonRow = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
                if (buttonRow != null) {
                    id = ResourceIds.animationFrameId;
                    FrameLayout animationFrame = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
                    if (animationFrame != null) {
                        id = ResourceIds.headingTextId;
                        TextView headingText = (TextView) ViewFinder.findChildViewById(rootView, id);
                        if (headingText != null) {
                            id = ResourceIds.lottieViewId;
                            // Typed cast: a view under lottieViewId that is not a
                            // LottieAnimationView throws ClassCastException, not the missing-view
                            // error.
                            LottieAnimationView lottieView = (LottieAnimationView) ViewFinder.findChildViewById(rootView, id);
                            if (lottieView != null) {
                                id = ResourceIds.headerImageId;
                                ImageView imageView = (ImageView) ViewFinder.findChildViewById(rootView, id);
                                if (imageView != null) {
                                    id = ResourceIds.spacerViewId;
                                    View spacerView = ViewFinder.findChildViewById(rootView, id);
                                    if (spacerView != null) {
                                        id = ResourceIds.scrollViewId;
                                        StretchableScrollView scrollView = (StretchableScrollView) ViewFinder.findChildViewById(rootView, id);
                                        if (scrollView != null) {
                                            id = ResourceIds.buttonBarSectionId;
                                            View buttonBarView = ViewFinder.findChildViewById(rootView, id);
                                            if (buttonBarView != null) {
                                                // The included button bar section is bound on the
                                                // spot. Any failure inside SummaryRowBinding2.bind
                                                // propagates and aborts the screen's bind.
                                                SummaryRowBinding2 buttonBinding = SummaryRowBinding2.bind(buttonBarView);
                                                id = ResourceIds.containerSectionId;
                                                View relativeContainerView = ViewFinder.findChildViewById(rootView, id);
                                                if (relativeContainerView != null) {
                                                    // Bound before the toolbar lookup, so a failure
                                                    // inside RelativeContainerBinding.bind wins over a
                                                    // missing toolbar.
                                                    RelativeContainerBinding footerBinding = RelativeContainerBinding.bind(relativeContainerView);
                                                    id = ResourceIds.screenToolbarId;
                                                    Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(rootView, id);
                                                    if (toolbar != null) {
                                                        id = ResourceIds.bottomDividerId;
                                                        View bottomDivider = ViewFinder.findChildViewById(rootView, id);
                                                        if (bottomDivider != null) {
                                                            id = ResourceIds.bottomSpacerId;
                                                            View bottomSpacer = ViewFinder.findChildViewById(rootView, id);
                                                            if (bottomSpacer != null) {
                                                                // The root is cast a second time for rootView, so
                                                                // rootView and contentContainer hold the same
                                                                // object. Argument order follows the constructor,
                                                                // not the field list.
                                                                return new OffersScreenBinding2((RelativeLayout) rootView,
                                                                        overlayView,
                                                                        summaryBinding,
                                                                        contentContainer,
                                                                        buttonRow,
                                                                        animationFrame,
                                                                        headingText,
                                                                        lottieView,
                                                                        imageView,
                                                                        spacerView,
                                                                        scrollView,
                                                                        buttonBinding,
                                                                        footerBinding,
                                                                        toolbar,
                                                                        bottomDivider,
                                                                        bottomSpacer);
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
        // id names the lookup that returned null, and getResourceName turns it into
        // package:type/entry text for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflated against parent with attachToRoot false so the parent's layout params apply, then
     * added only if attachToParent is true, which requires a non-null parent.
     */
    public static OffersScreenBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.offersScreenLayout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public RelativeLayout getRootView() {
        return rootView;
    }
}
