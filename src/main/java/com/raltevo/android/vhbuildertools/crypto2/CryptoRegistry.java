package com.raltevo.android.vhbuildertools.crypto2;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Singleton registry of cipher generators keyed by algorithm code. Encryptors created for a session
 * are cached per session and algorithm.
 * Algorithm codes: 1 AES from key, 5 AES from key with decryption, 2 random AES key,
 * 3 RSA public key, 4 RSA private key.
 */
public class CryptoRegistry {
    public static final Map<Integer, String> descriptions = new HashMap<>();
    public static final CryptoRegistry instance;
    static {
        descriptions.put(1, "Symmetric AES Algorithm Generator from provided key");
        descriptions.put(5, "Symmetric AES Algorithm Generator from provided key, support decryption");
        descriptions.put(2, "Symmetric AES key Generator");
        descriptions.put(3, "Symmetric RSA Algorithm Generator from public key");
        descriptions.put(4, "Symmetric RSA Algorithm Generator from private key");
        instance = new CryptoRegistry();
    }

    public static Encryptor createEncryptor(int algoCode, Context context, String keyContent) {
        return instance.buildEncryptor(algoCode, context, keyContent);
    }

    public static Encryptor createSessionEncryptor(String sessionId, int algoCode, Context context, String keyContent) {
        return instance.buildSessionEncryptor(sessionId, algoCode, context, keyContent);
    }

    public static void registerEncryptor(String sessionId, int algoCode, Encryptor cipher) {
        CryptoRegistry.instance.sessionMap(sessionId).put(algoCode, cipher);
    }

    public static byte[] getKeyBytes(int algoCode, String keyContent) {
        return CryptoRegistry.instance.fetchKeyBytes(algoCode, keyContent);
    }

    public final Map<Integer, CipherGenerator> generators;
    public final Map<String, Map<Integer, Encryptor>> sessionGenerators;

    public CryptoRegistry() {
        this.generators = new HashMap<>();
        this.generators.put(1, new AesCipherGenerator(false));
        this.generators.put(5, new AesCipherGenerator(true));
        this.generators.put(2, new RandomAesGenerator());
        this.generators.put(3, new RsaCipherGenerator(true, "PKCS1Padding"));
        this.generators.put(4, new RsaCipherGenerator(false, "PKCS1Padding"));
        this.sessionGenerators = new HashMap<>();
    }

    /**
     * Build the encryptor for the given algorithm
     *
     * @param algoCode integer value associated to supported algorithm
     * @param context  Application's context
     * @param payload  contain the content of the key, payload will be different depending on the algorithm
     * @return encryptor operation that provide ability to encrypt data.
     */
    public final Encryptor buildEncryptor(int algoCode, Context context, String payload) {
        CipherGenerator recipe = this.generators.get(algoCode);
        return recipe.createCipher(context, payload);
    }

    public final Encryptor buildSessionEncryptor(String sessionId, int algoCode, Context context, String keyContent) {
        if (!generators.containsKey(algoCode))
            throw new IllegalArgumentException(String.format("Algorithm code %d is not supported", algoCode));
        Map<Integer, Encryptor> algoMap = sessionMap(sessionId);
        Encryptor cipher = algoMap.get(algoCode);
        if (cipher == null) {
            if (keyContent == null && (1 == algoCode || 5 == algoCode || 3 == algoCode || 4 == algoCode)) {
                throw new NullPointerException(String.format("Algorithm %s require a key which was not provided",
                        descriptions.get(algoCode)));
            } else {
                cipher = buildEncryptor(algoCode, context, keyContent);
                algoMap.put(algoCode, cipher);
            }
        }
        return cipher;
    }

    public final Map<Integer, Encryptor> sessionMap(String sessionId) {
        Map<Integer, Encryptor> algoMap = this.sessionGenerators.get(sessionId);
        if (algoMap == null) {
            algoMap = new HashMap<>();
            this.sessionGenerators.put(sessionId, algoMap);
        }
        return algoMap;
    }

    public final byte[] fetchKeyBytes(int algoCode, String payload) {
        CipherGenerator cipherFactory = generators.get(algoCode);
        if (cipherFactory == null) {
            throw new IllegalArgumentException(String.format("Algorithm code %d is not supported", algoCode));
        }
        return cipherFactory.deriveKeyBytes(payload);
    }
}
