package com.raltevo.android.vhbuildertools.config

import com.mivazo.frequentflyer.data.ipass.model.AccountSummary

/** The stored configuration and account data that the app reads back locally. */
interface ConfigSource {
    fun getAccountSummary(): AccountSummary?
}
