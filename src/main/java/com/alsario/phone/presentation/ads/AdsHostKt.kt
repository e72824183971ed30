/*
 * Shows the ad placement that a view model currently exposes as pending, either as a full-screen
 * house creative with a countdown or as a strip pinned to the bottom of the screen, and reports
 * what happens to it back to that model. AdsHost asks the model to refresh once, then reacts to
 * each new pending id. House and banner formats get a first impression report and are drawn here,
 * while any other format is passed with the context to the model's showFullscreen. Both
 * composables keep a seconds counter per placement that controls the skip button and the timed
 * dismissal. Every dismissal or load failure reports an impression label and then calls
 * markFinished, so the model can move on.
 */
@file:JvmName("AdsHostKt")
package com.alsario.phone.presentation.ads

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.alsario.phone.domain.model.AdFormat
import com.alsario.phone.domain.model.AdNetwork
import com.alsario.phone.domain.model.AdPlacement
import kotlinx.coroutines.delay

@Composable
fun AdsHost(
    modifier: Modifier = Modifier,
    model: AdsHostViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    // Reading .value here recomposes AdsHost whenever the pending placement changes, and
    // collection pauses while the lifecycle is below started.
    val pending = model.pending.collectAsStateWithLifecycle().value
    // Keyed on Unit, so refresh runs once each time AdsHost enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        model.refresh()
    }
    // Keyed on the id, so the impression report or fullscreen launch happens once per placement,
    // and a new object with the same id does not trigger it again.
    LaunchedEffect(pending?.id) {
        val top = pending ?: return@LaunchedEffect
        // Only HOUSE_FULLSCREEN and BANNER are drawn by the when below, so every other format
        // relies entirely on showFullscreen.
        when (top.format) {
            com.alsario.phone.domain.model.AdFormat.HOUSE_FULLSCREEN ->
                model.reportImpression(top.id, "house_shown")
            com.alsario.phone.domain.model.AdFormat.BANNER ->
                model.reportImpression(top.id, "requested")
            else ->
                model.showFullscreen(context, top)
        }
    }
    // Copying the value into a local val lets the smart cast to non-null hold inside the branches
    // and the lambdas they create.
    val current = pending
    when {
        current != null && current.format == com.alsario.phone.domain.model.AdFormat.HOUSE_FULLSCREEN ->
            HouseAdOverlay(
                placement = current,
                modifier = modifier,
                onAdClick = {
                    current.houseClickUrl?.let { url ->
                        model.reportClick(current.id)
                        // The click is reported only when a click URL exists, which matches the
                        // image's clickable being disabled when houseClickUrl is null.
                        openUrl(context, url)
                    }
                },
                onDismiss = { skipped ->
                    model.reportImpression(current.id, if (skipped) "dismiss" else "completed")
                    model.markFinished(current.id)
                },
            )
        current != null && current.format == com.alsario.phone.domain.model.AdFormat.BANNER ->
            BannerAdStrip(
                placement = current,
                modifier = modifier,
                onAdClick = {
                    model.reportClick(current.id)
                    current.houseClickUrl?.let { url ->
                        openUrl(context, url)
                    }
                },
                onDismiss = { skipped ->
                    model.reportImpression(current.id, if (skipped) "dismiss" else "completed")
                    model.markFinished(current.id)
                },
                onAdError = {
                    model.reportImpression(current.id, "failed")
                    model.markFinished(current.id)
                },
            )
    }
}

@Composable
fun HouseAdOverlay(
    placement: AdPlacement,
    modifier: Modifier,
    onAdClick: () -> Unit,
    onDismiss: (skipped: Boolean) -> Unit,
) {
    // The keyed remember resets the counter to zero when a different placement arrives in the same
    // slot.
    var secondsElapsed by remember(placement.id) { mutableIntStateOf(0) }
    // Ticks once per second until the duration is reached. With a duration of 5 it reports
    // completion after about five seconds, and with a duration of 0 or less it calls
    // onDismiss(false) at once.
    LaunchedEffect(placement.id) {
        while (secondsElapsed < placement.houseDurationSeconds) {
            delay(1000)
            secondsElapsed++
        }
        // Not reached if the overlay leaves composition or the placement id changes first, because
        // either one cancels this effect.
        onDismiss(false)
    }
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color.Black),
        contentAlignment = Alignment.TopStart,
    ) {
        AsyncImage(
            model = placement.houseImageUrl,
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .clickable(enabled = placement.houseClickUrl != null, onClick = onAdClick),
            contentScale = ContentScale.Fit,
        )
        // Clamped so the label never goes negative; with a duration of 10 and 4 seconds elapsed it
        // shows 6.
        val secondsLeft = (placement.houseDurationSeconds - secondsElapsed).coerceAtLeast(0)
        // The skip button replaces the countdown once skipAfterSeconds have passed. A
        // non-skippable placement keeps the countdown until the timer dismisses it.
        if (placement.skippable && secondsElapsed >= placement.skipAfterSeconds) {
            TextButton(
                onClick = { onDismiss(true) },
                modifier = Modifier.align(Alignment.TopEnd).padding(24.dp),
            ) { Text("Aktepmek") }
        } else {
            Text(
                text = secondsLeft.toString(),
                color = Color.White,
                modifier = Modifier.align(Alignment.TopEnd).padding(32.dp),
            )
        }
    }
}

