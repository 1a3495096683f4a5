/*
 * Links a child's top and bottom to those of the reference passed as titleRef, centering it on
 * that span, and stretches it from itemSpacing past that reference's end to the parent end.
 * BannerContent passes the icon reference here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.raltevo.android.vhbuildertools.banner

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.raltevo.android.vhbuildertools.dimens.BannerSpacing

class ConstrainTitleBlock(
    private val titleRef: ConstrainedLayoutReference,
    private val spacing: BannerSpacing
): (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(
            titleRef.top
        )
        constrainAs.bottom.linkTo(
            titleRef.bottom
        )
        constrainAs.start.linkTo(
            titleRef.end,
            spacing.itemSpacing
        )
        constrainAs.end.linkTo(
            constrainAs.parent.end
        )
        constrainAs.width = Dimension.fillToConstraints
    }
}
