/*
 * Checks whether an installed JCE provider offers a named algorithm for a service type such as
 * Cipher, comparing names case-insensitively. An unknown type gives an empty set and so false, and
 * each miss is logged at debug level with the names offered.
 */
package com.raltevo.android.vhbuildertools.crypto;

import java.security.Security;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AlgorithmChecker {

  private static Logger logger = LoggerFactory.getLogger(AlgorithmChecker.class);

  public static boolean isAvailable(String type, String algorithm) {
    Set<String> algorithms = Security.getAlgorithms(type);
    for(String s : algorithms) {
      if(s.equalsIgnoreCase(algorithm)) {
        return true;
      }
    }
    logger.debug("{} is NOT available for {}. Algorithms available from underlying JCE: {}", algorithm, type, algorithms);
    return false;
  }
}
