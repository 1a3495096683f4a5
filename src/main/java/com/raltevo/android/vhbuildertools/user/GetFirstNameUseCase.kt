package com.raltevo.android.vhbuildertools.user

/** The signed-in member's first name, or null when the account summary is not there. */
interface GetFirstNameUseCase {
    fun execute(): String?

    operator fun invoke(): String? = execute()

    fun getFirstName(): String? = execute()
}
