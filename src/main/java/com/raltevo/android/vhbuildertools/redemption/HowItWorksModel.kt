/*
 * One how-it-works entry, with an isLast flag that defaults to false.
 */
package com.raltevo.android.vhbuildertools.redemption

data class HowItWorksModel(
    val header: String,
    val description: String,
    val iconImage: Int,
    val isLast: Boolean = false,
)
