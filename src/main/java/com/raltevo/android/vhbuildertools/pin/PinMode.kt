package com.raltevo.android.vhbuildertools.pin

/** What the PIN screen is for: setting a new PIN, entering it to unlock, or resetting it. */
enum class PinMode { SET_PIN, ENTER_PIN, RESET_PIN }

/** The entry being asked for: the PIN, its confirmation, or the new PIN's confirmation when resetting. */
enum class PinStep { FIRST, SECOND, THIRD }

/** The PIN fragment's arguments carry the same mode and step that PinState.Step hands the view model. */
typealias PinFragmentEntryMode = PinMode
typealias PinFragmentEntryStep = PinStep
