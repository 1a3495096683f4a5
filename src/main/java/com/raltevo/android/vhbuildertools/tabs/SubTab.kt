/*
 * Holds a sub-tab title and a count that can be null or changed.
 */
package com.raltevo.android.vhbuildertools.tabs

data class SubTab(
    val title: String,
    var count: Int?
)
