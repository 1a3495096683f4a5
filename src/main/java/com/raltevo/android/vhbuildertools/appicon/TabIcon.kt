/*
 * Sealed choice of a tab icon: none, a RouteAlias, or a resource id.
 */
package com.raltevo.android.vhbuildertools.appicon

import com.raltevo.android.vhbuildertools.launcher.RouteAlias

sealed class TabIcon {
    object NoIcon : TabIcon()
    class SelectedIcon(val selectedIcon: RouteAlias) : TabIcon()
    class ResourceIcon(val resourceId: Int) : TabIcon()
}
