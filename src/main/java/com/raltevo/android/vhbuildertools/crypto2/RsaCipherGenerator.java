/*
 * Builds RSA Cipher objects from a Base64 key, which is parsed as an X.509 public key or a PKCS#8
 * private key according to isPublic. createCipher places an encrypt-only cipher in a CipherWrapper
 * for a public key, and an encrypt and decrypt pair for a private key. The padding name sets the
 * transformation string and decides whether init receives OAEP parameters. Key and cipher failures
 * in createCipher become EncryptionException, while deriveKeyBytes returns an empty array instead.
 */
package com.raltevo.android.vhbuildertools.crypto2;

import android.content.Context;
import android.util.Base64;

import com.raltevo.android.vhbuildertools.errors.EncryptionException;
import com.raltevo.android.vhbuildertools.logging.Logger;
import com.raltevo.android.vhbuildertools.logging.LoggerFactory;

import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.spec.EncodedKeySpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;

/**
 * Generates RSA ciphers from a public or a private key.
 */
public class RsaCipherGenerator implements CipherGenerator {
    public static final Logger logger = LoggerFactory.getLogger(RsaCipherGenerator.class);

    /**
     * Used only for "OAEPPadding": a SHA-1 digest with MGF1 over SHA-1 and the default empty
     * label.
     */
    public static final OAEPParameterSpec oaepSpec = new OAEPParameterSpec("SHA-1", "MGF1",
            MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT);

    /**
     * Chooses both the key format and which cipher modes are built, so it must match the kind of
     * key the payload holds.
     */
    public final boolean isPublic;
    public final String padding;

    @Override
    public Encryptor createCipher(Context context, String payload) {

        try {
            Key key = loadKey(payload, isPublic);
            if(isPublic) {
                Cipher encryptorCipher = createRsaCipher(Cipher.ENCRYPT_MODE, key, padding);
                return new CipherWrapper(encryptorCipher, null);
            } else {
                Cipher encryptorCipher = createRsaCipher(Cipher.ENCRYPT_MODE, key, padding);
                Cipher decryptorCipher = createRsaCipher(Cipher.DECRYPT_MODE, key, padding);
                return new CipherWrapper(encryptorCipher, decryptorCipher);
            }
        } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
            // Cipher creation errors already arrive as EncryptionException from createRsaCipher,
            // so this catch handles only key parsing.
            logger.log('e', "Exception %s when trying to generate public RSA key", e.getMessage());
            throw new EncryptionException("Could not init encryption keys");
        }
    }

    @Override
    public byte[] deriveKeyBytes(String payload) {
        try {
            // Returns the key's standard encoding, which is X.509 for a public key and PKCS#8 for
            // a private key.
            return loadKey(payload, isPublic).getEncoded();
        } catch (GeneralSecurityException e) {
            logger.log('e', "Could not initialize key type %s using key payload %s", isPublic ? "PUBLIC" : "PRIVATE", "[redacted]");
            // Failure yields an empty array rather than an exception, so callers must check the
            // length.
            return new byte[0];
        }
    }

    /**
     * Create a RSA generator. The value of the isPublic needs to align with the content of the payload
     * provide to create cipher.
     *
     * @param isPublic indicate if this generator was created using a public key
     * @param padding  name of the RSA padding scheme
     */
    public RsaCipherGenerator(boolean isPublic, String padding) {
        this.isPublic = isPublic;
        this.padding = padding;
    }


    public static Key loadKey(String payload, boolean useX509Spec) throws NoSuchAlgorithmException, InvalidKeySpecException {
        final byte[] decoded = Base64.decode(payload, Base64.DEFAULT);
        EncodedKeySpec keySpec = buildKeySpec(decoded, useX509Spec);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        return useX509Spec ? keyFactory.generatePublic(keySpec) : keyFactory.generatePrivate(keySpec);
    }

    public static EncodedKeySpec buildKeySpec(byte[] decoded, boolean useX509) {
        EncodedKeySpec keySpec;
        if (useX509) {
            keySpec = new X509EncodedKeySpec(decoded);
        } else {
            keySpec = new PKCS8EncodedKeySpec(decoded);
        }
        return keySpec;
    }

    public static Cipher createRsaCipher(int mode, Key key, String padding) {
        Cipher cipher;
        try {
            // The padding becomes part of the transformation; for example, "PKCS1Padding" gives
            // "RSA/ECB/PKCS1Padding". A name the provider does not know fails here and is wrapped
            // below.
            cipher = Cipher.getInstance(String.format("RSA/ECB/%s", padding));
            if ("OAEPPadding".equals(padding)) {
                cipher.init(mode, key, oaepSpec);
            } else if ("PKCS1Padding".equals(padding)) {
                cipher.init(mode, key);
            } else {
                // EncryptionException is unchecked and so cannot be a GeneralSecurityException; it
                // passes through the catch unchanged.
                throw new EncryptionException(String.format("Unknown padding scheme %s", padding));
            }
        } catch (GeneralSecurityException ex) {
            logger.log('e', "Failed creating Cipher encryption object %s", ex.getMessage());
            throw new EncryptionException(ex);
        }
        return cipher;
    }
}
