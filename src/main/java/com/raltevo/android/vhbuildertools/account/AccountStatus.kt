package com.raltevo.android.vhbuildertools.account

/** The status of a member's account; statusCode is the code that the account API sends. */
enum class AccountStatus(val statusCode: String) {
    ACTIVE("ACTIVE"),
    BANNED("BANNED"),
    DECEASED("DECEASED"),
    DUPLICATE("DUPLICATE"),
    SUSPENDED("SUSPENDED"),
    TERMINATED("TERMINATED");

    val code: String get() = statusCode

    fun code(): String = statusCode
}
