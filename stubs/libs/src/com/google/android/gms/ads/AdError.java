/*
 * Stand-in for com.google.android.gms.ads.AdError of Google Mobile Ads, which the registry reached
 * here does not serve: an error code, a message and the domain that raised it.
 */
package com.google.android.gms.ads;

/** An error reported while loading or showing an ad. */
public class AdError {

  private final int code;
  private final String message;
  private final String domain;

  public AdError(int code, String message, String domain) {
    this.code = code;
    this.message = message;
    this.domain = domain;
  }

  /** The error code. */
  public int getCode() {
    return code;
  }

  /** A readable description of the error. */
  public String getMessage() {
    return message;
  }

  /** The domain the error came from. */
  public String getDomain() {
    return domain;
  }
}
