package com.raltevo.android.vhbuildertools.nbaicons

import com.raltevo.android.vhbuildertools.appwiring.DrawableIds

/** The images shown on the next-best-action carousels. */
object NbaIcons {
    val redeem: Int get() = DrawableIds.redeemableIcon
    val earn: Int get() = DrawableIds.earnedSheetImage
}
