/*
 * Concrete unchecked exception under AppException, created from a message string.
 */
package com.raltevo.android.vhbuildertools.errors

class ServiceException(message: String) : AppException(message) {

    companion object
}
