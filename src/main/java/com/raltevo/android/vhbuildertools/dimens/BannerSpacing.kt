package com.raltevo.android.vhbuildertools.dimens

import androidx.compose.ui.unit.Dp

/**
 * Banner padding around the content and between its title, subtitle, icon and actions.
 */
class BannerSpacing(val contentPadding: Dp, val itemSpacing: Dp)
