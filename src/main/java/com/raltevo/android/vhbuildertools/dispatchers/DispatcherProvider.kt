package com.raltevo.android.vhbuildertools.dispatchers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The coroutine dispatchers that view models and repositories launch on. Callers read them either
 * as properties or as calls; both give the same dispatcher. Tests hand in their own.
 */
interface DispatcherProvider {
    val main: CoroutineDispatcher get() = Dispatchers.Main
    val io: CoroutineDispatcher get() = Dispatchers.IO
    val default: CoroutineDispatcher get() = Dispatchers.Default
    val background: CoroutineDispatcher get() = io

    fun main(): CoroutineDispatcher = main
    fun io(): CoroutineDispatcher = io
    fun default(): CoroutineDispatcher = default
    fun background(): CoroutineDispatcher = background
    fun defaultDispatcher(): CoroutineDispatcher = default
    fun dispatcher(): CoroutineDispatcher = io
    fun getIoDispatcher(): CoroutineDispatcher = io
}
