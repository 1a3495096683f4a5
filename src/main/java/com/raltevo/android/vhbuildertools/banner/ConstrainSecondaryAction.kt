package com.raltevo.android.vhbuildertools.banner

import com.raltevo.android.vhbuildertools.c1.e
import com.raltevo.android.vhbuildertools.c1.f
import com.raltevo.android.vhbuildertools.dimens.BannerSpacing

class ConstrainSecondaryAction(
    private val actionRef: f,
    private val spacing: BannerSpacing
): (e) -> Unit {
    /**
     * Shares the subtitle anchor and contentPadding gap with the primary action, but takes its
     * other anchor from constrainAs.d().
     */
    override fun invoke(constrainAs: e) {
        constrainAs.f().b(
            actionRef.b(),
            spacing.contentPadding
        )
        constrainAs.c().b(
            constrainAs.d().c()
        )
    }
}
