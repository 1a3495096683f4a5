package com.raltevo.android.vhbuildertools.banner

import com.raltevo.android.vhbuildertools.c1.e
import com.raltevo.android.vhbuildertools.c1.f
import com.raltevo.android.vhbuildertools.c1.s
import com.raltevo.android.vhbuildertools.dimens.BannerSpacing

class ConstrainTitleBlock(
    private val titleRef: f,
    private val spacing: BannerSpacing
): (e) -> Unit {
    /**
     * titleRef receives the icon reference from BannerContent, so the title is placed against the
     * icon, itemSpacing apart on one side.
     */
    override fun invoke(constrainAs: e) {
        constrainAs.f().b(
            titleRef.e()
        )
        constrainAs.a().b(
            titleRef.b()
        )
        constrainAs.e().b(
            titleRef.c(),
            spacing.itemSpacing
        )
        constrainAs.c().b(
            constrainAs.d().c()
        )
        constrainAs.g(s.a.a())
    }
}
