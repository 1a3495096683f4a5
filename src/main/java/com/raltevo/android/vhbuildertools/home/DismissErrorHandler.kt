/*
 * Declares an error callback that ignores every Throwable it receives.
 */
package com.raltevo.android.vhbuildertools.home

private val DismissErrorHandler = { _: Throwable -> }
