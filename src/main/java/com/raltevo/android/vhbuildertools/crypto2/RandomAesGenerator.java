package com.raltevo.android.vhbuildertools.crypto2;

import android.content.Context;

import javax.crypto.SecretKey;

/**
 * Generator recipe for AES key to always random generate new key for symmetric AES encryption.
 */
public class RandomAesGenerator extends AbstractRandomKeyGenerator {

    @Override
    public SecretKey createKey(Context context) {
        return super.generateRandomKey();
    }
}
