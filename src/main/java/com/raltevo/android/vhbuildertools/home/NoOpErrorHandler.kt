/*
 * Declares an error callback that discards any Throwable passed to it.
 */
package com.raltevo.android.vhbuildertools.home

private val NoOpErrorHandler = { _: Throwable -> }
