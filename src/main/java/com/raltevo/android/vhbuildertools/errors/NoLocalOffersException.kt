package com.raltevo.android.vhbuildertools.errors

/** Thrown when offers are asked of the local store while it holds none. */
class NoLocalOffersException : AppException("No local offers")
