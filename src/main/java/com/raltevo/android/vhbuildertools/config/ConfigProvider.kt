package com.raltevo.android.vhbuildertools.config

/** The configuration that a di2.AppComponent hands out: one for the debug and one for the default component. */
interface ConfigProvider

object DebugConfigProvider : ConfigProvider

object DefaultConfigProvider : ConfigProvider
