/*
 * A linear layout manager that reports no scrolling on either axis, so its list does not scroll.
 */
package com.mivazo.frequentflyer.ui.vffcomponentslibrary

import androidx.recyclerview.widget.LinearLayoutManager

class ScrollDisabledLinearLayoutManager constructor() : LinearLayoutManager(null) {
    override fun canScrollVertically() = false
    override fun canScrollHorizontally() = false
}
