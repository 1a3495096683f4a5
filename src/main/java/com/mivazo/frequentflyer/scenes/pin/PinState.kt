/*
 * Models the PIN screen's states as a sealed hierarchy, mostly objects without data plus a few
 * classes holding a flag, an entered PIN, or the current mode and step.
 */
package com.mivazo.frequentflyer.scenes.pin

import com.raltevo.android.vhbuildertools.pin.PinMode
import com.raltevo.android.vhbuildertools.pin.PinStep

sealed class PinState {
    object Idle : PinState()

    object Failed : PinState()

    object Succeeded : PinState()

    object Submitted : PinState()

    class Visible(val visible: Boolean) : PinState()

    /**
     * The only state that carries more than one value: a mode and step from the pin library
     * together with a PIN string.
     */
    class Step(
        val mode: PinMode,
        val step: PinStep,
        val pinToVerifyAfterSet: String,
    ) : PinState()

    object Verified : PinState()

    object Cancelled : PinState()

    object Cleared : PinState()

    object Reset : PinState()

    class Entered(val pin: String) : PinState()

    object Confirmed : PinState()

    object Locked : PinState()

    class Enabled(val enabled: Boolean): PinState()
}
