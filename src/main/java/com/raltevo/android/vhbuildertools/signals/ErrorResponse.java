/*
 * Holds a server error's code, message and details, with getters that substitute defaults for
 * nulls.
 */
package com.raltevo.android.vhbuildertools.signals;

import android.text.TextUtils;

public class ErrorResponse {
  private String code;
  private String message;
  private String details;

  public ErrorResponse(String code, String message, String details) {
    this.code = code == null ? "" : code;
    this.message = message == null ? "UNEXPECTED_ERROR" : message;
    this.details = details;
  }

  /**
   * Unlike the three-argument form, a null message stays null here, though getMessage still
   * reports UNEXPECTED_ERROR.
   */
  public ErrorResponse(String message, String details) {
    this.code = "";
    this.message = message;
    this.details = details;
  }

  /**
   * On null data or a logged parse failure, the code becomes empty and the message
   * UNEXPECTED_ERROR. The caller's details are kept unless the parsed body has non-empty details
   * of its own.
   */
  static ErrorResponse parse(String data, String details) {
    ErrorResponse response = null;
    try {
      if (data != null) {
        response = (ErrorResponse) JsonConverter.fromJson(data, ErrorResponse.class);
      }
    } catch (Exception e) {
      Logger2.logError(e, "failed to parse error response");
    }

    String code = null;
    String message = null;

    if (response != null) {
      code = response.getCode();
      message = response.getMessage();
      if (!TextUtils.isEmpty(response.details)) {
        details = response.getDetails();
      }
    }

    return new ErrorResponse(code, message, details);
  }

  public String getMessage() {
    return message == null ? "UNEXPECTED_ERROR" : message ;
  }

  public String getCode() {
    return code == null ? "" : code;
  }

  public String getDetails() {
    return details == null ? "Something went wrong" : details;
  }
}
