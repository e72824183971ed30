/*
 * Stand-in for com.google.android.gms.ads.AdListener of Google Mobile Ads, which the registry
 * reached here does not serve: the events of a banner AdView that the app overrides.
 */
package com.google.android.gms.ads;

/** Receives the events of a banner ad. */
public abstract class AdListener {

  /** The user clicked the banner. */
  public void onAdClicked() {}

  /** The banner could not load, for the reason given. */
  public void onAdFailedToLoad(LoadAdError error) {}

  /** The banner loaded. */
  public void onAdLoaded() {}
}
