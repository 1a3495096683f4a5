package com.raltevo.android.vhbuildertools.errors

/**
 * Raised when an email address cannot be checked; the edit screen still lets the user go on when
 * it asked for the check only to opt in.
 */
class EmailValidationException(message: String? = null) : Exception(message)
