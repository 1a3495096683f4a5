/*
 * Context extensions kept in one object: a preferences DataStore, the status-bar height in pixels,
 * an asset's full text, and a one-shot vibration waveform.
 */
package com.raltevo.android.vhbuildertools.datetime

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import com.raltevo.android.vhbuildertools.appwiring.CardTextStyleIds
import androidx.datastore.preferences.preferencesDataStore

internal object ContextHelper {

    val Context.dataStore by preferencesDataStore("velocity-datastore")

    fun Context.getStatusBarHeight(): Int {
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the platform has no such dimen.
        return if (resourceId != 0) {
            resources.getDimensionPixelSize(resourceId)
        } else {
            // Fallback if the resource identifier cannot be found
            resources.getDimensionPixelSize(CardTextStyleIds.defaultStatusBarHeight)
        }
    }

    fun Context.readAssetText(fileName: String): String {
        // use closes the reader even if reading throws.
        return assets.open(fileName)
            .bufferedReader()
            .use { it.readText() }
    }

    fun Context.vibrate(
        pattern: LongArray,
        amplitudes: IntArray?,
    ) {
        val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

        if (amplitudes == null) {
            // A repeat index of -1 plays the pattern once without looping.
            vibrator.vibrate(
                VibrationEffect.createWaveform(pattern, -1)
            )
        } else {
            // Each amplitude pairs with the pattern entry at the same index.
            vibrator.vibrate(
                VibrationEffect.createWaveform(pattern, amplitudes, -1)
            )
        }
    }
}
