/*
 * Stand-in for com.google.android.gms.ads.AdView of Google Mobile Ads, which the registry reached
 * here does not serve. It is an empty view with the members the app uses; the stand-in serves no
 * ad, so loadAd reports a no-fill failure to the listener on the main thread.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/** A banner ad view. */
public class AdView extends FrameLayout {

  private AdSize adSize;
  private String adUnitId;
  private AdListener adListener;

  public AdView(Context context) {
    super(context);
  }

  /** The banner size. */
  public AdSize getAdSize() {
    return adSize;
  }

  public void setAdSize(AdSize adSize) {
    this.adSize = adSize;
  }

  /** The ad unit the banner is loaded from. */
  public String getAdUnitId() {
    return adUnitId;
  }

  public void setAdUnitId(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  /** The listener told of the banner's events. */
  public AdListener getAdListener() {
    return adListener;
  }

  public void setAdListener(AdListener adListener) {
    this.adListener = adListener;
  }

  /** Loads a banner for {@code request}: no ad is served, so the listener hears no-fill. */
  public void loadAd(AdRequest request) {
    final AdListener listener = adListener;
    if (listener != null) {
    new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(
        new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No ad to show.", "com.google.android.gms.ads")));
    }
  }
}