/**
 * A banner strip pinned to the bottom of the screen. Prefers a real AdMob
 * [AdView] when an ad unit id is present (rendered via [AndroidView]); otherwise it
 * falls back to the house image creative (tap → CTA, same as the house overlay).
 * A skip button appears once [AdPlacement.skipAfterSeconds] has
 * elapsed (when skippable).
 */
@Composable
fun BannerAdStrip(
    placement: AdPlacement,
    modifier: Modifier,
    onAdClick: () -> Unit,
    onDismiss: (skipped: Boolean) -> Unit,
    onAdError: () -> Unit,
) {
    var secondsElapsed by remember(placement.id) { mutableIntStateOf(0) }
    // A non-positive duration means the banner is never dismissed by the timer.
    val durationSeconds = placement.houseDurationSeconds.takeIf { it > 0 }
    // Unlike the overlay, this loop keeps counting when there is no duration, so secondsElapsed
    // still grows far enough to reveal the skip button.
    LaunchedEffect(placement.id) {
        while (true) {
            delay(1000)
            secondsElapsed++
            if (durationSeconds != null && secondsElapsed >= durationSeconds) {
                // With a duration of 30, the thirtieth tick dismisses the banner as completed, and
                // break ends the loop so onDismiss fires only once.
                onDismiss(false)
                break
            }
        }
    }
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xCC000000))
                .padding(horizontal = 8.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Box(modifier = Modifier.weight(1f).wrapContentSize(Alignment.Center)) {
                // AdMob is used only when the network is ADMOB and a unit id that is not blank is
                // set. Otherwise the house image is shown, and if neither is available the slot
                // stays empty while the timer still runs.
                if (placement.network == AdNetwork.ADMOB && !placement.adUnitId.isNullOrBlank()) {
                    // The factory runs once for this AndroidView, so the unit id and the listener
                    // keep the placement and callbacks that existed when the view was created.
                    key(placement.id) {
                    AndroidView(
                        factory = { context ->
                            AdView(context).apply {
                                setAdSize(AdSize.BANNER)
                                // orEmpty only satisfies the non-null type, because the check
                                // above already guarantees the id is not blank.
                                adUnitId = placement.adUnitId.orEmpty()
                                adListener = object : AdListener() {
                                    override fun onAdClicked() {
                                        onAdClick()
                                    }

                                    // A load failure goes to AdsHost's onAdError, which reports
                                    // "failed" and finishes the placement.
                                    override fun onAdFailedToLoad(error: LoadAdError) {
                                        onAdError()
                                    }
                                }
                                loadAd(AdRequest.Builder().build())
                            }
                        },
                        onRelease = { it.destroy() },
                    )
                    }
                } else if (!placement.houseImageUrl.isNullOrBlank()) {
                    AsyncImage(
                        model = placement.houseImageUrl,
                        contentDescription = null,
                        modifier = Modifier
                            .height(50.dp)
                            .clickable(enabled = placement.houseClickUrl != null, onClick = onAdClick),
                        contentScale = ContentScale.Fit,
                    )
                }
            }
            // This uses the same condition as the overlay. For a banner without a duration, this
            // button is the only user-driven way to dismiss it.
            if (placement.skippable && secondsElapsed >= placement.skipAfterSeconds) {
                TextButton(
                    onClick = { onDismiss(true) },
                ) { Text("Aktepmek") }
            }
        }
    }
}

/**
 * Opens the URL with ACTION_VIEW. NEW_TASK lets the intent start from a context that is not an
 * activity, and runCatching swallows failures such as no app being able to handle the link, so a
 * bad URL does nothing.
 */
fun openUrl(context: Context, url: String) {
    runCatching {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
