/*
 * Holds one shared icon model for error banners, pairing the banner drawable with the generic
 * error title string.
 */
package com.raltevo.android.vhbuildertools.icons

import com.raltevo.android.vhbuildertools.appwiring.DrawableIds
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.cards.BannerModel

/** The icons that banners lead with. */
object BannerIcons {
    val error = BannerModel.Icon(DrawableIds.bannerIcon, StringIds.genericErrorTitle)
}
