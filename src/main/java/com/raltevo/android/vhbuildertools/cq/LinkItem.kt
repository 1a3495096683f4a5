/*
 * Immutable holder for a titled, categorized link with optional summary and target.
 */
package com.raltevo.android.vhbuildertools.cq

class LinkItem (
    val title: String,
    val category: String,
    val link: String,
    val summary: String? = null,
    val target: String? = null
)
