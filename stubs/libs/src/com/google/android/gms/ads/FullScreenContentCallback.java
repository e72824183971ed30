/*
 * Stand-in for com.google.android.gms.ads.FullScreenContentCallback of Google Mobile Ads, which
 * the registry reached here does not serve: the events of a full-screen ad while it is shown.
 */
package com.google.android.gms.ads;

/** Receives the events of a full-screen ad being shown. */
public abstract class FullScreenContentCallback {

  /** The ad was shown. */
  public void onAdShowedFullScreenContent() {}

  /** The user clicked the ad. */
  public void onAdClicked() {}

  /** The user closed the ad. */
  public void onAdDismissedFullScreenContent() {}

  /** The ad could not be shown, for the reason given. */
  public void onAdFailedToShowFullScreenContent(AdError adError) {}
}
