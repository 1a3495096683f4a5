/*
 * Mutable holder for four TLS descriptions: supported and enabled cipher suites and protocols,
 * each as a single string. Every field starts null and is set through its setter, and nothing here
 * checks or formats the values.
 */
package com.raltevo.android.vhbuildertools.signals;

public class TlsInfo {
  private String supportedCipherSuites;
  private String enabledCipherSuites;
  private String supportedProtocols;
  private String enabledProtocols;

  public String getEnabledCipherSuites() {
    return enabledCipherSuites;
  }

  public void setEnabledCipherSuites(String enabledCipherSuites) {
    this.enabledCipherSuites = enabledCipherSuites;
  }

  public String getEnabledProtocols() {
    return enabledProtocols;
  }

  public void setEnabledProtocols(String enabledProtocols) {
    this.enabledProtocols = enabledProtocols;
  }

  public String getSupportedCipherSuites() {
    return supportedCipherSuites;
  }

  public void setSupportedCipherSuites(String supportedCipherSuites) {
    this.supportedCipherSuites = supportedCipherSuites;
  }

  public String getSupportedProtocols() {
    return supportedProtocols;
  }

  public void setSupportedProtocols(String supportedProtocols) {
    this.supportedProtocols = supportedProtocols;
  }
}
