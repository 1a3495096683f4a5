package com.raltevo.android.vhbuildertools.dashboard

/**
 * Back maps to scrollToTop on the presenter, not navigation.
 */
private class OnBackClick(private val fragment: VelocityFragment) : () -> Unit {
    override fun invoke() {
        fragment.presenterInstance.scrollToTop()
    }
}
