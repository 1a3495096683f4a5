/*
 * Constrains the message text: vertically it follows the title or the parent top, and horizontally
 * it spans from itemSpacing past the icon reference's end to the parent end.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.raltevo.android.vhbuildertools.banner

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.raltevo.android.vhbuildertools.cards.BannerModel
import com.raltevo.android.vhbuildertools.dimens.BannerSpacing

class ConstrainSubtitle(
    private val model: BannerModel,
    private val titleRef: ConstrainedLayoutReference,
    private val spacing: BannerSpacing,
    private val iconRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // With a title the subtitle keeps itemSpacing from it; without one it takes
        // constrainAs.parent.top with no gap, as ConstrainStartToParent does.
        if (model.title != null) {
            constrainAs.top.linkTo(
                titleRef.bottom,
                spacing.itemSpacing
            )
        } else {
            constrainAs.top.linkTo(
                constrainAs.parent.top
            )
        }
        // The icon reference always has a child in BannerContent, either the icon or the empty
        // box, so this start anchor is always present.
        constrainAs.start.linkTo(
            iconRef.end,
            spacing.itemSpacing
        )
        constrainAs.end.linkTo(
            constrainAs.parent.end
        )
        // fillToConstraints sets the width to the space between the start and end anchors, so a
        // long message wraps rather than running past the parent end.
        constrainAs.width = Dimension.fillToConstraints
    }
}
