/*
 * Runs a caller's action for each gamification event read from the shared EventBus, inside a
 * coroutine launched in the given scope. The subscription lasts until that scope is cancelled, and
 * publish sends events back onto the same bus.
 */
package com.raltevo.android.vhbuildertools.gamification

import com.raltevo.android.vhbuildertools.eventbus.EventBus
import com.raltevo.android.vhbuildertools.events.VelocityEvent as GamificationEvent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

class ScopedActionRunner : PointsRepository {
    override fun subscribe(coroutineScope: CoroutineScope, action: (GamificationEvent) -> Unit) {
        coroutineScope.launch {
            // Only GamificationEvent items reach the action; other event types on the bus are
            // dropped.
            EventBus.events
                .filterIsInstance<GamificationEvent>()
                .collectLatest { event ->
                    currentCoroutineContext().ensureActive()
                    // collectLatest cancels this block when a newer event arrives, and the
                    // ensureActive call just above then stops a superseded event from reaching
                    // action.
                    action(event)
                }
        }
    }

    override suspend fun publish(event: GamificationEvent) {
        EventBus.publish(event)
    }
}
