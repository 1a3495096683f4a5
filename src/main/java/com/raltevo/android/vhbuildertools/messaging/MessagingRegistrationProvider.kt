package com.raltevo.android.vhbuildertools.messaging

/**
 * Hands the device's push messaging token to onSuccessHandler once it is known.
 */
interface MessagingRegistrationProvider {
    fun fetchToken(onSuccessHandler: (String) -> Unit)
}
