package com.raltevo.android.vhbuildertools.util

import android.content.Context
import androidx.credentials.CreatePasswordRequest
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetPasswordOption
import androidx.credentials.PasswordCredential
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.GetCredentialException

class ConfigRepository(private val context: Context) {

    private val configClient = CredentialManager.create(context)

    /**
     * Returns null when the result is not a PasswordCredential or the call throws GetCredentialException; other exceptions propagate.
     */
    suspend fun fetchConfig(): PasswordCredential? {
        return try {
            val request = GetCredentialRequest(listOf(GetPasswordOption()))
            val result = configClient.getCredential(context, request)
            result.credential as? PasswordCredential
        } catch (e: GetCredentialException) {
            e.localizedMessage
            null
        }
    }

    /**
     * Only CreateCredentialException becomes Result.failure; any other exception still escapes to the caller.
     */
    suspend fun storeValue(key: String, value: String): Result<Unit> = try {
        configClient.createCredential(context, CreatePasswordRequest(key, value))
        Result.success(Unit)
    } catch (e: CreateCredentialException) {
        Result.failure(e)
    }
}
