/*
 * Stand-in for com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback of Google Mobile
 * Ads, which the registry reached here does not serve.
 */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

/** Receives the outcome of loading an interstitial ad. */
public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {}
