/*
 * Abstract base for the app's unchecked exceptions, each built from a message.
 */
package com.raltevo.android.vhbuildertools.errors

abstract class AppException(message: String) : RuntimeException(message) {
    companion object
}
