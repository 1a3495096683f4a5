package com.raltevo.android.vhbuildertools.data

/** The data source that a di2.AppComponent hands out: one for the debug and one for the default component. */
interface DataProvider

object DebugDataProvider : DataProvider

object DefaultDataProvider : DataProvider
