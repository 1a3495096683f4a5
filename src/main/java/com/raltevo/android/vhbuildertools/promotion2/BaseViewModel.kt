package com.raltevo.android.vhbuildertools.promotion2

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * View model of a single feature promotion screen: takes the screen's states through onEvent and
 * hands the fragment one-off events, each received once.
 */
abstract class BaseViewModel : ViewModel() {

    private val events = Channel<PromotionEvent>(Channel.BUFFERED)

    val eventFlow: Flow<PromotionEvent> = events.receiveAsFlow()

    protected fun eventChannel(): SendChannel<PromotionEvent> = events

    abstract fun onEvent(event: PromotionState)

    override fun onCleared() {
        super.onCleared()
        events.close()
    }
}
