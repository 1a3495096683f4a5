package com.raltevo.android.vhbuildertools.gamification

import com.raltevo.android.vhbuildertools.events.VelocityEvent as GamificationEvent
import kotlinx.coroutines.CoroutineScope

/** Publishes gamification events and hands them to subscribers for as long as their scope lives. */
interface PointsRepository {
    fun subscribe(coroutineScope: CoroutineScope, action: (GamificationEvent) -> Unit)

    suspend fun publish(event: GamificationEvent)
}
