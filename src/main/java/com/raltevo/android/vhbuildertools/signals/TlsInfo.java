package com.raltevo.android.vhbuildertools.signals;

public class TlsInfo {
  private String supportedCipherSuites;
  private String enabledCipherSuites;
  private String phone;
  private String address;

  public String getEnabledCipherSuites() {
    return enabledCipherSuites;
  }

  public void setEnabledCipherSuites(String enabledCipherSuites) {
    this.enabledCipherSuites = enabledCipherSuites;
  }

  public String getAddress() {
    return address;
  }

  public void setAddress(String address) {
    this.address = address;
  }

  public String getSupportedCipherSuites() {
    return supportedCipherSuites;
  }

  public void setSupportedCipherSuites(String supportedCipherSuites) {
    this.supportedCipherSuites = supportedCipherSuites;
  }

  public String getPhone() {
    return phone;
  }

  public void setPhone(String phone) {
    this.phone = phone;
  }
}
