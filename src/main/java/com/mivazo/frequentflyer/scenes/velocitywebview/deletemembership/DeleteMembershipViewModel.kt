/*
 * Turns a membership-deletion choice into one analytics call, run on a coroutine in the view
 * model's scope with DispatcherProvider's dispatcher.
 */
package com.mivazo.frequentflyer.scenes.velocitywebview.deletemembership

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raltevo.android.vhbuildertools.analytics7.AnalyticsTracker2 as AnalyticsTracker
import com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider
import kotlinx.coroutines.launch

class DeleteMembershipViewModel(
    private val dispatcherProvider: DispatcherProvider,
    private val analyticsProvider: AnalyticsTracker,
) : ViewModel() {

    fun handleEvent(event: DeleteMembershipResult) {
        // This coroutine only starts a second one in trackChoice, so tracking runs after
        // handleEvent has already returned.
        viewModelScope.launch(dispatcherProvider.dispatcher()) {
            when (event) {
                is DeleteMembershipResult.DeleteMembershipConfirmed -> trackChoice(event.deleted)
            }
        }
    }

    private fun trackChoice(deleted: Boolean) {
        viewModelScope.launch(dispatcherProvider.dispatcher()) {
            // Confirming deletion calls trackScrollEnd; keeping the membership calls
            // trackArchiveOpen.
            if (deleted) {
                analyticsProvider.trackScrollEnd()
            } else {
                analyticsProvider.trackArchiveOpen()
            }
        }
    }
}
