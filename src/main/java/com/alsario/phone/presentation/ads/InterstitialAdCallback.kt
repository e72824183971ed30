/*
 * Handles the outcome of loading an interstitial ad for one placement. A load failure or an
 * unusable activity ends in dismiss with AdEvent.ERROR; otherwise the ad is shown.
 */
package com.alsario.phone.presentation.ads

import android.app.Activity
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.alsario.phone.domain.model.AdEvent
import com.alsario.phone.domain.model.AdPlacement
import timber.log.Timber

class InterstitialAdCallback(
    private val activity: Activity,
    private val viewModel: AdsHostViewModel,
    private val placement: AdPlacement,
) : InterstitialAdLoadCallback() {

    override fun onAdFailedToLoad(error: LoadAdError) {
        Timber.w("Interstitial ad failed: ${error.message}")
        viewModel.dismiss(placement, AdEvent.ERROR)
    }

    override fun onAdLoaded(ad: InterstitialAd) {
        // The ad is never shown on a finishing or destroyed activity, because the placement is
        // closed as an error.
        if (activity.isFinishing || activity.isDestroyed) {
            viewModel.dismiss(placement, AdEvent.ERROR)
            return
        }

        // Set before show so this showing reports to the view model; unlike the rewarded path, no
        // reward listener is passed.
        ad.fullScreenContentCallback = viewModel.contentCallback(placement)
        ad.show(activity)
    }
}
