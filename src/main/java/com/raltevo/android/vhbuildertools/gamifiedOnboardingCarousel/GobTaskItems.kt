package com.raltevo.android.vhbuildertools.gamifiedOnboardingCarousel

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed

/**
 * Extension function for LazyListScope to add gob task items
 * Usage: gobTaskItems(tasks)
 */
fun LazyListScope.gobTaskItems(
    tasks: List<GamifiedOnboardingDisplayModel>
) {
    // The index is unused. With no key, items are identified by their list position.
    itemsIndexed(tasks) { _, task ->
        GamifiedOnboardingTaskCard(
            displayModel = task
        )
    }
}
