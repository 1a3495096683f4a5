/*
 * Hands each UI event it receives to the activity's handleEvent.
 */
package com.mivazo.frequentflyer.scenes.base

import com.raltevo.android.vhbuildertools.events2.UiEvent

class ResultCallback(private val activity: BaseActivity) : (UiEvent) -> Unit {

    override fun invoke(event: UiEvent) {
        activity.handleEvent(event)
    }
}
