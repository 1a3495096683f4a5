/*
 * An AppException with a fixed message asking to sign in again.
 */
package com.raltevo.android.vhbuildertools.errors

class NotAuthenticatedException : AppException("No valid session; sign in again")
