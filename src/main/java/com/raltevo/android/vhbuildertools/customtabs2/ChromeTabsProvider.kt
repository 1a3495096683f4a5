package com.raltevo.android.vhbuildertools.customtabs2

/**
 * Opens web pages in a custom tab of the screen that holds it (CustomTabsLauncher).
 */
interface ChromeTabsProvider {
    fun bindService()
    fun unbind()
    fun launchUrl(url: String)
}
