/*
 * Turns a trailer string into a YouTube or Video marker and, when one can be made, draws a
 * full-width outlined button whose click action PresentationAction builds from that marker. Any
 * input that yields no marker makes the composable return before drawing anything, so callers may
 * pass any nullable string.
 */
package com.alsario.phone.presentation.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.PlayArrow
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.alsario.phone.R
import com.alsario.phone.presentation.PresentationAction
import com.alsario.phone.presentation.theme.ThemeColors

/** A bare 11-character YouTube video id. */
val videoIdRegex = Regex("^[A-Za-z0-9_-]{11}$")

/** Matches a YouTube URL in its common shapes; group 1 is the 11-character video id. */
val youtubeUrlRegex =
    Regex(
        "(?:youtube\\.com/(?:watch\\?(?:.*&)?v=|embed/|shorts/|v/|live/)|youtu\\.be/|youtube-nocookie\\.com/embed/)" +
            "([A-Za-z0-9_-]{11})",
    )

@Composable
fun TrailerButton(
    url: String?,
    modifier: Modifier = Modifier,
) {
    // Null, empty or whitespace-only input gives null, and the trailing return skips the button;
    // every check below sees the trimmed text.
    val marker =
        url?.trim()?.takeIf { it.isNotEmpty() }?.let { raw ->
            when {
                // The bare-id test runs first, so a string of exactly 11 letters, digits,
                // underscores or hyphens is taken as a YouTube id without URL parsing.
                videoIdRegex.matches(raw) -> YouTube(raw)
                else -> {
                    // find searches anywhere in the string, so a youtu.be or youtube.com address
                    // with a scheme, subdomain or extra query still yields the id from group 1.
                    val match = youtubeUrlRegex.find(raw)
                    when {
                        match != null -> YouTube(match.groupValues[1])
                        // Any other http or https address, in either letter case, is kept whole as
                        // a direct Video. Input without one of these schemes gives no button.
                        raw.startsWith("http://", ignoreCase = true) || raw.startsWith(
                            "https://",
                            ignoreCase = true,
                        ) -> Video(raw)
                        else -> null
                    }
                }
            }
        } ?: return

    val context = LocalContext.current
    // remember keeps one click handler across recompositions and builds a new one only when the
    // context or marker changes.
    val onClick = remember(context, marker) { PresentationAction(context, marker, 3) }
    OutlinedButton(
        onClick = { onClick() },
        modifier = modifier.fillMaxWidth().height(44.dp),
        shape = RoundedCornerShape(24.dp),
        colors = ButtonDefaults.outlinedButtonColors(contentColor = ThemeColors.white),
        contentPadding = androidx.compose.foundation.layout.PaddingValues(horizontal = 16.dp, vertical = 0.dp),
    ) {
        Icon(Icons.Outlined.PlayArrow, contentDescription = null)
        androidx.compose.foundation.layout.Spacer(Modifier.width(10.dp))
        Text(stringResource(R.string.common_trailer))
    }
}
