/*
 * Stand-in for com.google.android.gms.ads.AdRequest of Google Mobile Ads, which the registry
 * reached here does not serve. Only what the app uses: an empty request made by its Builder.
 */
package com.google.android.gms.ads;

/** A request for one ad, handed to a load call. */
public class AdRequest {

  /** The request's error code for "the server had no ad to serve". */
  public static final int ERROR_CODE_NO_FILL = 3;

  protected AdRequest(Builder builder) {}

  /** Builds an AdRequest. */
  public static class Builder {

    /** Returns the request built so far. */
    public AdRequest build() {
      return new AdRequest(this);
    }
  }
}
