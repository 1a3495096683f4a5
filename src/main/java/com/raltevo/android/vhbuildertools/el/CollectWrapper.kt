/*
 * Wraps a flow and re-emits to the collector only its DatabaseEvent values, dropping every other
 * item, nulls included, since null fails the is-check.
 */
package com.raltevo.android.vhbuildertools.el

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CollectWrapper(
    private val flow: Flow<Any?>
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(object : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                if (value is DatabaseEvent) {
                    collector.emit(value)
                }
            }
        })
    }
}
