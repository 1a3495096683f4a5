package com.raltevo.android.vhbuildertools.banner

import com.raltevo.android.vhbuildertools.c1.e
import com.raltevo.android.vhbuildertools.dimens.BannerSpacing

/**
 * Same anchors as ConstrainStartToParent, but the first is offset by itemSpacing; used for the
 * empty icon box.
 */
class ConstrainStartWithSpacing(
    private val spacing: BannerSpacing
) : (e) -> Unit {
    override fun invoke(constrainAs: e) {
        constrainAs.f().b(
            constrainAs.d().e(),
            spacing.itemSpacing,
        )
        constrainAs.e().b(
            constrainAs.d().d()
        )
    }
}
