/*
 * An AppException with a fixed message about a refused request.
 */
package com.raltevo.android.vhbuildertools.errors

class ForbiddenException : AppException("The service refused the request")
