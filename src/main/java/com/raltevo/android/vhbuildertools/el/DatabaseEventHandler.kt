package com.raltevo.android.vhbuildertools.el

import kotlinx.coroutines.CoroutineScope

/**
 * Publishes database events and hands them to the collectors of a scope.
 */
interface DatabaseEventHandler {
    fun collectIn(coroutineScope: CoroutineScope, action: (event: DatabaseEvent) -> Unit)

    suspend fun process(event: DatabaseEvent)

    /** Publishes [event]; the repositories call it under this name. */
    suspend fun handleEvent(event: DatabaseEvent) = process(event)
}
