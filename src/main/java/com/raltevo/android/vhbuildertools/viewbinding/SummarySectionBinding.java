/*
 * Binds the summary section layout, a ConstraintLayout root, to public final fields covering
 * dividers, spacers, two DottedSeparatorView separators, a loading indicator, containers, three
 * text views and a nested IconLabelBinding. bind looks up thirteen children by resource id in a
 * fixed order and turns the icon-label child into its own binding through IconLabelBinding.bind as
 * soon as it is found. The instance is constructed only when every lookup has succeeded, and the
 * first missing child ends binding with a NullPointerException naming its resource. The class has
 * no inflate method or root accessor, so callers pass an already inflated view to bind.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;
import com.mivazo.frequentflyer.ui.vffcomponentslibrary.DottedSeparatorView;

public final class SummarySectionBinding {
    public final DottedSeparatorView firstSeparator;
    public final RelativeLayout footerContainer;
    /**
     * topDivider, spacer, bottomDivider and bottomSpacer are typed as plain View, so bind never
     * casts them and accepts any view type under their ids.
     */
    public final View topDivider;
    public final LinearLayout contentContainer;
    public final TextView labelText;
    public final ProgressBar loadingIndicator;
    /**
     * Holds the result of IconLabelBinding.bind on the view found under
     * ResourceIds.summaryIconLabel, not that view itself.
     */
    public final IconLabelBinding summaryBinding;
    public final DottedSeparatorView secondSeparator;
    private final ConstraintLayout rootView;
    public final View spacer;
    public final TextView totalText;
    public final TextView valueText;
    public final View bottomDivider;
    public final View bottomSpacer;

    /**
     * The two DottedSeparatorView parameters are assigned by position, first then second, and the
     * three TextViews map to label, value and total in that order. Swapping same-typed arguments
     * in bind would compile but bind the wrong views.
     */
    private SummarySectionBinding(ConstraintLayout constraintLayout, View view, LinearLayout linearLayout, ProgressBar progressBar, DottedSeparatorView dottedSeparatorView, DottedSeparatorView dottedSeparatorView2, View view2, IconLabelBinding iconLabelBinding, TextView textView, TextView textView2, TextView textView3, RelativeLayout relativeLayout, View view3, View view4) {
        this.rootView = constraintLayout;
        this.topDivider = view;
        this.contentContainer = linearLayout;
        this.loadingIndicator = progressBar;
        this.firstSeparator = dottedSeparatorView;
        this.secondSeparator = dottedSeparatorView2;
        this.spacer = view2;
        this.summaryBinding = iconLabelBinding;
        this.labelText = textView;
        this.valueText = textView2;
        this.totalText = textView3;
        this.footerContainer = relativeLayout;
        this.bottomDivider = view3;
        this.bottomSpacer = view4;
    }

    /**
     * A cast lookup such as the content container throws ClassCastException if a view of another
     * type has that id, and that exception escapes before the null check.
     */
    public static SummarySectionBinding bind(View view) {
        int id = ResourceIds.summaryTopDivider;
        View topDivider = ViewFinder.findView(view, id);
        if (topDivider != null) {
            id = ResourceIds.summaryContentContainer;
            LinearLayout contentContainer = (LinearLayout) ViewFinder.findView(view, id);
            if (contentContainer != null) {
                id = ResourceIds.summaryLoadingIndicator;
                ProgressBar indicator = (ProgressBar) ViewFinder.findView(view, id);
                if (indicator != null) {
                    id = ResourceIds.summaryFirstSeparator;
                    DottedSeparatorView firstSeparator = (DottedSeparatorView) ViewFinder.findView(view, id);
                    if (firstSeparator != null) {
                        id = ResourceIds.summarySecondSeparator;
                        DottedSeparatorView secondSeparator = (DottedSeparatorView) ViewFinder.findView(view, id);
                        if (secondSeparator != null) {
                            id = ResourceIds.summarySpacer;
                            View spacer = ViewFinder.findView(view, id);
                            if (spacer != null) {
                                id = ResourceIds.summaryIconLabel;
                                // The local named summaryBinding is the raw included view; only
                                // the wrapper built from it on the next line is stored.
                                View summaryBinding = ViewFinder.findView(view, id);
                                if (summaryBinding != null) {
                                    // Wrapping happens before the label, value and total lookups,
                                    // so an exception from IconLabelBinding.bind propagates out of
                                    // this method before any of those later views is checked.
                                    IconLabelBinding summaryBindingWrapper = IconLabelBinding.bind(summaryBinding);
                                    id = ResourceIds.summaryLabelText;
                                    TextView labelText = (TextView) ViewFinder.findView(view, id);
                                    if (labelText != null) {
                                        id = ResourceIds.summaryValueText;
                                        TextView valueText = (TextView) ViewFinder.findView(view, id);
                                        if (valueText != null) {
                                            id = ResourceIds.summaryTotalText;
                                            TextView totalText = (TextView) ViewFinder.findView(view, id);
                                            if (totalText != null) {
                                                id = ResourceIds.summaryFooterContainer;
                                                RelativeLayout footerContainer = (RelativeLayout) ViewFinder.findView(view, id);
                                                if (footerContainer != null) {
                                                    id = ResourceIds.summaryBottomDivider;
                                                    View bottomDivider = ViewFinder.findView(view, id);
                                                    if (bottomDivider != null) {
                                                        id = ResourceIds.summaryBottomSpacer;
                                                        View bottomSpacer = ViewFinder.findView(view, id);
                                                        if (bottomSpacer != null) {
                                                            // The root is cast only after all thirteen lookups
                                                            // succeed, and a root of another type throws
                                                            // ClassCastException here.
                                                            return new SummarySectionBinding(
                                                                    (ConstraintLayout) view,
                                                                    topDivider,
                                                                    contentContainer,
                                                                    indicator,
                                                                    firstSeparator,
                                                                    secondSeparator,
                                                                    spacer,
                                                                    summaryBindingWrapper,
                                                                    labelText,
                                                                    valueText,
                                                                    totalText,
                                                                    footerContainer,
                                                                    bottomDivider,
                                                                    bottomSpacer
                                                            );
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
        // id is set before every lookup, so it names the first one that returned null; for
        // example, a missing footer container leaves id equal to
        // ResourceIds.summaryFooterContainer.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
