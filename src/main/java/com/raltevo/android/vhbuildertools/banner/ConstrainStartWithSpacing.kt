/*
 * Places a child at the parent's start edge, itemSpacing below its top; BannerContent applies it
 * to the zero-sized box used when there is no icon.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.raltevo.android.vhbuildertools.banner

import androidx.constraintlayout.compose.ConstrainScope
import com.raltevo.android.vhbuildertools.dimens.BannerSpacing

class ConstrainStartWithSpacing(
    private val spacing: BannerSpacing
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(
            constrainAs.parent.top,
            spacing.itemSpacing,
        )
        constrainAs.start.linkTo(
            constrainAs.parent.start
        )
    }
}
