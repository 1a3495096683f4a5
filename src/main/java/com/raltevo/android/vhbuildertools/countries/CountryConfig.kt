package com.raltevo.android.vhbuildertools.countries

/**
 * The country settings that AppModule binds as a singleton; nothing reads a member of it yet.
 */
class CountryConfig
