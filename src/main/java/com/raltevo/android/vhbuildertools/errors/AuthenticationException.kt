/*
 * An AppException with a fixed message about refused sign-in credentials.
 */
package com.raltevo.android.vhbuildertools.errors

class AuthenticationException : AppException("The sign-in service refused the credentials")
