package com.raltevo.android.vhbuildertools.dashboard

/**
 * Despite its name, it only calls showEmptyState on the presenter.
 */
private class OnRetryClick(private val fragment: VelocityFragment) : () -> Unit {
    override fun invoke() {
        fragment.presenterInstance.showEmptyState()
    }
}
