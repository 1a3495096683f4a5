/*
 * An AppException with a fixed message about an unreadable request.
 */
package com.raltevo.android.vhbuildertools.errors

class BadRequestException : AppException("The service could not read the request")
