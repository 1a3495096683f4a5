/*
 * Places a child below the given reference with a contentPadding gap and aligns its start with
 * that reference's start; BannerContent passes the message reference, so the primary action lines
 * up under the message.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.raltevo.android.vhbuildertools.banner

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.raltevo.android.vhbuildertools.dimens.BannerSpacing

class ConstrainActionTop(
    private val actionRef: ConstrainedLayoutReference,
    private val spacing: BannerSpacing
): (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(
            actionRef.bottom,
            spacing.contentPadding
        )
        constrainAs.start.linkTo(
            actionRef.start
        )
    }
}
