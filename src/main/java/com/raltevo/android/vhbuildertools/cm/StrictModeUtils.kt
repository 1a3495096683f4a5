package com.raltevo.android.vhbuildertools.cm

import android.os.StrictMode

/**
 * Utility class for StrictMode operations.
 */
object StrictModeUtils {

    /**
     * Executes a block of code with StrictMode disk reads temporarily allowed.
     *
     * @param block The code to execute
     * @return The result of the block execution
     */
    fun <T> runWithThreadDiskReads(block: () -> T): T {
        // The previous policy is captured before loosening, so the finally block restores it even
        // if the block throws, and nested calls unwind in order.
        val oldPolicy = StrictMode.allowThreadDiskReads()
        return try {
            block()
        } finally {
            StrictMode.setThreadPolicy(oldPolicy)
        }
    }

    /**
     * Executes a block of code with StrictMode disk writes temporarily allowed.
     *
     * @param block The code to execute
     * @return The result of the block execution
     */
    fun <T> runWithThreadDiskWrites(block: () -> T): T {
        // Restores the saved policy the same way as for reads.
        val oldPolicy = StrictMode.allowThreadDiskWrites()
        return try {
            block()
        } finally {
            StrictMode.setThreadPolicy(oldPolicy)
        }
    }
}
