/*
 * Shows a first-favourite celebration when the flag is true. It implements a function from Unit so
 * it can be passed as a callback. When called, it launches a coroutine in the view model's scope
 * that builds a Celebration from string resources and sends it to the view-model channel. With the
 * flag false, calling it does nothing.
 */
package com.mivazo.frequentflyer.scenes.offers.branddetail

import androidx.lifecycle.viewModelScope
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.mivazo.frequentflyer.common.model.BrandDetailContent
import com.mivazo.frequentflyer.ui.celebrationscreen.model.Celebration
import com.mivazo.frequentflyer.ui.celebrationscreen.model.CelebrationStates
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

// region CelebrationTrigger
internal class CelebrationTrigger(
    private val flag: Boolean,
    private val viewModel: BrandDetailViewModel,
    private val content: BrandDetailContent,
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        if (flag) {
            // The work is tied to viewModelScope and runs on the IO dispatcher, so the caller
            // returns at once without waiting for the send.
            viewModel.viewModelScope.launch(viewModel.dispatchers.io()) {
                // The send happens only while the channel is open and the scope is still active.
                if (!viewModel.getViewModelChannel().isClosedForSend && viewModel.viewModelScope.isActive) {
                    // The title resource is formatted with the user's first name and then the
                    // brand name, in that order.
                    val celebration = Celebration(
                        title = viewModel.getResources().getString(
                            StringIds.celebrationTitle,
                            viewModel.firstName,
                            content.brandContent.name
                        ),
                        description = viewModel.getResources().getString(StringIds.celebrationDescription),
                        taskCodeString = "FIRSTFAV",
                    )
                    // The celebration goes out with SUCCESS state on the same channel that the
                    // other actions in this package use.
                    viewModel.getViewModelChannel().send(BrandDetailEvent.ShowCelebration(CelebrationStates.SUCCESS, celebration))
                }
            }
        }
    }
}
// endregion CelebrationTrigger
