@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.raltevo.android.vhbuildertools.banner

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.raltevo.android.vhbuildertools.dimens.BannerSpacing

class ConstrainSecondaryAction(
    private val actionRef: ConstrainedLayoutReference,
    private val spacing: BannerSpacing
): (ConstrainScope) -> Unit {
    /**
     * Shares the subtitle anchor and contentPadding gap with the primary action, but takes its
     * other anchor from the parent.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(
            actionRef.bottom,
            spacing.contentPadding
        )
        constrainAs.end.linkTo(
            constrainAs.parent.end
        )
    }
}
