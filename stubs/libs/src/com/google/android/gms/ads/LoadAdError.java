/*
 * Stand-in for com.google.android.gms.ads.LoadAdError of Google Mobile Ads, which the registry
 * reached here does not serve. The stand-in serves no ad, so every load ends in this error with
 * AdRequest.ERROR_CODE_NO_FILL.
 */
package com.google.android.gms.ads;

/** The error a failed ad load reports. */
public class LoadAdError extends AdError {

  public LoadAdError(int code, String message, String domain) {
    super(code, message, domain);
  }
}
