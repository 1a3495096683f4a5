/*
 * Bridges database events to the shared EventBus: process publishes an event onto the bus, and
 * collectIn launches a coroutine in the caller's scope that filters the bus and hands each
 * DatabaseEvent to the given action.
 */
package com.raltevo.android.vhbuildertools.el

import com.raltevo.android.vhbuildertools.eventbus.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

class ActionCollector : DatabaseEventHandler {

    @Suppress("UNCHECKED_CAST")
    override fun collectIn(
        coroutineScope: CoroutineScope,
        action: (event: DatabaseEvent) -> Unit
    ) {
        coroutineScope.launch {
            // With collectLatest, a newer event cancels the block still pending for an older one.
            CollectWrapper(EventBus.events).collectLatest {
                // Skips the action if that cancellation has already happened.
                kotlin.coroutines.coroutineContext.ensureActive()
                // CollectWrapper passes on only DatabaseEvent values, so this cast matches what
                // arrives.
                action(it as DatabaseEvent)
            }
        }
    }

    override suspend fun process(event: DatabaseEvent) {
        EventBus.publish(event)
    }
}
