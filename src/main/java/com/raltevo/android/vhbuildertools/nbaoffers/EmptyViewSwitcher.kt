package com.raltevo.android.vhbuildertools.nbaoffers

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable

/**
 * Method to switch between content and some empty state
 *
 * [showNoData] switch to define what should be shown
 * [noDataContent] empty state which should be shown on True
 * [content] content which should be shown on False
 */
fun LazyListScope.emptyViewSwitcher(
    showNoData: Boolean,
    noDataContent: @Composable () -> Unit,
    content: LazyListScope.() -> Unit,
) {
    if (showNoData) {
        // Fixed key: call this once per list, and content must not use "noData" as a key.
        item(key = "noData") {
            noDataContent()
        }
    } else {
        content()
    }
}
