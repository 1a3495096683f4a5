package com.raltevo.android.vhbuildertools.banner

import com.raltevo.android.vhbuildertools.c1.e
import com.raltevo.android.vhbuildertools.c1.f
import com.raltevo.android.vhbuildertools.c1.s
import com.raltevo.android.vhbuildertools.cards.BannerModel
import com.raltevo.android.vhbuildertools.dimens.BannerSpacing

/**
 * model is read on each invoke, so it must be the same model the title was composed from.
 */
class ConstrainSubtitle(
    private val model: BannerModel,
    private val titleRef: f,
    private val spacing: BannerSpacing,
    private val iconRef: f
) : (e) -> Unit {
    override fun invoke(constrainAs: e) {
        // With a title the subtitle keeps itemSpacing from it; without one it takes
        // constrainAs.d().e() with no gap, as ConstrainStartToParent does.
        if (model.title != null) {
            constrainAs.f().b(
                titleRef.b(),
                spacing.itemSpacing
            )
        } else {
            constrainAs.f().b(
                constrainAs.d().e()
            )
        }
        constrainAs.e().b(
            iconRef.c(),
            spacing.itemSpacing
        )
        constrainAs.c().b(
            constrainAs.d().c()
        )
        constrainAs.g(s.a.a())
    }
}
