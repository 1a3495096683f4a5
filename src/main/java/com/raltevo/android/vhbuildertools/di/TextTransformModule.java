/*
 * Provides a TextTransform by passing a KeystoreCipher to
 * KeystoreModule.INSTANCE.provideVelocityKeystore and checking the result with
 * ProvisionChecks.checkNotNull.
 */
package com.raltevo.android.vhbuildertools.di;

import com.raltevo.android.vhbuildertools.injection.ProviderFactory;
import com.raltevo.android.vhbuildertools.injection.ProvisionChecks;
import com.raltevo.android.vhbuildertools.security.KeystoreCipher;
import com.raltevo.android.vhbuildertools.security.TextTransform;

public abstract class TextTransformModule implements ProviderFactory {

    /**
     * Delegates to KeystoreModule.provideVelocityKeystore. The cast fails if the result is not a
     * TextTransform.
     */
    public static TextTransform provideTextTransform(
            KeystoreCipher keystoreCipher
    ) {
        // This is the only provider here that goes through KeystoreModule.
        return (TextTransform) ProvisionChecks.checkNotNull(KeystoreModule.INSTANCE.provideVelocityKeystore(keystoreCipher));
    }
}
