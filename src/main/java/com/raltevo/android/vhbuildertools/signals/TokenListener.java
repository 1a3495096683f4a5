/*
 * Bridges TokenManager to the app. updateToken asks for a refresh with this object as the
 * callback, onTokenReady logs and broadcasts readiness through the EventDispatcher singleton, and
 * getToken reads the current token.
 */
package com.raltevo.android.vhbuildertools.signals;

import android.util.Log;

import com.raltevo.android.vhbuildertools.signals2.EventDispatcher;
import com.raltevo.android.vhbuildertools.token.ITokenListener;

import lombok.NonNull;

public class TokenListener implements ITokenListener {
  private final TokenManager tokenSource;
  public TokenListener(@NonNull TokenManager pong) {
    tokenSource = pong;
  }
  @Override
  public void onTokenReady() {
    Logger2.log(Log.INFO, "Token Ready");
    EventDispatcher.getInstance().notifyTokenReady();
  }

  public void updateToken(boolean active) {
    tokenSource.refreshToken(active, this);
  }

  public String getToken() {
    return tokenSource.getToken();
  }
}
