/*
 * Closed set of load states, where HttpStatus carries a code and Failure keeps its cause private.
 */
package com.raltevo.android.vhbuildertools.resource

sealed class ResourceState {
    object Idle : ResourceState()
    object Loading : ResourceState()
    object Success : ResourceState()
    class HttpStatus(val code: Int) : ResourceState()
    class Failure(private val cause: Throwable) : ResourceState()
}
