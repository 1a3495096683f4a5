package com.raltevo.android.vhbuildertools.localdata

/** The app's local key-value store, as the repositories are handed it. */
interface LocalDataSource
