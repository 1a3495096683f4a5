/*
 * Opens URLs in a custom browser tab styled with the app's toolbar color, and can keep a bound
 * connection to a fixed browser package so that browser can be warmed up ahead of time.
 * bindService and unbind manage the connection, client and bound fields together, while launchUrl
 * builds its intent independently of them. When no activity can handle the tab intent, a dialog
 * offers to open the system's application list settings.
 */
package com.raltevo.android.vhbuildertools.customtabs2

import android.app.Activity
import android.app.AlertDialog
import android.content.ComponentName
import android.content.Intent
import android.provider.Settings.ACTION_MANAGE_ALL_APPLICATIONS_SETTINGS
import com.raltevo.android.vhbuildertools.appwiring.AppColors
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import com.raltevo.android.vhbuildertools.datetime.parseUri

class CustomTabsLauncher(private val activity: Activity) : CustomTabsController {
    /**
     * Set by bindService and cleared by unbind; unbind only calls unbindService while this is
     * non-null.
     */
    private var connection: CustomTabsServiceConnection? = null
    private var client: CustomTabsClient? = null
    private var bound = false
    override fun bindService() {
        connection = object : CustomTabsServiceConnection() {
            override fun onCustomTabsServiceConnected(
                name: ComponentName,
                client: CustomTabsClient
            ) {
                this@CustomTabsLauncher.client = client
                // warmup with flags 0 asks the browser process to start early, so the first launch
                // is quicker.
                this@CustomTabsLauncher.client?.warmup(0)
            }

            override fun onServiceDisconnected(name: ComponentName?) {
                // These assignments clear the outer client and bound fields, not properties of the
                // connection object.
                client = null
                bound = false
            }
        }
        // bound records whether binding succeeded; the connection is kept even when bound is
        // false.
        bound = CustomTabsClient.bindCustomTabsService(activity, "com.android.chrome", connection as CustomTabsServiceConnection)
    }
    override fun unbind(){
        client = null
        bound = false
        connection?.let { activity.unbindService(it) }
        connection = null
    }
    override fun launchUrl(url: String) {
        try {
            val builder = CustomTabsIntent.Builder().apply {
                setDefaultColorSchemeParams(
                    CustomTabColorSchemeParams.Builder()
                        .setToolbarColor(activity.getColor(AppColors.customTabColor))
                        .build(),
                )
                setShowTitle(true)
            }
            builder.build().launchUrl(activity, url.parseUri())
        } catch (e: android.content.ActivityNotFoundException) {
            // ActivityNotFoundException means no activity on the device could handle the tab
            // intent.
            showSettingsDialog()
        }
    }
    private fun showSettingsDialog() {
        AlertDialog.Builder(activity)
            .setTitle(StringIds.there_was_an_error_connecting_to_google_chrome_title)
            .setMessage(StringIds.there_was_an_error_connecting_to_google_chrome_message)
            .setPositiveButton(StringIds.there_was_an_error_connecting_to_google_chrome_ok_button) { d, _ ->
                activity.startActivity(
                    Intent(ACTION_MANAGE_ALL_APPLICATIONS_SETTINGS),
                )
            }
            .setNegativeButton(StringIds.dialog_cancel_button) { d, _ -> }
            .setCancelable(true)
            .show()
    }

    companion object
}
