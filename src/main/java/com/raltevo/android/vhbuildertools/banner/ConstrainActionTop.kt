package com.raltevo.android.vhbuildertools.banner

import com.raltevo.android.vhbuildertools.c1.e
import com.raltevo.android.vhbuildertools.c1.f
import com.raltevo.android.vhbuildertools.dimens.BannerSpacing

class ConstrainActionTop(
    private val actionRef: f,
    private val spacing: BannerSpacing
): (e) -> Unit {

    /**
     * actionRef receives the subtitle reference, so the primary action sits contentPadding from
     * it, not itemSpacing.
     */
    override fun invoke(constrainAs: e) {
        constrainAs.f().b(
            actionRef.b(),
            spacing.contentPadding
        )
        constrainAs.e().b(
            actionRef.d()
        )
    }
}
