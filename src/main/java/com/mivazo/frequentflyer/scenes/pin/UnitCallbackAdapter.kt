/*
 * Adapts a no-argument callback into a function that takes Unit, and the Unit argument is ignored.
 */
package com.mivazo.frequentflyer.scenes.pin

class UnitCallbackAdapter(private val callback: () -> Unit) :
    (Unit) -> Unit {
    fun acceptUnit(
        value: Unit,
    ) {
        callback() }

    override fun invoke(unit: Unit) {
        acceptUnit(unit) }
}
