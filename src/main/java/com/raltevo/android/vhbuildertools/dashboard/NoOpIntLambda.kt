/*
 * An (Int) -> Unit that ignores its argument and does nothing.
 */
package com.raltevo.android.vhbuildertools.dashboard

private object NoOpIntLambda : (Int) -> Unit {
    override fun invoke(value: Int) {
        // Intentionally empty - no-op
    }
}
