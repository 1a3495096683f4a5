package com.raltevo.android.vhbuildertools.eventbus

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** The app-wide bus: every published event goes to each collector active at the time. */
object EventBus {
    private val mutableEvents = MutableSharedFlow<Any>()

    val events: SharedFlow<Any> = mutableEvents.asSharedFlow()

    suspend fun publish(event: Any) {
        mutableEvents.emit(event)
    }
}
