/*
 * Connects AdsRequestBus to the ads UI. After start, each placement emitted on the bus replaces
 * the single pending value that AdsHost renders, and dismiss clears it. Outcomes go back to
 * AdsController as reported events or shown marks, launched in viewModelScope so they end with the
 * view model. Interstitial and rewarded formats are loaded with load handlers that receive the
 * activity, this view model and the placement.
 */
package com.alsario.phone.presentation.ads

import android.app.Activity
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.alsario.phone.data.ads.AdsController
import com.alsario.phone.data.ads.AdsRequestBus
import com.alsario.phone.domain.model.AdEvent
import com.alsario.phone.domain.model.AdFormat
import com.alsario.phone.domain.model.AdPlacement
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

@HiltViewModel
class AdsHostViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val adsController: AdsController,
    private val adsRequestBus: AdsRequestBus,
) : ViewModel() {
    /**
     * Holds at most one placement. A newer bus emission overwrites one that has not yet been
     * dismissed.
     */
    private val _pending = MutableStateFlow<AdPlacement?>(null)
    val pending: StateFlow<AdPlacement?> = _pending.asStateFlow()
    /**
     * compareAndSet lets initialization run at most once. A failure is logged, but the flag stays
     * set, so there is no retry.
     */
    private val mobileAdsStarted = AtomicBoolean(false)

    /**
     * Guard that gives each view model a single collector, however often start is called.
     */
    private var collecting = false

    fun ensureMobileAdsInitialized() {
        // While no AdMob app id is configured, the call returns without setting the flag, so a
        // later call can still initialize once an id exists.
        if (adsController.adsConfigState.value.admobAppId.isNullOrBlank()) return
        if (!mobileAdsStarted.compareAndSet(false, true)) return
        runCatching { MobileAds.initialize(context) }.onFailure { Timber.w(it, "MobileAds init failed") }
    }

    fun start() {
        if (collecting) return
        collecting = true
        viewModelScope.launch {
            adsRequestBus.placements.collect { placement ->
                _pending.value = placement
            }
        }
    }

    fun dismiss(placement: AdPlacement, event: AdEvent?) {
        // The id check stops a late dismiss, such as an older placement's timer, from clearing a
        // newer pending placement. A null event clears without reporting anything.
        if (_pending.value?.id == placement.id) _pending.value = null
        event?.let { viewModelScope.launch { adsController.report(placement, it) } }
    }

    fun markShown(placement: AdPlacement) {
        viewModelScope.launch { adsController.markShown(placement) }
    }

    fun showGoogleAd(activity: Activity, placement: AdPlacement) {
        val unitId = placement.adUnitId
        // A missing or blank unit id is reported as ERROR and cleared, the same outcome as a
        // missing Activity.
        if (unitId.isNullOrBlank()) {
            dismiss(placement, AdEvent.ERROR)
            return
        }
        val request = AdRequest.Builder().build()
        // REWARDED placements get a RewardedAdCallback. Every other format that reaches here gets
        // an InterstitialAdCallback, and both receive the same request.
        if (placement.format == AdFormat.REWARDED) {
            RewardedAd.load(activity, unitId, request, RewardedAdCallback(activity, this, placement))
        } else {
            InterstitialAd.load(activity, unitId, request, InterstitialAdCallback(activity, this, placement))
        }
    }

    /**
     * Each callback is tied to one placement, so its events are reported against the right id.
     */
    internal fun contentCallback(placement: AdPlacement): AdsFullScreenCallback =
        AdsFullScreenCallback(this, placement)

    /**
     * Marked suspend so the caller decides which scope the report runs in.
     */
    suspend fun reportClick(placement: AdPlacement) {
        adsController.report(placement, AdEvent.CLICK)
    }

    suspend fun reportReward(placement: AdPlacement) {
        adsController.report(placement, AdEvent.REWARD_EARNED)
    }
}
