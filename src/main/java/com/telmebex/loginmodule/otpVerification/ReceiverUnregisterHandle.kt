/*
 * Serves as a Compose disposable effect's result and unregisters the given receiver from its
 * context when the effect is disposed.
 */
package com.telmebex.loginmodule.otpVerification

import android.content.BroadcastReceiver
import android.content.Context

import androidx.compose.runtime.DisposableEffectResult

internal class ReceiverUnregisterHandle(private val context: Context, private val receiver: BroadcastReceiver) : DisposableEffectResult {
    override fun dispose() {
        context.unregisterReceiver(receiver)
    }
}
