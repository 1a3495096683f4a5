/*
 * Stores login credentials and the serialized AppAuth state in SharedPreferences. Each value is
 * passed through encryptString when written and decryptString when read, using the given
 * TextTransform. Auth-state writes and clear commit synchronously inside
 * StrictModeUtils.runWithThreadDiskWrites, while credentials are saved through the KTX edit block.
 */
package com.raltevo.android.vhbuildertools.auth3

import android.content.SharedPreferences
import androidx.core.content.edit
import com.raltevo.android.vhbuildertools.security.TextTransform
import com.raltevo.android.vhbuildertools.cm.EditorCommitBlock
import com.raltevo.android.vhbuildertools.cm.StrictModeUtils
import com.raltevo.android.vhbuildertools.cm.decryptString
import com.raltevo.android.vhbuildertools.cm.encryptString
import net.openid.appauth.AuthState

class AuthStorage(
    private val sharedPreferences: SharedPreferences,
    private val keystore: TextTransform,
) {

    companion object {
        /**
         * Changing these key names orphans any values already stored under the old names.
         */
        private const val USERNAME_KEY = "askdlfu324785980324759034sxcc"
        private const val PASSWORD_KEY = "askxdjvlkj4353453lkjd"
        private const val AUTH_STATE_KEY = "AUTH_STATE_KEY"
    }

    /**
     * Removes only the auth state, so the stored username and password stay readable for a later
     * re-login.
     */
    fun clear() {
        val editor = sharedPreferences.edit()
        editor.remove(AUTH_STATE_KEY)
        StrictModeUtils.runWithThreadDiskWrites(EditorCommitBlock(editor))
    }

    /**
     * Each read decrypts again and gives null when the key was never written.
     */
    val username: String?
        get() = sharedPreferences.getString(USERNAME_KEY, null)?.let { decryptString(it, keystore) }

    val password: String?
        get() = sharedPreferences.getString(PASSWORD_KEY, null)?.let { decryptString(it, keystore) }

    /**
     * Returns the decrypted JSON string rather than an AuthState, so callers must deserialize it.
     */
    val authState: String?
        get() = sharedPreferences.getString(AUTH_STATE_KEY, null)?.let { decryptString(it, keystore) }

    fun saveAuthState(authState: AuthState) {
        val editor = sharedPreferences.edit()
        // Serializes the whole state to JSON before encrypting, overwriting any earlier value.
        editor.putString(AUTH_STATE_KEY, encryptString(authState.jsonSerializeString(), keystore))
        StrictModeUtils.runWithThreadDiskWrites(EditorCommitBlock(editor))
    }

    fun saveCredentials(username: String, password: String) {
        // With default arguments this edit block applies asynchronously, unlike the commits above.
        sharedPreferences.edit {
            putString(USERNAME_KEY, encryptString(username, keystore))
            putString(PASSWORD_KEY, encryptString(password, keystore))
        }
    }
}
