package com.raltevo.android.vhbuildertools.customtabs2

/**
 * Opens URLs in a Chrome custom tab. The screens know its calls under several names: resume,
 * connect, warmUp and retain bind the service, release and disconnect unbind it, openLink and
 * openUrl launch a URL.
 */
interface ChromeTabsProvider {
    fun bindService()

    fun unbind()

    fun launchUrl(url: String)

    fun resume() = bindService()

    fun connect() = bindService()

    fun warmUp() = bindService()

    fun retain() = bindService()

    fun release() = unbind()

    fun disconnect() = unbind()

    fun openLink(url: String) = launchUrl(url)

    fun openUrl(url: String) = launchUrl(url)
}

typealias CustomTabsController = ChromeTabsProvider
