package com.raltevo.android.vhbuildertools.mq

/**
 * A link the app opens on the web: its cctp query value names the section, path and page it
 * was opened from.
 */
interface CctpHolder {
    val section: String
    val path: String
    val pageName: String
    val value: String get() = "$section:$path:$pageName"
}

typealias NavigationLink = CctpHolder
