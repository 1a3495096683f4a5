package com.raltevo.android.vhbuildertools.appenvironment

import com.raltevo.android.vhbuildertools.environment.EnvironmentType

/**
 * App environment class
 */
sealed class AppEnvironment private constructor(val environment: EnvironmentType) {
    /**
     * Production environment
     * @property environment
     */
    data object PROD : AppEnvironment(EnvironmentType.PROD)

    /**
     * Staging environment
     * @property environment
     */
    data object STAGING : AppEnvironment(EnvironmentType.DEV)
}
