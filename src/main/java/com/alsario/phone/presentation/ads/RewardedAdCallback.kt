/*
 * Handles the outcome of loading a rewarded ad for one placement. It either shows the ad on the
 * activity or calls dismiss with AdEvent.ERROR on AdsHostViewModel.
 */
package com.alsario.phone.presentation.ads

import android.app.Activity
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.alsario.phone.domain.model.AdEvent
import com.alsario.phone.domain.model.AdPlacement
import timber.log.Timber

class RewardedAdCallback(
    private val activity: Activity,
    private val viewModel: AdsHostViewModel,
    private val placement: AdPlacement,
) : RewardedAdLoadCallback() {

    override fun onAdFailedToLoad(error: LoadAdError) {
        Timber.w("Rewarded ad failed: ${error.message}")
        viewModel.dismiss(placement, AdEvent.ERROR)
    }

    override fun onAdLoaded(ad: RewardedAd) {
        // A finishing or destroyed activity cannot host the ad, so the placement is closed as an
        // error instead.
        if (activity.isFinishing || activity.isDestroyed) {
            viewModel.dismiss(placement, AdEvent.ERROR)
            return
        }

        // This is attached before show, so the view model's callback sees the full-screen events
        // of this showing.
        ad.fullScreenContentCallback = viewModel.contentCallback(placement)
        ad.show(activity, RewardedAdListener(viewModel, placement))
    }
}
