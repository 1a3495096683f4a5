/*
 * Passes any UI event only while the given activity is not finishing.
 */
package com.mivazo.frequentflyer.scenes.base

import com.raltevo.android.vhbuildertools.events2.UiEvent

class NotFinishingPredicate(private val activity: BaseActivity) : (UiEvent) -> Boolean {

    override fun invoke(it: UiEvent): Boolean = !activity.isFinishing
}
