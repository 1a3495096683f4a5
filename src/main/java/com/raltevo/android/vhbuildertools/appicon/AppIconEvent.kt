/*
 * Events from the icon picker view model: a chosen icon together with the list to redisplay, or a
 * freshly loaded icon list.
 */
package com.raltevo.android.vhbuildertools.appicon

import com.raltevo.android.vhbuildertools.launcher.RouteAlias
import com.raltevo.android.vhbuildertools.launcher.AppIconItem

sealed class AppIconEvent {
    class IconSelected(val itemSelected: RouteAlias, val iconList: List<AppIconItem>) : AppIconEvent()
    class IconListLoaded(val appIconItems: List<AppIconItem>) : AppIconEvent()
}
