package com.raltevo.android.vhbuildertools.datetime

/** The date patterns, under the name that the date extensions use. */
typealias DateFormat = DateFormat2
