/*
 * Wraps one JCA object, a Signature, Cipher, Mac, Key or KeyAgreement, so callers can pass any of
 * them as one type. Each public constructor fills one field and leaves the other four null, and
 * the getters return the fields as they are.
 */
package com.raltevo.android.vhbuildertools.crypto;

import java.security.Key;
import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.Mac;

public class CryptoHandle {

  private final Signature signature;
  private final Cipher cipher;
  private final Mac mac;
  private final Key key;
  private final KeyAgreement keyAgreement;

  public CryptoHandle(Signature signature) {
    this(signature, null, null, null, null);
  }

  public CryptoHandle(Cipher cipher) {
    this(null, cipher, null, null, null);
  }

  public CryptoHandle(Mac mac) {
    this(null, null, mac, null, null);
  }

  public CryptoHandle(Key key) {
    this(null, null, null, key, null);
  }

  public CryptoHandle(KeyAgreement key) {
    this(null, null, null, null, key);
  }

  /**
   * All five fields are final, so a handle never changes what it holds. A caller must use the
   * getter that matches the constructor it chose, because the other getters return null.
   */
  private CryptoHandle(Signature signature, Cipher cipher, Mac mac, Key key, KeyAgreement keyAgree) {
    this.signature = signature;
    this.cipher = cipher;
    this.mac = mac;
    this.key = key;
    this.keyAgreement = keyAgree;
  }

  public Cipher getCipher() {
    return cipher;
  }

  public Key getKey() {
    return key;
  }

  public KeyAgreement getKeyAgreement() {
    return keyAgreement;
  }

  public Mac getMac() {
    return mac;
  }

  public Signature getSignature() {
    return signature;
  }
}
