/*
 * Builds a placeholder highlight that fades the theme's surface color at 30% alpha with
 * Accompanist's default fade animation; it is composable because it reads MaterialTheme.
 */
package app.compat

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import app.placeholder.HighlightSpec
import com.google.accompanist.placeholder.PlaceholderDefaults

@Composable
fun fadeHighlight(): HighlightSpec {
    val animationSpec = PlaceholderDefaults.fadeAnimationSpec
    return HighlightSpec(
        color = MaterialTheme.colorScheme.surface.copy(alpha = 0.3f),
        animationSpec = animationSpec,
    )
}
