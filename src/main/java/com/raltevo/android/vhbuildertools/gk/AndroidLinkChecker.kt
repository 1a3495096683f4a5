/*
 * Checks URL syntax and whether any installed activity can handle a given URI as a view action.
 */
package com.raltevo.android.vhbuildertools.gk

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.URLUtil

/**
 * Implementation of [LinkChecker] using default Android dependencies.
 */
class AndroidLinkChecker(private val context: Context) : LinkChecker {

    override fun isValidUrl(url: String) = URLUtil.isValidUrl(url)

    override fun canOpenUri(uri: String): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        // True when the package manager returns at least one activity for the ACTION_VIEW intent.
        return context.packageManager.queryIntentActivities(intent, 0).size > 0
    }

}
