package com.teltatec.signalssdk.model.pong;

import java.io.Serializable;

/**
 * The pong endpoint's answer: the token.
 */
public class PongResponse implements Serializable {
    private String token;

    public String getToken() {
        return token;
    }
}
