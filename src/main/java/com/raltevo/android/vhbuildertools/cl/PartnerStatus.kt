package com.raltevo.android.vhbuildertools.cl

/** The status of a partner relationship, as the account API names it. */
enum class PartnerStatus {
    ACTIVE,
    INACTIVE,
}
