/*
 * Builds the Compose casting controls: a route button hosting the Android MediaRouteButton, and a
 * card overlay that forwards play, seek and stop callbacks into Follows. The overlay owns the seek
 * preview state and hands it down, so the content can show a pending position before calling
 * onSeekTo. formatDuration turns millisecond positions into clock text.
 */
package app.cast.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.mediarouter.app.MediaRouteButton
import androidx.mediarouter.app.MediaRouteDialogFactory
import app.util.coerceAtLeast
import com.google.android.gms.cast.framework.CastButtonFactory
import com.alsario.phone.presentation.theme.ThemeColors
import java.util.Locale

@Composable
fun CastRouteButton(modifier: Modifier = Modifier) {
    AndroidView(
        factory = { context ->
            MediaRouteButton(context).apply {
                dialogFactory = MediaRouteDialogFactory.getDefault()
                // Binds the button to the Cast framework's route selector; without this call it
                // would not list Cast devices.
                CastButtonFactory.setUpMediaRouteButton(context, this)
            }
        },
        modifier = modifier.size(48.dp),
    )
}

@Composable
fun CastingOverlay(
    state: CastState,
    deviceName: String?,
    onPlayPause: () -> Unit,
    onSeekTo: (Long) -> Unit,
    onStop: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered so the preview (a fraction of the duration while the user drags) survives
    // recomposition; it starts null and changes only through the slider.
    val seekPreview = remember { mutableStateOf<Float?>(null) }
    Card(
        modifier = modifier
            .widthIn(max = 420.dp)
            .padding(16.dp),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(
            containerColor = ThemeColors.darkBackground.copy(alpha = 0.92f),
        ),
    ) {
        Follows(
            castState = state,
            onValueChange = onSeekTo,
            deviceName = deviceName,
            progressState = seekPreview,
            onClose = onPlayPause,
            onDisconnect = onStop,
        )
    }
}

fun formatDuration(ms: Long): String {
    // Integer division drops the sub-second remainder before the total is split into hours,
    // minutes and seconds.
    val total = (ms / 1000).coerceAtLeast()
    val h = total / 3600
    val m = (total % 3600) / 60
    val s = total % 60
    // Hours appear only when nonzero: 3725000 ms gives 1:02:05, while 65000 ms gives 01:05;
    // Locale.US keeps the digits ASCII.
    return if (h > 0) {
        String.format(Locale.US, "%d:%02d:%02d", h, m, s)
    } else {
        String.format(Locale.US, "%02d:%02d", m, s)
    }
}
