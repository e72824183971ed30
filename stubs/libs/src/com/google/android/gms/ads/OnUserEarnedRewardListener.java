/*
 * Stand-in for com.google.android.gms.ads.OnUserEarnedRewardListener of Google Mobile Ads, which
 * the registry reached here does not serve.
 */
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

/** Told when the user has earned the reward of a rewarded ad. */
public interface OnUserEarnedRewardListener {

  /** The user earned {@code rewardItem}. */
  void onUserEarnedReward(RewardItem rewardItem);
}
