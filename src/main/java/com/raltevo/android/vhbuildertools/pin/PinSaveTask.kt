/*
 * Wraps a single write of the PIN to AppPreferences in a Callable, so it can be run by code that
 * takes a Callable.
 */
package com.raltevo.android.vhbuildertools.pin

import com.raltevo.android.vhbuildertools.preferences2.AppPreferences

import java.util.concurrent.Callable

class PinSaveTask(
    private val pin: String,
    private val sharedPreferencesStore: AppPreferences
) : Callable<Unit> {

    fun savePin() {
        sharedPreferencesStore.setUserPin(pin)
    }

    override fun call() {
        savePin()
    }
}
