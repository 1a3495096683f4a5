/*
 * Holds one tab's Int title, mutable start and end paddings, and a notification count, all
 * defaulting to zero.
 */
package com.raltevo.android.vhbuildertools.bottomsheet

data class TabItems(
    val title: Int,
    var startPadding: Float = 0F,
    var endPadding: Float = 0F,
    var notificationCount: Int = 0
)
