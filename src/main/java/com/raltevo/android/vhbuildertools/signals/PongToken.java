/*
 * Pairs a token string with a lifetime in milliseconds taken from a cache-control value.
 */
package com.raltevo.android.vhbuildertools.signals;

import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

public class PongToken {
  private final String token;
  private final long ttlMillis;

  private PongToken(String token, long ttlMillis) {
    this.token = token;
    this.ttlMillis = ttlMillis;
  }

  /**
   * A null or empty token throws IllegalStateException.
   */
  public static PongToken fromCacheControl(String stToken, String cacheControl) {
    if (TextUtils.isEmpty(stToken)) {
      throw new IllegalStateException("invalid stToken=" + stToken);
    }
    int maxAge = 604800; // default to 7 days when nothing provided from server
    if (cacheControl != null) {
      // Takes the text after the first '='. max-age=3600 gives 3600 s, which is 3,600,000 ms.
      // "max-age=3600, private" fails to parse and falls back to 604800 s, as does a null value or
      // one without '='.
      String[] maxAgeParts = cacheControl.split("=");
      if (maxAgeParts.length > 1) {
        try {
          maxAge = Integer.parseInt(maxAgeParts[1]);
        } catch (NumberFormatException e) {
          Logger2.logWarning(e, "failed to parse pong token cache-control");
          maxAge = 604800;
        }
      }
    }
    return new PongToken(stToken, TimeUnit.SECONDS.toMillis(maxAge));
  }

  public long getTtlMillis() {
    return ttlMillis;
  }

  public String getToken() {
    return token;
  }
}
