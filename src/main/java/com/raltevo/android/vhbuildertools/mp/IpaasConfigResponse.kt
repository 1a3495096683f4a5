package com.raltevo.android.vhbuildertools.mp

import com.mivazo.frequentflyer.data.ipass.model.AccountSummary

/**
 * The member's account summary as the booking screens read it (null when it can't be read).
 */
class IpaasConfigResponse(val accountSummary: AccountSummary?)
