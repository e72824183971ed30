/*
 * Stand-in for com.google.android.gms.ads.rewarded.RewardedAd of Google Mobile Ads, which the
 * registry reached here does not serve. The stand-in serves no ad: load reports a no-fill failure
 * on the main thread, so no RewardedAd is ever handed out.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/** A loaded rewarded ad. */
public abstract class RewardedAd {

  /** Loads a rewarded ad of {@code adUnitId}; none is served, so the callback hears no-fill. */
  public static void load(
      Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
    new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(
        new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No ad to show.", "com.google.android.gms.ads")));
  }

  /** The callback told of the ad's full-screen events. */
  public abstract FullScreenContentCallback getFullScreenContentCallback();

  public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

  /** Shows the ad over {@code activity}; {@code listener} hears the earned reward. */
  public abstract void show(Activity activity, OnUserEarnedRewardListener listener);
}
