/*
 * Switches the launcher icon by enabling one component of this package and disabling the others,
 * and reports which card tiers rank above the account's current tier. Both work through the
 * package manager and the IpaasRepository passed in.
 */
package com.raltevo.android.vhbuildertools.appicon

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import com.raltevo.android.vhbuildertools.membership.CardTier
import com.raltevo.android.vhbuildertools.launcher.RouteAlias
import com.raltevo.android.vhbuildertools.ipaas.IpaasRepository

class AppIconManager(applicationContext: Context, private val repository: IpaasRepository) {
    private val context: Context =
        applicationContext

    private fun getComponentName(icon: RouteAlias): ComponentName {
        return ComponentName(context.packageName, icon.componentName)
    }

    private fun setComponentEnabled(icon: RouteAlias, enabled: Boolean) {
        val componentName = getComponentName(icon)
        val newState = if (enabled) {
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED
        } else {
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED
        }
        // DONT_KILL_APP keeps the app process running when the component state changes.
        context.packageManager.setComponentEnabledSetting(
            componentName,
            newState,
            PackageManager.DONT_KILL_APP
        )
    }

    fun selectIcon(selectedIcon: RouteAlias) {
        // Disable all icons except the selected one
        RouteAlias.values()
            .filter { it.componentName.isNotEmpty() && it != selectedIcon }
            .forEach { icon ->
                setComponentEnabled(icon, false)
            }
        // Enable the selected icon
        setComponentEnabled(selectedIcon, true)
    }

    /**
     * Returns the names of the card tiers above the account's current tier,
     * or an empty list when no account summary or tier is available.
     */
    fun getUpgradeTierNames(): List<String> {
        val summary = repository.getAccountSummary(false)
        val currentCardTier = summary?.tier ?: return emptyList()

        // The result follows enum declaration order; for example, with levels 1, 2 and 3 and a
        // current level of 2, only the level-3 tier's name is returned.
        return CardTier.values()
            .filter { it.level() > currentCardTier.level() }
            .map { it.name }
    }
}
