/*
 * Stand-in for com.google.android.gms.ads.rewarded.RewardItem of Google Mobile Ads, which the
 * registry reached here does not serve: the amount and type of a reward.
 */
package com.google.android.gms.ads.rewarded;

/** The reward a rewarded ad grants. */
public interface RewardItem {

  /** How much of the reward was earned. */
  int getAmount();

  /** The kind of reward. */
  String getType();
}
