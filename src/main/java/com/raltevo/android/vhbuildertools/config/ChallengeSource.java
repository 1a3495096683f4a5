/*
 * Contract for any component that can supply a challenge key string.
 */
package com.raltevo.android.vhbuildertools.config;

public interface ChallengeSource {
    String getChallengeKey();
}
