/*
 * Two-state outcome: Idle or Ready, each a singleton object.
 */
package com.raltevo.android.vhbuildertools.offers4

sealed class Outcome {
    object Idle : Outcome()
    object Ready : Outcome()

}
