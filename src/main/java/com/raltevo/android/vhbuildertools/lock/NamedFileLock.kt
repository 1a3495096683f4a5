/*
 * Pairs a per-name in-process lock with an optional OS file lock, so code using the same name is
 * serialised across threads and, when the file lock is taken, across processes. acquire takes the
 * thread lock first and then the file lock, and release closes the channel first and then frees
 * the thread lock, so each acquire needs one release on the same thread.
 */
package com.raltevo.android.vhbuildertools.lock

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

internal class NamedFileLock(name: String, lockDirectory: File?, private val lockOnIntercept: Boolean) {

    /**
     * Null when no directory is given, and then a requested file lock falls back to thread-only
     * locking because acquire catches the IOException.
     */
    private val lockFile: File? = lockDirectory?.let { File(it, "$name.lck") }

    private var fileChannel: FileChannel? = null

    /**
     * Comes from a shared map, so every instance with the same name shares one ReentrantLock.
     */
    private val threadLock: Lock = lockFor(name)

    fun acquire(lock: Boolean = lockOnIntercept) {
        threadLock.lock()

        // Defaults to lockOnIntercept, and passing false gives thread-only locking for this call.
        if (lock) {
            try {
                val file = lockFile ?: throw IOException("No lock directory was provided.")
                file.parentFile?.mkdirs()
                // FileChannel.lock blocks until the OS grants an exclusive lock on the whole file,
                // and the channel is kept so release can close it and free that lock.
                fileChannel =
                    FileOutputStream(file)
                        .channel
                        .apply { lock() }
            } catch (e: IOException) {
                // Failed to acquire file lock on some kind of system-level error
                fileChannel = null
            }
        }
    }

    fun release() {
        try {
            fileChannel?.close()
        } catch (e: IOException) {
            // Errors while closing the channel are ignored
        }
        // Runs even when closing the channel failed, so the thread lock is still released.
        threadLock.unlock()
    }

    companion object {
        /**
         * Entries are never removed, so each distinct name keeps its lock for as long as the
         * process runs.
         */
        private val locks: MutableMap<String, Lock> = HashMap()

        private fun lockFor(name: String) = getOrCreateLock(name)

        private fun getOrCreateLock(name: String): Lock {
            return synchronized(locks) {
                // synchronized makes the lookup and insert atomic, so two threads asking for a new
                // name get the same lock.
                locks.getOrPut(name) { ReentrantLock() }
            }
        }
    }
}
