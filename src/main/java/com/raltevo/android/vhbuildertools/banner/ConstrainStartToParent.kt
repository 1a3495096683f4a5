/*
 * Pins a child to the parent's top-start corner with no margins; a single shared object that
 * BannerContent uses for the icon.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.raltevo.android.vhbuildertools.banner

import androidx.constraintlayout.compose.ConstrainScope

object ConstrainStartToParent : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(
            constrainAs.parent.top,
        )
        constrainAs.start.linkTo(
            constrainAs.parent.start
        )
    }
}
