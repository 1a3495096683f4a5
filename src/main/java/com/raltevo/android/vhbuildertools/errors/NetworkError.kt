/*
 * An AppException with a fixed message about an incomplete request.
 */
package com.raltevo.android.vhbuildertools.errors

class NetworkError : AppException("The service could not complete the request")
