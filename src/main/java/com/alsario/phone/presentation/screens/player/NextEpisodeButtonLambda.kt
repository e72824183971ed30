/*
 * Fills the player's next-episode button with a row made of a 20 dp skip-next icon, a 6 dp gap and
 * a semibold label. Because it extends RowScope, it can only be invoked inside a Row-based content
 * slot, such as a Button's content.
 */
package com.alsario.phone.presentation.screens.player

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SkipNext
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource

/**
 * Content of the player's next-episode button.
 */
internal object NextEpisodeButtonLambda {
    @Composable
    operator fun RowScope.invoke() {
        // A null content description marks the icon as decorative, so accessibility services
        // describe the button by its label text.
        Icon(Icons.Filled.SkipNext, null, Modifier.size(20.dp))
        Spacer(Modifier.width(6.dp))
        Text(overridableStringResource(R.string.player_next_episode), fontWeight = FontWeight.SemiBold)
    }
}
