package com.raltevo.android.vhbuildertools.crypto2;

/**
 * Interface that provide the type of operation to perform on the implemented object.
 */
public interface Encryptor {
    /**
     * @param payload the string that is to be encoded and encrypted
     * @return result of the encryption payload as base64 string
     */
    String encryptStringToBase64(String payload);

    /**
     * @param payload the string that is to be encoded and encrypted
     * @return result of the encryption payload as bytes array
     */
    byte[] encryptStringToBytes(String payload);

    /**
     * @param payload the byte array that is to be encoded and encrypted
     * @return result of the encryption payload as bytes array
     */
    byte[] encryptBytes(byte[] payload);

    /**
     * @param payload the byte array that is to be encoded and encrypted
     * @return result of the encryption payload as base 64 string
     */
    String encryptBytesToBase64(byte[] payload);
}
