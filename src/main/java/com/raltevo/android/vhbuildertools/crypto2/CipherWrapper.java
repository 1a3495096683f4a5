/*
 * Adapts a pair of JCA Cipher objects to the Encryptor interface. Every encrypt method funnels
 * into encryptBytes, which runs encryptCipher.doFinal over the whole input in one call, and the
 * Base64 variants then encode that result on a single line. Null input returns null at each entry
 * point, while cipher and encoding failures surface as EncryptionException. No method here reads
 * the decryption cipher.
 */
package com.raltevo.android.vhbuildertools.crypto2;

import android.util.Base64;

import com.raltevo.android.vhbuildertools.errors.EncryptionException;
import com.raltevo.android.vhbuildertools.logging.Logger;
import com.raltevo.android.vhbuildertools.logging.LoggerFactory;

import java.nio.charset.Charset;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

/**
 * Wrapper class holding the encryption cipher and an optional decryption cipher.
 */
public class CipherWrapper implements Encryptor {
    public static final Logger logger = LoggerFactory.getLogger(CipherWrapper.class);
    public static final Charset utf8Charset = Charset.forName("UTF-8");

    public final Cipher encryptCipher;
    /* The decryptCipher is optional and may be null */
    public final Cipher decryptCipher;

    /**
     * Constructor for a CipherWrapper object.
     *
     * @param encryptCipher the Cipher object that will be used for encryption
     * @param decryptCipher the Cipher object that will be used for decryption
     */
    public CipherWrapper(Cipher encryptCipher, Cipher decryptCipher) {
        // Only the case where both ciphers are null is rejected, so a wrapper holding just one of
        // them is accepted.
        if (encryptCipher == null && decryptCipher == null)
            throw new NullPointerException("Cipher encryption expected at least an encryption cipher");
        this.encryptCipher = encryptCipher;
        this.decryptCipher = decryptCipher;
    }

    @Override
    public String encryptStringToBase64(String payload) {
        if (payload == null)
            return null;

        String base64Content = null;
        // Encoding with the fixed UTF-8 charset makes the encrypted bytes independent of the
        // device's default charset.
        byte[] res = encryptBytes(payload.getBytes(utf8Charset));
        base64Content = encodeBytesToBase64(res);
        logger.log('d', "data encrypted and encoded to base 64. successfully new block : %d", base64Content.length());
        return base64Content;
    }

    @Override
    public byte[] encryptStringToBytes(String payload) {
        byte[] res = null;
        if (payload != null) {
            res = encryptBytes(payload.getBytes());
        }
        return res;
    }

    @Override
    public byte[] encryptBytes(byte[] bytesData) {
        byte[] res = null;
        if (bytesData == null) {
            return res;
        }
        try {
            logger.log('d', "About to encrypt %d bytes", bytesData.length);
            // doFinal treats the array as one complete message and then returns the cipher to its
            // initialized state with the same key, so one wrapper can encrypt many payloads in
            // sequence.
            res = encryptCipher.doFinal(bytesData);
            if (logger.isDebugEnabled()) {
                logger.log('d', "Size before encryption %d; size after encryption %d", bytesData.length, res.length);
            }
        } catch (IllegalBlockSizeException | BadPaddingException e) {
            // Padding and block-size failures are logged and rethrown as EncryptionException,
            // which callers do not have to declare.
            logger.log('e', "failed encrypting %d bytes", bytesData.length);
            throw new EncryptionException(e);
        }
        return res;
    }

    @Override
    public String encryptBytesToBase64(byte[] bytesData) {
        String base64Content = null;
        if (bytesData == null) {
            return base64Content;
        }
        byte[] res = encryptBytes(bytesData);
        base64Content = encodeBytesToBase64(res);
        logger.log('d', "data encrypted and encoded to base 64. successfully new block : %d", base64Content.length());
        return base64Content;
    }


    private String encodeBytesToBase64(byte[] res) {
        try {
            // NO_WRAP leaves out line breaks; for example, a 16-byte result becomes 24 Base64
            // characters on one line.
            return Base64.encodeToString(res, Base64.NO_WRAP);
        } catch (RuntimeException ex) {
            throw new EncryptionException(ex);
        }
    }
}
