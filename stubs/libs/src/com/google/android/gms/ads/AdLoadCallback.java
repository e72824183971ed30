/*
 * Stand-in for com.google.android.gms.ads.AdLoadCallback of Google Mobile Ads, which the registry
 * reached here does not serve: the base of the load callbacks of full-screen formats.
 */
package com.google.android.gms.ads;

/** Receives the outcome of loading an ad of type {@code AdT}. */
public abstract class AdLoadCallback<AdT> {

  /** Called with the loaded ad. */
  public void onAdLoaded(AdT ad) {}

  /** Called when the load failed, with the reason. */
  public void onAdFailedToLoad(LoadAdError error) {}
}
