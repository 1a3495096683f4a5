package com.raltevo.android.vhbuildertools.crypto2;

import android.content.Context;
import android.util.Base64;

import com.raltevo.android.vhbuildertools.errors.EncryptionException;
import com.raltevo.android.vhbuildertools.logging.Logger;
import com.raltevo.android.vhbuildertools.logging.LoggerFactory;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Generates a symmetric key AES cipher using a given key
 */
public class AesCipherGenerator implements CipherGenerator {
    public static final Logger logger = LoggerFactory.getLogger(AesCipherGenerator.class);
    public final boolean decryptSupported;

    /**
     * Create a symmetric key AES cipher using a given secret key string. When decryption is needed
     * the supportDecryption parameter needs to be `true`.
     * @param supportDecryption should create decryption cipher object
     */
    public AesCipherGenerator(boolean supportDecryption) {
        this.decryptSupported = supportDecryption;
    }

    @Override
    public Encryptor createCipher(Context context, String payload) {
        // The key need to be decoded form base64
        SecretKey key = decodeKey(payload);
        try {
            /* Initialize AES cipher on encryption mode */
            Cipher cipherEncrypt = Cipher.getInstance("AES/ECB/PKCS5PADDING");
            cipherEncrypt.init(Cipher.ENCRYPT_MODE, key);
            Cipher cipherDecrypt = null;
            if (decryptSupported) {
                cipherDecrypt = Cipher.getInstance("AES/ECB/PKCS5PADDING");
                cipherDecrypt.init(Cipher.DECRYPT_MODE, key);
            }
            return new CipherWrapper(cipherEncrypt, cipherDecrypt);
        } catch (GeneralSecurityException ex) {
            logger.logException('e', "Failed creating AES Cipher encryption object using key %s", ex, "[redacted]");
            throw new EncryptionException(ex);
        }
    }

    @Override
    public byte[] deriveKeyBytes(String payload) {
        final SecretKey key = decodeKey(payload);
        return key.getEncoded();
    }

    public final SecretKey decodeKey(String payloadKey) {
        final byte[] decodedBytes = Base64.decode(payloadKey, Base64.DEFAULT);
        return new SecretKeySpec(decodedBytes, 0, decodedBytes.length, "AES");
    }

}
