/*
 * Binds a detail card layout under a ConstraintLayout root: a title, subtitle, icon, guideline and
 * value text, plus two rows that each pair a LinearLayout with a TextView. bind finds these nine
 * children one by one in a fixed order. Only when every one is present does it hand them, together
 * with the root, to the private constructor. The root ends up in two fields, rootView, which
 * getRoot returns, and the public contentCard, so both names refer to the same view object.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import com.raltevo.android.vhbuildertools.views.ViewFinder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.raltevo.android.vhbuildertools.res.ViewIds;

public final class DetailCardBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleText;

    /**
     * Set by bind to the same object as rootView, so changes made through contentCard apply to the
     * root itself.
     */
    @NonNull
    public final ConstraintLayout contentCard;

    /**
     * A Guideline is a ConstraintLayout helper that positions other children. It is still required
     * here like the visible views, so a layout without it fails to bind.
     */
    @NonNull
    public final Guideline splitGuideline;

    @NonNull
    public final LinearLayout firstRowLayout;

    @NonNull
    public final TextView firstRowText;

    @NonNull
    public final LinearLayout secondRowLayout;

    @NonNull
    public final TextView secondRowText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView firstValueText;

    /**
     * The parameter order differs from the field declaration order. Callers must pass title and
     * subtitle before icon, and contentCard goes in the seventh slot.
     */
    private DetailCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
                              @NonNull TextView subtitleText, @NonNull ImageView iconImage,
                              @NonNull Guideline splitGuideline, @NonNull TextView firstValueText,
                              @NonNull ConstraintLayout contentCard, @NonNull LinearLayout firstRowLayout,
                              @NonNull TextView firstRowText, @NonNull LinearLayout secondRowLayout,
                              @NonNull TextView secondRowText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.splitGuideline = splitGuideline;
        this.firstValueText = firstValueText;
        this.contentCard = contentCard;
        this.firstRowLayout = firstRowLayout;
        this.firstRowText = firstRowText;
        this.secondRowLayout = secondRowLayout;
        this.secondRowText = secondRowText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailCardBinding bind(@NonNull View rootView) {
        int id;
        id = ViewIds.detailCardTitleText;
        TextView title = (TextView) com.raltevo.android.vhbuildertools.views.ViewFinder.find(rootView, id);
        if (title != null) {
            id = ViewIds.detailCardSubtitleText;
            TextView subtitle = (TextView) com.raltevo.android.vhbuildertools.views.ViewFinder.find(rootView, id);
            if (subtitle != null) {
                id = ViewIds.detailCardIconImage;
                ImageView icon = (ImageView) com.raltevo.android.vhbuildertools.views.ViewFinder.find(rootView, id);
                if (icon != null) {
                    id = ViewIds.detailCardSplitGuideline;
                    Guideline guideline = (Guideline) com.raltevo.android.vhbuildertools.views.ViewFinder.find(rootView, id);
                    if (guideline != null) {
                        id = ViewIds.detailCardFirstValueText;
                        TextView value = (TextView) com.raltevo.android.vhbuildertools.views.ViewFinder.find(rootView, id);
                        if (value != null) {
                            // The root view also serves as the content card.
                            ConstraintLayout content = (ConstraintLayout) rootView;
                            // The root cast just above runs only after five lookups have
                            // succeeded. A root that is not a ConstraintLayout therefore throws
                            // ClassCastException at that point, not before the search starts.
                            id = ViewIds.detailCardFirstRowLayout;
                            LinearLayout firstRow = (LinearLayout) com.raltevo.android.vhbuildertools.views.ViewFinder.find(rootView, id);
                            if (firstRow != null) {
                                id = ViewIds.detailCardFirstRowText;
                                TextView firstRowTextView = (TextView) com.raltevo.android.vhbuildertools.views.ViewFinder.find(rootView, id);
                                if (firstRowTextView != null) {
                                    id = ViewIds.detailCardSecondRowLayout;
                                    LinearLayout secondRow = (LinearLayout) com.raltevo.android.vhbuildertools.views.ViewFinder.find(rootView, id);
                                    if (secondRow != null) {
                                        id = ViewIds.detailCardSecondRowText;
                                        TextView secondRowTextView = (TextView) com.raltevo.android.vhbuildertools.views.ViewFinder.find(rootView, id);
                                        if (secondRowTextView != null) {
                                            // content is passed twice, once as the root and once
                                            // as contentCard, which is how the two fields come to
                                            // share one view.
                                            return new DetailCardBinding(content, title, subtitle, icon, guideline, value, content,
                                                    firstRow, firstRowTextView, secondRow, secondRowTextView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and id then holds that view's id. Example: if
        // the first five views and the first row layout are found but the first row text is not,
        // id is ViewIds.detailCardFirstRowText and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
