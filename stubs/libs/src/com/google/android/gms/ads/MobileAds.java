/*
 * Stand-in for com.google.android.gms.ads.MobileAds of Google Mobile Ads (play-services-ads), which
 * the registry reached here does not serve. Only the call the app makes: initialize. The stand-in
 * talks to no ad server, so there is nothing to set up.
 */
package com.google.android.gms.ads;

import android.content.Context;

/** Entry point of the ads SDK. */
public final class MobileAds {

  private MobileAds() {}

  /** Starts the SDK for {@code context}; the stand-in has no network to start. */
  public static void initialize(Context context) {}
}
