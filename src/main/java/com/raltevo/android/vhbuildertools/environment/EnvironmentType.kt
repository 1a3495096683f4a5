package com.raltevo.android.vhbuildertools.environment

/** The analytics environment that an app build reports to. */
enum class EnvironmentType {
    DEV,
    PROD
}
