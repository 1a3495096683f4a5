package com.raltevo.android.vhbuildertools.screen

import android.os.Bundle

/** What the screen asks of its presenter beside the lifecycle. */
interface ScreenContract {
    fun saveState(state: Bundle?)
}
