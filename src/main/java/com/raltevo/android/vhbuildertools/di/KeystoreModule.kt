/*
 * Returns the given KeystoreCipher unchanged, typed as TextTransform, so TextTransform callers
 * reach that cipher.
 */
package com.raltevo.android.vhbuildertools.di

import com.raltevo.android.vhbuildertools.security.KeystoreCipher
import com.raltevo.android.vhbuildertools.security.TextTransform

object KeystoreModule {
    fun provideVelocityKeystore(velocityKeystoreImpl: KeystoreCipher): TextTransform {
        return velocityKeystoreImpl
    }
}
