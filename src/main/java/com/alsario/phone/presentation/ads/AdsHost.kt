/*
 * Shows ad placements taken from AdsHostViewModel.pending. A composable watches the pending
 * placement, waits out its delay, then routes it by format: interstitial and rewarded ads go to
 * the view model along with the hosting Activity, and the other formats are only recorded or
 * cleared. Banner and house placements are also drawn inside a dialog, where a per-second
 * countdown closes them. Every path ends in a view-model call (dismiss, markShown or
 * showGoogleAd). Because dismiss clears pending, the dialog disappears on the next recomposition.
 * Countdown state is keyed by placement id, so each new placement starts again at zero.
 */
package com.alsario.phone.presentation.ads

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color.Companion.Black
import androidx.compose.ui.graphics.Color.Companion.White
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.alsario.phone.R
import com.alsario.phone.domain.model.AdEvent
import com.alsario.phone.domain.model.AdFormat
import com.alsario.phone.domain.model.AdPlacement
import kotlinx.coroutines.delay

@Composable
fun AdsHost(modifier: Modifier = Modifier, model: AdsHostViewModel = hiltViewModel()) {
    // Keyed on the view model, so this runs once per instance. start ignores repeat calls, so only
    // one bus collector is ever launched.
    LaunchedEffect(model) { model.start() }
    val placement = model.pending.collectAsState().value
    val context = LocalContext.current
    // Keyed on the placement, so any new value, null included, cancels the previous run along with
    // its pending delay. A placement replaced during its delay is never routed. For example,
    // delaySeconds 3 waits 3000 ms before the when runs.
    LaunchedEffect(placement) {
        if (placement == null) return@LaunchedEffect
        if (placement.delaySeconds > 0) delay(placement.delaySeconds * 1000L)
        when (placement.format) {
            AdFormat.INTERSTITIAL,
            AdFormat.REWARDED -> {
                // Walk the ContextWrapper chain to find the hosting Activity
                var current: Context = context
                var activity: Activity? = null
                // The loop stops at the first context that is not a wrapper. If no Activity turns
                // up in the chain, the placement is dismissed with ERROR instead of being shown.
                while (current is ContextWrapper) {
                    if (current is Activity) {
                        activity = current
                        break
                    }
                    current = current.baseContext
                }
                if (activity == null) model.dismiss(placement, AdEvent.ERROR) else model.showGoogleAd(activity, placement)
            }
            // HOUSE_FULLSCREEN and VAST_VIDEO only record the show here. HOUSE_FULLSCREEN still
            // draws its overlay through the dialog below.
            AdFormat.HOUSE_FULLSCREEN -> model.markShown(placement)
            // Once its delay ends, a banner is cleared with no reported event. Its dialog
            // therefore lasts only until then, or until its own countdown closes it.
            AdFormat.BANNER -> model.dismiss(placement, null)
            AdFormat.VAST_VIDEO -> model.markShown(placement)
        }
    }
    // The dialog is composed right away, before the delay in the effect above has finished.
    if (placement != null) AdPlacementDialog(modifier = modifier, model = model, placement = placement)
}

@Composable
private fun AdPlacementDialog(modifier: Modifier, model: AdsHostViewModel, placement: AdPlacement) {
    // Only BANNER and HOUSE_FULLSCREEN get a dialog. For every other format, nothing is drawn here.
    if (placement.format !in setOf(AdFormat.BANNER, AdFormat.HOUSE_FULLSCREEN)) return

    AlertDialog(
        modifier = modifier,
        onDismissRequest = { model.dismiss(placement, AdEvent.SKIP) },
        title = {
            Text(
                text =
                    if (placement.format == AdFormat.BANNER) stringResource(R.string.ads_title)
                    else stringResource(R.string.app_name)
            )
        },
        text = { AdPlacementContent(model, placement) },
        confirmButton = {
            TextButton(onClick = { model.dismiss(placement, AdEvent.SKIP) }) {
                Text(stringResource(R.string.ads_dismiss))
            }
        },
    )
}

