package com.raltevo.android.vhbuildertools.crypto2;

import android.content.Context;

import com.raltevo.android.vhbuildertools.logging.Logger;
import com.raltevo.android.vhbuildertools.logging.LoggerFactory;

import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Generates a symmetric key AES cipher using a generator
 */
public abstract class AbstractRandomKeyGenerator implements CipherGenerator {
    public static final Logger logger = LoggerFactory.getLogger(AbstractRandomKeyGenerator.class);
    public AbstractRandomKeyGenerator() {
    }

    /**
     * Create a symmetric key AES cipher using a generated key.
     *
     * @param context context
     * @param payload the value of the payload is not used by this factory method
     */
    @Override
    public Encryptor createCipher(Context context, String payload) {
        Key key = createKey(context);
        Cipher cipherDecrypt = null;
        Cipher cipherEncrypt = null;
        try {
            /* Initialize AES cipher on encryption mode */
            cipherEncrypt = Cipher.getInstance("AES/ECB/PKCS5PADDING");
            cipherEncrypt.init(Cipher.ENCRYPT_MODE, key);
            /* Initialize AES cipher on decryption mode */
            cipherDecrypt = Cipher.getInstance("AES/ECB/PKCS5PADDING");
            cipherDecrypt.init(Cipher.DECRYPT_MODE, key);
        } catch (GeneralSecurityException ex) {
            logger.logException('e', "Failed creating AES Cipher encryption object using rolled key %s", ex,
                    "[redacted]");
        }
        return new CipherWrapper(cipherEncrypt, cipherDecrypt);
    }

    public abstract SecretKey createKey(Context context);

    @Override
    public byte[] deriveKeyBytes(String payload) {
        SecretKey secretKey = generateRandomKey();
        return secretKey.getEncoded();
    }

    public SecretKey generateRandomKey() {
        final SecureRandom random = new SecureRandom();
        final byte[] keyBytes = new byte[16];
        random.nextBytes(keyBytes);
        return new SecretKeySpec(keyBytes, "AES");
    }
}
