package com.raltevo.android.vhbuildertools.crypto2;

import android.content.Context;

/**
 * Interface that determine the type of call to a generator
 */
public interface CipherGenerator {
    /**
     * Create a cipher key generator that will return an Encryptor based on the algorithm
     *
     * @param context Android application context
     * @param payload payload
     * @return encryptor instance
     */
    Encryptor createCipher(Context context, String payload);

    /**
     * Derive the key content from the implementation of generator
     *
     * @param payload payload to use for encryptor generator in derivation
     * @return key content
     */
    byte[] deriveKeyBytes(String payload);
}