@Composable
private fun AdPlacementContent(model: AdsHostViewModel, placement: AdPlacement) {
    when (placement.format) {
        AdFormat.BANNER -> {
            BannerAdStrip(placement) { visible -> if (!visible) model.dismiss(placement, null) }
        }
        AdFormat.HOUSE_FULLSCREEN -> {
            HouseAdOverlay(placement) { visible -> if (!visible) model.dismiss(placement, null) }
        }
        // These branches keep the when exhaustive. AdPlacementDialog only reaches this function
        // for BANNER and HOUSE_FULLSCREEN.
        AdFormat.VAST_VIDEO -> Unit
        AdFormat.INTERSTITIAL,
        AdFormat.REWARDED -> Text(stringResource(R.string.ads_loading))
    }
}

@Composable
private fun BannerAdStrip(placement: AdPlacement, onVisibleChange: (Boolean) -> Unit) {
    // The count is saveable, so elapsed seconds survive recreation and the countdown resumes from
    // where it stopped.
    val seconds = rememberSaveable(placement.id) { mutableIntStateOf(0) }
    // A banner closes after its houseDurationSeconds; zero or less means no close delay (null).
    val closeDelay = placement.houseDurationSeconds.takeIf { it > 0 }
    LaunchedEffect(placement.id) {
        // A null closeDelay means there is no auto-close. The strip then stays until it is
        // dismissed, and shows "X" at once.
        if (closeDelay == null) return@LaunchedEffect
        while (seconds.intValue < closeDelay) {
            delay(1000L)
            seconds.intValue++
        }
        onVisibleChange(false)
    }
    Box(
        modifier = Modifier.fillMaxWidth().background(Black).padding(12.dp),
        contentAlignment = Alignment.TopEnd,
    ) {
        AdMedia(
            imageUrl = placement.houseImageUrl,
            modifier = Modifier.fillMaxWidth(),
        )
        // For example, a close delay of 5 after 2 ticks shows "3". At 5 or beyond, the value is
        // coerced to 0 and shows "X".
        val remaining = closeDelay?.minus(seconds.intValue)?.coerceAtLeast(0)
        Text(
            text = if (remaining == null || remaining == 0) "X" else remaining.toString(),
            color = White,
            modifier = Modifier.padding(end = 8.dp, top = 8.dp).size(32.dp).wrapContentSize(Alignment.Center),
        )
    }
}

@Composable
private fun HouseAdOverlay(placement: AdPlacement, onVisibleChange: (Boolean) -> Unit) {
    val seconds = rememberSaveable(placement.id) { mutableIntStateOf(0) }
    LaunchedEffect(placement.id) {
        // Counts whole seconds up to houseDurationSeconds, then reports the overlay hidden. A
        // duration of 5 means five 1-second ticks before the close.
        while (seconds.intValue < placement.houseDurationSeconds) {
            delay(1000L)
            seconds.intValue++
        }
        onVisibleChange(false)
    }
    val uriHandler = LocalUriHandler.current
    // The fraction of time elapsed; 2 of 5 seconds gives 0.4. animateFloatAsState eases the bar
    // between the one-second steps.
    val progress by animateFloatAsState(seconds.intValue.toFloat() / placement.houseDurationSeconds, label = "app_open_progress")
    Column {
        AdMedia(
            imageUrl = placement.houseImageUrl,
            modifier = Modifier.fillMaxWidth().widthIn(max = 360.dp),
            heightDp = 190.dp,
            roundedCorners = true,
        )
        LinearProgressIndicator(
            progress = { progress },
            modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
        )
        // The call-to-action button appears only when houseClickUrl is set, labelled ads_open.
        placement.houseClickUrl?.let { ctaUrl ->
            TextButton(onClick = { uriHandler.openUri(ctaUrl) }) {
                Text(stringResource(R.string.ads_open))
            }
        }
    }
}

/**
 * Draws the ad's image from [imageUrl], fitted to [modifier], [heightDp] tall when given and with
 * rounded corners when [roundedCorners] is set; nothing is drawn without an image.
 */
@Composable
private fun AdMedia(
    imageUrl: String?,
    modifier: Modifier,
    heightDp: Dp? = null,
    roundedCorners: Boolean = false,
) {
    if (imageUrl.isNullOrBlank()) return
    var sized = if (heightDp != null) modifier.height(heightDp) else modifier
    if (roundedCorners) sized = sized.clip(RoundedCornerShape(12.dp))
    AsyncImage(
        model = imageUrl,
        contentDescription = null,
        modifier = sized,
        contentScale = ContentScale.Fit,
    )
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
