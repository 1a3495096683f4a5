package com.raltevo.android.vhbuildertools.logger

/** A logger that takes each log entry of type T. */
abstract class BaseLogger<T> {
    abstract fun log(data: T)
}
