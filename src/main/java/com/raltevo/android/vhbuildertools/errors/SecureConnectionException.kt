/*
 * An AppException with a fixed message about a failed secure connection.
 */
package com.raltevo.android.vhbuildertools.errors

class SecureConnectionException : AppException("The secure connection failed")
