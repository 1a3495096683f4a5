/*
 * Holds a badge's text, optional icon, gradient, size settings and corner radius in dp (default
 * 4).
 */
package com.raltevo.android.vhbuildertools.typography

data class Badge(val displayText: String,
            val iconResourceId: Int?,
            val gradient: BannerBackground,
            val badgeSizeConfig: HeadingSize,
            val radius: Int = 4
)
